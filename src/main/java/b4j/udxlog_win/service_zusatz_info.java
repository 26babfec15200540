/*
 * Keeps extra information per callsign in one of three SQLite files. The file is chosen by a
 * category string ("QSL", "Locator" or "Name"), and each file holds an Infos table of key/value
 * rows. Every routine that touches the database goes through _initialize, which closes any open
 * handle in the shared _sql_n and then opens or creates the category's file. Writes, deletes and
 * imports are followed by _readmapnamen, which rebuilds the matching cached map in starter. The
 * resumable routines pause 100 ms before closing the handle, and get_Z_Info and import then report
 * back to main or its setup page.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class service_zusatz_info {
public static service_zusatz_info mostCurrent = new service_zusatz_info();
public static BA ba;
static {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.service_zusatz_info", null);
		ba.loadHtSubs(service_zusatz_info.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.service_zusatz_info", ba);
		}
	}
	public static Common __c = null;
/**
 * One handle is shared by every routine here, and each call to _initialize closes whatever was
 * open on it, so two routines of this class cannot keep separate connections at the same time.
 */
public static SQL _sql_n = null;
public static String _fold = "";
public static String _dateiqsl = "";
public static String _dateiloc = "";
public static String _dateiname = "";
/**
 * _dateiinternal is the file of the category selected last; _initialize and _deletedb leave it
 * unchanged for a category that is not one of the three.
 */
public static String _dateiinternal = "";
public static String _ruecksprung = "";
public static cssutils _cssutils = null;
public static dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.dbutils _dbutils = null;
public static b4j.udxlog_win.comaputilities _comaputilities = null;
public static b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public static b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public static b4j.udxlog_win.gpx_service _gpx_service = null;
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
return service_zusatz_info.class;
}
/**
 * Removes every row whose key matches the call regardless of case, so "dl1abc" also removes a
 * stored "DL1ABC". The call is used as given, without servicemodul._getcall.
 */
public static String  _deletecall(String _was,String _call) throws Exception{
_initialize(_was);
_sql_n.ExecNonQuery2("DELETE FROM Infos WHERE UPPER(key)=?",Common.ArrayToList(new Object[]{_call.toUpperCase()}));
// The refresh reopens the file through _readmapnamen and closes it again, so the handle is closed
// when this returns.
_updatenamen(_was);
return "";
}
/**
 * Deletes the category's whole database file and empties its cached map in starter, so later reads
 * start from a newly created, empty table.
 */
public static String  _deletedb(String _was) throws Exception{
Common.LogImpl("817563649","deletDB",0);
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0:
_dateiinternal = _dateiqsl;
_starter._callqsl.Clear();
 break;
case 1:
_dateiinternal = _dateiloc;
_starter._callloc.Clear();
 break;
case 2:
_dateiinternal = _dateiname;
_starter._callname.Clear();
 break;
}
;
File.Delete(_fold,_dateiinternal);
// The cached map of the deleted category is cleared with it.
return "";
}
/**
 * Writes two comment lines and then one "KEY:value" line per row, a form that Java property
 * readers such as File.ReadMap in _import can load back, because ':' separates key and value
 * there. The target file is overwritten, not appended to. Returns True only when every row was
 * written; on any exception it logs and returns False. In both cases the result set, the writer
 * and the database are closed.
 */
