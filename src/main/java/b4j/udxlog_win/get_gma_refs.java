/*
 * Fetches reference records over HTTP and stores them in the Berge table of the local SQLite file
 * BergePos.db, where each row is keyed by one combined reference text. The four bulk imports
 * (_cota_update, _getdatendb, _lh_update, _mills_update) download a JSON array and join each
 * record's reference fields into one " ;"-separated text. They upsert one row per record while
 * driving a percentage progress dialog, then close the connection and report to the setup page
 * through GPX_Service_Fin. _refinfo_abfragen looks a reference up in that table and, on a miss,
 * chains _singlereftodb, which waits for _getsingleref's single-object download before storing it;
 * _cota_lh_get_ar instead splits a plain-text reply on <br> and hands the list to the setup page.
 * Every routine is a resumable state machine that returns to its caller at each wait, and they all
 * share one static SQL connection and the progress counters, so overlapping runs act on the same
 * state.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.collections.JSONParser;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class get_gma_refs {
	/**
	 * Single instance used only as a path to static members; every mostCurrent._x read in this
	 * class reaches a static field.
	 */
	public static get_gma_refs mostCurrent = new get_gma_refs();
	/**
	 * The BA that drives this module: the resumable subs, WaitFor, Sleep and CallSubNew3 all
	 * receive it, so waits here resume on this module's event handling.
	 */
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.get_gma_refs", null);
    public static Common __c;
    /**
     * Records written by the running bulk import; it is the numerator of the progress percentage
     * and the number shown in the final dialog text.
     */
    public static long _gpx_count;
    /**
     * Records written since the progress bar last moved; it is reset to zero only when a higher
     * percentage is actually displayed.
     */
    public static long _gpx_count_tmp;
    /**
     * Last percentage shown, 0 to 100, which fits in a byte; a new value is displayed only when it
     * is greater than this one.
     */
    public static byte _gpx_procount;
    /**
     * One SQLite connection shared by every routine except _cota_lh_get_ar and _getsingleref; each
     * opens it on demand after an IsInitialized check, and successful imports close it at the end.
     */
    public static SQL _sql_g_in;
    /**
     * Scratch holder for the SQL text of the statement executed next; nothing reads it except that
     * execution.
     */
    public static String _query_gpx;
    /**
     * Progress dialog text; set from the localized save message during an import and to "-" after
     * a successful one.
     */
    public static String _gpx_prog_txt;
    public static cssutils _cssutils;
    public static dateutils _dateutils;
    public static main _main;
    public static servicemodul _servicemodul;
    public static dbutils _dbutils;
    public static service_zusatz_info _service_zusatz_info;
    public static comaputilities _comaputilities;
    public static dxcc_modul _dxcc_modul;
    public static eqsl_upload _eqsl_upload;
    public static gpx_service _gpx_service;
    public static karte _karte;
    public static loc_service _loc_service;
    public static logcheck _logcheck;
    public static merge_service _merge_service;
    public static setup _setup;
    public static starter _starter;
    public static b4xcollections _b4xcollections;
    public static b4xpages _b4xpages;
    public static httputils2service _httputils2service;
    public static xuiviewsutils _xuiviewsutils;
	
	static {
		ba.loadHtSubs(get_gma_refs.class);
	// On a ShellBA, the module announces itself through the SHELL and CREATE events, passing its
	// class name and BA, before the field defaults below are applied.
	if (ba.getClass().getName().endsWith("ShellBA")) {
		
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.get_gma_refs", ba);
		}
        // The connection is left null here; _process_globals replaces it with an SQL object, and
        // it must run before any routine that calls IsInitialized on _sql_g_in.
        __c = null;
        _gpx_count = 0L;
        _gpx_count_tmp = 0L;
        _gpx_procount = 0;
        _sql_g_in = null;
        _query_gpx = "";
        _gpx_prog_txt = "";
        _cssutils = null;
        _dateutils = null;
        _main = null;
        _servicemodul = null;
        _dbutils = null;
        _service_zusatz_info = null;
        _comaputilities = null;
        _dxcc_modul = null;
        _eqsl_upload = null;
        _gpx_service = null;
        _karte = null;
        _loc_service = null;
        _logcheck = null;
        _merge_service = null;
        _setup = null;
        _starter = null;
        _b4xcollections = null;
        _b4xpages = null;
        _httputils2service = null;
        _xuiviewsutils = null;
	}
/**
 * Passed to every httpjob _initialize call as the target module, so the job's completion event is
 * raised to this module, where WaitFor is listening.
 */
public static Class<?> getObject() {
    return get_gma_refs.class;
    }
/**
 * Creates the state machine with a null parent and runs it up to its first wait; the wrapper
 * returned lets a caller Wait For its "complete" event.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _cota_lh_get_ar(String _tabelle) throws Exception{
ResumableSub_COTA_LH_Get_AR rsub = new ResumableSub_COTA_LH_Get_AR(null,_tabelle);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
// Loads the list of award regions for the given table and hands it to the setup page.
public static class ResumableSub_COTA_LH_Get_AR extends BA.ResumableSub {
/**
 * Every starter in this class passes null for parent. The parent.x reads in resume all reach
 * static fields, which Java resolves by the declared type without dereferencing, so the null never
 * throws; an instance field read through parent would.
 */
public ResumableSub_COTA_LH_Get_AR(b4j.udxlog_win.get_gma_refs parent,String _tabelle) {
this.parent = parent;
this._tabelle = _tabelle;
}
b4j.udxlog_win.get_gma_refs parent;
String _tabelle;
/**
 * Created empty at the start and recreated on success, so the failure callback sends the empty
 * list from state 0.
 */
anywheresoftware.b4a.objects.collections.List _ar_list = null;
httpjob _getrefsinfo = null;
String _tempstring = "";
String[] _tmparry = null;
int _i = 0;
/**
 * Loop variables of the index loop; step17 is fixed at 1, so only the ascending test in state 18
 * ever decides the loop.
 */
int step17;
int limit17;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state before its work. "if (true) break" leaves the switch so the
    // loop dispatches that state, and a return after WaitFor or Sleep suspends until the framework
    // calls resume again with the result.
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("844826625","COTA_LH_Get_AR",0);
_ar_list = new anywheresoftware.b4a.objects.collections.List();
_ar_list.Initialize();
// Updates the text of the dialog on the setup page root while the download runs.
parent._servicemodul._progdiagalt_change(parent.mostCurrent._main._loc._localize("txt_Load_from_DB"),parent.mostCurrent._main._setuppage._root);
_getrefsinfo = new httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
_getrefsinfo._download("https://refs.example/api/Get_COTA_LH_AR.php?Tabelle="+Common.SmartStringFormatter("",_tabelle)+"");
// The state is set after WaitFor but before returning, so when the job finishes resume re-enters
// at case 17 with the job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _getrefsinfo);
this.state = 17;
return;
case 17:
this.state = 1;
// The completed job from the event replaces the local reference; its success flag picks the branch
// in state 1.
_getrefsinfo = (httpjob) result[0];
if (true) break;

