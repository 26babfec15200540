/*
 * Loads summit waypoints into the local SQLite database BergePos.db and into a name-to-locator
 * map. The waypoints come either from a GPX file parsed with xml2map or from one first downloaded
 * over HTTP, and the outcome is reported through main's GPX_Service_Fin. _service_start picks the
 * action from _dowhat: "Download" hands _gpx_target_neu to get_gma_refs, while "Parse" parses the
 * file named by _parsfile_pfad and _parsfile_datei. _startdownload fetches _gpx_target into the
 * temp folder and then runs the same parse, while a one-second timer copies _gpx_prog_txt into the
 * progress dialog. _process_globals must run before _service_create, because it creates the timer
 * and SQL objects that the later calls use.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class gpx_service {
public static gpx_service mostCurrent = new gpx_service();
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.gpx_service", null);

static {
		// Registers this class's subs for dispatch by name; when the BA is a shell variant, SHELL
		// and CREATE are raised at once.
		ba.loadHtSubs(gpx_service.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.gpx_service", ba);
		}
}
public static anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.Timer _timer_dl = null;
/**
 * Folder and file name used by _service_start for the "Parse" action.
 */
public static String _parsfile_pfad = "";
public static String _parsfile_datei = "";
/**
 * Action selector read by _service_start: "Download" or "Parse", and any other value does nothing.
 */
public static String _dowhat = "";
/**
 * _gpx_count counts every waypoint queued for insert; _gpx_count_tmp counts up to 10 between
 * progress messages and is then reset.
 */
public static long _gpx_count = 0L;
public static long _gpx_count_tmp = 0L;
/**
 * Handle to BergePos.db, opened or created in ParseGPXFile and closed at the end of a successful
 * parse.
 */
public static anywheresoftware.b4j.objects.SQL _sql_g_in = null;
public static String _query_gpx = "";
/**
 * _gpx_target is the URL fetched by StartDownload; _gpx_target_neu is passed to get_gma_refs for
 * the "Download" action.
 */
public static String _gpx_target = "";
public static String _gpx_target_neu = "";
/**
 * Progress text written by the parse and download code and shown by _timer_dl_tick; _msg_txt_old
 * holds the last text shown, so unchanged ticks don't redraw.
 */
public static String _gpx_prog_txt = "";
public static String _msg_txt_old = "";
public static b4j.example.cssutils _cssutils = null;
public static b4j.example.dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.dbutils _dbutils = null;
public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public static b4j.udxlog_win.comaputilities _comaputilities = null;
public static b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public static b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public static b4j.udxlog_win.karte _karte = null;
public static b4j.udxlog_win.loc_service _loc_service = null;
public static b4j.udxlog_win.logcheck _logcheck = null;
public static b4j.udxlog_win.merge_service _merge_service = null;
public static b4j.udxlog_win.setup _setup = null;
public static b4j.udxlog_win.starter _starter = null;
public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;
public static b4j.udxlog_win.httputils2service _httputils2service = null;
public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
public static Class<?> getObject() {
return gpx_service.class;
}
public static String  _endtimer() throws Exception{
// Stops the progress ticks; called on the download failure path.
_timer_dl.setEnabled(__c.False);
return "";
}
public static String  _get_data_from_db() throws Exception{
__c.LogImpl("845613057","Get Data from DB",0);
_servicemodul._progdiagalt_change(_main._loc._localize("txt_connect_DB"),_main._setuppage._root);
_get_gma_refs._getdatendb(_gpx_target_neu);
return "";
}
/**
 * Starts the resumable parse, which runs synchronously up to its first WaitFor and then returns to
 * the caller; the rest continues as events arrive.
 */
public static void  _parsegpxfile(String _gpx_pfad,String _gpx_file) throws Exception{
ResumableSub_ParseGPXFile rsub = new ResumableSub_ParseGPXFile(null,_gpx_pfad,_gpx_file);
rsub.resume(ba, null);
}
/**
 * State machine for the parse: state holds the next step, and catchState holds the step to jump to
 * on an exception, where 0 means rethrow. Fields keep the locals alive across the suspensions at
 * states 64 and 65.
 */
