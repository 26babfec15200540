// Stand-in for the HTTP utilities service module (the jobs' helper): only named as a type by the program.
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class httputils2service {
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.httputils2service", null);

	static {
		ba.loadHtSubs(httputils2service.class);
	}

	public static Class<?> getObject() {
		return httputils2service.class;
	}
}
