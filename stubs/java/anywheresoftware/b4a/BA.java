// Stand-in for the B4J runtime's BA (not served by any registry): one per module or class
// instance. It finds subs by name, raises events, and keeps the resumable subs that wait for an
// event. Everything runs on the JavaFX application thread, which is the message loop.
package anywheresoftware.b4a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javafx.application.Platform;

public abstract class BA {
	public HashMap<String, Method> htSubs;
	/** null for a static module, else the class instance whose subs are called */
	public final Object eventsTarget;
	private final String className;
	private Exception lastException;
	public static ThreadLocal<Object> senderHolder = new ThreadLocal<>();

	public static abstract class ResumableSub {
		public int state;
		public int catchState;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface IterableList {
		int getSize();
		Object Get(int index);
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	/** a resumable sub that waits for an event of one BA, or for the "complete" of another sub */
	private static final class Waiter {
		final BA ba; final String event; final ResumableSub rsub; final Object filter;
		Waiter(BA ba, String event, ResumableSub rsub, Object filter) {
			this.ba = ba; this.event = event; this.rsub = rsub; this.filter = filter;
		}
	}
	private static final ArrayList<Waiter> waiters = new ArrayList<>();

	protected BA(String packageName, String className, Object eventsTarget) {
		this.className = className;
		this.eventsTarget = eventsTarget;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<>();
		for (Method m : cls.getMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(), m);
	}

	/** The module class, or the class of the instance, whose subs this BA calls. */
	public Class<?> targetClass() {
		try {
			return eventsTarget != null ? eventsTarget.getClass() : Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public Exception getLastException() {
		return lastException;
	}

	/** Runs r on the message loop later; starts the loop when it is not running yet. */
	public static void runLater(Runnable r) {
		try {
			Platform.runLater(r);
		} catch (IllegalStateException e) {
			Platform.startup(r);
		}
	}

	/** Resumes a waiting sub; an exception that escapes it is logged, not fatal. */
	public static void resumeSub(BA ba, ResumableSub rsub, Object[] result) {
		try {
			rsub.resume(ba, result);
		} catch (Throwable e) {
			System.out.println("Error in resumable sub: " + e);
			e.printStackTrace(System.out);
		}
	}

	public static void registerWaiter(String event, BA ba, ResumableSub rsub, Object filter) {
		if (filter instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) filter).getObjectOrNull() instanceof ResumableSub)
			filter = ((AbsObjectWrapper<?>) filter).getObjectOrNull();
		String name = event.toLowerCase();
		Object f = filter;
		synchronized (waiters) {
			// a later Wait For of the same event replaces the earlier one, which is never resumed
			waiters.removeIf(w -> w.ba == ba && w.event.equals(name) && w.filter == f);
			waiters.add(new Waiter(ba, name, rsub, filter));
		}
	}

	/** Takes the first waiter for the event (of this BA, or of any BA when ba is null). */
	private static Waiter takeWaiter(BA ba, String event, Object sender, Object[] params) {
		synchronized (waiters) {
			for (Iterator<Waiter> it = waiters.iterator(); it.hasNext();) {
				Waiter w = it.next();
				if ((ba != null && w.ba != ba) || !w.event.equals(event))
					continue;
				if (w.filter == null || w.filter == sender
						|| (params != null && params.length > 0 && w.filter == params[0])) {
					it.remove();
					return w;
				}
			}
		}
		return null;
	}

	/** Completes a resumable sub: whoever waits for its "complete" is resumed on the loop. */
	public static void completeSub(ResumableSub rsub, Object value) {
		runLater(() -> {
			Waiter w = takeWaiter(null, "complete", rsub, null);
			if (w != null)
				resumeSub(w.ba, w.rsub, new Object[] { value });
		});
	}

	/**
	 * Raises an event on this BA: a waiting resumable sub takes it (resumed later on the loop),
	 * else the sub of that name is called now and its result returned.
	 */
	public Object raiseEvent(Object sender, String event, Object... params) {
		String name = event.toLowerCase();
		Waiter w = takeWaiter(this, name, sender, params);
		if (w != null) {
			runLater(() -> resumeSub(w.ba, w.rsub, params));
			return null;
		}
		return callSubByName(sender, name, params);
	}

	/** Raises the event later on the message loop (from any thread). */
	public void raiseEventLater(Object sender, String event, Object... params) {
		runLater(() -> raiseEvent(sender, event, params));
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase());
	}

	private Object callSubByName(Object sender, String name, Object[] params) {
		Method m = htSubs == null ? null : htSubs.get(name);
		if (m == null)
			return null;
		Object old = senderHolder.get();
		senderHolder.set(sender);
		try {
			return m.invoke(eventsTarget, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			if (c instanceof RuntimeException)
				throw (RuntimeException) c;
			throw new RuntimeException(c);
		} catch (IllegalAccessException | IllegalArgumentException e) {
			System.out.println("Sub " + name + " of " + className + " not called: " + e);
			return null;
		} finally {
			senderHolder.set(old);
		}
	}

	/**
	 * Both flags are ignored in this stub: a missing sub just gives null, whereas the B4X runtime
	 * throws when throwErrorIfMissingSub is true.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
			Object... params) {
		return raiseEvent(sender, event, params);
	}

	/** The BA of a module class (its static field ba) or of a class instance (its field ba). */
	public static BA of(Object target) {
		try {
			if (target instanceof Class)
				return (BA) ((Class<?>) target).getField("ba").get(null);
			return (BA) target.getClass().getField("ba").get(target);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("No BA for " + target, e);
		}
	}

	/**
	 * Fixed to false in this stub for any BA, whereas the runtime answers according to the mode
	 * the program runs in.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	public static String NumberToString(long value) {
		return String.valueOf(value);
	}

	public static String NumberToString(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value))
			return String.valueOf(value);
		if (value == Math.rint(value) && Math.abs(value) < 1e18)
			return String.valueOf((long) value);
		return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return String.valueOf(o).equalsIgnoreCase("true");
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (test instanceof Number && v instanceof Number) {
				if (((Number) test).doubleValue() == ((Number) v).doubleValue())
					return i;
			} else if (test != null && test.equals(v))
				return i;
		}
		return -1;
	}
}