public static class ResumableSub_ParseGPXFile extends BA.ResumableSub {
public ResumableSub_ParseGPXFile(b4j.udxlog_win.gpx_service parent,String _gpx_pfad,String _gpx_file) {
this.parent = parent;
this._gpx_pfad = _gpx_pfad;
this._gpx_file = _gpx_file;
}
b4j.udxlog_win.gpx_service parent;
String _gpx_pfad;
String _gpx_file;
String _tmperr = "";
long _varmesstime = 0L;
b4j.udxlog_win.xml2map _xm = null;
boolean _fehler = false;
anywheresoftware.b4a.objects.collections.Map _parseddata = null;
String _lon = "";
String _lat = "";
String _name = "";
String _cmt = "";
String _ele = "";
anywheresoftware.b4a.objects.collections.Map _gpx = null;
anywheresoftware.b4a.objects.collections.List _wpt = null;
anywheresoftware.b4a.objects.collections.Map _colwpt = null;
anywheresoftware.b4a.objects.collections.Map _attributes = null;
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher1 = null;
String _loc = "";
anywheresoftware.b4a.objects.collections.Map _loc_m = null;
long _varmesstimediff = 0L;
long _varmessende = 0L;
Object _senderfilter = null;
boolean _success = false;
BA.IterableList wptGroup;
int wptIndex;
int wptLen;

  @SuppressWarnings("unchecked")
  public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            try {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
__c.LogImpl("845678593","GPX Service ParseGPXFile",0);
_tmperr = "";
parent._servicemodul._progdiagalt_change(parent._main._loc._localize("txt_GPX_Verarbeite"),parent._main._setuppage._root);
// A missing database file goes to state 3, which creates the file and the Berge table; an existing
// file is opened in state 8 only if the handle isn't already open.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._starter._pfad_service,"BergePos.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
;}
else {
this.state = 5;
;}if (true) break;

case 3:
this.state = 12;
__c.LogImpl("845678601","Datei wird angelegt (BergePos.db)",0);
// The True flag lets SQLite create the file if it doesn't exist.
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
 if (true) break;

case 5:
this.state = 6;
__c.LogImpl("845678606","Datei wird geöffnet",0);
 if (true) break;

case 6:
this.state = 11;
if (parent._sql_g_in.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 8;
;}
 if (true) break;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
this.state = 12;
;
 if (true) break;

case 12:
this.state = 13;
// Counters start from zero on each parse, so progress numbers refer to this file only.
parent._gpx_count = (long) (0);
parent._gpx_count_tmp = (long) (0);
_varmesstime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
__c.LogImpl("845678614","StartTime: "+BA.NumberToString(_varmesstime),0);
_xm = new b4j.udxlog_win.xml2map();
_xm._initialize(ba);
_fehler = __c.False;
if (true) break;

case 13:
// Try region: any exception while opening or parsing the file jumps to state 17, which sets
// _fehler and keeps the exception text for the failure report in state 60.
this.state = 18;
this.catchState = 17;
this.state = 15;
;
_parseddata = new anywheresoftware.b4a.objects.collections.Map();
_parseddata = _xm._parse2(anywheresoftware.b4a.keywords.Common.File.OpenInput(_gpx_pfad,_gpx_file));
_fehler = __c.False;
 if (true) break;

case 15:
this.state = 18;
this.catchState = 17;
;
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
_fehler = __c.True;
__c.LogImpl("845678626","Fehler bei Parsing",0);
_tmperr = BA.ObjectToString(__c.LastException(ba));
__c.LogImpl("845678628",_tmperr,0);
 if (true) break;

case 18:
this.state = 61;
this.catchState = 0;
if (_fehler==__c.False) { 
this.state = 20;
}else {
this.state = 60;
}if (true) break;

case 20:
this.state = 21;
__c.LogImpl("845678632","Parsen Finish",0);
_lon = "";
_lat = "";
_name = "";
_cmt = "";
_ele = "";
_gpx = new anywheresoftware.b4a.objects.collections.Map();
// The parsed tree nests as gpx, then a wpt list; each entry is a map with an Attributes map
// holding lat and lon, plus the child texts name, cmt and ele.
_gpx = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_parseddata.Get((Object)("gpx"))));
_wpt = new anywheresoftware.b4a.objects.collections.List();
_wpt = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_gpx.Get((Object)("wpt"))));
if (true) break;

case 21:
this.state = 52;
_colwpt = new anywheresoftware.b4a.objects.collections.Map();
wptGroup = _wpt;
wptIndex = 0;
wptLen = wptGroup.getSize();
this.state = 62;
if (true) break;

// Waypoint loop: state 62 tests the index, states 23 to 51 handle one entry, and state 63
// increments; once the index reaches the size, control passes to state 52.
case 62:
this.state = 52;
if (wptIndex < wptLen) {
this.state = 23;
_colwpt = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(wptGroup.Get(wptIndex)));
}
if (true) break;

