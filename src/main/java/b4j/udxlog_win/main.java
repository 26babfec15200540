package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.JFX;

/** The program's main module: starts the program and holds the pages, the localizer and the main form. */
public class main {
public static main mostCurrent = new main();
public static BA ba;
static {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.main", null);
		ba.loadHtSubs(main.class);
	}
public static Common __c = null;
public static JFX _fx = null;
public static Form _mainform = null;
public static localizator _loc = null;
public static setuppage _setuppage = null;
public static logviewpage _page_logview = null;
public static String _ftilteserver = "";
public static Class<?> getObject() {
return main.class;
}
}