public static boolean  _export(String _was,String _folder,String _file) throws Exception{
File.TextWriterWrapper _wrt = null;
SQL.ResultSetWrapper _resetset = null;
boolean _ret = false;
int _i = 0;
Common.LogImpl("817498113","Namen Service Export",0);
_i = (int) (0);
_initialize(_was);
try {
_wrt = new File.TextWriterWrapper();
_wrt.Initialize(Common.File.OpenOutput(_folder,_file,Common.False).getObject());
_wrt.WriteLine("#Java Property File Format");
_wrt.WriteLine("#Call:Name");
_resetset = new SQL.ResultSetWrapper();
_resetset = _sql_n.ExecQuery("SELECT key, value FROM Infos");
while (_resetset.NextRow()) {
// Keys are upper-cased on output, even for rows that _import stored in their own case.
_wrt.WriteLine(_resetset.GetString2((int) (0)).toUpperCase()+":"+_resetset.GetString2((int) (1)));
 };
_ret = Common.True;
 } 
       catch (Exception e29) {
			ba.setLastException(e29);
_ret = Common.False;
Common.LogImpl("817498130",BA.ObjectToString(Common.LastException(ba)),0);
 };
if (_resetset != null && _resetset.IsInitialized()) {
_resetset.Close();
}
if (_wrt != null && _wrt.IsInitialized()) {
_wrt.Close();
}
_sql_n.Close();
return _ret;
}
public static void  _get_z_info(String _was,String _call) throws Exception{
// The caller regains control at the first Sleep, and the result arrives later through main's
// get_Z_Info_Fin.
new ResumableSub_get_Z_Info(null,_was,_call).resume(ba, null);
}
// Looks up the additional info for a call and hands it to Main after a short pause.
public static class ResumableSub_get_Z_Info extends BA.ResumableSub {
service_zusatz_info parent;
String _was;
String _call;
public ResumableSub_get_Z_Info(service_zusatz_info parent,String _was,String _call) {
this.parent = parent;
this._was = _was;
this._call = _call;
}
/**
 * _tmploc starts empty, so an exception before the query sends "" to main, while a call with no
 * stored row yields "-".
 */
String _tmploc = "";
String _extcall = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
Common.LogImpl("817170433","get Z_Info:  "+Common.SmartStringFormatter("",_was)+", "+Common.SmartStringFormatter("",_call)+"",0);
_initialize(_was);
_tmploc = "";
continue;
case 1:
this.state = 6;
// From here until state 6 any exception jumps to state 5, which only logs it and goes on to the
// close and the callback, so main is notified even after a failure.
this.catchState = 5;
this.state = 3;
continue;
case 3:
this.state = 6;
this.catchState = 5;
_extcall = _servicemodul._getcall(_call);
Common.LogImpl("817170441",_call+"->"+_extcall,0);
// COALESCE around a scalar subquery always returns exactly one row: the stored value for a
// case-insensitive key match, or '-' when there is none. When several rows match, the subquery
// yields only one of them.
_tmploc = _sql_n.ExecQuerySingleResult2("SELECT COALESCE((SELECT value FROM Infos WHERE UPPER(key)= ?), '-') AS ergebnis",Common.ArrayToList(new Object[]{_extcall.toUpperCase()}));
Common.LogImpl("817170443","R\u00fcckgabe tmpLoc: "+Common.SmartStringFormatter("",_tmploc)+"",0);
continue;
case 5:
this.state = 6;
this.catchState = 0;
Common.LogImpl("817170445","Get Info Error: "+BA.ObjectToString(Common.LastException(ba)),0);
continue;
case 6:
this.state = -1;
this.catchState = 0;
// Sleep hands control back to the caller, and the routine resumes in state 7 after 100 ms.
Common.Sleep(ba,this,100);
this.state = 7;
return;
case 7:
this.state = -1;
_sql_n.Close();
Common.CallSubNew2(ba,(Object)(_main.getObject()),"get_Z_Info_Fin",(Object)(_tmploc));
continue;
default:
continue;
}
}
} 
catch (Exception e) {
if (catchState == 0) {
throw e;
}
this.state = catchState;
ba.setLastException(e); }
}
}
}
public static void  _import(String _was,String _pfad,String _datei) throws Exception{
new ResumableSub_import(null,_was,_pfad,_datei).resume(ba, null);
}
// Reads a property file into the database, counting good and bad entries, then reports back.
public static class ResumableSub_import extends BA.ResumableSub {
service_zusatz_info parent;
String _was;
String _pfad;
String _datei;
public ResumableSub_import(service_zusatz_info parent,String _was,String _pfad,String _datei) {
this.parent = parent;
this._was = _was;
this._pfad = _pfad;
this._datei = _datei;
}
Map _m = null;
/**
 * _gc counts stored entries and _bc counts entries that threw; entries with a blank call or name
 * are counted in neither.
 */
int _gc = 0;
int _bc = 0;
String _extname = "";
int _i = 0;
String _extcall = "";
/**
 * step and limit drive a For loop spread over states 22 (test), 3 to 13 (body) and 23 (increment).
 */
int step;
int limit;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
Common.LogImpl("817301505","Import Z_Info",0);
_m = new Map();
_gc = 0;
_bc = 0;
_initialize(_was);
// An exception from ReadMap happens while catchState is still 0, so it is thrown to the caller and
// no counts are reported.
_m = Common.File.ReadMap(_pfad,_datei);
_extname = "";
continue;
case 1:
this.state = 14;
this.step = 1;
// An empty map gives a limit of -1, so the first test in state 22 fails and control goes straight
// to the cache refresh in state 14.
this.limit = (int) (_m.getSize()-1);
this._i = (int) (0) ;
this.state = 22;
continue;
case 3:
this.state = 4;
continue;
case 4:
this.state = 13;
// Each entry runs under catch state 12, so a failing entry is counted as bad and the loop
// continues with the next one.
this.catchState = 12;
this.state = 6;
continue;
case 6:
this.state = 7;
this.catchState = 12;
_extname = BA.ObjectToString(_m.GetValueAt(_i));
// The key goes through servicemodul._getcall, the same conversion the lookup and the save apply,
// so both sides match the same stored key.
_extcall = _servicemodul._getcall(BA.ObjectToString(_m.GetKeyAt(_i)));
continue;
case 7:
this.state = 13;
if (!_extcall.trim().equals("") && !_extname.trim().equals("")) { 
this.state = 9;
}
continue;
case 9:
this.state = 10;
// The subselect returns the id of a row whose key matches regardless of case, so REPLACE
// overwrites that row; when none exists it yields NULL and SQLite assigns a new id. For example,
// if _getcall gives "dl1abc" and "DL1ABC" is stored, that row is replaced and now has key
// "dl1abc", because the key is stored trimmed but in its own case.
_sql_n.ExecNonQuery2("INSERT OR REPLACE INTO Infos (id, key, value) VALUES "+"((SELECT id FROM Infos WHERE UPPER(key)=?),?,?)",Common.ArrayToList(new String[]{_extcall.trim().toUpperCase(),_extcall.trim(),_extname.trim()}));
continue;
case 10:
this.state = 13;
_gc++;
Common.LogImpl("817301522","erfolgreich: "+Common.SmartStringFormatter("",Integer.valueOf(_gc))+": -"+Common.SmartStringFormatter("",_extcall.trim())+"-; -"+Common.SmartStringFormatter("",_extname.trim())+"-",0);
continue;
case 12:
this.state = 13;
this.catchState = 0;
Common.LogImpl("817301524","Import Error: "+BA.ObjectToString(Common.LastException(ba)),0);
_bc++;
Common.LogImpl("817301526",""+Common.SmartStringFormatter("",Integer.valueOf(_bc))+": -"+Common.SmartStringFormatter("",_extcall.trim())+"-; -"+Common.SmartStringFormatter("",_extname.trim())+"-",0);
continue;
case 13:
this.state = 23;
this.catchState = 0;
continue;
case 14:
this.state = 21;
// The category's cache is rebuilt once, after all entries, rather than after each insert.
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0:
this.state = 16;
continue;
case 1:
this.state = 18;
continue;
case 2:
this.state = 20;
continue;
default:
continue;
}
case 16:
this.state = 21;
_starter._callqsl.Clear();
_starter._callqsl = _readmapnamen("QSL");
continue;
case 18:
this.state = 21;
_starter._callloc.Clear();
_starter._callloc = _readmapnamen("Locator");
continue;
case 20:
this.state = 21;
_starter._callname.Clear();
_starter._callname = _readmapnamen("Name");
continue;
case 21:
this.state = -1;
Common.Sleep(ba,this,100);
this.state = 24;
return;
case 22:
this.state = 14;
if ((this.step > 0 && _i <= this.limit) || (this.step < 0 && _i >= this.limit)) this.state = 3;
continue;
case 23:
this.state = 22;
_i = ((int)(0 + _i + step)) ;
continue;
case 24:
this.state = -1;
_sql_n.Close();
// CallSubDelayed3 queues the callback with the good and bad counts, so the setup page handles it
// after this routine has returned to the message loop.
Common.CallSubDelayed3(ba,(Object)(_main._setuppage),"Z_Info_Service_Import_Fin",(Object)(_gc),(Object)(_bc));
continue;
default:
continue;
}
}
} 
catch (Exception e) {
if (catchState == 0) {
throw e;
}
this.state = catchState;
ba.setLastException(e); }
}
}
}
/**
 * Points _sql_n at the category's file inside starter's service folder, which is read again on
 * each call. The Infos table is created only when the file does not exist yet; an existing file is
 * opened as it is.
 */