case 63:
this.state = 62;
wptIndex++;
if (true) break;

case 23:
this.state = 24;
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_colwpt.Get((Object)("Attributes"))));
_lon = BA.ObjectToString(_attributes.Get((Object)("lon")));
_lat = BA.ObjectToString(_attributes.Get((Object)("lat")));
_name = BA.ObjectToString(_colwpt.Get((Object)("name")));
_cmt = BA.ObjectToString(_colwpt.Get((Object)("cmt")));
_ele = BA.ObjectToString(_colwpt.Get((Object)("ele")));
// The pattern matches two capitals, two digits and two capitals; for a comment "Hill JN58TD" the
// locator becomes "JN58TD", while lowercase letters don't match.
_matcher1 = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_loc = "";
// last locator found in the comment wins
_matcher1 = anywheresoftware.b4a.keywords.Common.Regex.Matcher("[A-Z]{2}\\d{2}[A-Z]{2}",_cmt);
if (true) break;

case 24:
this.state = 27;
if (_matcher1.Find()) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 24;
_loc = _matcher1.getMatch();
 if (true) break;

case 27:
this.state = 30;
// If the comment held no locator, it is derived from the coordinates, using the "norm" entry of
// latlon2loc's result.
if ((_loc).equals("")) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
_loc_m = new anywheresoftware.b4a.objects.collections.Map();
_loc_m.Initialize();
_loc_m = parent._loc_service._latlon2loc(Double.parseDouble(_lat),Double.parseDouble(_lon));
_loc = BA.ObjectToString(_loc_m.Get((Object)("norm")));
 if (true) break;

case 30:
this.state = 35;
// Only waypoints with a locator enter starter._liste_gma, keyed by name, so a later waypoint with
// the same name overwrites the earlier entry.
if ((_loc).equals("") == false) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 35;
parent._starter._liste_gma.Put((Object)(_name),(Object)(_loc));
 if (true) break;

case 35:
this.state = 36;
;
if (true) break;

case 36:
// Try region for the elevation: a value of 1.0 or less, such as "0" or "-3", becomes empty. A
// value that fails Double.parseDouble jumps to state 46, which logs the record and also empties
// it.
this.state = 47;
this.catchState = 46;
this.state = 38;
;
 if (true) break;

case 38:
this.state = 39;
this.catchState = 46;
if (true) break;

case 39:
this.state = 44;
if (Double.parseDouble(_ele) <= 1.0) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 44;
_ele = "";
if (true) break;

case 44:
this.state = 47;
if (true) break;

case 46:
this.state = 47;
this.catchState = 0;
__c.LogImpl("845678672","Fehler Höhe bei Datensatz #"+BA.NumberToString(parent._gpx_count),0);
__c.LogImpl("845678673",_name+", "+_lat+", "+_lon+", "+_cmt.replace(_loc,"")+", "+_loc,0);
_ele = "";
 if (true) break;

case 47:
this.state = 48;
this.catchState = 0;
;
// The id subquery finds an existing row whose name matches case-insensitively, so importing "Foo"
// over "FOO" replaces that row; with no match the id is NULL and SQLite assigns a new one.
// Statements are only queued here and run in order later, so a repeated name within one file also
// replaces the earlier row.
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// The comment is stored with every occurrence of the locator removed, and the locator goes into
// its own column.
parent._sql_g_in.AddNonQueryToBatch(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_lat),(Object)(_lon),(Object)(_cmt.replace(_loc,"")),(Object)(_loc),(Object)(_ele)}));
parent._gpx_count = (long) (parent._gpx_count+1);
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
 if (true) break;

case 48:
this.state = 51;
// After every 10 queued waypoints the progress text becomes "Lade Summit # 10", "# 20" and so on,
// which the next timer tick displays.
if (parent._gpx_count_tmp>=10) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
parent._gpx_prog_txt = "Lade Summit # "+BA.NumberToString(parent._gpx_count);
parent._gpx_count_tmp = (long) (0);
__c.LogImpl("845678686",parent._gpx_prog_txt,0);
 if (true) break;

case 51:
this.state = 63;
if (true) break;

