/*
 * Holds the program-wide shared state of the logger and loads it at startup. Fields are created by
 * _process_globals, which must run before any other method here, since the others only call
 * Initialize, Put or Add on objects it made. _start_genlisten then fills the prefix, reference,
 * mountain, country and call lists from asset and user files and ends by calling _callliste by
 * name, which opens the calls.db store and picks the active call list. The window helpers share
 * one map, _windowposm, and rewrite it in full to WindowPos.udx under _pfad_service.
 * _setformfrommap reads such a map back and pulls a window onto a visible screen. _pfad_service
 * and the setup page on _main must be set before the list and window methods run.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

public class starter {
	/**
	 * Single shared instance; all state and methods of this class are static, so this object
	 * carries no data of its own.
	 */
	public static starter mostCurrent = new starter();
	/**
	 * Runtime context for this module; used to record caught exceptions and as the target of
	 * name-based sub calls.
	 */
	public static BA ba;
	
    static {
        // The context is built from this module's package and class name so the runtime can find
        // it.
        ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.starter", null);
        // Registers this class's sub methods with ba so they can be invoked by name, which is how
        // _start_genlisten reaches _callliste.
        ba.loadHtSubs(starter.class);
        // Only a ShellBA context gets the SHELL and CREATE events, which announce this module to
        // the shell runtime before anything else runs.
        if (ba.getClass().getName().endsWith("ShellBA")) {
        	ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.starter", ba);
        }
        // Every field starts as null, an empty string, false or zero; none is usable until
        // _process_globals replaces it with a real object.
        __c = null;
        _fx = null;
        _toast = null;
        _windowposm = null;
        _windowposd = null;
        _tablegenquery = "";
        _varprefixlist = null;
        _varrefprefix_1 = null;
        _varrefprefix_2 = null;
        _varrefprefix_3 = null;
        _varrefprefix_2_a = null;
        _varrefprefix_2_b = null;
        _varrefprefix_3_a = null;
        _varrefprefix_3_b = null;
        _liste_gma = null;
        _liste_gma_pos = "";
        _liste_gma_ar = null;
        _liste_gma_ar_trenner = "";
        _sota_assoz = null;
        _liste_berge = null;
        _liste2 = null;
        _vers_bergliste = "";
        _varcotadllist = null;
        _variotalist = null;
        _variotalist_2 = null;
        _vartplist = null;
        _varcountryassoz = null;
        _callname = null;
        _callloc = null;
        _callqsl = null;
        _varfilter = "";
        _varfilterold = "";
        _sql_t = null;
        _sql_t_datei = "";
        _pfad_syslog = "";
        _pfad_service = "";
        _pfad_karten = "";
        _progdialogspin_run = false;
        _progdialogalt_run = false;
        _progdialogbar_run = false;
        _vardatumtrenn = "";
        _vardatumposd = 0;
        _vardatumposm = 0;
        _vardatumposy = 0;
        _colnamealias = null;
        _colname = null;
        _mreplace = null;
        _karte_html_grund = "";
        _karte_html_ende_1 = "";
        _karte_html_ende_2 = "";
        _sql_calls = null;
        _mode_map = null;
        _mode_cbr = null;
        _mode_edi = null;
        _data_edi = null;
        _data_cbr = null;
        _cssutils = null;
        _dateutils = null;
        _main = null;
        _servicemodul = null;
        _dbutils = null;
        _service_zusatz_info = null;
        _comaputilities = null;
        _dxcc_modul = null;
        _eqsl_upload = null;
        _get_gma_refs = null;
        _gpx_service = null;
        _karte = null;
        _loc_service = null;
        _logcheck = null;
        _merge_service = null;
        _setup = null;
        _b4xcollections = null;
        _b4xpages = null;
        _httputils2service = null;
        _xuiviewsutils = null;
    }
		
	public static Common __c;
	public static JFX _fx;
	public static bctoast _toast;
	/**
	 * Window geometry keyed as name plus "_iconified", "_left", "_top", "_width" or "_height",
	 * written to WindowPos.udx as a whole by both save methods.
	 */
	public static Map _windowposm;
	public static Map _windowposd;
	/**
	 * SQL that creates the log table; its column names after id match the names stored in
	 * _colname.
	 */
	public static String _tablegenquery;
	public static List _varprefixlist;
	public static List _varrefprefix_1;
	public static List _varrefprefix_2;
	public static List _varrefprefix_3;
	public static List _varrefprefix_2_a;
	public static List _varrefprefix_2_b;
	public static List _varrefprefix_3_a;
	public static List _varrefprefix_3_b;
	public static Map _liste_gma;
	public static String _liste_gma_pos;
	public static List _liste_gma_ar;
	public static String _liste_gma_ar_trenner;
	public static Map _sota_assoz;
	public static List _liste_berge;
	public static List _liste2;
	public static String _vers_bergliste;
	public static List _varcotadllist;
	public static List _variotalist;
	public static List _variotalist_2;
	public static List _vartplist;
	public static Map _varcountryassoz;
	/**
	 * Per-call lookup maps for name, locator and QSL data, each filled from _service_zusatz_info
	 * by a key word in _start_genlisten.
	 */
	public static Map _callname;
	public static Map _callloc;
	public static Map _callqsl;
	public static String _varfilter;
	public static String _varfilterold;
	/**
	 * Database handle and its file name; both are only created or reset here.
	 */
	public static SQL _sql_t;
	public static String _sql_t_datei;
	public static String _pfad_syslog;
	/**
	 * Directory holding calls.db and WindowPos.udx; it must be set before _callliste or either
	 * save method runs.
	 */
	public static String _pfad_service;
	public static String _pfad_karten;
	public static boolean _progdialogspin_run;
	public static boolean _progdialogalt_run;
	public static boolean _progdialogbar_run;
	public static String _vardatumtrenn;
	public static byte _vardatumposd;
	public static byte _vardatumposm;
	public static byte _vardatumposy;
	/**
	 * Eleven display names for log columns, filled by position from the localized "txt_LogHead"
	 * text in _start_genlisten.
	 */
	public static String[] _colnamealias;
	public static String[] _colname;
	/**
	 * Transliteration table from single characters to ASCII text, built at the end of
	 * _start_genlisten.
	 */
	public static Map _mreplace;
	/**
	 * Three fixed pieces of a map web page; the page is the head piece, generated feature code,
	 * then ende_1 and ende_2 in that order.
	 */
	public static String _karte_html_grund;
	public static String _karte_html_ende_1;
	public static String _karte_html_ende_2;
	/**
	 * Connection to calls.db; _callliste opens it and closes it again before returning.
	 */
	public static SQL _sql_calls;
	/**
	 * Mode lookup tables filled by _modemaps_init; _data_edi and _data_cbr are only created here.
	 */
	public static Map _mode_map;
	public static Map _mode_cbr;
	public static Map _mode_edi;
	public static Map _data_edi;
	public static Map _data_cbr;
	public static b4j.example.cssutils _cssutils;
	public static b4j.example.dateutils _dateutils;
	public static b4j.udxlog_win.main _main;
	public static b4j.udxlog_win.servicemodul _servicemodul;
	public static b4j.udxlog_win.dbutils _dbutils;
	public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info;
	public static b4j.udxlog_win.comaputilities _comaputilities;
	public static b4j.udxlog_win.dxcc_modul _dxcc_modul;
	public static b4j.udxlog_win.eqsl_upload _eqsl_upload;
	public static b4j.udxlog_win.get_gma_refs _get_gma_refs;
	public static b4j.udxlog_win.gpx_service _gpx_service;
	public static b4j.udxlog_win.karte _karte;
	public static b4j.udxlog_win.loc_service _loc_service;
	public static b4j.udxlog_win.logcheck _logcheck;
	public static b4j.udxlog_win.merge_service _merge_service;
	public static b4j.udxlog_win.setup _setup;
	public static b4j.udxlog_win.b4xcollections _b4xcollections;
	public static b4j.udxlog_win.b4xpages _b4xpages;
	public static b4j.udxlog_win.httputils2service _httputils2service;
	public static xuiviewsutils _xuiviewsutils;