public static String  _initialize(String _was) throws Exception{
Common.LogImpl("817039361","Init Service Z_Info: "+_was,0);
_fold = _starter._pfad_service;
// a connection still open from the caller is closed before the handle is opened again
if (_sql_n.IsInitialized()) { 
_sql_n.Close();
 };
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0:
_dateiinternal = _dateiqsl;
 break;
case 1:
_dateiinternal = _dateiloc;
 break;
case 2:
_dateiinternal = _dateiname;
 break;
}
;
if (Common.File.Exists(_fold,_dateiinternal)==Common.False) { 
Common.LogImpl("817039372",_dateiinternal+" wird angelegt",0);
_sql_n.InitializeSQLite(_fold,_dateiinternal,Common.True);
_sql_n.ExecNonQuery("CREATE TABLE IF NOT EXISTS Infos (id INTEGER PRIMARY KEY, key TEXT, value TEXT)");
 }else {
Common.LogImpl("817039376","Open File: "+_dateiinternal,0);
_sql_n.InitializeSQLite(_fold,_dateiinternal,Common.False);
 };
return "";
}
/**
 * Sets the fixed file name of each category and creates an unopened SQL object; this must run
 * before _initialize, which calls IsInitialized on _sql_n.
 */
public static String  _process_globals() throws Exception{
_sql_n = new SQL();
_fold = "";
_dateiqsl = "QSL_Info.db";
_dateiloc = "CallLoc.db";
_dateiname = "CallName.db";
_dateiinternal = "";
_ruecksprung = "";
return "";
}
/**
 * Builds a map from upper-cased key to value. Rows arrive in ascending key order, so when keys
 * differ only in case the later row wins: with "DL1ABC" and "dl1abc" both stored, the value of
 * "dl1abc" is kept under "DL1ABC". On a read error the rows read so far are returned, and the
 * handle is closed either way.
 */
