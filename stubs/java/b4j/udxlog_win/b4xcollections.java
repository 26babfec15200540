// Stand-in for the collections library module: only named as a type by the program.
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class b4xcollections {
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xcollections", null);

	static {
		ba.loadHtSubs(b4xcollections.class);
	}

	public static Class<?> getObject() {
		return b4xcollections.class;
	}
}