/**
 * Returns the class itself, used as the target for CallSubNew when this module calls its own subs
 * by name.
 */
public static Class<?> getObject() {
		return starter.class;
	}
/**
 * Keeps the calls.db history table and selects the active call list into _liste2. An existing
 * database is trimmed first. A new one is created and seeded from the asset callliste.txt. The
 * setup key "Setup_Pos_CallListe" then chooses the external file, the database, or the asset list.
 * The database must be open before the choice, because "Auto" queries it, and it is closed at the
 * end on both the normal path and the caught-error path. An error while opening or seeding is not
 * caught here and reaches the caller.
 */
public static String _callliste() throws Exception{
anywheresoftware.b4a.objects.collections.List _tlist = null;
int _z = 0;
long _now = 0L;
String _call = "";
int _z2 = 0;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.keywords.Common.LogImpl("851183617","=== Lade Call Liste ===",0);
// Only an existing file is opened without create; the else branch passes True to create it.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_pfad_service,"calls.db")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("851183620","=C== Existiert, Counter begrenzen und alte Löschen",0);
_sql_calls.InitializeSQLite(_pfad_service,"calls.db",anywheresoftware.b4a.keywords.Common.False);
// Caps every usage counter at 10, so a call heard very often still drops below the "Auto"
// threshold of 5 after a few decrements elsewhere and cannot grow without bound.
_sql_calls.ExecNonQuery("UPDATE Calls SET Counter = 10 WHERE Counter > 10");
// Deletes rows last heard more than 380 days ago unless DontDelete is 1. With TicksPerDay =
// 86,400,000 ms, the cut-off is now minus 32,832,000,000 ms, compared against LastHeard in the
// same millisecond ticks.
_sql_calls.ExecNonQuery("DELETE FROM Calls WHERE LastHeard < "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()-anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay*380))+" AND DontDelete <> 1");
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("851183625","=C== Wird angelegt",0);
_sql_calls.InitializeSQLite(_pfad_service,"calls.db",anywheresoftware.b4a.keywords.Common.True);
// Call is the primary key, so each call sign exists at most once in the table.
_sql_calls.ExecNonQuery("CREATE TABLE IF NOT EXISTS Calls (Call TEXT PRIMARY KEY,LastHeard INTEGER, Counter INTEGER, DontDelete INTEGER)");
_tlist = new anywheresoftware.b4a.objects.collections.List();
// The seed list comes from the packaged assets, not from the user's list directory.
_tlist = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"callliste.txt");
// One timestamp is taken for the whole seed, so all seeded rows share the same LastHeard value.
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.LogImpl("851183631",BA.NumberToString(_now),0);
{
final int step45 = 1;
final int limit45 = (int) (_tlist.getSize()-1);
// Walks the seed list from index 0 to size - 1; an empty file makes the limit -1 and the loop does
// not run.
for (_z = (int) (0); (step45 > 0 && _z <= limit45) || (step45 < 0 && _z >= limit45); _z = ((int)(0 + _z + step45)) ) {
_call = BA.ObjectToString(_tlist.Get(_z));
// Blank or whitespace-only lines are skipped, and the stored call is trimmed.
if (_call.trim().length()>0) { 
// Seeded rows get Counter 5 and DontDelete 0. Counter 5 already meets the "Auto" query's ">= 5"
// test, so a fresh database offers the full asset list. INSERT OR REPLACE collapses duplicate
// lines into one row.
_sql_calls.ExecNonQuery2("INSERT OR REPLACE INTO Calls VALUES (?, ?, 5, 0)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_call.trim()),(Object)(_now)}));
 };
 }
};
 };
// _liste2 is emptied first; if the external read fails, it stays empty because only the "Auto"
// case has a fallback.
_liste2.Initialize();
try {
// switchObjectToInt returns 0 for "Extern", 1 for "Auto" and -1 for any other value, including the
// default "Intern", which lands in the default branch.
switch (BA.switchObjectToInt(_main._setuppage._kvs._setupkey.GetDefault("Setup_Pos_CallListe","Intern"),"Extern","Auto")) {
case 0: {
anywheresoftware.b4a.keywords.Common.LogImpl("851183649","=C== Lade exteren Call Liste",0);
// The external list lives in a "Listen" subfolder of the user's log path, joined with a Windows
// backslash.
_liste2 = anywheresoftware.b4a.keywords.Common.File.ReadList((""+_main._setuppage._varlogpfad+"\\Listen"+""),"callliste.txt");
 break;}
case 1: {
anywheresoftware.b4a.keywords.Common.LogImpl("851183652","=C== Auto Liste laden....",0);
// marks the auto mode so that a failure falls back to the internal list
_z2 = (int) (1);
_rs = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
// Only calls with Counter of at least 5 enter the list; rows are added in the order the query
// returns them.
_rs = _sql_calls.ExecQuery("SELECT Call FROM Calls WHERE Counter >=5");
while (_rs.NextRow()) {
_liste2.Add((Object)(_rs.GetString2((int) (0))));
 }
;
anywheresoftware.b4a.keywords.Common.LogImpl("851183659","=C== Anzahl: "+BA.NumberToString(_liste2.getSize()),0);
 break;}
default: {
anywheresoftware.b4a.keywords.Common.LogImpl("851183661","=C== Lade Interne Call Liste",0);
_liste2 = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"callliste.txt");
 break; }
}
;
 } 
       catch (Exception e289) {
			// The exception is stored on ba so LastException can report it later; processing
			// continues instead of rethrowing.
			ba.setLastException(e289);
anywheresoftware.b4a.keywords.Common.LogImpl("851183665","Fehler beim Einlesen der Call Liste_Berge, File.Exists erkennt es nicht, daher SOTA_assoz",0);
// _z2 is 1 only after the "Auto" branch started, so only a database failure reloads the asset
// list; a failed "Extern" read leaves _liste2 empty.
if (_z2==1) { 
anywheresoftware.b4a.keywords.Common.LogImpl("851183667","Lade Interne Call Liste",0);
_liste2 = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"callliste.txt");
 };
 };
