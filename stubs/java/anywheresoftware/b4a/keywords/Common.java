// Stand-in for the B4J runtime's Common keywords (not served by any registry): the members that
// the program calls, all static, since modules reach them through a null reference.
package anywheresoftware.b4a.keywords;

import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final double cPI = Math.PI;
	public static anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static anywheresoftware.b4a.keywords.Regex Regex = new anywheresoftware.b4a.keywords.Regex();
	public static anywheresoftware.b4a.keywords.DateTime DateTime = new anywheresoftware.b4a.keywords.DateTime();
	private static final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "sleep");
		t.setDaemon(true);
		return t;
	});

	/** The wrapper that a resumable sub returns; a WaitFor("complete") takes it as filter. */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static void LogImpl(String logId, String message, int color) {
		System.out.println(message);
	}

	public static Exception LastException(BA ba) {
		Exception e = ba.getLastException();
		return e != null ? e : new Exception("");
	}

	public static void Sleep(BA ba, BA.ResumableSub rsub, int milliseconds) {
		timers.schedule(() -> BA.runLater(() -> BA.resumeSub(ba, rsub, null)), Math.max(0, milliseconds),
				TimeUnit.MILLISECONDS);
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object senderFilter) {
		BA.registerWaiter(event, ba, rsub, senderFilter);
	}

	public static void ReturnFromResumableSub(BA.ResumableSub rsub, Object value) {
		BA.completeSub(rsub, value);
	}

	public static Object CallSubNew(BA ba, Object target, String sub) {
		return BA.of(target).raiseEvent(null, sub);
	}

	public static Object CallSubNew2(BA ba, Object target, String sub, Object arg1) {
		return BA.of(target).raiseEvent(null, sub, arg1);
	}

	public static Object CallSubNew3(BA ba, Object target, String sub, Object arg1, Object arg2) {
		return BA.of(target).raiseEvent(null, sub, arg1, arg2);
	}

	public static void CallSubDelayed(BA ba, Object target, String sub) {
		BA.of(target).raiseEventLater(null, sub);
	}

	public static void CallSubDelayed2(BA ba, Object target, String sub, Object arg1) {
		BA.of(target).raiseEventLater(null, sub, arg1);
	}

	public static void CallSubDelayed3(BA ba, Object target, String sub, Object arg1, Object arg2) {
		BA.of(target).raiseEventLater(null, sub, arg1, arg2);
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.Initialize();
		l.getObject().addAll(Arrays.asList(array));
		return l;
	}

	public static Map createMap(Object[] keyValuePairs) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i + 1 < keyValuePairs.length; i += 2)
			m.Put(keyValuePairs[i], keyValuePairs[i + 1]);
		return m;
	}

	/**
	 * The format argument is ignored in this stub, so a smart string such as $1.2{x} prints the
	 * plain number; in B4X a format of "1.2" formats the value with at least 1 integer digit and
	 * at most 2 fraction digits.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		return BA.ObjectToString(value instanceof Number ? (Object) ((Number) value).doubleValue() : value);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static double Abs(double x) {
		return Math.abs(x);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static double Floor(double x) {
		return Math.floor(x);
	}

	public static double Round2(double x, int digits) {
		double f = Math.pow(10, digits);
		return Math.round(x * f) / f;
	}

	public static double ACos(double x) {
		return Math.acos(x);
	}

	public static double Sin(double x) {
		return Math.sin(x);
	}

	public static double Cos(double x) {
		return Math.cos(x);
	}

	public static double SinD(double degrees) {
		return Math.sin(Math.toRadians(degrees));
	}

	public static double CosD(double degrees) {
		return Math.cos(Math.toRadians(degrees));
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions,
			int minimumFractions, boolean groupingUsed) {
		DecimalFormat f = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
		f.setGroupingUsed(groupingUsed);
		f.setGroupingSize(3);
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		return f.format(number);
	}

	public static int DipToCurrent(int length) {
		return length;
	}

	public static String GetType(Object o) {
		return o == null ? "null" : o.getClass().getName();
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) {
		return new String(data, start, length, Charset.forName(charset));
	}
}