public static Map  _readmapnamen(String _was) throws Exception{
Map _m = null;
String _sqlcall = "";
String _sqlname = "";
SQL.ResultSetWrapper _sqlreadback = null;
Common.LogImpl("817432577","ReadMap:"+_was,0);
_m = new Map();
_m.Initialize();
_m.Clear();
_initialize(_was);
try {
_sqlreadback = new SQL.ResultSetWrapper();
_sqlreadback = _sql_n.ExecQuery("SELECT key, value FROM Infos ORDER BY key ASC");
while (_sqlreadback.NextRow()==Common.True) {
_m.Put((Object)(_sqlreadback.GetString2((int) (0)).toUpperCase()),(Object)(_sqlreadback.GetString2((int) (1))));
}
;
_sqlreadback.Close();
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
Common.LogImpl("817432591","readMapNamen Error: "+BA.ObjectToString(Common.LastException(ba)),0);
 };
_sql_n.Close();
return _m;
}
public static void  _save_z_info(String _was,String _call,String _information) throws Exception{
new ResumableSub_save_Z_Info(null,_was,_call,_information).resume(ba, null);
}
// Stores the information for a call and refreshes the cached map.
public static class ResumableSub_save_Z_Info extends BA.ResumableSub {
service_zusatz_info parent;
String _was;
String _call;
String _information;
public ResumableSub_save_Z_Info(service_zusatz_info parent,String _was,String _call,String _information) {
this.parent = parent;
this._was = _was;
this._call = _call;
this._information = _information;
}
String _extcall = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
Common.LogImpl("817104897","save Z_Info:  "+Common.SmartStringFormatter("",_was)+", "+Common.SmartStringFormatter("",_call)+", "+Common.SmartStringFormatter("",_information)+"",0);
_initialize(_was);
continue;
case 1:
this.state = 10;
this.catchState = 9;
this.state = 3;
continue;
case 3:
this.state = 4;
this.catchState = 9;
_extcall = _servicemodul._getcall(_call);
Common.LogImpl("817104903",_call+"->"+_extcall,0);
continue;
case 4:
this.state = 7;
// Nothing is written when the converted call or the information is empty; strings made only of
// spaces pass this test, unlike in _import.
if (_extcall.equals("")==Common.False && _information.equals("")==Common.False) { 
this.state = 6;
}
continue;
case 6:
this.state = 7;
// Both key columns get the upper-cased call, so saved keys are stored upper-case, and the match on
// UPPER(key) replaces any existing row for that call.
_sql_n.ExecNonQuery2("INSERT OR REPLACE INTO Infos (id, key, value) VALUES "+"((SELECT id FROM Infos WHERE UPPER(key)=?),?,?)",Common.ArrayToList(new String[]{_extcall.toUpperCase(),_extcall.toUpperCase(),_information}));
// The refresh right after the write lets starter's map show the new value at once.
_updatenamen(_was);
continue;
case 7:
this.state = 10;
continue;
case 9:
this.state = 10;
this.catchState = 0;
Common.LogImpl("817104909","Save Error: "+BA.ObjectToString(Common.LastException(ba)),0);
continue;
case 10:
this.state = -1;
this.catchState = 0;
// Success, a skipped write and an error all end here: after 100 ms the handle is closed, and no
// result is reported to any caller.
Common.Sleep(ba,this,100);
this.state = 11;
return;
case 11:
this.state = -1;
_sql_n.Close();
continue;
default:
continue;
}
}
} 
catch (Exception e) {
if (catchState == 0) {
throw e;
}
this.state = catchState;
ba.setLastException(e); }
}
}
}
/**
 * Replaces starter's cached map for the category with a fresh read from its file; an unknown
 * category changes nothing. The old map is cleared first, so any code still holding that instance
 * sees it empty.
 */
public static String  _updatenamen(String _was) throws Exception{
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0:
_starter._callqsl.Clear();
_starter._callqsl = _readmapnamen("QSL");
 break;
case 1:
_starter._callloc.Clear();
_starter._callloc = _readmapnamen("Locator");
 break;
case 2:
_starter._callname.Clear();
_starter._callname = _readmapnamen("Name");
 break;
}
;
return "";
}
}