// Closing here means other code cannot use _sql_calls afterwards without opening it again.
_sql_calls.Close();
return "";
}
/**
 * Stores a form's geometry under _target with spaces turned into underscores, then writes the
 * whole shared map to WindowPos.udx. For example, "Setup Page" gives keys like "Setup_Page_left".
 * The iconified flag is always written. Position and size are written only for a window that is
 * not minimized, so a minimized window keeps its last normal geometry in the file.
 */
public static String  _formtomap_save(anywheresoftware.b4j.objects.Form _cform,String _target) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
boolean _iconifiedx = false;
_jo = new anywheresoftware.b4j.object.JavaObject();
_iconifiedx = false;
anywheresoftware.b4a.keywords.Common.LogImpl("850987010","Write Window Pos nach: "+_pfad_service,0);
anywheresoftware.b4a.keywords.Common.LogImpl("850987011","Target: : "+_target,0);
// Form exposes no iconified state, so the JavaFX Stage in its "stage" field is reached by
// reflection and isIconified is called on it.
_iconifiedx = BA.ObjectToBoolean(((anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _cform))).GetFieldJO("stage").RunMethod("isIconified",(java.lang.Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_windowposm.Put((Object)(_target.replace(" ","_")+"_iconified"),(Object)(_iconifiedx));
// the position is only stored while the window is not minimized
if (_iconifiedx==anywheresoftware.b4a.keywords.Common.False) { 
_windowposm.Put((Object)(_target.replace(" ","_")+"_left"),(Object)(_cform.getWindowLeft()));
_windowposm.Put((Object)(_target.replace(" ","_")+"_top"),(Object)(_cform.getWindowTop()));
_windowposm.Put((Object)(_target.replace(" ","_")+"_width"),(Object)(_cform.getWindowWidth()));
_windowposm.Put((Object)(_target.replace(" ","_")+"_height"),(Object)(_cform.getWindowHeight()));
 };
// The full map is logged and written each time, so entries of every other window saved earlier are
// rewritten too.
anywheresoftware.b4a.keywords.Common.LogImpl("850987029",BA.ObjectToString(_windowposm),0);
anywheresoftware.b4a.keywords.Common.File.WriteMap(_pfad_service,"WindowPos.udx",_windowposm);
return "";
}
/**
 * Same storage as _formtomap_save but with explicit values, and the window is always recorded as
 * not iconified. The parameters arrive as left, top, height, width; each is stored under its own
 * matching key, so callers must keep that order.
 */
public static String  _formtomap_save2(double _left,double _top,double _height,double _width,String _target) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("851052546","Write Window Pos 2 nach: "+_pfad_service,0);
_windowposm.Put((Object)(_target.replace(" ","_")+"_iconified"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_windowposm.Put((Object)(_target.replace(" ","_")+"_left"),(Object)(_left));
_windowposm.Put((Object)(_target.replace(" ","_")+"_top"),(Object)(_top));
_windowposm.Put((Object)(_target.replace(" ","_")+"_width"),(Object)(_width));
_windowposm.Put((Object)(_target.replace(" ","_")+"_height"),(Object)(_height));
anywheresoftware.b4a.keywords.Common.LogImpl("851052560",BA.ObjectToString(_windowposm),0);
anywheresoftware.b4a.keywords.Common.File.WriteMap(_pfad_service,"WindowPos.udx",_windowposm);
return "";
}
/**
 * Unwraps the form's JavaFX Stage by reflection and switches it to full-screen mode; nothing is
 * stored or restored here.
 */
public static String  _maximizeform(anywheresoftware.b4j.objects.Form _form1) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _stage = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _form1));
_stage = new anywheresoftware.b4j.object.JavaObject();
_stage.setObject(_jo.GetField("stage"));
_stage.RunMethod("setFullScreen",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
return "";
}
/**
 * Fills the three mode tables; Initialize clears each map first, so repeated calls rebuild them.
 * In _mode_map, AM, FM and SSB share value 1 and CW, RTTY and SSTV share value 2. _mode_cbr gives
 * two-letter codes, with AM and SSB both mapping to "PH". _mode_edi gives numeric codes and is the
 * only table with ATV. A mode missing from a table has no entry there. The maps must already exist
 * from _process_globals.
 */
