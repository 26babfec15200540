// Stand-in for the B4J JavaObject library: fields and methods of any object by reflection, and event proxies of interfaces.
package anywheresoftware.b4j.object;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** a field of the object's class or of a superclass, also a non-public one */
	public Object GetField(String name) throws Exception {
		Object o = getObject();
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		throw new NoSuchFieldException(name);
	}

	public JavaObject GetFieldJO(String name) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(GetField(name));
		return jo;
	}

	/** Runs a public method that takes the arguments; on a Class, a static method of that class. */
	public Object RunMethod(String name, Object[] args) throws Exception {
		Object o = getObject();
		Object[] a = args == null ? new Object[0] : args;
		Method m = null;
		if (o instanceof Class)
			m = find((Class<?>) o, name, a, true);
		if (m == null)
			m = find(o.getClass(), name, a, false);
		if (m == null)
			throw new NoSuchMethodException(name + " with " + a.length + " arguments on " + o.getClass().getName());
		m.trySetAccessible();
		try {
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : o, a);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			throw c instanceof Exception ? (Exception) c : new RuntimeException(c);
		}
	}

	private static Method find(Class<?> cls, String name, Object[] args, boolean statics) {
		for (Method m : cls.getMethods()) {
			if (!m.getName().equals(name) || m.getParameterCount() != args.length
					|| (statics && !Modifier.isStatic(m.getModifiers())))
				continue;
			Class<?>[] p = m.getParameterTypes();
			boolean ok = true;
			for (int i = 0; ok && i < p.length; i++)
				ok = args[i] == null ? !p[i].isPrimitive() : box(p[i]).isInstance(args[i]);
			if (ok)
				return m;
		}
		return null;
	}

	private static Class<?> box(Class<?> c) {
		if (!c.isPrimitive())
			return c;
		if (c == boolean.class) return Boolean.class;
		if (c == int.class) return Integer.class;
		if (c == long.class) return Long.class;
		if (c == double.class) return Double.class;
		if (c == float.class) return Float.class;
		if (c == short.class) return Short.class;
		if (c == byte.class) return Byte.class;
		return Character.class;
	}

	/**
	 * An object of the interface whose every call raises eventName_Event(methodName, args) on ba;
	 * the sub's result is returned, or returnValue when it gives null.
	 */
	public Object CreateEventFromUI(BA ba, String interfaceName, String eventName, Object returnValue)
			throws ClassNotFoundException {
		Class<?> itf = Class.forName(interfaceName, true, Thread.currentThread().getContextClassLoader());
		return Proxy.newProxyInstance(itf.getClassLoader(), new Class<?>[] { itf }, (proxy, method, args) -> {
			if (method.getDeclaringClass() == Object.class) {
				switch (method.getName()) {
				case "equals": return proxy == args[0];
				case "hashCode": return System.identityHashCode(proxy);
				default: return interfaceName + " proxy of " + eventName;
				}
			}
			Object r = ba.raiseEvent(proxy, eventName + "_event", method.getName(), args == null ? new Object[0] : args);
			return r != null ? r : returnValue;
		});
	}
}