case 1:
this.state = 16;
// An HTTP failure skips parsing and goes to state 15, which reports False.
if (_getrefsinfo._success) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
_tempstring = _getrefsinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("844826643","Rückmeldung: "+Common.SmartStringFormatter("",_tempstring)+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("844826644",BA.NumberToString(_tempstring.length()),0);
_ar_list = new anywheresoftware.b4a.objects.collections.List();
_ar_list.Initialize();
// The reply is cut at every "<br>". For example, "A1<br> <br>B2" yields "A1", " " and "B2", and
// the whitespace-only part is dropped by the trim test in state 7, giving the list A1, B2.
_tmparry = anywheresoftware.b4a.keywords.Common.Regex.Split("<br>",_tempstring);
anywheresoftware.b4a.keywords.Common.LogImpl("844826649",BA.NumberToString(_tmparry.length),0);
if (true) break;

case 4:
this.state = 13;
step17 = 1;
// Inclusive upper bound; for an empty split result it is -1 and the loop body never runs.
limit17 = (int) (_tmparry.length-1);
_i = (int) (0) ;
this.state = 18;
if (true) break;

case 18:
this.state = 13;
if ((step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17)) this.state = 6;
if (true) break;

case 19:
this.state = 18;
// Advances by step17, so this is simply _i + 1.
_i = ((int)(0 + _i + step17)) ;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
// Entries are trimmed before both the emptiness test and the Add, so the list holds no surrounding
// spaces.
if ((_tmparry[_i].trim()).equals("") == false) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
_ar_list.Add((Object)(_tmparry[_i].trim()));
 if (true) break;

case 12:
this.state = 19;
 if (true) break;

case 13:
this.state = 16;
// The job is released before the callback in both outcomes.
_getrefsinfo._release();
// The page is found by its id "Setup Page" and the sub by name, so renaming either on that page
// breaks the hand-off without a compile error.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent.mostCurrent._b4xpages._getpage("Setup Page")),"GetDatenDB_AR_List_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(_ar_list));
 if (true) break;

case 15:
this.state = 16;
_getrefsinfo._release();
// Reports False with the still-empty list created in state 0.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent.mostCurrent._b4xpages._getpage("Setup Page")),"GetDatenDB_AR_List_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_ar_list));
 if (true) break;

case 16:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Has no body; each WaitFor("jobdone", ...) in this class resumes its own waiting sub with the
 * httpjob instead.
 */
public static void _jobdone(httpjob _job) throws Exception{
}
/**
 * Starts the COTA import for one country code and returns a wrapper that completes when the import
 * has reported to the setup page.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _cota_update(String _dxcc) throws Exception{
ResumableSub_COTA_Update rsub = new ResumableSub_COTA_Update(null,_dxcc);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Imports one country's COTA records into Berge. Each record's ref, cota1 and cota2 form the row
 * key, in that order and each inside its own try, and Ele is stored empty.
 */
public static class ResumableSub_COTA_Update extends BA.ResumableSub {
public ResumableSub_COTA_Update(b4j.udxlog_win.get_gma_refs parent,String _dxcc) {
this.parent = parent;
this._dxcc = _dxcc;
}
b4j.udxlog_win.get_gma_refs parent;
String _dxcc;
/**
 * Stays empty in this routine; both failure callbacks pass it as their message.
 */
String _tmperr = "";
httpjob _getrefsinfo = null;
String _tempstring = "";
JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
int _varcountresult = 0;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _ref = "";
String _latitude = "";
String _ref_name = "";
String _locator = "";
String _cota2 = "";
String _longitude = "";
String _cota1 = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _name = "";
byte _varbyte = 0;
/**
 * Loop state over _jroot; the length is taken once at loop start.
 */
anywheresoftware.b4a.BA.IterableList group35;
int index35;
int groupLen35;

@Override
public void resume(BA ba, Object[] result) throws Exception{

  // An exception in a case is caught below: with catchState non-zero the machine jumps to that
  // state and records the exception, otherwise it is rethrown to whoever called resume.
  while (true) {
  try {
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("845023233","GetDatenDB_COTA",0);
_tmperr = "";
// Opens the plain progress dialog, unlike _getdatendb, which only changes its text.
parent._servicemodul._progdiagalt(parent.mostCurrent._main._loc._localize("txt_Load_from_DB"),parent.mostCurrent._main._setuppage._root);
if (true) break;

case 1:
this.state = 12;
// A missing file is created together with its table; an existing file is assumed to contain the
// Berge table already.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._starter._pfad_service /*String*/ ,"BergePos.db"))) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("845023241","Datei wird angelegt (BergePos.db)",0);
// The true flag lets SQLite create the file; the CREATE TABLE right after runs only on this path,
// so it never meets an existing table.
parent._sql_g_in.InitializeSQLite(parent.mostCurrent._starter._pfad_service /*String*/ ,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("845023246","Datei wird geöffnet",0);
if (true) break;

case 6:
this.state = 11;
// The connection may still be open from an earlier routine, and InitializeSQLite is called only
// when it is closed.
if (anywheresoftware.b4a.keywords.Common.Not(parent._sql_g_in.IsInitialized())) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent.mostCurrent._starter._pfad_service /*String*/ ,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 13;
// The counters are shared statics, so they are reset before each import to start the percentage
// from zero.
parent._gpx_count = (long) (0);
parent._gpx_count_tmp = (long) (0);
parent._gpx_procount = (byte) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("845023253","Sub COTA, Rufe php auf:"+anywheresoftware.b4a.keywords.Common.CRLF+"https://refs.example/api/Get_COTA_LH.php?Tabelle=tv_cota&dxcc="+Common.SmartStringFormatter("",_dxcc)+"",0);
_getrefsinfo = new httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
// The dxcc value is inserted into the query string as it is, without URL encoding.
_getrefsinfo._download("https://refs.example/api/Get_COTA_LH.php?Tabelle=tv_cota&dxcc="+Common.SmartStringFormatter("",_dxcc)+"");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _getrefsinfo);
this.state = 89;
return;
case 89:
this.state = 13;
_getrefsinfo = (httpjob) result[0];
if (true) break;

case 13:
this.state = 88;
if (_getrefsinfo._success) { 
this.state = 15;
}else {
this.state = 87;
}if (true) break;

case 15:
this.state = 16;
_tempstring = _getrefsinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("845023265","Rückmeldung: "+Common.SmartStringFormatter("",_tempstring)+"",0);
if (true) break;

case 16:
this.state = 85;
// A successful HTTP reply still counts as failed if it has 20 characters or fewer or contains
// "failed" anywhere. For example, "[]" is rejected, as is a full array in which some name contains
// that word.
if (_tempstring.length()>20 && _tempstring.contains("failed")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}else {
this.state = 84;
}if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("845023268","Query: sugcess 3",0);
_parser = new JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.List();
// Expects a top-level JSON array. catchState is 0 here, so a parse error or a top-level object
// throws out of resume instead of reaching a failure callback.
_jroot = _parser.NextArray();
// The record count is the divisor of the percentage; it is read only inside the loop, which does
// not run for an empty array, so it is never divided by zero.
_varcountresult = _jroot.getSize();
anywheresoftware.b4a.keywords.Common.LogImpl("845023276","StarteSpinner",0);
parent._gpx_prog_txt = parent.mostCurrent._main._loc._localizeparams("txt_GPX_Save",Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),parent.mostCurrent._main._loc._localize("txt_GPX_Save_COTA")}));
// Switches to the spinner dialog at 0 percent with the localized "saving N records" text.
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,(long) (0),parent.mostCurrent._main._setuppage._root);
anywheresoftware.b4a.keywords.Common.LogImpl("845023279","gestartet 3",0);
anywheresoftware.b4a.keywords.Common.LogImpl("845023280",parent._gpx_prog_txt,0);
// Sleep(0) hands control back once so the dialog can be drawn before the loop starts.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 90;
return;
case 90:
this.state = 19;
if (true) break;

case 19:
this.state = 76;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group35 = _jroot;
index35 = 0;
groupLen35 = group35.getSize();
this.state = 91;
if (true) break;

case 91:
this.state = 76;
if (index35 < groupLen35) {
this.state = 21;
// Each element is cast to a JSON object map; a non-object element throws with catchState 0 and
// ends the routine by exception.
_coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group35.Get(index35));}
if (true) break;

case 92:
this.state = 91;
index35++;
if (true) break;