public static String  _modemaps_init() throws Exception{
_mode_map.Initialize();
_mode_map.Put((Object)("AM"),(Object)(1));
_mode_map.Put((Object)("FM"),(Object)(1));
_mode_map.Put((Object)("SSB"),(Object)(1));
_mode_map.Put((Object)("CW"),(Object)(2));
_mode_map.Put((Object)("RTTY"),(Object)(2));
_mode_map.Put((Object)("SSTV"),(Object)(2));
_mode_cbr.Initialize();
_mode_cbr.Put((Object)("AM"),(Object)("PH"));
_mode_cbr.Put((Object)("FM"),(Object)("FM"));
_mode_cbr.Put((Object)("SSB"),(Object)("PH"));
_mode_cbr.Put((Object)("CW"),(Object)("CW"));
_mode_cbr.Put((Object)("RTTY"),(Object)("RY"));
_mode_cbr.Put((Object)("SSTV"),(Object)("DG"));
_mode_edi.Initialize();
_mode_edi.Put((Object)("SSB"),(Object)(1));
_mode_edi.Put((Object)("CW"),(Object)(2));
_mode_edi.Put((Object)("AM"),(Object)(5));
_mode_edi.Put((Object)("FM"),(Object)(6));
_mode_edi.Put((Object)("RTTY"),(Object)(7));
_mode_edi.Put((Object)("SSTV"),(Object)(8));
_mode_edi.Put((Object)("ATV"),(Object)(9));
return "";
}
/**
 * Creates every shared collection, handle and fixed text this module and its users rely on. It
 * must run before any other method here, because the others only call Initialize, Put or Add on
 * these objects.
 */
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_toast = new b4j.udxlog_win.bctoast();
_windowposm = new anywheresoftware.b4a.objects.collections.Map();
_windowposd = new anywheresoftware.b4a.objects.collections.Map();
_tablegenquery = "CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT,Band TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT,GMA_Upload TEXT, QSL_SND TEXT, QSL_SND_Date TEXT, QSL_RCV TEXT)";
_varprefixlist = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_1 = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_2 = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_3 = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_2_a = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_2_b = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_3_a = new anywheresoftware.b4a.objects.collections.List();
_varrefprefix_3_b = new anywheresoftware.b4a.objects.collections.List();
_liste_gma = new anywheresoftware.b4a.objects.collections.Map();
_liste_gma_pos = "";
_liste_gma_ar = new anywheresoftware.b4a.objects.collections.List();
_liste_gma_ar_trenner = "";
_sota_assoz = new anywheresoftware.b4a.objects.collections.Map();
_liste_berge = new anywheresoftware.b4a.objects.collections.List();
_liste2 = new anywheresoftware.b4a.objects.collections.List();
_vers_bergliste = "";
_varcotadllist = new anywheresoftware.b4a.objects.collections.List();
_variotalist = new anywheresoftware.b4a.objects.collections.List();
_variotalist_2 = new anywheresoftware.b4a.objects.collections.List();
_vartplist = new anywheresoftware.b4a.objects.collections.List();
_varcountryassoz = new anywheresoftware.b4a.objects.collections.Map();
_callname = new anywheresoftware.b4a.objects.collections.Map();
_callloc = new anywheresoftware.b4a.objects.collections.Map();
_callqsl = new anywheresoftware.b4a.objects.collections.Map();
_varfilter = "";
_varfilterold = "";
_sql_t = new anywheresoftware.b4j.objects.SQL();
_sql_t_datei = "";
_pfad_syslog = "";
_pfad_service = "";
_pfad_karten = "";
_progdialogspin_run = anywheresoftware.b4a.keywords.Common.False;
_progdialogalt_run = anywheresoftware.b4a.keywords.Common.False;
_progdialogbar_run = anywheresoftware.b4a.keywords.Common.False;
_vardatumtrenn = "";
_vardatumposd = 0;
_vardatumposm = 0;
_vardatumposy = 0;
// Both arrays are pre-filled with empty strings so no slot is null before names are assigned.
_colnamealias = new String[(int) (11)];
java.util.Arrays.fill(_colnamealias,"");
_colname = new String[(int) (15)];
java.util.Arrays.fill(_colname,"");
// _colname holds log column names by position; code that reads a column by index depends on this
// order.
_colname[(int) (0)] = "Datum";
_colname[(int) (1)] = "Zeit";
_colname[(int) (2)] = "Call";
_colname[(int) (3)] = "Send";
_colname[(int) (4)] = "Recive";
_colname[(int) (5)] = "Band";
_colname[(int) (6)] = "Mode";
_colname[(int) (7)] = "vomBerg";
_colname[(int) (8)] = "zumBerg";
_colname[(int) (9)] = "Kommentar";
_colname[(int) (11)] = "GMA_Upload";
_colname[(int) (12)] = "QSL_SND";
_colname[(int) (13)] = "QSL_SND_Date";
_colname[(int) (14)] = "QSL_RCV";
_mreplace = new anywheresoftware.b4a.objects.collections.Map();
// Opening part of the map page. It defines projections for geographic and web-Mercator
// coordinates, starts the init() function that creates the map with a street layer and a vector
// layer named "Berge", and declares the pin styles. init() stays open here and is closed only by
// _karte_html_ende_2.
_karte_html_grund = "\n"+
"<!DOCTYPE html>\n"+
"<html>\n"+
"<head>\n"+
"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n"+
"<title>Erstellt mit UDXLog</title>\n"+
"\n"+
"<script type=\"text/javascript\"\n"+
"   src=\"https://maps.example/OpenLayers/OpenLayers.js\"></script>\n"+
"\n"+
"<script type=\"text/javascript\">\n"+
"  PROJECTION_4326 = new OpenLayers.Projection(\"EPSG:4326\");\n"+
"  PROJECTION_MERC = new OpenLayers.Projection(\"EPSG:900913\");\n"+
"\n"+
"  function init() {\n"+
"     map = new OpenLayers.Map(\"map\", {\n"+
"      controls : [ new OpenLayers.Control.PanZoomBar(),\n"+
"        new OpenLayers.Control.Navigation(),\n"+
"        new OpenLayers.Control.LayerSwitcher(),\n"+
"        new OpenLayers.Control.MousePosition(),\n"+
"        new OpenLayers.Control.Attribution()],\n"+
"      maxExtent : new OpenLayers.Bounds(-20037508.34, -20037508.34, 20037508.34, 20037508.34),\n"+
"      numZoomLevels : 18,\n"+
"      maxResolution : 156543,\n"+
"      units : 'm',\n"+
"      projection : PROJECTION_MERC,\n"+
"      displayProjection : PROJECTION_4326\n"+
"    });\n"+
"\n"+
"    // OSM Layer\n"+
"    var osmLayer = new OpenLayers.Layer.OSM(\"OpenStreetMap\");\n"+
"    map.addLayer(osmLayer);\n"+
"\n"+
"    \n"+
"    // Vector Layer\n"+
"    var VectorLayer = new OpenLayers.Layer.Vector(\"Berge\");\n"+
"    map.addLayer(VectorLayer);\n"+
"\n"+
"\tvar b_b = {externalGraphic: 'https://www.cqgma.org/pins/b_b.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n"+
"\tvar y_b = {externalGraphic: 'https://www.cqgma.org/pins/y_b.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n"+
"\tvar r_b = {externalGraphic: 'https://www.cqgma.org/pins/r_b.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n"+
"\tvar g_b = {externalGraphic: 'https://www.cqgma.org/pins/g_b.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n"+
"\tvar b_y = {externalGraphic: 'https://www.cqgma.org/pins/b_y.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n"+
"\tvar y_y = {externalGraphic: 'https://www.cqgma.org/pins/y_y.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n"+
"\tvar r_y = {externalGraphic: 'https://www.cqgma.org/pins/r_y.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n"+
"\tvar g_y = {externalGraphic: 'https://www.cqgma.org/pins/g_y.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n"+
"\tvar b_r = {externalGraphic: 'https://www.cqgma.org/pins/b_r.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n"+
"\tvar y_r = {externalGraphic: 'https://www.cqgma.org/pins/y_r.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n"+
"\tvar r_r = {externalGraphic: 'https://www.cqgma.org/pins/r_r.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n"+
"\tvar g_r = {externalGraphic: 'https://www.cqgma.org/pins/g_r.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n"+
"\tvar b_g = {externalGraphic: 'https://www.cqgma.org/pins/b_g.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n"+
"\tvar y_g = {externalGraphic: 'https://www.cqgma.org/pins/y_g.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n"+
"\tvar r_g = {externalGraphic: 'https://www.cqgma.org/pins/r_g.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n"+
"\tvar g_g = {externalGraphic: 'https://www.cqgma.org/pins/g_g.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n"+
"\n"+
"\tvar icon0 = {externalGraphic: 'http://maps.google.com/mapfiles/ms/icons/green-dot.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n"+
"\tvar icon1 = {externalGraphic: 'http://maps.google.com/mapfiles/ms/icons/red-dot.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n"+
"\tvar icon2 = {externalGraphic: 'http://maps.google.com/mapfiles/ms/icons/yellow-dot.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n"+
"\tvar icon3 = {externalGraphic: 'http://maps.google.com/mapfiles/ms/icons/blue-dot.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n"+
"\tvar icon4 = {externalGraphic: 'http://maps.google.com/mapfiles/ms/icons/purple-dot.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n"+
"\n"+
"";
// Middle part, appended after the generated features. It adds a select control and routes feature
// select and unselect events to the popup handlers defined in the closing part.
_karte_html_ende_1 = "\n"+
"\t\t\n"+
"    // Interaction; not needed for initial display.\n"+
"    selectControl = new OpenLayers.Control.SelectFeature(VectorLayer);\n"+
"    map.addControl(selectControl);\n"+
"    selectControl.activate();\n"+
"\n"+
"    VectorLayer.events.on({\n"+
"\t'featureselected' : onFeatureSelect,\n"+
"\t'featureunselected' : onFeatureUnselect\n"+
"    });\n"+
"";
// Closing part. It uses a variable named center that neither earlier piece defines, so the code
// placed between the pieces must declare it as a geographic point. The point is converted to web
// Mercator and the map is centred at zoom 8; then init() and the page are closed.
_karte_html_ende_2 = "\n"+
"    var centerAsMerc = center.transform(PROJECTION_4326, PROJECTION_MERC);\n"+
"    map.setCenter(centerAsMerc, 8);\n"+
"  }\n"+
"\n"+
"  // code of: http://docs.openlayers.org/library/overlays.html#displaying-popups\n"+
"\n"+
"  function onPopupClose(evt) {\n"+
"\t// 'this' is the popup.\n"+
"    selectControl.unselect(this.feature);\n"+
"  }\n"+
"\n"+
"  function onFeatureSelect(evt) {\n"+
"    feature = evt.feature;\n"+
"    popup = new OpenLayers.Popup.FramedCloud(\"featurePopup\",\n"+
"      feature.geometry.getBounds().getCenterLonLat(),\n"+
"        new OpenLayers.Size(5, 5), \"<br>\"\n"+
"          + feature.attributes.title + \"<br>\"\n"+
"          + feature.attributes.description, null, true,\n"+
"        onPopupClose);\n"+
"    feature.popup = popup;\n"+
"    popup.feature = feature;\n"+
"    map.addPopup(popup);\n"+
"  }\n"+
"\n"+
"  function onFeatureUnselect(evt) {\n"+
"    feature = evt.feature;\n"+
"    if (feature.popup) {\n"+
"      popup.feature = null;\n"+
"      map.removePopup(feature.popup);\n"+
"      feature.popup.destroy();\n"+
"      feature.popup = null;\n"+
"    }\n"+
"  }\n"+
"</script>\n"+
"\n"+
"<style type=\"text/css\">\n"+
"html,body,#map {\n"+
"  width: 100%;\n"+
"  height: 100%;\n"+
"  margin: 0;\n"+
"}\n"+
"</style>\n"+
"\n"+
"</head>\n"+
"<body onload=\"init()\">\n"+
"  <div id=\"map\"></div>\n"+
"</body>\n"+
"</html>\n"+
"";
_sql_calls = new anywheresoftware.b4j.objects.SQL();
_mode_map = new anywheresoftware.b4a.objects.collections.Map();
_mode_cbr = new anywheresoftware.b4a.objects.collections.Map();
_mode_edi = new anywheresoftware.b4a.objects.collections.Map();
_data_edi = new anywheresoftware.b4a.objects.collections.Map();
_data_cbr = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Applies the geometry stored under _cname, then makes sure the window can be seen. _cname is used
 * as the key prefix without replacing spaces, so it must match the underscored names the save
 * methods wrote, such as "setup_page". If a read or conversion fails, the exception is caught and
 * logged, and the remaining steps, including the screen check, are skipped.
 */