case 52:
this.state = 53;
;
// Duration in milliseconds from the start of the parse to the end of the loop, measured before the
// batch runs.
_varmesstimediff = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_varmesstime);
_varmessende = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
__c.LogImpl("845678697","EndTime: "+BA.NumberToString(_varmessende),0);
__c.LogImpl("845678698","DiffTime: "+BA.NumberToString(_varmesstimediff),0);
parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(parent._gpx_count),parent._main._loc._localize("txt_GPX_Save_Summits")}));
// Runs all queued inserts as one batch; the sub suspends until the "SQL" sender raises
// sql_nonquerycomplete, and the success flag it returns is only logged.
_senderfilter = parent._sql_g_in.ExecNonQueryBatch(ba,"SQL");
anywheresoftware.b4a.keywords.Common.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
this.state = 64;
return;
case 64:
this.state = 53;
_success = (Boolean) result[0];
;
__c.LogImpl("845678705","NonQuery: "+BA.ObjectToString(Boolean.valueOf(_success)),0);
if (true) break;

case 53:
this.state = 58;
this.catchState = 57;
this.state = 55;
;
 if (true) break;

case 55:
this.state = 58;
this.catchState = 57;
;
// Persists the name-to-locator map as gma_locator.txt; a write failure is logged, and the parse is
// still reported as successful.
anywheresoftware.b4a.keywords.Common.File.WriteMap(parent._starter._liste_gma_pos,"gma_locator.txt",parent._starter._liste_gma);
 if (true) break;

case 57:
this.state = 58;
this.catchState = 0;
__c.LogImpl("845678711","Save GMA_Locator.txt fehlgeschlagen",0);
__c.LogImpl("845678712",parent._servicemodul._http_err_check(__c.LastException(ba).getMessage(),"GPX_Save_GMA_Locator"),0);
 if (true) break;

case 58:
this.state = 61;
this.catchState = 0;
;
// Pauses 100 ms and resumes in state 65, where the database is closed.
__c.Sleep(ba,this,(int) (100));
this.state = 65;
return;
case 65:
this.state = 61;
;
parent._sql_g_in.Close();
// "-" is what the timer shows once the work is done.
parent._gpx_prog_txt = "-";
_varmesstimediff = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_varmesstime);
_varmessende = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
__c.LogImpl("845678723","EndTime_2: "+BA.NumberToString(_varmessende),0);
__c.LogImpl("845678724","DiffTime_2: "+BA.NumberToString(_varmesstimediff),0);
// Reports True with an empty message; the parse-failure path in state 60 reports False with the parse
// exception text.
__c.CallSubNew3(ba,(Object)(parent._main.getObject()),"GPX_Service_Fin",(Object)(__c.True),(Object)(""));
if (true) break;

case 60:
this.state = 61;
// Parse failure: reports False with the parse exception text kept in state 17.
__c.CallSubNew3(ba,(Object)(parent._main.getObject()),"GPX_Service_Fin",(Object)(__c.False),(Object)(_tmperr));
if (true) break;

case 61:
this.state = -1;
;
if (true) break;
    }
} 
       catch (Exception e) {
            // Inside a try region an exception redirects to catchState and the loop runs again;
            // with catchState 0 it leaves resume.
            if (catchState == 0)
                throw e;
            state = catchState;
			ba.setLastException(e);
		}
	}
}
}
/**
 * Empty body; the batch result is received by the WaitFor in ResumableSub_ParseGPXFile.
 */
public static void  _sql_nonquerycomplete(boolean _success) throws Exception{
}
public static String  _process_globals() throws Exception{
// Fresh timer and SQL objects on every call, so any open handle from before is dropped.
_timer_dl = new anywheresoftware.b4a.objects.Timer();
_parsfile_pfad = "";
_parsfile_datei = "";
_dowhat = "";
_gpx_count = 0L;
_gpx_count_tmp = 0L;
_sql_g_in = new anywheresoftware.b4j.objects.SQL();
_query_gpx = "";
_gpx_target = "";
_gpx_target_neu = "";
_gpx_prog_txt = "";
_msg_txt_old = "";
return "";
}
public static String  _service_create() throws Exception{
// Ticks every 1000 ms and raises timer_dl_tick, but only while enabled through StartTimer.
_timer_dl.Initialize(ba,"timer_dl",(long) (1000));
return "";
}
public static String  _service_start() throws Exception{
__c.LogImpl("845285377","GPX Service Start",0);
// Maps an exact "Download" to 0 and "Parse" to 1; any other value, including "", falls to the
// default and does nothing.
switch (BA.switchObjectToInt(_dowhat,"Download","Parse")) {
case 0: {
_get_data_from_db();
 break; }
case 1: {
_servicemodul._progdiagalt("Parse File",_main._setuppage._root);
_parsegpxfile(_parsfile_pfad,_parsfile_datei);
 break; }
default: {
 break; }
}
;
return "";
}
/**
 * Starts the resumable download; the caller regains control at the first WaitFor.
 */
