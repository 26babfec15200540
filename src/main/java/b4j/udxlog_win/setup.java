/*
 * Holds process-wide fields for the setup module: a JFX helper, the _kvs_save flag with its text
 * _kvs_save_err, and _varsetup3_sortlogview. All of them are set to defaults in _process_globals,
 * and the remaining static fields only reference the program's other modules.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class setup {
public static setup mostCurrent = new setup();
public static BA ba;
static {
		// The module's BA is created once when the class loads, and SHELL and CREATE events are
		// raised only when that BA is a shell variant.
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.setup", null);
		ba.loadHtSubs(setup.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.setup", ba);
		}
	}
	public static Common __c = null;
public static JFX _fx = null;
/**
 * No code in this file changes _kvs_save or _kvs_save_err after _process_globals has set them.
 */
public static boolean _kvs_save = false;
public static String _kvs_save_err = "";
public static String _varsetup3_sortlogview = "";
public static cssutils _cssutils = null;
public static dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.dbutils _dbutils = null;
public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public static b4j.udxlog_win.comaputilities _comaputilities = null;
public static b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public static b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public static b4j.udxlog_win.gpx_service _gpx_service = null;
public static b4j.udxlog_win.karte _karte = null;
public static b4j.udxlog_win.loc_service _loc_service = null;
public static b4j.udxlog_win.logcheck _logcheck = null;
public static b4j.udxlog_win.merge_service _merge_service = null;
public static b4j.udxlog_win.starter _starter = null;
public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;
public static b4j.udxlog_win.httputils2service _httputils2service = null;
public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
public static Class<?> getObject() {
return setup.class;
}
/**
 * Resets all four state fields: a new JFX instance, _kvs_save as False and both strings as empty;
 * nothing is loaded from disk here.
 */
public static String  _process_globals() throws Exception{
_fx = new JFX();
_kvs_save = Common.False;
_kvs_save_err = "";
_varsetup3_sortlogview = "";
return "";
}
}