public static String  _setformfrommap(anywheresoftware.b4a.objects.collections.Map _datamap,anywheresoftware.b4j.objects.Form _cform,String _cname) throws Exception{
boolean _ccounterleft = false;
boolean _ccountertop = false;
anywheresoftware.b4j.objects.JFX.ScreenWrapper _screen_instance = null;
_ccounterleft = false;
_ccountertop = false;
anywheresoftware.b4a.keywords.Common.LogImpl("850921476","+++++++++++++++++++++++++++++++++++++++\n"+"SetFrom Map: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_cname))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_datamap.getObject())+"",0);
try {
// The four values are applied before the screen check, because the check reads them back from the
// form.
_cform.setWindowLeft(BA.ObjectToNumber(_datamap.Get((Object)(_cname+"_left"))));
_cform.setWindowTop(BA.ObjectToNumber(_datamap.Get((Object)(_cname+"_top"))));
_cform.setWindowWidth(BA.ObjectToNumber(_datamap.Get((Object)(_cname+"_width"))));
_cform.setWindowHeight(BA.ObjectToNumber(_datamap.Get((Object)(_cname+"_height"))));
// check that the stored position lies on one of the current screens
_screen_instance = new anywheresoftware.b4j.objects.JFX.ScreenWrapper();
{
// Every screen is tested. A flag turns true if any screen contains the left or the top coordinate,
// and a size larger than a screen is cut down against that screen.
final BA.IterableList group11 = _fx.getScreens();
final int groupLen11 = group11.getSize()
;int index11 = 0;
;
for (; index11 < groupLen11;index11++){
_screen_instance = (anywheresoftware.b4j.objects.JFX.ScreenWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.ScreenWrapper(), (javafx.stage.Screen)(group11.Get(index11))));
// For example, with screens spanning x 0..1920 and 1920..3840, a stored left of 2500 matches the
// second screen, while -3000 matches neither.
if (_cform.getWindowLeft()>=_screen_instance.getMinX() && _cform.getWindowLeft()<=_screen_instance.getMaxX()) { 
_ccounterleft = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("850921497","Left",0);
anywheresoftware.b4a.keywords.Common.LogImpl("850921498","Screen min "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_screen_instance.getMinX()))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_screen_instance.getMaxX()))+"",0);
 };
if (_cform.getWindowTop()>=_screen_instance.getMinY() && _cform.getWindowTop()<=_screen_instance.getMaxY()) { 
_ccountertop = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("850921503","Top",0);
anywheresoftware.b4a.keywords.Common.LogImpl("850921504","Screen min "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_screen_instance.getMinY()))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_screen_instance.getMaxY()))+"",0);
 };
// Height is compared with the screen's maxY and reduced to maxY - 50. With a 1080-high screen, a
// height of 1200 becomes 1030.
if (_cform.getWindowHeight()>_screen_instance.getMaxY()) { 
_cform.setWindowHeight(_screen_instance.getMaxY()-50);
anywheresoftware.b4a.keywords.Common.LogImpl("850921509","Hight",0);
 };