public static void  _startdownload() throws Exception{
ResumableSub_StartDownload rsub = new ResumableSub_StartDownload(null);
rsub.resume(ba, null);
}
public static class ResumableSub_StartDownload extends BA.ResumableSub {
public ResumableSub_StartDownload(b4j.udxlog_win.gpx_service parent) {
this.parent = parent;
}
b4j.udxlog_win.gpx_service parent;
b4j.udxlog_win.httpjob _h_dl_gpx = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _instr = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
String _sreturn = "";

  @SuppressWarnings("unchecked")
  public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
__c.LogImpl("845547521","GPX Service StartDL",0);
__c.LogImpl("845547522",parent._gpx_target,0);
parent._gpx_prog_txt = "Download File";
// StartTimer is queued with CallSubDelayed, so the timer starts only after this code yields at the
// WaitFor.
__c.CallSubDelayed(ba,parent.getObject(),"StartTimer");
parent._servicemodul._progdiagalt_change("Download File",parent._main._setuppage._root);
_h_dl_gpx = new b4j.udxlog_win.httpjob();
_h_dl_gpx._initialize(ba,"",parent.getObject());
_h_dl_gpx._download(parent._gpx_target);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_h_dl_gpx));
this.state = 10;
return;
case 10:
this.state = 1;
_h_dl_gpx = (b4j.udxlog_win.httpjob) result[0];
;
if (true) break;

case 1:
this.state = 4;
// A failed first attempt is released and repeated once against the same URL, and the second result
// is final.
if (_h_dl_gpx._success==__c.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_h_dl_gpx._release();
_h_dl_gpx._initialize(ba,"",parent.getObject());
_h_dl_gpx._download(parent._gpx_target);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_h_dl_gpx));
this.state = 11;
return;
case 11:
this.state = 4;
_h_dl_gpx = (b4j.udxlog_win.httpjob) result[0];
;
 if (true) break;

case 4:
this.state = 9;
if (_h_dl_gpx._success) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
__c.LogImpl("845547549","DL Success!",0);
_instr = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_instr = _h_dl_gpx._getinputstream();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Overwrites DownloadGPXFile.gpx in the temp folder (append False), and ParseGPXFile then reads
// that file.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"DownloadGPXFile.gpx",__c.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_instr.getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
_h_dl_gpx._release();
// Sleep(0) yields to the message loop once before parsing starts.
__c.Sleep(ba,this,(int) (0));
this.state = 12;
return;
case 12:
this.state = 9;
;
__c.LogImpl("845547555","Stream/Copy Fin",0);
_parsegpxfile(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"DownloadGPXFile.gpx");
 if (true) break;

case 8:
this.state = 9;
// Download failure: the job's error message is logged and passed on as the failure text.
_sreturn = _h_dl_gpx._errormessage;
__c.LogImpl("845547560","GPX Service Error: "+_sreturn,0);
_h_dl_gpx._release();
// Stops the progress timer before main is told the download failed.
_endtimer();
__c.CallSubNew3(ba,(Object)(parent._main.getObject()),"GPX_Service_Fin",(Object)(__c.False),(Object)(_sreturn));
 if (true) break;

case 9:
this.state = -1;
;
if (true) break;
    }
	}
}
}
/**
 * Empty body; download completion is received by the WaitFor("jobdone") calls in
 * ResumableSub_StartDownload.
 */
public static void  _jobdone(b4j.udxlog_win.httpjob _job) throws Exception{
}
public static String  _starttimer() throws Exception{
// Enables the timer created in _process_globals and initialized in _service_create.
_timer_dl.setEnabled(__c.True);
return "";
}
public static String  _timer_dl_tick() throws Exception{
String _txt = "";
String _nummer1 = "";
_txt = "";
_nummer1 = "";
// An empty progress text shows "Download File"; if reading the text throws, the exception is
// logged and _txt stays empty.
try {
if (_gpx_prog_txt.length()<1) { 
_txt = "Download File";
 }else {
_txt = _gpx_prog_txt;
 };
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
__c.LogImpl("845350925",BA.ObjectToString(__c.LastException(ba)),0);
 };
// only refresh the dialog when the text changed
if ((_txt).equals(_msg_txt_old) == false) { 
_servicemodul._progdiagalt_change(_txt,_main._setuppage._root);
_msg_txt_old = _txt;
 };
return "";
}
}