case 21:
this.state = 22;
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_cota2 = BA.ObjectToString(_coljroot.Get((Object)("cota2")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_cota1 = BA.ObjectToString(_coljroot.Get((Object)("cota1")));
// A fresh builder per record, so the duplicate test below only sees this record's values.
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 22:
this.state = 37;
// catchState 36 guards only the ref step; an error there is logged and the record continues with
// cota1.
this.catchState = 36;
this.state = 24;
if (true) break;

case 24:
this.state = 25;
this.catchState = 36;
if (true) break;

case 25:
this.state = 34;
// A value is appended only if it is non-empty, not "null" in any letter case, and not already
// contained as a substring. For example, ref "AB-01" followed by cota1 "AB-01" stores just
// "AB-01", and a cota value that is part of a longer earlier reference is skipped too.
if ((_ref).equals("") == false && (_ref.toLowerCase()).equals("null") == false && _sb.ToString().contains(_ref)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 33;
// The separator goes only between values, so the first value that passes carries no leading " ;",
// even when ref itself was skipped.
if (_sb.getLength()>0) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 33;
_sb.Append(" ;");
 if (true) break;

case 33:
this.state = 34;
_sb.Append(_ref);
 if (true) break;

case 34:
this.state = 37;
 if (true) break;

case 36:
this.state = 37;
this.catchState = 0;
// Logs the text built so far and the exception message, then carries on with the next field.
anywheresoftware.b4a.keywords.Common.LogImpl("845023303","Error bei ref, "+_sb.ToString()+", "+Common.LastException(ba).getMessage(),0);
 if (true) break;

case 37:
this.state = 52;
this.catchState = 0;
// Resets the previous guard, then arms catchState 51 for the cota1 step alone.
this.catchState = 51;
this.state = 39;
if (true) break;

case 39:
this.state = 40;
this.catchState = 51;
if (true) break;

case 40:
this.state = 49;
if ((_cota1).equals("") == false && (_cota1.toLowerCase()).equals("null") == false && _sb.ToString().contains(_cota1)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
if (true) break;

case 43:
this.state = 48;
if (_sb.getLength()>0) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 48;
_sb.Append(" ;");
 if (true) break;

case 48:
this.state = 49;
_sb.Append(_cota1);
 if (true) break;

case 49:
this.state = 52;
 if (true) break;

case 51:
this.state = 52;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("845023312","Error bei cota1, "+_sb.ToString()+", "+Common.LastException(ba).getMessage(),0);
 if (true) break;

case 52:
this.state = 67;
this.catchState = 0;
// Arms catchState 66 for the cota2 step; from state 67 on errors are no longer caught locally.
this.catchState = 66;
this.state = 54;
if (true) break;

case 54:
this.state = 55;
this.catchState = 66;
if (true) break;

case 55:
this.state = 64;
if ((_cota2).equals("") == false && (_cota2.toLowerCase()).equals("null") == false && _sb.ToString().contains(_cota2)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 57;
}if (true) break;

case 57:
this.state = 58;
if (true) break;

case 58:
this.state = 63;
if (_sb.getLength()>0) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 63;
_sb.Append(" ;");
 if (true) break;

case 63:
this.state = 64;
_sb.Append(_cota2);
 if (true) break;

case 64:
this.state = 67;
 if (true) break;

case 66:
this.state = 67;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("845023321","Error bei cota2, "+_sb.ToString()+", "+Common.LastException(ba).getMessage(),0);
 if (true) break;

case 67:
this.state = 68;
this.catchState = 0;
_name = _sb.ToString();
// The subquery finds the id of a row whose upper-cased Berg equals the new key. REPLACE then
// overwrites that row, and if there is no match the NULL id lets SQLite assign a new rowid, so
// re-importing a record updates it instead of adding a copy.
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// The first parameter is the upper-cased key for the subquery; Berg keeps the original case, Cmt
// receives the record's name and Ele is left empty for COTA.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)("")}));
// Yields after every row so the interface stays responsive; the counters are advanced in state 93
// after resuming.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 93;
return;
case 93:
this.state = 68;
parent._gpx_count = (long) (parent._gpx_count+1);
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
if (true) break;

case 68:
this.state = 75;
// the progress display is refreshed every 20 records
if (parent._gpx_count_tmp>=20) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 71;
// Percentage of records written, rounded to a whole number. For example, 40 of 200 gives
// 40*100/200 = 20; the value never exceeds 100, so the byte cast keeps it.
_varbyte = (byte) anywheresoftware.b4a.keywords.Common.Round2((double) (parent._gpx_count*100)/_varcountresult,(int) (0));
if (true) break;

case 71:
this.state = 74;
// With 3000 records, record 20 gives 0.67, rounded to 1, which is shown; from record 40 on the
// rounded value stays 1 and _gpx_count_tmp is not reset, so the test repeats on every record until
// 1.5 at record 45 rounds to 2.
if (_varbyte>parent._gpx_procount) { 
this.state = 73;
}if (true) break;

case 73:
this.state = 74;
parent._servicemodul._progdiagspin_value(_varbyte,parent.mostCurrent._main._setuppage._root);
parent._gpx_procount = _varbyte;
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 94;
return;
case 94:
this.state = 74;
if (true) break;

case 74:
this.state = 75;
 if (true) break;

case 75:
this.state = 92;
 if (true) break;

case 76:
this.state = 77;
// The closing text uses the number of rows actually written, whereas the opening text used the
// array size.
parent._gpx_prog_txt = parent.mostCurrent._main._loc._localizeparams("txt_GPX_Save",Common.ArrayToList(new String[]{BA.NumberToString(parent._gpx_count),parent.mostCurrent._main._loc._localize("txt_GPX_Save_COTA")}));
parent._servicemodul._progdiagalt_change(parent._gpx_prog_txt,parent.mostCurrent._main._setuppage._root);
if (true) break;

case 77:
this.state = 82;
this.catchState = 81;
this.state = 79;
if (true) break;

case 79:
this.state = 82;
this.catchState = 81;
// Saves the starter's map to gma_locator.txt in its folder; this routine never changes that map,
// and a write failure is only logged.
anywheresoftware.b4a.keywords.Common.File.WriteMap(parent.mostCurrent._starter._liste_gma_pos /*String*/ ,"gma_locator.txt",parent.mostCurrent._starter._liste_gma /*anywheresoftware.b4a.objects.collections.Map*/ );
 if (true) break;

case 81:
this.state = 82;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("845023357","Save GMA_Locator.txt fehlgeschlagen",0);
 if (true) break;

case 82:
this.state = 85;
this.catchState = 0;
// Waits 100 ms after the last write before the connection is closed.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 95;
return;
case 95:
this.state = 85;
// Closes the shared connection; the next routine reopens it through its IsInitialized check.
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
_getrefsinfo._release();
// Success callback with True and an empty message.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent.mostCurrent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
 if (true) break;

case 84:
this.state = 85;
_getrefsinfo._release();
// Reached when the reply fails the length or "failed" test; the connection opened above is left
// open on this path.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent.mostCurrent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 85:
this.state = 88;
 if (true) break;

case 87:
this.state = 88;
_getrefsinfo._release();
// Reached on an HTTP failure, before anything was parsed.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent.mostCurrent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 88:
this.state = -1;
if (true) break;

            }
        }
  } catch (Exception e) {
    // Only the states that arm catchState, here the per-field steps and the locator-file write,
    // are handled locally; anything else propagates.
    if (this.catchState == 0) {
        throw e;
    }
    this.state = this.catchState;
    ba.setLastException(e);
  }
  }
    }
}
/**
 * Starts the summit import for one reference and returns a wrapper that completes after the setup
 * page has been notified.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _getdatendb(String _referenz) throws Exception{
ResumableSub_GetDatenDB rsub = new ResumableSub_GetDatenDB(null,_referenz);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Imports the records that the summit endpoint returns for one reference. The row key is ref
 * followed by up to seven more reference fields, and Ele is filled from height; there is no
 * per-field try here.
 */
public static class ResumableSub_GetDatenDB extends BA.ResumableSub {
public ResumableSub_GetDatenDB(b4j.udxlog_win.get_gma_refs parent,String _referenz) {
this.parent = parent;
this._referenz = _referenz;
}
b4j.udxlog_win.get_gma_refs parent;
String _referenz;
String _tmperr = "";
httpjob _getrefsinfo = null;
String _tempstring = "";
JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
int _varcountresult = 0;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
/**
 * The fields below hold each record's values; only ref, wff, gna, cota, wca, gca, wlota and iota
 * go into the key.
 */
String _gca = "";
String _ref = "";
String _wca = "";
String _wlota = "";
String _height = "";
String _longitude = "";
String _iota = "";
String _ref_name = "";
String _locator = "";
String _latitude = "";
String _gna = "";
String _wff = "";
String _cota = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _name = "";
byte _varbyte = 0;
anywheresoftware.b4a.BA.IterableList group36;
int index36;
int groupLen36;

@Override
public void resume(BA ba, Object[] result) throws Exception{

  while (true) {
  try {
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("844892161","GetDatenDB",0);
_tmperr = "";
// Only changes the text of a dialog that is expected to be open already.
parent._servicemodul._progdiagalt_change(parent.mostCurrent._main._loc._localize("txt_Load_from_DB"),parent.mostCurrent._main._setuppage._root);
if (true) break;

case 1:
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._starter._pfad_service /*String*/ ,"BergePos.db"))) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("844892171","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent.mostCurrent._starter._pfad_service /*String*/ ,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("844892176","Datei wird geöffnet",0);
if (true) break;

case 6:
this.state = 11;
if (anywheresoftware.b4a.keywords.Common.Not(parent._sql_g_in.IsInitialized())) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent.mostCurrent._starter._pfad_service /*String*/ ,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 13;
parent._gpx_count = (long) (0);
parent._gpx_count_tmp = (long) (0);
parent._gpx_procount = (byte) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("844892184","Sub GetDatenDB, Rufe Get_Sumits.php auf:"+anywheresoftware.b4a.keywords.Common.CRLF+"https://refs.example/api/Get_Sumits.php?Ref="+Common.SmartStringFormatter("",_referenz)+"",0);
_getrefsinfo = new httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
// The reference goes into the query string as it is.
_getrefsinfo._download("https://refs.example/api/Get_Sumits.php?Ref="+Common.SmartStringFormatter("",_referenz)+"");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _getrefsinfo);
this.state = 107;
return;
case 107:
this.state = 13;
_getrefsinfo = (httpjob) result[0];
if (true) break;

case 13:
this.state = 106;
if (_getrefsinfo._success) { 
this.state = 15;
}else {
this.state = 105;
}if (true) break;

case 15:
this.state = 16;
_tempstring = _getrefsinfo._getstring();
if (true) break;

case 16:
this.state = 103;
// Same acceptance test as the other imports: over 20 characters and no "failed" substring.
if (_tempstring.length()>20 && _tempstring.contains("failed")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}else {
this.state = 102;
}if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("844892203","Query: sugcess 3",0);
_parser = new JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.List();
_jroot = _parser.NextArray();
_varcountresult = _jroot.getSize();
// The plain dialog is closed and a Sleep(0) lets it disappear before the spinner dialog is opened.
parent.mostCurrent._servicemodul._progdiagalt_off();
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 108;
return;
case 108:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("844892213","StarteSpinner",0);
// The localized message takes the record count and the summit label as its two parameters.
parent._gpx_prog_txt = parent.mostCurrent._main._loc._localizeparams("txt_GPX_Save",Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),parent.mostCurrent._main._loc._localize("txt_GPX_Save_Summits")}));
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,(long) (0),parent.mostCurrent._main._setuppage._root);
anywheresoftware.b4a.keywords.Common.LogImpl("844892216","gestartet 3",0);
anywheresoftware.b4a.keywords.Common.LogImpl("844892217",parent._gpx_prog_txt,0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 109;
return;
case 109:
this.state = 19;
if (true) break;

case 19:
this.state = 94;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group36 = _jroot;
index36 = 0;
groupLen36 = group36.getSize();
this.state = 110;
if (true) break;

case 110:
this.state = 94;
if (index36 < groupLen36) {
this.state = 21;
// As in the other imports, a non-object element throws with catchState 0.
_coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group36.Get(index36));}
if (true) break;