// Width is reduced to maxX - 20. With two screens, a width of 2500 becomes 1900 against the first
// screen and is not changed again against a second screen ending at 3840.
if (_cform.getWindowWidth()>_screen_instance.getMaxX()) { 
_cform.setWindowWidth(_screen_instance.getMaxX()-20);
anywheresoftware.b4a.keywords.Common.LogImpl("850921514","Width",0);
 };
 }
};
// A coordinate that lies on no screen is reset to 0 independently, so a window off to the left but
// at a valid height moves only horizontally.
if (anywheresoftware.b4a.keywords.Common.Not(_ccounterleft)) { 
_cform.setWindowLeft(0);
anywheresoftware.b4a.keywords.Common.LogImpl("850921519","Left 1",0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_ccountertop)) { 
_cform.setWindowTop(0);
anywheresoftware.b4a.keywords.Common.LogImpl("850921523","Top 1",0);
 };
 } 
       catch (Exception e26) {
			ba.setLastException(e26);
anywheresoftware.b4a.keywords.Common.LogImpl("850921526","Fehler beim einlesen von "+_cname,0);
anywheresoftware.b4a.keywords.Common.LogImpl("850921527",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// Extra log of the resulting height for the setup page only.
if ((_cname).equals("setup_page")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("850921532","Info: "+BA.NumberToString(_cform.getWindowHeight()),0);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("850921535","-------------------------------------------------------",0);
return "";
}
/**
 * Builds the lookup data for the whole program in a fixed order. It creates fixed prefix and
 * region lists, reads the country and SOTA maps, the per-call name, locator and QSL maps, the GMA
 * reference prefixes, the mountain list and the locator map. It then loads the call list through
 * _callliste, copies the localized column names, sets up the date format and builds the
 * transliteration map. Most file reads are wrapped so that a missing file leaves an empty
 * collection or a built-in fallback instead of stopping startup.
 */
public static String  _start_genlisten() throws Exception{
anywheresoftware.b4a.objects.collections.List _mylist = null;
int _z = 0;
String[] _serach = null;
String _firstline = "";
String[] _loghead = null;
String _myc = "";
_varprefixlist.Initialize();
_varprefixlist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"da","db","dc","dd","de","df","dg","dh","dj","dk","dl","dm","dn","do","dq","dr","ok","ol","om","sp","sq","sn","so","hf","hg","oe","hb","pa","pe","pg","pi","pf","ph","pc","oz","sm","sk","sa","se","sc","si","sg","sj","sf"}));
_varcotadllist.Initialize();
_varcotadllist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"BBN","BLB","BOB","BRB","FBN","HBN","HHB","KAB","MVB","NBN","NRB","NSB","OBB","RBN","RPB","SAB","SAR","SAX","SHB","SWB","THB","WBB","WNB","WSB"}));
// Initialize2 wraps the given list directly as the content instead of copying entries into a new
// one.
_vartplist.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"TPBM","TPDO","TPKA","TPLI","TPSA","TPSX","TPTH","TPUS"}));
_variotalist.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"EU","AS","AF","NA","SA","OC","AN"}));
_variotalist_2.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"EU-","AS-","AF-","NA-","SA-","OC-","AN-"}));
// Initializing before the read means a failed ReadMap leaves an empty map, because the assignment
// in the try never happens.
_varcountryassoz.Initialize();
try {
anywheresoftware.b4a.keywords.Common.LogImpl("850855958","Lese ContryAssoz File",0);
_varcountryassoz = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"countryassoz.txt");
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("850855961","ContryAssoz File exestiert nicht",0);
 };
_sota_assoz.Initialize();
try {
_sota_assoz = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"assoz_sota.txt");
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("850855971","File assoz_SOTA existiert nicht",0);
 };
_callname.Initialize();
// Each Initialize on these three maps is replaced by the map returned from _readmapnamen, so their
// content comes only from that call.
_callname = _service_zusatz_info._readmapnamen("Name");
_callloc.Initialize();
_callloc = _service_zusatz_info._readmapnamen("Locator");
_callqsl.Initialize();
_callqsl = _service_zusatz_info._readmapnamen("QSL");
// All seven reference lists are cleared first, so both the file path and the backup append to
// empty lists.
_varrefprefix_1.Initialize();
_varrefprefix_2.Initialize();
_varrefprefix_3.Initialize();
_varrefprefix_2_a.Initialize();
_varrefprefix_2_b.Initialize();
_varrefprefix_3_a.Initialize();
_varrefprefix_3_b.Initialize();
_mylist = new anywheresoftware.b4a.objects.collections.List();
try {
anywheresoftware.b4a.keywords.Common.LogImpl("850855997","Referenzliste wird geladen, File: gma_references.txt",0);
_mylist = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gma_references.txt");
{
final int step52 = 1;
final int limit52 = (int) (_mylist.getSize()-1);
for (_z = (int) (0); (step52 > 0 && _z <= limit52) || (step52 < 0 && _z >= limit52); _z = ((int)(0 + _z + step52)) ) {
// each line is "prefix:group"
_serach = anywheresoftware.b4a.keywords.Common.Regex.Split(":",BA.ObjectToString(_mylist.Get(_z)));
if (_serach.length>1) { 
// Groups other than "1", "2", "3", "2_a", "2_b", "3_a" and "3_b" give -1 and match no case, so
// such lines are ignored.
switch (BA.switchObjectToInt(_serach[(int) (1)],"1","2","3","2_a","2_b","3_a","3_b")) {
case 0: {
_varrefprefix_1.Add((Object)(_serach[(int) (0)]));
 break;}
case 1: {
_varrefprefix_2.Add((Object)(_serach[(int) (0)]));
 break;}
case 2: {
_varrefprefix_3.Add((Object)(_serach[(int) (0)]));
 break;}
case 3: {
_varrefprefix_2_a.Add((Object)(_serach[(int) (0)]));
 break;}
case 4: {
_varrefprefix_2_b.Add((Object)(_serach[(int) (0)]));
 break;}
case 5: {
_varrefprefix_3_a.Add((Object)(_serach[(int) (0)]));
 break;}
case 6: {
_varrefprefix_3_b.Add((Object)(_serach[(int) (0)]));
 break;}
}
;
 };
 }
};
 } 
       catch (Exception e78) {
			// The backup is appended to whatever lines were already added before the failure, so a
			// file that breaks partway yields its first entries plus the backup.
			ba.setLastException(e78);
anywheresoftware.b4a.keywords.Common.LogImpl("850856014","Achtung, Referenzliste konnte nicht geladen werden!!!, Backup wird eingespielt",0);
_varrefprefix_1.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"F","W","I","M","G"}));
_varrefprefix_2.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"6K","9A","9H","9V","CT","CU","DA","DL","DM","EC","EI","ES","FA","FC","FK","FR","GD","GI","GM","GW","HA","HB","HG","HL","IT","JA","JW","LA","LB","LX","LZ","MM","MW","OD","OE","OF","OH","OK","OL","OM","ON","OV","OX","OY","OZ","PA","PB","SA","SM","SO","SP","SV","TF","TK","UT","XG","YO","YP","YU","ZS","ZT"}));
_varrefprefix_2_a.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"E2","E5","E7","K1","K6","R1","R2","R3","R4","R5","R6","R7","R8","S5","V5","W1","W2","W3","W6","W9","Z3"}));
_varrefprefix_2_b.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"6K","9A","9H","9V"}));
_varrefprefix_3.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"KLA","KLF","KLS"}));
_varrefprefix_3_a.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"AX2","AX3","AX4","CT3","EA1","EA2","EA3","EA4","EA5","EA6","EA7","EA8","EC1","EC2","EC3","EC4","EC6","EC7","EC8","EC9","HB0","HB9","IS0","JA5","JA6","JA8","KH6","KP4","OM0","OE0","OF0","S50","PJ2","PJ4","PJ5","PJ6","PJ7","VA7","VE1","VE2","VE6","VE7","VE9","VK1","VK2","VK3","VK4","VK5","VK6","VK7","VK8","VK9","VP8","ZL1","ZL3","ZL7","ZL8","ZL9"}));
_varrefprefix_3_b.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"K0M","K4T","K5N","K5T","K4C","R9U","W4A","W4C","W4G","W4K","W4T","W4V","W5A","W5M","W5N","W5O","W5T","W0C","W0D","W0M","W0N","W7A","W7I","W7M","W7N","W7O","W7U","W7W","W7Y","W8M","W8O","W8V"}));
 };
