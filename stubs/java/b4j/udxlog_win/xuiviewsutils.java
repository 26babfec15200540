// Stand-in for the views library utilities module: only named as a type by the program.
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class xuiviewsutils {
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.xuiviewsutils", null);

	static {
		ba.loadHtSubs(xuiviewsutils.class);
	}

	public static Class<?> getObject() {
		return xuiviewsutils.class;
	}
}