case 111:
this.state = 110;
index36++;
if (true) break;

case 21:
this.state = 22;
_gca = BA.ObjectToString(_coljroot.Get((Object)("gca")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wca = BA.ObjectToString(_coljroot.Get((Object)("wca")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_height = BA.ObjectToString(_coljroot.Get((Object)("height")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_gna = BA.ObjectToString(_coljroot.Get((Object)("gna")));
_wff = BA.ObjectToString(_coljroot.Get((Object)("wff")));
_cota = BA.ObjectToString(_coljroot.Get((Object)("cota")));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// ref is appended with no checks, so it always starts the key, and an empty ref leaves the builder
// empty so the next accepted value gets no separator.
_sb.Append(_ref);
if (true) break;

case 22:
this.state = 31;
// Here "null" is matched in exact case only. The order after ref is wff, gna, cota, wca, gca,
// wlota, iota; for example, ref "AA/BB-001", wff "XXFF-0001" and gna "AA/BB-001" give "AA/BB-001
// ;XXFF-0001", since gna is already contained.
if ((_wff).equals("") == false && (_wff).equals("null") == false && _sb.ToString().contains(_wff)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 30;
if (_sb.getLength()>0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 30;
_sb.Append(" ;");
 if (true) break;

case 30:
this.state = 31;
_sb.Append(_wff);
 if (true) break;

case 31:
this.state = 40;
if ((_gna).equals("") == false && (_gna).equals("null") == false && _sb.ToString().contains(_gna)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 39;
if (_sb.getLength()>0) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_sb.Append(" ;");
 if (true) break;

case 39:
this.state = 40;
_sb.Append(_gna);
 if (true) break;

case 40:
this.state = 49;
if ((_cota).equals("") == false && (_cota).equals("null") == false && _sb.ToString().contains(_cota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
if (true) break;

case 43:
this.state = 48;
if (_sb.getLength()>0) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 48;
_sb.Append(" ;");
 if (true) break;

case 48:
this.state = 49;
_sb.Append(_cota);
 if (true) break;

case 49:
this.state = 58;
if ((_wca).equals("") == false && (_wca).equals("null") == false && _sb.ToString().contains(_wca)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
if (true) break;

case 52:
this.state = 57;
if (_sb.getLength()>0) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 57;
_sb.Append(" ;");
 if (true) break;

case 57:
this.state = 58;
_sb.Append(_wca);
 if (true) break;

case 58:
this.state = 67;
if ((_gca).equals("") == false && (_gca).equals("null") == false && _sb.ToString().contains(_gca)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 61;
if (true) break;

case 61:
this.state = 66;
if (_sb.getLength()>0) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 66;
_sb.Append(" ;");
 if (true) break;

case 66:
this.state = 67;
_sb.Append(_gca);
 if (true) break;

case 67:
this.state = 76;
if ((_wlota).equals("") == false && (_wlota).equals("null") == false && _sb.ToString().contains(_wlota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
if (true) break;

case 70:
this.state = 75;
if (_sb.getLength()>0) { 
this.state = 72;
}if (true) break;

case 72:
this.state = 75;
_sb.Append(" ;");
 if (true) break;

case 75:
this.state = 76;
_sb.Append(_wlota);
 if (true) break;

case 76:
this.state = 85;
if ((_iota).equals("") == false && (_iota).equals("null") == false && _sb.ToString().contains(_iota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 78;
}if (true) break;

case 78:
this.state = 79;
if (true) break;

case 79:
this.state = 84;
if (_sb.getLength()>0) { 
this.state = 81;
}if (true) break;

case 81:
this.state = 84;
_sb.Append(" ;");
 if (true) break;

case 84:
this.state = 85;
_sb.Append(_iota);
 if (true) break;

case 85:
this.state = 86;
_name = _sb.ToString();
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// Same upsert as the other imports, except that Ele receives the record's height.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)(_height)}));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 112;
return;
case 112:
this.state = 86;
parent._gpx_count = (long) (parent._gpx_count+1);
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
if (true) break;

case 86:
this.state = 93;
// the progress display is refreshed every 20 records
if (parent._gpx_count_tmp>=20) { 
this.state = 88;
}if (true) break;

case 88:
this.state = 89;
// For example, 150 of 600 records gives 15000/600 = 25 percent.
_varbyte = (byte) anywheresoftware.b4a.keywords.Common.Round2((double) (parent._gpx_count*100)/_varcountresult,(int) (0));
if (true) break;

case 89:
this.state = 92;
if (_varbyte>parent._gpx_procount) { 
this.state = 91;
}if (true) break;

case 91:
this.state = 92;
parent._servicemodul._progdiagspin_value(_varbyte,parent.mostCurrent._main._setuppage._root);
parent._gpx_procount = _varbyte;
// Resetting only here means that unchanged percentages keep the test firing on each following
// record.
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 113;
return;
case 113:
this.state = 92;
if (true) break;

case 92:
this.state = 93;
 if (true) break;

case 93:
this.state = 111;
 if (true) break;

case 94:
this.state = 95;
parent._gpx_prog_txt = parent.mostCurrent._main._loc._localizeparams("txt_GPX_Save",Common.ArrayToList(new String[]{BA.NumberToString(parent._gpx_count),parent.mostCurrent._main._loc._localize("txt_GPX_Save_Summits")}));
parent._servicemodul._progdiagalt_change(parent._gpx_prog_txt,parent.mostCurrent._main._setuppage._root);
if (true) break;

case 95:
this.state = 100;
this.catchState = 99;
this.state = 97;
if (true) break;

case 97:
this.state = 100;
this.catchState = 99;
// Same locator-file save as in the COTA import; failure only writes a log line.
anywheresoftware.b4a.keywords.Common.File.WriteMap(parent.mostCurrent._starter._liste_gma_pos /*String*/ ,"gma_locator.txt",parent.mostCurrent._starter._liste_gma /*anywheresoftware.b4a.objects.collections.Map*/ );
 if (true) break;

case 99:
this.state = 100;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("844892360","Save GMA_Locator.txt fehlgeschlagen",0);
 if (true) break;

case 100:
this.state = 103;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 114;
return;
case 114:
this.state = 103;
// Closes the shared connection after the pause; _refinfo_abfragen and the other routines reopen it
// when needed.
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent.mostCurrent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
 if (true) break;

case 102:
this.state = 103;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent.mostCurrent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 103:
this.state = 106;
 if (true) break;

case 105:
this.state = 106;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent.mostCurrent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 106:
this.state = -1;
if (true) break;

            }
        }
  } catch (Exception e) {
    // Here only the locator-file write arms a catch state; all other exceptions leave resume.
    if (this.catchState == 0) {
        throw e;
    }
    this.state = this.catchState;
    ba.setLastException(e);
  }
  }
    }
}
/**
 * Starts the single-reference download; the wrapper's completion carries the result map.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _getsingleref(String _reference) throws Exception{
ResumableSub_GetSingleRef rsub = new ResumableSub_GetSingleRef(null,_reference);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Downloads one reference as a JSON object and returns a map describing it. The map is filled only
 * when the download, the acceptance test and the parsing all succeed; otherwise it comes back
 * empty.
 */
public static class ResumableSub_GetSingleRef extends BA.ResumableSub {
public ResumableSub_GetSingleRef(b4j.udxlog_win.get_gma_refs parent,String _reference) {
this.parent = parent;
this._reference = _reference;
}
b4j.udxlog_win.get_gma_refs parent;
String _reference;
anywheresoftware.b4a.objects.collections.Map _retmap = null;
httpjob _getrefinfo = null;
String _tempstring = "";
JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _jroot = null;
String _lat = "";
String _lon = "";
String _ele = "";
String _ref = "";
String _wca = "";
String _wwff = "";
String _wlota = "";
String _iota = "";
String _cota = "";
String _ref_name = "";
String _locator = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

  while (true) {
  try {
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("844630017","GetSingleRef für "+_reference,0);
// Initialized empty, so every failure path returns a map without "Success", which _singlereftodb
// reads as False.
_retmap = new anywheresoftware.b4a.objects.collections.Map();
_retmap.Initialize();
_getrefinfo = new httpjob();
_getrefinfo._initialize(ba,"",get_gma_refs.getObject());
// Uses a different endpoint from the bulk imports, and the reference is inserted unencoded.
_getrefinfo._download("http://www.cqgma.org/all_read.php?ref="+Common.SmartStringFormatter("",_reference)+"");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _getrefinfo);
this.state = 45;
return;
case 45:
this.state = 1;
_getrefinfo = (httpjob) result[0];
if (true) break;

case 1:
this.state = 44;
// No else branch: an HTTP failure falls through to state 44 and returns the empty map.
if (_getrefinfo._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_tempstring = _getrefinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("844630031","Rückmeldung: "+Common.SmartStringFormatter("",_tempstring)+"",0);
if (true) break;

case 4:
this.state = 43;
// A reply that fails the test is not logged as an error; it simply returns the empty map.
if (_tempstring.length()>20 && _tempstring.contains("failed")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 42;
// catchState 41 stays armed from parsing through the map puts in state 39, so any of those errors
// ends at the log in state 41.
this.catchState = 41;
this.state = 9;
if (true) break;

case 9:
this.state = 10;
this.catchState = 41;
_parser = new JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.Map();
// Expects a top-level JSON object, not the array the bulk endpoints return.
_jroot = _parser.NextObject();
_lat = BA.ObjectToString(_jroot.Get((Object)("latitude")));
_lon = BA.ObjectToString(_jroot.Get((Object)("longitude")));
_ele = BA.ObjectToString(_jroot.Get((Object)("height")));
_ref = BA.ObjectToString(_jroot.Get((Object)("ref")));
_wca = BA.ObjectToString(_jroot.Get((Object)("wca")));
_wwff = BA.ObjectToString(_jroot.Get((Object)("wwff")));
_wlota = BA.ObjectToString(_jroot.Get((Object)("wlota")));
_iota = BA.ObjectToString(_jroot.Get((Object)("iota")));
_cota = BA.ObjectToString(_jroot.Get((Object)("cota")));
_ref_name = BA.ObjectToString(_jroot.Get((Object)("name")));
_locator = BA.ObjectToString(_jroot.Get((Object)("locator")));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append(_ref);
if (true) break;

case 10:
this.state = 15;
// Here empty values and JSON nulls (the text "null") are skipped. There is no duplicate test as in
// the bulk imports.
// The order is wwff, cota, wca, wlota, iota after ref. For example, ref "AB/CD-001" with wwff
// "XYFF-0001" gives "AB/CD-001 ;XYFF-0001".
if ((_wwff).equals("") == false && (_wwff).equals("null") == false) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
_sb.Append(" ;").Append(_wwff);
 if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 21;
if ((_cota).equals("") == false && (_cota).equals("null") == false) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
_sb.Append(" ;").Append(_cota);
 if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 27;
if ((_wca).equals("") == false && (_wca).equals("null") == false) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 27;
_sb.Append(" ;").Append(_wca);
 if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 33;
if ((_wlota).equals("") == false && (_wlota).equals("null") == false) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 33;
_sb.Append(" ;").Append(_wlota);
 if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 39;
if ((_iota).equals("") == false && (_iota).equals("null") == false) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_sb.Append(" ;").Append(_iota);
 if (true) break;

case 39:
this.state = 42;
// These keys are what _singlereftodb writes to Berge: Referenzen becomes both the key and Berg,
// Ref_Name goes to Cmt, ele to Ele.
_retmap.Put((Object)("Referenzen"),(Object)(_sb.ToString()));
_retmap.Put((Object)("lat"),(Object)(_lat));
_retmap.Put((Object)("lon"),(Object)(_lon));
_retmap.Put((Object)("Ref_Name"),(Object)(_ref_name));
_retmap.Put((Object)("locator"),(Object)(_locator));
_retmap.Put((Object)("ele"),(Object)(_ele));
// "Success" is put last, so an exception during the puts leaves it absent and the caller treats
// the map as a failure.
_retmap.Put((Object)("Success"),(Object)(anywheresoftware.b4a.keywords.Common.True));
 if (true) break;

case 41:
this.state = 42;
this.catchState = 0;
// Logs the failure and the exception; the map returned may be empty or partly filled but has no
// "Success" key.
anywheresoftware.b4a.keywords.Common.LogImpl("844630084","Feler bei GetSingleRef",0);
anywheresoftware.b4a.keywords.Common.LogImpl("844630085",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 42:
this.state = 43;
this.catchState = 0;
 if (true) break;

case 43:
this.state = 44;
 if (true) break;

case 44:
this.state = -1;
// The job is released on every path, and the map is handed to whoever waits for this sub's
// completion.
_getrefinfo._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_retmap);
return;

            }
        }
  } catch (Exception e) {
    if (this.catchState == 0) {
        throw e;
    }
    this.state = this.catchState;
    ba.setLastException(e);
  }
  }
    }
}
/**
 * Starts the LH import for one country code and returns its wrapper.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _lh_update(String _dxcc) throws Exception{
ResumableSub_LH_Update rsub = new ResumableSub_LH_Update(null,_dxcc);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Imports the LH table for a country. The key is built only from wlota, arlhs and illw, since no
 * ref field is read, and Ele is stored empty.
 */
public static class ResumableSub_LH_Update extends BA.ResumableSub {
public ResumableSub_LH_Update(b4j.udxlog_win.get_gma_refs parent,String _dxcc) {
this.parent = parent;
this._dxcc = _dxcc;
}
b4j.udxlog_win.get_gma_refs parent;
String _dxcc;
String _tmperr = "";
httpjob _getrefsinfo = null;
String _tempstring = "";
JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
int _varcountresult = 0;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _latitude = "";
String _longitude = "";
String _wlota = "";
String _ref_name = "";
String _arlhs = "";
String _locator = "";
String _illw = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _name = "";
byte _varbyte = 0;
anywheresoftware.b4a.BA.IterableList group35;
int index35;
int groupLen35;

@Override
public void resume(BA ba, Object[] result) throws Exception{

  while (true) {
  try {
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("844957697","GetDatenDB LH",0);
_tmperr = "";
// Opens the plain dialog, as the COTA import does.
parent._servicemodul._progdiagalt(parent.mostCurrent._main._loc._localize("txt_Load_from_DB"),parent.mostCurrent._main._setuppage._root);
if (true) break;

case 1:
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._starter._pfad_service /*String*/ ,"BergePos.db"))) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("844957705","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent.mostCurrent._starter._pfad_service /*String*/ ,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("844957710","Datei wird geöffnet",0);
if (true) break;

case 6:
this.state = 11;
if (anywheresoftware.b4a.keywords.Common.Not(parent._sql_g_in.IsInitialized())) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent.mostCurrent._starter._pfad_service /*String*/ ,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 13;
parent._gpx_count = (long) (0);
parent._gpx_count_tmp = (long) (0);
parent._gpx_procount = (byte) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("844957718","Sub LH_Update, Rufe php auf:"+anywheresoftware.b4a.keywords.Common.CRLF+"https://refs.example/api/Get_COTA_LH.php?Tabelle=lh&dxcc="+Common.SmartStringFormatter("",_dxcc)+"",0);
_getrefsinfo = new httpjob();
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
// Same endpoint as the COTA import, with Tabelle=lh instead of tv_cota.
_getrefsinfo._download("https://refs.example/api/Get_COTA_LH.php?Tabelle=lh&dxcc="+Common.SmartStringFormatter("",_dxcc)+"");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _getrefsinfo);
this.state = 71;
return;
case 71:
this.state = 13;
_getrefsinfo = (httpjob) result[0];
if (true) break;

case 13:
this.state = 70;
if (_getrefsinfo._success) { 
this.state = 15;
}else {
this.state = 69;
}if (true) break;

case 15:
this.state = 16;
_tempstring = _getrefsinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("844957730","Rückmeldung: "+Common.SmartStringFormatter("",_tempstring)+"",0);
if (true) break;

case 16:
this.state = 67;
if (_tempstring.length()>20 && _tempstring.contains("failed")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}else {
this.state = 66;
}if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("844957733","Query: sugcess 3",0);
_parser = new JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.List();
// A top-level array is required; a parse error propagates, since catchState is 0.
_jroot = _parser.NextArray();
_varcountresult = _jroot.getSize();
anywheresoftware.b4a.keywords.Common.LogImpl("844957741","StarteSpinner",0);
parent._gpx_prog_txt = parent.mostCurrent._main._loc._localizeparams("txt_GPX_Save",Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),parent.mostCurrent._main._loc._localize("txt_GPX_Save_LH")}));
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,(long) (0),parent.mostCurrent._main._setuppage._root);
anywheresoftware.b4a.keywords.Common.LogImpl("844957744","gestartet 3",0);
anywheresoftware.b4a.keywords.Common.LogImpl("844957745",parent._gpx_prog_txt,0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 72;
return;
case 72:
this.state = 19;
if (true) break;

case 19:
this.state = 58;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group35 = _jroot;
index35 = 0;
groupLen35 = group35.getSize();
this.state = 73;
if (true) break;

case 73:
this.state = 58;
if (index35 < groupLen35) {
this.state = 21;
// Each array element must be a JSON object.
_coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group35.Get(index35));}
if (true) break;

case 74:
this.state = 73;
index35++;
if (true) break;

case 21:
this.state = 22;
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_wlota = BA.ObjectToString(_coljroot.Get((Object)("wlota")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_arlhs = BA.ObjectToString(_coljroot.Get((Object)("arlhs")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_illw = BA.ObjectToString(_coljroot.Get((Object)("illw")));
// The builder starts empty, so the first accepted value has no separator before it.
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 22:
this.state = 31;
// "null" is compared in exact case here. For example, wlota "", arlhs "ABC 123" and illw "null"
// give the key "ABC 123".
if ((_wlota).equals("") == false && (_wlota).equals("null") == false && _sb.ToString().contains(_wlota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 30;
if (_sb.getLength()>0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 30;
_sb.Append(" ;");
 if (true) break;

case 30:
this.state = 31;
_sb.Append(_wlota);
 if (true) break;

case 31:
this.state = 40;
if ((_arlhs).equals("") == false && (_arlhs).equals("null") == false && _sb.ToString().contains(_arlhs)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 39;
if (_sb.getLength()>0) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_sb.Append(" ;");
 if (true) break;

case 39:
this.state = 40;
_sb.Append(_arlhs);
 if (true) break;

case 40:
this.state = 49;
if ((_illw).equals("") == false && (_illw).equals("null") == false && _sb.ToString().contains(_illw)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
if (true) break;

case 43:
this.state = 48;
if (_sb.getLength()>0) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 48;
_sb.Append(" ;");
 if (true) break;

case 48:
this.state = 49;
_sb.Append(_illw);
 if (true) break;

case 49:
this.state = 50;
_name = _sb.ToString();
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// Same keyed upsert; rows for the same key text, ignoring case, overwrite each other.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)("")}));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 75;
return;
case 75:
this.state = 50;
parent._gpx_count = (long) (parent._gpx_count+1);
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
if (true) break;

case 50:
this.state = 57;
// the progress display is refreshed every 20 records
if (parent._gpx_count_tmp>=20) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 53;
// For example, 20 of 80 records gives 2000/80 = 25 percent.
_varbyte = (byte) anywheresoftware.b4a.keywords.Common.Round2((double) (parent._gpx_count*100)/_varcountresult,(int) (0));
if (true) break;

case 53:
this.state = 56;
if (_varbyte>parent._gpx_procount) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
parent._servicemodul._progdiagspin_value(_varbyte,parent.mostCurrent._main._setuppage._root);
parent._gpx_procount = _varbyte;
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 76;
return;
case 76:
this.state = 56;
if (true) break;

case 56:
this.state = 57;
 if (true) break;

case 57:
this.state = 74;
 if (true) break;

case 58:
this.state = 59;
parent._gpx_prog_txt = parent.mostCurrent._main._loc._localizeparams("txt_GPX_Save",Common.ArrayToList(new String[]{BA.NumberToString(parent._gpx_count),parent.mostCurrent._main._loc._localize("txt_GPX_Save_LH")}));
parent._servicemodul._progdiagalt_change(parent._gpx_prog_txt,parent.mostCurrent._main._setuppage._root);
if (true) break;

case 59:
this.state = 64;
this.catchState = 63;
this.state = 61;
if (true) break;

case 61:
this.state = 64;
this.catchState = 63;
// The same locator-file save as the other imports; only this step is guarded, by catchState 63.
anywheresoftware.b4a.keywords.Common.File.WriteMap(parent.mostCurrent._starter._liste_gma_pos /*String*/ ,"gma_locator.txt",parent.mostCurrent._starter._liste_gma /*anywheresoftware.b4a.objects.collections.Map*/ );
 if (true) break;

case 63:
this.state = 64;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("844957810","Save GMA_Locator.txt fehlgeschlagen",0);
 if (true) break;

case 64:
this.state = 67;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 77;
return;
case 77:
this.state = 67;
// Closes the shared connection once the import has finished.
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent.mostCurrent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
 if (true) break;

case 66:
this.state = 67;
_getrefsinfo._release();
// The rejected-reply path reports False with the empty _tmperr.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent.mostCurrent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 67:
this.state = 70;
 if (true) break;

case 69:
this.state = 70;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent.mostCurrent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 70:
this.state = -1;
if (true) break;

            }
        }
  } catch (Exception e) {
    // Only the locator-file write can land in a local catch state in this routine.
    if (this.catchState == 0) {
        throw e;
    }
    this.state = this.catchState;
    ba.setLastException(e);
  }
  }
    }
}
/**
 * Starts the MILLS import for a country code, which may also carry a region part.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _mills_update(String _dxcc) throws Exception{
ResumableSub_MILLS_Update rsub = new ResumableSub_MILLS_Update(null,_dxcc);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Imports MILLS records for a country, optionally narrowed to one region. The key is built from
 * ref, wff and iota, each step in its own try, and Ele is stored empty; this import does not save
 * the locator file.
 */
public static class ResumableSub_MILLS_Update extends BA.ResumableSub {
public ResumableSub_MILLS_Update(b4j.udxlog_win.get_gma_refs parent,String _dxcc) {
this.parent = parent;
this._dxcc = _dxcc;
}
b4j.udxlog_win.get_gma_refs parent;
String _dxcc;
String _tmperr = "";
String[] _tmpstr = null;
httpjob _getrefsinfo = null;
String _tempstring = "";
JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _jroot = null;
int _varcountresult = 0;
anywheresoftware.b4a.objects.collections.Map _coljroot = null;
String _iota = "";
String _latitude = "";
String _ref = "";
String _wff = "";
String _ref_name = "";
String _locator = "";
String _longitude = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _name = "";
byte _varbyte = 0;
anywheresoftware.b4a.BA.IterableList group41;
int index41;
int groupLen41;

@Override
public void resume(BA ba, Object[] result) throws Exception{

  while (true) {
  try {
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("845088769","GetDatenDB_MILLS",0);
_tmperr = "";
parent._servicemodul._progdiagalt(parent.mostCurrent._main._loc._localize("txt_Load_from_DB"),parent.mostCurrent._main._setuppage._root);
if (true) break;

case 1:
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._starter._pfad_service /*String*/ ,"BergePos.db"))) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("845088777","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent.mostCurrent._starter._pfad_service /*String*/ ,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("845088782","Datei wird geöffnet",0);
if (true) break;

case 6:
this.state = 11;
if (anywheresoftware.b4a.keywords.Common.Not(parent._sql_g_in.IsInitialized())) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent.mostCurrent._starter._pfad_service /*String*/ ,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 13;
parent._gpx_count = (long) (0);
parent._gpx_count_tmp = (long) (0);
parent._gpx_procount = (byte) (0);
// the country code may carry a region part after the separator
_tmpstr = anywheresoftware.b4a.keywords.Common.Regex.Split(parent.mostCurrent._starter._liste_gma_ar_trenner /*String*/ ,_dxcc);
// Logs how many parts the split produced, which decides which URL is requested.
anywheresoftware.b4a.keywords.Common.LogImpl("845088792",BA.NumberToString(_tmpstr.length),0);
_getrefsinfo = new httpjob();
// The job is initialized before the URL is chosen, and the download is started in state 15 or 17.
_getrefsinfo._initialize(ba,"",get_gma_refs.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("845088797","Sub MILLS Update, Rufe php auf",0);
if (true) break;

case 13:
this.state = 18;
// If the separator occurs, the first part is sent as dxcc and the second as regio. Any further
// parts are ignored. For example, with a separator of "-", "DL-BW" requests dxcc=DL&regio=BW.
// Regex.Split treats the separator as a pattern, so regex metacharacters in it take effect.
if (_tmpstr.length>1) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
_getrefsinfo._download("https://refs.example/api/Get_MILLS.php?dxcc="+Common.SmartStringFormatter("",_tmpstr[(int) (0)])+"&regio="+Common.SmartStringFormatter("",_tmpstr[(int) (1)])+"");
 if (true) break;

case 17:
this.state = 18;
// With no separator present, the whole code is sent as dxcc and no region is passed.
_getrefsinfo._download("https://refs.example/api/Get_MILLS.php?dxcc="+Common.SmartStringFormatter("",_dxcc)+"");
 if (true) break;

case 18:
this.state = 19;
// Both download branches join here to wait for the same job.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _getrefsinfo);
this.state = 89;
return;
case 89:
this.state = 19;
_getrefsinfo = (httpjob) result[0];
if (true) break;

case 19:
this.state = 88;
if (_getrefsinfo._success) { 
this.state = 21;
}else {
this.state = 87;
}if (true) break;

case 21:
this.state = 22;
_tempstring = _getrefsinfo._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("845088810","Rückmeldung: "+Common.SmartStringFormatter("",_tempstring)+"",0);
if (true) break;

case 22:
this.state = 85;
// Same reply test as the other imports.
if (_tempstring.length()>20 && _tempstring.contains("failed")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 24;
}else {
this.state = 84;
}if (true) break;

case 24:
this.state = 25;
anywheresoftware.b4a.keywords.Common.LogImpl("845088813","Query: sugcess 3",0);
_parser = new JSONParser();
_parser.Initialize(_tempstring);
_jroot = new anywheresoftware.b4a.objects.collections.List();
// A top-level array is required; a parse failure is not caught here.
_jroot = _parser.NextArray();
_varcountresult = _jroot.getSize();
anywheresoftware.b4a.keywords.Common.LogImpl("845088820","StarteSpinner",0);
parent._gpx_prog_txt = parent.mostCurrent._main._loc._localizeparams("txt_GPX_Save",Common.ArrayToList(new String[]{BA.NumberToString(_varcountresult),parent.mostCurrent._main._loc._localize("txt_GPX_Save_MILLS")}));
parent._servicemodul._progdiagspin(parent._gpx_prog_txt,(long) (0),parent.mostCurrent._main._setuppage._root);
anywheresoftware.b4a.keywords.Common.LogImpl("845088823","gestartet 3",0);
anywheresoftware.b4a.keywords.Common.LogImpl("845088824",parent._gpx_prog_txt,0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 90;
return;
case 90:
this.state = 25;
if (true) break;

case 25:
this.state = 82;
_coljroot = new anywheresoftware.b4a.objects.collections.Map();
group41 = _jroot;
index41 = 0;
groupLen41 = group41.getSize();
this.state = 91;
if (true) break;

case 91:
this.state = 82;
if (index41 < groupLen41) {
this.state = 27;
_coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group41.Get(index41));}
if (true) break;

case 92:
this.state = 91;
index41++;
if (true) break;

case 27:
this.state = 28;
_iota = BA.ObjectToString(_coljroot.Get((Object)("iota")));
_latitude = BA.ObjectToString(_coljroot.Get((Object)("latitude")));
_ref = BA.ObjectToString(_coljroot.Get((Object)("ref")));
_wff = BA.ObjectToString(_coljroot.Get((Object)("wff")));
_ref_name = BA.ObjectToString(_coljroot.Get((Object)("name")));
_locator = BA.ObjectToString(_coljroot.Get((Object)("locator")));
_longitude = BA.ObjectToString(_coljroot.Get((Object)("longitude")));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 28:
this.state = 43;
// catchState 42 guards only the ref step; an error there is logged and the record continues with
// wff.
this.catchState = 42;
this.state = 30;
if (true) break;

case 30:
this.state = 31;
this.catchState = 42;
if (true) break;

case 31:
this.state = 40;
// "null" is matched ignoring case, as in the COTA import, and a value already contained in the key
// is skipped.
if ((_ref).equals("") == false && (_ref.toLowerCase()).equals("null") == false && _sb.ToString().contains(_ref)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 39;
if (_sb.getLength()>0) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_sb.Append(" ;");
 if (true) break;

case 39:
this.state = 40;
_sb.Append(_ref);
 if (true) break;

case 40:
this.state = 43;
 if (true) break;

case 42:
this.state = 43;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("845088863","Error bei ref, "+_sb.ToString()+", "+Common.LastException(ba).getMessage(),0);
 if (true) break;

case 43:
this.state = 58;
this.catchState = 0;
this.catchState = 57;
this.state = 45;
if (true) break;

case 45:
this.state = 46;
this.catchState = 57;
if (true) break;

case 46:
this.state = 55;
// wff comes second; it gets a " ;" separator only if something was appended before it.
if ((_wff).equals("") == false && (_wff.toLowerCase()).equals("null") == false && _sb.ToString().contains(_wff)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 49;
if (true) break;

case 49:
this.state = 54;
if (_sb.getLength()>0) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 54;
_sb.Append(" ;");
 if (true) break;

case 54:
this.state = 55;
_sb.Append(_wff);
 if (true) break;

case 55:
this.state = 58;
 if (true) break;

case 57:
this.state = 58;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("845088873","Error bei wff, "+_sb.ToString()+", "+Common.LastException(ba).getMessage(),0);
 if (true) break;

case 58:
this.state = 73;
this.catchState = 0;
this.catchState = 72;
this.state = 60;
if (true) break;

case 60:
this.state = 61;
this.catchState = 72;
if (true) break;

case 61:
this.state = 70;
// iota is the last field; its own catch state 72 logs errors without dropping the record.
if ((_iota).equals("") == false && (_iota.toLowerCase()).equals("null") == false && _sb.ToString().contains(_iota)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 64;
if (true) break;

case 64:
this.state = 69;
if (_sb.getLength()>0) { 
this.state = 66;
}if (true) break;

case 66:
this.state = 69;
_sb.Append(" ;");
 if (true) break;

case 69:
this.state = 70;
_sb.Append(_iota);
 if (true) break;

case 70:
this.state = 73;
 if (true) break;

case 72:
this.state = 73;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("845088882","Error bei iota, "+_sb.ToString()+", "+Common.LastException(ba).getMessage(),0);
 if (true) break;

case 73:
this.state = 74;
this.catchState = 0;
_name = _sb.ToString();
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// Same upsert as the other imports, with Ele empty.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_latitude),(Object)(_longitude),(Object)(_ref_name),(Object)(_locator),(Object)("")}));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 93;
return;
case 93:
this.state = 74;
parent._gpx_count = (long) (parent._gpx_count+1);
parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
if (true) break;

case 74:
this.state = 81;
// the progress display is refreshed every 20 records
if (parent._gpx_count_tmp>=20) { 
this.state = 76;
}if (true) break;

case 76:
this.state = 77;
// For example, 60 of 120 records gives 6000/120 = 50 percent.
_varbyte = (byte) anywheresoftware.b4a.keywords.Common.Round2((double) (parent._gpx_count*100)/_varcountresult,(int) (0));
if (true) break;

case 77:
this.state = 80;
if (_varbyte>parent._gpx_procount) { 
this.state = 79;
}if (true) break;

case 79:
this.state = 80;
parent._servicemodul._progdiagspin_value(_varbyte,parent.mostCurrent._main._setuppage._root);
parent._gpx_procount = _varbyte;
parent._gpx_count_tmp = (long) (0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 94;
return;
case 94:
this.state = 80;
if (true) break;

case 80:
this.state = 81;
 if (true) break;

case 81:
this.state = 92;
 if (true) break;

case 82:
this.state = 85;
// After the loop this import goes straight to the pause and close; it writes no locator file.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 95;
return;
case 95:
this.state = 85;
parent._sql_g_in.Close();
parent._gpx_prog_txt = "-";
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent.mostCurrent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(""));
 if (true) break;

case 84:
this.state = 85;
_getrefsinfo._release();
// A rejected reply reports False with the empty message.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent.mostCurrent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 85:
this.state = 88;
 if (true) break;

case 87:
this.state = 88;
_getrefsinfo._release();
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent.mostCurrent._b4xpages._getpage("Setup Page")),"GPX_Service_Fin",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(_tmperr));
 if (true) break;

case 88:
this.state = -1;
if (true) break;

            }
        }
  } catch (Exception e) {
    // Only the three per-field steps can land in a local catch state here.
    if (this.catchState == 0) {
        throw e;
    }
    this.state = this.catchState;
    ba.setLastException(e);
  }
  }
    }
}
/**
 * Resets the counters and replaces the connection with a new, unopened SQL object; any previous
 * object is dropped without being closed here.
 */
public static String  _process_globals() throws Exception{
_gpx_count = 0L;
_gpx_count_tmp = 0L;
_gpx_procount = (byte) (0);
_sql_g_in = new SQL();
_query_gpx = "";
_gpx_prog_txt = "";
return "";
}
/**
 * Starts the lookup of one reference and returns a wrapper whose completion carries the row map.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _refinfo_abfragen(String _referenzen) throws Exception{
ResumableSub_RefInfo_Abfragen rsub = new ResumableSub_RefInfo_Abfragen(null,_referenzen);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Looks up a reference in Berge, fetching and storing it first when no row matches, and returns
 * the matching row as a map. The connection is opened as needed and closed before returning.
 */
public static class ResumableSub_RefInfo_Abfragen extends BA.ResumableSub {
public ResumableSub_RefInfo_Abfragen(b4j.udxlog_win.get_gma_refs parent,String _referenzen) {
this.parent = parent;
this._referenzen = _referenzen;
}
b4j.udxlog_win.get_gma_refs parent;
String _referenzen;
anywheresoftware.b4a.objects.collections.Map _mapreturn = null;
String _tmpref = "";
String _id = "";
boolean _vorhanden = false;
boolean _r = false;
String _ele = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

  while (true) {
  try {
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("844761089","RefInfo Abfragen",0);
// Not initialized; it is replaced by the result of _executemap before being returned.
_mapreturn = new anywheresoftware.b4a.objects.collections.Map();
if (true) break;

case 1:
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._starter._pfad_service /*String*/ ,"BergePos.db"))) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("844761093","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent.mostCurrent._starter._pfad_service /*String*/ ,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("844761098","Datei wird geöffnet",0);
if (true) break;

case 6:
this.state = 11;
if (anywheresoftware.b4a.keywords.Common.Not(parent._sql_g_in.IsInitialized())) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
parent._sql_g_in.InitializeSQLite(parent.mostCurrent._starter._pfad_service /*String*/ ,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 13;
// The given text is passed through servicemodul._ext_gma_ref, and the result is the search term
// for every query below.
_tmpref = parent.mostCurrent._servicemodul._ext_gma_ref(_referenzen);
// LIKE with % on both sides matches the term anywhere in Berg, ignoring ASCII case. For example,
// "AB/CD-001" matches "AB/CD-001 ;XYFF-0001" and also "AB/CD-0010", and % or _ inside the term act
// as wildcards.
_id = parent._sql_g_in.ExecQuerySingleResult2("SELECT ID FROM Berge WHERE Berg LIKE ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("%"+Common.SmartStringFormatter("",_tmpref)+"%")}));
anywheresoftware.b4a.keywords.Common.LogImpl("844761104","ID: "+Common.SmartStringFormatter("",_id)+"",0);
_vorhanden = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 13:
this.state = 24;
this.catchState = 23;
this.state = 15;
if (true) break;

case 15:
this.state = 16;
this.catchState = 23;
if (true) break;

case 16:
this.state = 21;
// A null or empty id means no row matched, so the reference is fetched.
if (_id != null && (_id).equals("") == false) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
_vorhanden = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 21:
this.state = 24;
 if (true) break;

case 23:
this.state = 24;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("844761111",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 24:
this.state = 25;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("844761114","vorhanden??"+BA.ObjectToString(Boolean.valueOf(_vorhanden)),0);
if (true) break;

case 25:
this.state = 30;
if (anywheresoftware.b4a.keywords.Common.Not(_vorhanden)) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
this.state = 30;
// Waits for _singlereftodb to complete; its True or False result is stored in _vorhanden.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, get_gma_refs._singlereftodb(_tmpref));
this.state = 31;
return;
case 31:
this.state = 30;
_r = (Boolean) result[0];
_vorhanden = _r;
 if (true) break;

case 29:
this.state = 30;
// Reads the stored elevation only to write it to the log.
_ele = parent._sql_g_in.ExecQuerySingleResult2("SELECT ele FROM Berge WHERE Berg LIKE ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("%"+Common.SmartStringFormatter("",_tmpref)+"%")}));
anywheresoftware.b4a.keywords.Common.LogImpl("844761121","Ele: "+Common.SmartStringFormatter("",_ele)+"",0);
 if (true) break;

case 30:
this.state = -1;
// SingleRefToDB closes the shared connection after storing a fetched reference, so it is opened
// again here. The final lookup uses the same substring pattern as the id check, so on the reopened
// connection it sees the row that SingleRefToDB just wrote.
if (anywheresoftware.b4a.keywords.Common.Not(parent._sql_g_in.IsInitialized())) {
parent._sql_g_in.InitializeSQLite(parent.mostCurrent._starter._pfad_service /*String*/ ,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
}
// The row map comes from dbutils._executemap for the same pattern, so it may describe a longer key
// that merely contains the term.
_mapreturn = parent.mostCurrent._dbutils._executemap(parent._sql_g_in,"SELECT * FROM Berge WHERE Berg  LIKE ?",new String[]{"%"+Common.SmartStringFormatter("",_tmpref)+"%"});
// Closes the connection before returning, on both the found and the fetched path.
parent._sql_g_in.Close();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_mapreturn);
return;

            }
        }
  } catch (Exception e) {
    // Only the existence check arms a local catch state; a failing query elsewhere propagates.
    if (this.catchState == 0) {
        throw e;
    }
    this.state = this.catchState;
    ba.setLastException(e);
  }
  }
    }
}
/**
 * Has no body; WaitFor("complete", ...) in this class resumes the waiting sub with the awaited
 * sub's return value.
 */
public static void  _complete(boolean _success) throws Exception{
}
/**
 * Only writes a log line when the module is created.
 */
public static String  _service_create() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("844564481","create Service Get_GMA_Refs",0);
return "";
}
/**
 * Starts the fetch-and-store of one reference; the wrapper completes with True or False.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _singlereftodb(String _reference) throws Exception{
ResumableSub_SingleRefToDB rsub = new ResumableSub_SingleRefToDB(null,_reference);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Fetches one reference through _getsingleref and upserts it into Berge, returning True only when
 * the download produced a "Success" map.
 */
public static class ResumableSub_SingleRefToDB extends BA.ResumableSub {
public ResumableSub_SingleRefToDB(b4j.udxlog_win.get_gma_refs parent,String _reference) {
this.parent = parent;
this._reference = _reference;
}
b4j.udxlog_win.get_gma_refs parent;
String _reference;
anywheresoftware.b4a.objects.collections.Map _retm = null;
String _varsuchref = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("844695553","SingleRefToDB für: "+_reference,0);
// Suspends until _getsingleref returns; its map arrives in result[0] at state 19.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, get_gma_refs._getsingleref(_reference));
this.state = 19;
return;
case 19:
this.state = 1;
_retm = (anywheresoftware.b4a.objects.collections.Map) result[0];
if (true) break;

case 1:
this.state = 18;
// A map without "Success" defaults to False, so a failed download goes to state 17 without opening
// the database.
if (BA.ObjectToBoolean(_retm.GetDefault((Object)("Success"),(Object)(anywheresoftware.b4a.keywords.Common.False)))) { 
this.state = 3;
}else {
this.state = 17;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 15;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._starter._pfad_service /*String*/ ,"BergePos.db"))) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("844695562","Datei wird angelegt (BergePos.db)",0);
parent._sql_g_in.InitializeSQLite(parent.mostCurrent._starter._pfad_service /*String*/ ,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
// The table is created only together with a new file.
parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
parent._sql_g_in.ExecNonQuery(parent._query_gpx);
if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("844695567","Datei wird geöffnet",0);
if (true) break;

case 9:
this.state = 14;
if (anywheresoftware.b4a.keywords.Common.Not(parent._sql_g_in.IsInitialized())) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 14;
parent._sql_g_in.InitializeSQLite(parent.mostCurrent._starter._pfad_service /*String*/ ,"BergePos.db",anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 18;
// The combined reference text is both the upper-cased lookup key and the stored Berg value.
_varsuchref = BA.ObjectToString(_retm.Get((Object)("Referenzen")));
parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
// The other columns come straight from the map keys that _getsingleref fills.
parent._sql_g_in.ExecNonQuery2(parent._query_gpx,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_varsuchref.toUpperCase()),_retm.Get((Object)("Referenzen")),_retm.Get((Object)("lat")),_retm.Get((Object)("lon")),_retm.Get((Object)("Ref_Name")),_retm.Get((Object)("locator")),_retm.Get((Object)("ele"))}));
// Waits 100 ms after the write, then closes the shared connection before reporting True.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 20;
return;
case 20:
this.state = 18;
parent._sql_g_in.Close();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 17:
this.state = 18;
// Reports False; the database is not touched on this path.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 18:
this.state = -1;
if (true) break;

            }
        }
    }
}
}