_liste_berge.Initialize();
// With the external option selected, the list is read from the user's "Listen" folder; otherwise
// the asset copy is used. The log texts of the two branches do not match the folder each one
// reads.
if (_main._setuppage._rb_listen_extern.getSelected()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("850856037","Lade Interne Berg Liste",0);
_liste_berge = anywheresoftware.b4a.keywords.Common.File.ReadList((""+_main._setuppage._varlogpfad+"\\Listen"+""),"bergliste.txt");
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("850856040","Lade exteren Berg Liste",0);
_liste_berge = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bergliste.txt");
 };
// An empty mountain list leaves _vers_bergliste as it was and removes nothing.
if (_liste_berge.getSize()>0) { 
_firstline = BA.ObjectToString(_liste_berge.Get((int) (0)));
// a first line containing "#" carries the list version and is removed
if (_firstline.contains("#")) { 
// The version text starts at character index 2, skipping the marker and one more character. For
// example, "# 2.3" gives "Bergliste, Vers. 2.3". A marker line is removed so that only mountain
// entries remain.
_vers_bergliste = "Bergliste, Vers. "+_firstline.substring((int) (2));
_liste_berge.RemoveAt((int) (0));
 }else {
_vers_bergliste = " ";
 };
 };
// Calls _callliste by name through ba, so the call list is loaded only after the lists above. This
// name-based call depends on the subs registered at class load.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,starter.getObject(),"CallListe");
_liste_gma.Initialize();
try {
_liste_gma = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gma_locator.txt");
 } 
       catch (Exception e120) {
			ba.setLastException(e120);
anywheresoftware.b4a.keywords.Common.LogImpl("850856071","Err mit Liste gma_locator",0);
 };
