// Stand-in for the pages manager library module: pages by id, each shown in a Form.
// Declarations only for now.
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;

public class b4xpages {
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xpages", null);

	static {
		ba.loadHtSubs(b4xpages.class);
	}

	public static Class<?> getObject() {
		return b4xpages.class;
	}

	public static Object _getpage(String id) {
		return null;
	}

	public static void _showpage(String id) {
	}

	public static void _closepage(Object page) {
	}

	public static b4xmainpage _mainpage() {
		return null;
	}

	public static String _getpageid(Object page) {
		return "";
	}

	public static Form _getnativeparent(Object page) {
		return null;
	}

	public static void _settitle(Object page, String title) {
	}
}