// The localized header is split on ";" into _colnamealias. The text must have at most 11 parts,
// the array's size, or the copy loop fails on an index beyond the end.
_loghead = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_main._loc._localize("txt_LogHead"));
{
final int limit130 = (int) (_loghead.length-1);
for (_z = (int) (0); _z <= limit130; _z++) {
_colnamealias[_z] = _loghead[_z];
 }
};
// The date format setup runs here, after the localized texts are used, and before the
// transliteration map is built.
_servicemodul._datumformatservice();
_mreplace.Initialize();
// createMap replaces the map made by Initialize with a new one. Accented letters map to base
// letters; umlauts and ß become two letters, for example "Ä" to "AE" and "ß" to "ss".
_mreplace = anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("À"),(Object)("A"),(Object)("Á"),(Object)("A"),(Object)("Â"),(Object)("A"),(Object)("Ã"),(Object)("A"),(Object)("Ä"),(Object)("AE"),(Object)("Å"),(Object)("A"),(Object)("Ā"),(Object)("A"),(Object)("Ă"),(Object)("A"),(Object)("Ą"),(Object)("A"),(Object)("Ǎ"),(Object)("A"),(Object)("Ǻ"),(Object)("A"),(Object)("Æ"),(Object)("AE"),(Object)("Ǽ"),(Object)("AE"),(Object)("Ç"),(Object)("C"),(Object)("Ć"),(Object)("C"),(Object)("Ĉ"),(Object)("C"),(Object)("Ċ"),(Object)("C"),(Object)("Č"),(Object)("C"),(Object)("Ð"),(Object)("D"),(Object)("Ď"),(Object)("D"),(Object)("Đ"),(Object)("D"),(Object)("È"),(Object)("E"),(Object)("É"),(Object)("E"),(Object)("Ê"),(Object)("E"),(Object)("Ë"),(Object)("E"),(Object)("Ē"),(Object)("E"),(Object)("Ĕ"),(Object)("E"),(Object)("Ė"),(Object)("E"),(Object)("Ę"),(Object)("E"),(Object)("Ě"),(Object)("E"),(Object)("Ĝ"),(Object)("G"),(Object)("Ġ"),(Object)("G"),(Object)("Ģ"),(Object)("G"),(Object)("Ğ"),(Object)("G"),(Object)("Ĥ"),(Object)("H"),(Object)("Ħ"),(Object)("H"),(Object)("Ì"),(Object)("I"),(Object)("Í"),(Object)("I"),(Object)("Î"),(Object)("I"),(Object)("Ï"),(Object)("I"),(Object)("Ĩ"),(Object)("I"),(Object)("Ī"),(Object)("I"),(Object)("Ĭ"),(Object)("I"),(Object)("Į"),(Object)("I"),(Object)("İ"),(Object)("I"),(Object)("Ǐ"),(Object)("I"),(Object)("Ĳ"),(Object)("J"),(Object)("Ĵ"),(Object)("J"),(Object)("Ķ"),(Object)("K"),(Object)("Ĺ"),(Object)("L"),(Object)("Ļ"),(Object)("L"),(Object)("Ľ"),(Object)("L"),(Object)("Ŀ"),(Object)("L"),(Object)("Ł"),(Object)("L"),(Object)("Ń"),(Object)("N"),(Object)("Ņ"),(Object)("N"),(Object)("Ň"),(Object)("N"),(Object)("Ñ"),(Object)("N"),(Object)("Ò"),(Object)("O"),(Object)("Ó"),(Object)("O"),(Object)("Ô"),(Object)("O"),(Object)("Õ"),(Object)("O"),(Object)("Ö"),(Object)("OE"),(Object)("Ø"),(Object)("O"),(Object)("Ō"),(Object)("O"),(Object)("Ŏ"),(Object)("O"),(Object)("Ő"),(Object)("O"),(Object)("Ơ"),(Object)("O"),(Object)("Ǒ"),(Object)("O"),(Object)("Ǿ"),(Object)("O"),(Object)("Ŕ"),(Object)("R"),(Object)("Ŗ"),(Object)("R"),(Object)("Ř"),(Object)("R"),(Object)("Ś"),(Object)("S"),(Object)("Ŝ"),(Object)("S"),(Object)("Ş"),(Object)("S"),(Object)("Š"),(Object)("S"),(Object)("Ţ"),(Object)("T"),(Object)("Ť"),(Object)("T"),(Object)("Ŧ"),(Object)("T"),(Object)("Ũ"),(Object)("U"),(Object)("Ū"),(Object)("U"),(Object)("Ŭ"),(Object)("U"),(Object)("Ů"),(Object)("U"),(Object)("Ű"),(Object)("U"),(Object)("Ų"),(Object)("U"),(Object)("Ù"),(Object)("U"),(Object)("Ú"),(Object)("U"),(Object)("Û"),(Object)("U"),(Object)("Ü"),(Object)("UE"),(Object)("Ư"),(Object)("U"),(Object)("Ǔ"),(Object)("U"),(Object)("Ǖ"),(Object)("U"),(Object)("Ǘ"),(Object)("U"),(Object)("Ǚ"),(Object)("U"),(Object)("Ǜ"),(Object)("U"),(Object)("ß"),(Object)("ss"),(Object)("Ŵ"),(Object)("W"),(Object)("Ý"),(Object)("Y"),(Object)("Ŷ"),(Object)("Y"),(Object)("Ÿ"),(Object)("Y"),(Object)("Ź"),(Object)("Z"),(Object)("Ż"),(Object)("Z"),(Object)("Ž"),(Object)("Z"),(Object)("à"),(Object)("a"),(Object)("á"),(Object)("a"),(Object)("â"),(Object)("a"),(Object)("ã"),(Object)("a"),(Object)("ä"),(Object)("ae"),(Object)("å"),(Object)("a"),(Object)("ā"),(Object)("a"),(Object)("ă"),(Object)("a"),(Object)("ą"),(Object)("a"),(Object)("ǎ"),(Object)("a"),(Object)("ǻ"),(Object)("a"),(Object)("æ"),(Object)("ae"),(Object)("œ"),(Object)("ce"),(Object)("ǽ"),(Object)("ae"),(Object)("ć"),(Object)("c"),(Object)("ĉ"),(Object)("c"),(Object)("ċ"),(Object)("c"),(Object)("č"),(Object)("c"),(Object)("ç"),(Object)("c"),(Object)("ď"),(Object)("d"),(Object)("đ"),(Object)("d"),(Object)("è"),(Object)("e"),(Object)("é"),(Object)("e"),(Object)("ê"),(Object)("e"),(Object)("ë"),(Object)("e"),(Object)("ē"),(Object)("e"),(Object)("ĕ"),(Object)("e"),(Object)("ė"),(Object)("e"),(Object)("ę"),(Object)("e"),(Object)("ě"),(Object)("e"),(Object)("ſ"),(Object)("f"),(Object)("ƒ"),(Object)("f"),(Object)("ĝ"),(Object)("g"),(Object)("ğ"),(Object)("g"),(Object)("ġ"),(Object)("g"),(Object)("ģ"),(Object)("g"),(Object)("ĥ"),(Object)("h"),(Object)("ħ"),(Object)("h"),(Object)("ì"),(Object)("i"),(Object)("í"),(Object)("i"),(Object)("î"),(Object)("i"),(Object)("ï"),(Object)("i"),(Object)("ı"),(Object)("i"),(Object)("į"),(Object)("i"),(Object)("ĭ"),(Object)("i"),(Object)("ī"),(Object)("i"),(Object)("ĩ"),(Object)("i"),(Object)("ǐ"),(Object)("i"),(Object)("ĳ"),(Object)("j"),(Object)("ĵ"),(Object)("j"),(Object)("ķ"),(Object)("k"),(Object)("ŀ"),(Object)("l"),(Object)("ľ"),(Object)("l"),(Object)("ļ"),(Object)("l"),(Object)("ĺ"),(Object)("l"),(Object)("ł"),(Object)("l"),(Object)("ñ"),(Object)("n"),(Object)("ň"),(Object)("n"),(Object)("ņ"),(Object)("n"),(Object)("ń"),(Object)("n"),(Object)("ŉ"),(Object)("n"),(Object)("ò"),(Object)("o"),(Object)("ó"),(Object)("o"),(Object)("ô"),(Object)("o"),(Object)("õ"),(Object)("o"),(Object)("ö"),(Object)("oe"),(Object)("ø"),(Object)("o"),(Object)("ǿ"),(Object)("o"),(Object)("ō"),(Object)("o"),(Object)("ŏ"),(Object)("o"),(Object)("ő"),(Object)("o"),(Object)("ơ"),(Object)("o"),(Object)("ǒ"),(Object)("o"),(Object)("ŕ"),(Object)("r"),(Object)("ŗ"),(Object)("r"),(Object)("ř"),(Object)("r"),(Object)("ś"),(Object)("s"),(Object)("ŝ"),(Object)("s"),(Object)("ş"),(Object)("s"),(Object)("š"),(Object)("s"),(Object)("ţ"),(Object)("t"),(Object)("ť"),(Object)("t"),(Object)("ŧ"),(Object)("t"),(Object)("ù"),(Object)("u"),(Object)("ú"),(Object)("u"),(Object)("û"),(Object)("u"),(Object)("ü"),(Object)("ue"),(Object)("ū"),(Object)("u"),(Object)("ũ"),(Object)("u"),(Object)("ŭ"),(Object)("u"),(Object)("ů"),(Object)("u"),(Object)("ű"),(Object)("u"),(Object)("ų"),(Object)("u"),(Object)("ǜ"),(Object)("u"),(Object)("ǚ"),(Object)("u"),(Object)("ǘ"),(Object)("u"),(Object)("ǖ"),(Object)("u"),(Object)("ǔ"),(Object)("u"),(Object)("ư"),(Object)("u"),(Object)("ŵ"),(Object)("w"),(Object)("ý"),(Object)("y"),(Object)("ŷ"),(Object)("y"),(Object)("ÿ"),(Object)("y"),(Object)("ź"),(Object)("z"),(Object)("ż"),(Object)("z"),(Object)("ž"),(Object)("z"),(Object)("Œ"),(Object)("CE")});
// printable ASCII characters map to themselves
{
final int step157 = 1;
final int limit157 = (int) (126);
// Codes 32 to 126 run from space to tilde. Adding them means the map also covers plain ASCII, so a
// character with no entry, such as a tab or an unlisted letter, is absent from the map.
for (_z = (int) (32); (step157 > 0 && _z <= limit157) || (step157 < 0 && _z >= limit157); _z = ((int)(0 + _z + step157)) ) {
_myc = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_z));
_mreplace.Put((Object)(_myc),(Object)(_myc));
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("850856117","Ende starter",0);
return "";
}
}
