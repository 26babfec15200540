/*
 * Checks one or more SQLite log files for suspect rows and steps the user through each finding in
 * the log view. LogCheck_start asks which files to check, stores them in _listelogcheck and starts
 * runLogCheck. runLogCheck copies each entry into _mypfad/_myfile, starts CheckLog and sorts the
 * file into _l_0, _l_err or _l_suc by the code that CheckLog raises through the delayed
 * CheckLog_Fin event. CheckLog opens the file on the shared _sql_check connection and queries
 * groups of duplicate, incomplete and suspicious rows. For each group it sets the shared filter,
 * builds the table and waits for the view to raise dups_weiter. _poslogcheck and _poslogcheckfile
 * hold the loop positions, and _process_globals must run before any of this.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

import javafx.scene.image.Image;

/**
 * All state in this module is static. The resumable subs below reach it through a parent reference
 * that is passed as null, which Java resolves to the static fields without an instance.
 */
public class logcheck {
/**
 * Serves only as the access path mostCurrent.<member>. Every member read through it is a static
 * field of this class, so the instance carries no state of its own.
 */
public static logcheck mostCurrent = new logcheck();
/**
 * Context through which raiseEvent, Sleep, WaitFor and CallSubDelayed2 run. It also stores the
 * exception that LastException returns in the catch cases.
 */
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.logcheck", null);
public static Common __c;
public static JFX _fx;
public static B4XViewWrapper.XUI _xui;
/**
 * One connection shared by all three resumable subs. LogCheck_start closes it before a run, and
 * CheckLog opens it on the current file and closes it when its check ends.
 */
public static SQL _sql_check;
/**
 * Folder and name of the file CheckLog works on. runLogCheck sets both right before each call, and
 * CheckLog reads them for opening the file and for the log view's file fields.
 */
public static String _mypfad;
public static String _myfile;
/**
 * Result lists filled by runLogCheck with "folder; file" strings: _l_0 for code 0, _l_err for code
 * 1, _l_suc for codes 2 and 4. LogCheck_start later splits the strings again on "; " to group them
 * by folder.
 */
public static List _l_0;
public static List _l_err;
public static List _l_suc;
/**
 * True while a run is active. runLogCheck checks it before each file, and LogCheck_start clears it
 * once the report has been shown.
 */
public static boolean _varchecklogrun;
/**
 * Row index in the list CheckLog is currently walking. The duplicate loop starts from it, the
 * other row loops reset it to 0, and runLogCheck resets it after each file that was not aborted.
 */
public static int _poslogcheck;
/**
 * Map of selected files, from key to String[]{folder, name}. runLogCheck reads it by position with
 * GetValueAt, so the keys themselves are never looked up.
 */
public static Map _listelogcheck;
/**
 * Position in _listelogcheck of the file being checked. runLogCheck starts its loop here, and
 * LogCheck_start sets it to 0 before each run.
 */
public static int _poslogcheckfile;
/**
 * Module fields that the static block sets to null and that nothing in this file assigns.
 */
public static cssutils _cssutils;
public static dateutils _dateutils;
public static main _main;
public static servicemodul _servicemodul;
public static dbutils _dbutils;
public static service_zusatz_info _service_zusatz_info;
public static comaputilities _comaputilities;
public static dxcc_modul _dxcc_modul;
public static eqsl_upload _eqsl_upload;
public static get_gma_refs _get_gma_refs;
public static gpx_service _gpx_service;
public static karte _karte;
public static loc_service _loc_service;
public static merge_service _merge_service;
public static setup _setup;
public static starter _starter;
public static b4xcollections _b4xcollections;
public static b4xpages _b4xpages;
public static httputils2service _httputils2service;
public static xuiviewsutils _xuiviewsutils;
static {
		// Registers this module's subs by name, so raised events such as CheckLog_Fin and
		// RunLogCheck_fin find their handlers.
		ba.loadHtSubs(logcheck.class);
        // The SHELL and CREATE events are raised only when ba is a ShellBA. In every case the
        // block then resets the fields below.
        if (ba.getClass().getName().endsWith("ShellBA")) {
			
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.logcheck", ba);
		}
        // Puts every static field back to its default. _process_globals later creates the SQL
        // object, the lists and the map that the subs need.
        __c = null;
        _fx = null;
        _xui = null;
        _sql_check = null;
        _mypfad = "";
        _myfile = "";
        _l_0 = null;
        _l_err = null;
        _l_suc = null;
        _varchecklogrun = false;
        _poslogcheck = 0;
        _listelogcheck = null;
        _poslogcheckfile = 0;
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
        _merge_service = null;
        _setup = null;
        _starter = null;
        _b4xcollections = null;
        _b4xpages = null;
        _httputils2service = null;
        _xuiviewsutils = null;
	}

/**
 * Returns the class used as the target of CallSubDelayed2, so the delayed result events are raised
 * on this module.
 */
public static Class<?> getObject() {
return logcheck.class;
}

/**
 * Starts checking _mypfad/_myfile and runs up to the first wait before returning. runLogCheck
 * ignores the returned wrapper and waits on the CheckLog_Fin event instead.
 */
public static Common.ResumableSubWrapper  _checklog() throws Exception{
ResumableSub_CheckLog rsub = new ResumableSub_CheckLog(null);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

/**
 * State machine for CheckLog. Each case is one step, and each wait returns from resume and later
 * comes back in at the stored state. Locals are kept in fields so they survive each suspension.
 */
public static class ResumableSub_CheckLog extends BA.ResumableSub {
/**
 * parent arrives as null. Every member read through it is static, so these accesses need no
 * instance.
 */
public ResumableSub_CheckLog(b4j.udxlog_win.logcheck parent) {
this.parent = parent;
}
b4j.udxlog_win.logcheck parent;
/**
 * Rows of the current file as String arrays. _listedups holds one row per duplicate group,
 * _listefehlt holds rows missing Mode, Band or Call, _listetief holds rows with equal references
 * or a call ending or starting with a slash, and _listegt holds groups from LogCheck with
 * identical references.
 */
anywheresoftware.b4a.objects.collections.List _listedups = null;
anywheresoftware.b4a.objects.collections.List _listefehlt = null;
anywheresoftware.b4a.objects.collections.List _listetief = null;
anywheresoftware.b4a.objects.collections.List _listegt = null;
anywheresoftware.b4a.objects.collections.List _listetmp = null;
/**
 * Set in the catch cases. While True it skips the open try blocks of later row walks, and it
 * raises code 1 after the duplicate walk and after the reference walk.
 */
boolean _varerr = false;
boolean _tiefepruefung = false;
anywheresoftware.b4a.objects.collections.List _listevon = null;
int _a = 0;
String[] _str = null;
anywheresoftware.b4a.objects.collections.Map _vonmap = null;
anywheresoftware.b4a.objects.collections.Map _zummap = null;
String _vongma = "";
String _zumgma = "";
int _d = 0;
String[] _varstr = null;
boolean _tbl_res = false;
boolean _success = false;
String _vberg = "";
String _zberg = "";
int _z = 0;
/**
 * Each For loop keeps its step and last index in fields so the loop survives a wait. The last
 * index is size - 1, so an empty list gives -1 and the loop body never runs.
 */
int step55;
int limit55;
int step98;
int limit98;
int step134;
int limit134;
int step138;
int limit138;
int step174;
int limit174;
int step178;
int limit178;
int step210;
int limit210;
int step215;
int limit215;
int step221;
int limit221;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Runs one step after another until a step returns to wait. An exception jumps to catchState
    // while a try region is open and otherwise leaves the sub.
    while (true) {
        try {
        switch (state) {
            // Final state: hands the result back to any caller waiting on this resumable sub.
            case -1:
__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
__c.LogImpl("848168961",("CheckLog: "+parent._mypfad+"; "+parent._myfile),0);
_listedups = new anywheresoftware.b4a.objects.collections.List();
_listefehlt = new anywheresoftware.b4a.objects.collections.List();
_listetief = new anywheresoftware.b4a.objects.collections.List();
_listegt = new anywheresoftware.b4a.objects.collections.List();
_listetmp = new anywheresoftware.b4a.objects.collections.List();
_varerr = false;
if (true) break;

// Opens the current file without creating it (third argument False). A missing or unreadable file
// throws, and control goes to case 5.
case 1:
//try
this.state = 6;
this.catchState = 5;
__c.LogImpl("848168973","Init...",0);
parent._sql_check.InitializeSQLite(parent._mypfad,parent._myfile,__c.False);
__c.LogImpl("848168975","...erfolgt",0);
 if (true) break;

// Open failed: the error is logged, and _varerr makes case 7 skip all queries. The lists then stay
// empty, so the check ends at case 64 with code 0.
case 5:
this.state = 6;
this.catchState = 0;
__c.LogImpl("848168977",BA.ObjectToString(__c.LastException(ba)),0);
_varerr = __c.True;
 if (true) break;

// The lists were created above but hold nothing yet. Each query step below replaces a list's
// contents with Initialize2.
case 6:
this.state = 7;
this.catchState = 0;
_listefehlt.Initialize();
_listedups.Initialize();
_listetief.Initialize();
_listegt.Initialize();
_listetmp.Initialize();
 if (true) break;

case 7:
//if
this.state = 61;
if (_varerr==__c.False) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
 if (true) break;

// Duplicates: one row for each group of equal Datum, Call, Band, Mode, vomBerg and zumBerg that
// has more than one member. Zeit and the other columns come from one row of the group. The column
// order (0 Datum, 1 Zeit, 2 Call … 7 vomBerg, 8 zumBerg) is what the filters below index into.
case 10:
this.state = 15;
this.catchState = 14;
__c.LogImpl("848168989","Fülle Liste Dups",0);
_listedups.Initialize2(parent.mostCurrent._dbutils._executememorytable(parent._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log GROUP BY Datum, Call, Band, Mode, vomBerg, zumBerg HAVING COUNT(*) > 1",(String[])(__c.Null),(int)(0)));
 if (true) break;

// A failing duplicate query sets _varerr, which skips the duplicate walk later. Failures of the
// queries that follow are only logged.
case 14:
this.state = 15;
this.catchState = 0;
__c.LogImpl("848168992",BA.ObjectToString(__c.LastException(ba)),0);
_varerr = __c.True;
 if (true) break;

// Rows where Mode, Band or Call is an empty string. A NULL value does not satisfy = '' in SQL, so
// NULL fields are not listed here.
case 15:
this.state = 20;
this.catchState = 0;
this.catchState = 19;
__c.LogImpl("848168997","Fülle Liste Fehlt",0);
_listefehlt.Initialize2(parent.mostCurrent._dbutils._executememorytable(parent._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log WHERE Mode='' OR Band ='' OR Call =''",(String[])(__c.Null),(int)(0)));
 if (true) break;

case 19:
this.state = 20;
this.catchState = 0;
__c.LogImpl("848169000",BA.ObjectToString(__c.LastException(ba)),0);
 if (true) break;

// Rows whose from and to references are equal ignoring case. Rows where both references are empty
// strings also match.
case 20:
this.state = 25;
this.catchState = 0;
this.catchState = 24;
__c.LogImpl("848169004","Fülle Liste Tiefenprüfung ",0);
_listetief.Initialize2(parent.mostCurrent._dbutils._executememorytable(parent._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar  FROM Log WHERE LOWER(vomBerg) = LOWER(zumBerg)",(String[])(__c.Null),(int)(0)));
 if (true) break;

case 24:
this.state = 25;
this.catchState = 0;
__c.LogImpl("848169007",BA.ObjectToString(__c.LastException(ba)),0);
 if (true) break;

// Appends to _listetief, rather than replacing it, the rows whose Call starts or ends with a
// slash, for example "ABC/" or "/P".
case 25:
this.state = 30;
this.catchState = 0;
this.catchState = 29;
__c.LogImpl("848169011","Ergänze Liste Tiefenprüfung ",0);
parent.mostCurrent._dbutils._executememorytable_add(parent._sql_check,("Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log WHERE Call LIKE '%/' OR Call LIKE '/%'"),(String[])(__c.Null),(int)(0),_listetief);
 if (true) break;

case 29:
this.state = 30;
this.catchState = 0;
__c.LogImpl("848169017",BA.ObjectToString(__c.LastException(ba)),0);
 if (true) break;

// _tiefepruefung is set True right here, so the reference block in case 31 runs whenever this
// point is reached.
case 30:
this.state = 31;
this.catchState = 0;
_tiefepruefung = __c.True;
 if (true) break;

case 31:
//if
this.state = 60;
if (_tiefepruefung) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
 if (true) break;

// Reads the trimmed references together with ID, Datum, Call, Band and Mode for rows where either
// reference is not empty. It then drops and rebuilds the LogCheck helper table inside the same
// file.
case 34:
this.state = 59;
this.catchState = 58;
_listevon = new anywheresoftware.b4a.objects.collections.List();
_listevon.Initialize2(parent.mostCurrent._dbutils._executememorytable(parent._sql_check,"SELECT trim(vomBerg), trim(zumBerg), ID, Datum, Call, Band, Mode FROM Log WHERE vomBerg <>'' or zumBerg <>''",(String[])(__c.Null),(int)(0)));
parent._sql_check.ExecNonQuery("DROP TABLE IF EXISTS [LogCheck]");
// Pauses for 100 ms, letting other queued events run, and resumes at case 226 to create the table.
__c.Sleep(ba,this,100);
this.state = 226;
return;
case 226:
this.state = 37;
// LogCheck gets ID, named as the key field, plus one V_ and one Z_ column per reference type, all
// text. The V_ columns hold the from side and the Z_ columns the to side.
parent.mostCurrent._dbutils._createtable(parent._sql_check,("LogCheck"),__c.createMap(new Object[] {("ID"),(parent.mostCurrent._dbutils._db_integer),("Datum"),(parent.mostCurrent._dbutils._db_text),("Call"),(parent.mostCurrent._dbutils._db_text),("Band"),(parent.mostCurrent._dbutils._db_text),("Mode"),(parent.mostCurrent._dbutils._db_text),("V_IOTA"),(parent.mostCurrent._dbutils._db_text),("V_WCA"),parent.mostCurrent._dbutils._db_text,("V_WLOTA"),parent.mostCurrent._dbutils._db_text,("V_ILLW"),parent.mostCurrent._dbutils._db_text,("V_WWFF"),parent.mostCurrent._dbutils._db_text,("V_COTA"),parent.mostCurrent._dbutils._db_text,("V_ARLHS"),parent.mostCurrent._dbutils._db_text,("V_STPW"),parent.mostCurrent._dbutils._db_text,("V_GMA"),parent.mostCurrent._dbutils._db_text,("Z_IOTA"),parent.mostCurrent._dbutils._db_text,("Z_WCA"),parent.mostCurrent._dbutils._db_text,("Z_WLOTA"),parent.mostCurrent._dbutils._db_text,("Z_ILLW"),parent.mostCurrent._dbutils._db_text,("Z_WWFF"),parent.mostCurrent._dbutils._db_text,("Z_COTA"),parent.mostCurrent._dbutils._db_text,("Z_ARLHS"),parent.mostCurrent._dbutils._db_text,("Z_STPW"),parent.mostCurrent._dbutils._db_text,("Z_GMA"),parent.mostCurrent._dbutils._db_text}),"ID");
if (true) break;

case 37:
//for
this.state = 56;
this.step55 = 1;
this.limit55 = (int) (_listevon.getSize()-1) ;
_a = (int) (0) ;
this.state = 227;
if (true) break;

case 227:
//for condition
this.state = 56;
if ((this.step55 > 0 && _a <= this.limit55) || (this.step55 < 0 && _a >= this.limit55)) this.state = 39;
if (true) break;

case 228:
//for increment
this.state = 227;
_a = ((int)(0 + _a + this.step55))  ;
if (true) break;

// _str holds trim(vomBerg), trim(zumBerg), ID, Datum, Call, Band and Mode at indexes 0 to 6. Each
// reference string is turned into a map from reference type to value.
case 39:
this.state = 40;
_str = (String[])(_listevon.Get(_a));
_vonmap = new anywheresoftware.b4a.objects.collections.Map();
_vonmap = parent.mostCurrent._servicemodul._ext_ref_map(_str[(int) (0)]);
_zummap = new anywheresoftware.b4a.objects.collections.Map();
_zummap = parent.mostCurrent._servicemodul._ext_ref_map(_str[(int) (1)]);
if (true) break;

// A row whose references give no map entries on either side is not copied to LogCheck.
case 40:
//if
this.state = 55;
if (_vonmap.getSize()>0 || _zummap.getSize()>0) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
_vongma = "";
if (true) break;

case 43:
//if
this.state = 48;
// SOTA takes precedence over GMA for the V_GMA value. With neither key present the column gets an
// empty string. The to side below follows the same rule.
if (_vonmap.ContainsKey((Object)("SOTA"))) { 
this.state = 45;
}else {
this.state = 47;
}if (true) break;

case 45:
this.state = 48;
_vongma = BA.ObjectToString(_vonmap.Get((Object)("SOTA")));
 if (true) break;

case 47:
this.state = 48;
_vongma = BA.ObjectToString(_vonmap.GetDefault((Object)("GMA"),(Object)("")));
 if (true) break;

case 48:
this.state = 49;
_zumgma = "";
if (true) break;

case 49:
//if
this.state = 54;
if (_zummap.ContainsKey((Object)("SOTA"))) { 
this.state = 51;
}else {
this.state = 53;
}if (true) break;

case 51:
this.state = 54;
_zumgma = BA.ObjectToString(_zummap.Get((Object)("SOTA")));
 if (true) break;

case 53:
this.state = 54;
_zumgma = BA.ObjectToString(_zummap.GetDefault((Object)("GMA"),(Object)("")));
 if (true) break;

// Inserts one LogCheck row. Every absent reference type is stored as '', so the non-empty tests on
// columns 4 to 21 later see '' for such types.
case 54:
this.state = 55;
parent._sql_check.ExecNonQuery2("Insert INTO LogCheck (ID, Datum, Call, Band, Mode,V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA)\n\tVALUES (?,?,?,?,?\n\t\t\t\t\t\t,?,?,?,?\n\t\t\t\t\t\t,?,?,?,?,?\n\t\t\t\t\t\t,?,?,?,?\n\t\t\t\t\t\t,?,?,?,?,?)",__c.ArrayToList(new Object[] {(__c.SmartStringFormatter("",(Object)(_str[(int) (2)]))),(__c.SmartStringFormatter("",(Object)(_str[(int) (3)]))),(__c.SmartStringFormatter("",(Object)(_str[(int) (4)]))),(__c.SmartStringFormatter("",(Object)(_str[(int) (5)]))),(__c.SmartStringFormatter("",(Object)(_str[(int) (6)]))),(__c.SmartStringFormatter("",_vonmap.GetDefault((Object)("IOTA"),(Object)("")))),(__c.SmartStringFormatter("",_vonmap.GetDefault((Object)("WCA"),(Object)("")))),(__c.SmartStringFormatter("",_vonmap.GetDefault((Object)("WLOTA"),(Object)("")))),(__c.SmartStringFormatter("",_vonmap.GetDefault((Object)("ILLW"),(Object)("")))),(__c.SmartStringFormatter("",_vonmap.GetDefault((Object)("WWFF"),(Object)("")))),(__c.SmartStringFormatter("",_vonmap.GetDefault((Object)("COTA"),(Object)("")))),(__c.SmartStringFormatter("",_vonmap.GetDefault((Object)("ARLHS"),(Object)("")))),(__c.SmartStringFormatter("",_vonmap.GetDefault((Object)("STPW"),(Object)("")))),(__c.SmartStringFormatter("",(Object)(_vongma))),(__c.SmartStringFormatter("",_zummap.GetDefault((Object)("IOTA"),(Object)("")))),(__c.SmartStringFormatter("",_zummap.GetDefault((Object)("WCA"),(Object)("")))),(__c.SmartStringFormatter("",_zummap.GetDefault((Object)("WLOTA"),(Object)("")))),(__c.SmartStringFormatter("",_zummap.GetDefault((Object)("ILLW"),(Object)("")))),(__c.SmartStringFormatter("",_zummap.GetDefault((Object)("WWFF"),(Object)("")))),(__c.SmartStringFormatter("",_zummap.GetDefault((Object)("COTA"),(Object)("")))),(__c.SmartStringFormatter("",_zummap.GetDefault((Object)("ARLHS"),(Object)("")))),(__c.SmartStringFormatter("",_zummap.GetDefault((Object)("STPW"),(Object)("")))),(__c.SmartStringFormatter("",(Object)(_zumgma)))}));
 if (true) break;

case 55:
this.state = 228;
if (true) break;

case 56:
this.state = 59;
 if (true) break;

// Any failure while building LogCheck is logged, and the flow still reads LogCheck in case 59.
case 58:
this.state = 59;
this.catchState = 0;
__c.LogImpl("848169067",BA.ObjectToString(__c.LastException(ba)),0);
 if (true) break;

// Groups LogCheck rows that are equal in Datum, Call, Band, Mode and all eighteen reference
// columns, and keeps groups of more than one row. In each result row, columns 4 to 12 are the V_
// values and 13 to 21 the Z_ values.
case 59:
this.state = 60;
this.catchState = 0;
_listegt.Initialize2(parent.mostCurrent._dbutils._executememorytable(parent._sql_check,"Select Datum, Call, Band, Mode, V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA FROM LogCheck GROUP BY  Datum,Call,Band,Mode,V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA HAVING COUNT(*) > 1",(String[])(__c.Null),(int)(0)));
 if (true) break;

case 60:
this.state = 61;
__c.LogImpl("848169074","+-+-++-+-+-++-+-+-+-+",0);
 if (true) break;

// _listegt is left out of these counts and of the test in case 62.
case 61:
this.state = 62;
__c.LogImpl("848169090","Anzahl Dups: "+BA.NumberToString(_listedups.getSize()),0);
__c.LogImpl("848169091","Anzahl Fehlt Liste: "+BA.NumberToString(_listefehlt.getSize()),0);
__c.LogImpl("848169092","Anzahl Tiefenprüfung: "+BA.NumberToString(_listetief.getSize()),0);
if (true) break;

case 62:
//if
this.state = 65;
// When the three lists are empty, code 0 is raised and the check ends before the log view is
// opened.
if (_listedups.getSize()+_listefehlt.getSize()+_listetief.getSize()==0) { 
this.state = 64;
}if (true) break;

// CheckLog_Fin is raised delayed, so the connection is already closed when runLogCheck picks up
// code 0.
case 64:
this.state = -1;
__c.LogImpl("848169096","Call CheckLogFin 0",0);
__c.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(0));
parent._sql_check.Close();
 if (true) break;

// Opens the log view in duplicate mode and records the current folder and file there before any
// rows are shown.
case 65:
this.state = 66;
parent.mostCurrent._b4xpages._showpage("Logview Page");
parent.mostCurrent._main._page_logview._settodups();
parent.mostCurrent._main._page_logview._alterlogfile = __c.True;
parent.mostCurrent._main._page_logview._alterphat = parent._mypfad;
parent.mostCurrent._main._page_logview._alterfile = parent._myfile;
parent.mostCurrent._main._page_logview._switch_filter._setvalue(__c.True);
if (true) break;

case 66:
//if
this.state = 101;
if (_listedups.getSize()>0) { 
this.state = 68;
}if (true) break;

case 68:
this.state = 69;
if (true) break;

case 69:
//if
this.state = 96;
if (_varerr==__c.False) { 
this.state = 71;
}if (true) break;

case 71:
this.state = 72;
 if (true) break;

case 72:
//try
this.state = 95;
this.catchState = 94;
this.state = 74;
if (true) break;

case 74:
this.state = 75;
this.catchState = 94;
if (true) break;

case 75:
//for, continues at the last checked position
this.state = 92;
this.step98 = 1;
this.limit98 = (int) (_listedups.getSize()-1) ;
_d = parent._poslogcheck ;
this.state = 229;
if (true) break;

case 229:
this.state = 92;
if ((this.step98 > 0 && _d <= this.limit98) || (this.step98 < 0 && _d >= this.limit98)) this.state = 77;
if (true) break;

case 230:
this.state = 229;
_d = ((int)(0 + _d + this.step98))  ;
if (true) break;

// _poslogcheck follows _d so the position outlives the waits below.
case 77:
this.state = 78;
parent._poslogcheck = _d;
__c.LogImpl("848169119","Runde a: "+BA.NumberToString(_d),0);
_varstr = (String[])(_listedups.Get(_d));
// Builds the shared filter from the group's Datum, Call, vomBerg and zumBerg. Band and Mode are
// not part of it, so the view shows every row with that date, call and those references. _sqltext
// doubles quotes, so O'X becomes O''X. LIKE without % compares the whole value, but % or _ inside
// a value still act as wildcards.
parent.mostCurrent._starter._varfilter = ("Datum = '"+_sqltext(__c.SmartStringFormatter("",(Object)(_varstr[(int) (0)])))+"' AND Call LIKE '"+_sqltext(__c.SmartStringFormatter("",(Object)(_varstr[(int) (2)])))+"' AND vomBerg  LIKE '"+_sqltext(__c.SmartStringFormatter("",(Object)(_varstr[(int) (7)])))+"' AND ZumBerg LIKE '"+_sqltext(__c.SmartStringFormatter("",(Object)(_varstr[(int) (8)])))+"'");
parent.mostCurrent._main._page_logview._varsort = ("Datum, Zeit");
if (true) break;

case 78:
//if
this.state = 91;
// _count_cl runs the filter against Log. A group with no matching rows, or a count query that
// fails and returns 0, is skipped without touching the view.
if (_count_cl()>0) { 
this.state = 80;
}if (true) break;

// Waits for the log view to build its table from the filter. The Boolean result tells whether the
// rows could be shown, and the progress dialog is closed afterwards.
case 80:
this.state = 81;
__c.WaitFor("complete", ba, this, parent.mostCurrent._main._page_logview._generate_tbl());
this.state = 231;
return;
case 231:
this.state = 81;
_tbl_res = (Boolean) result[0];
parent.mostCurrent._servicemodul._progdiagalt_off();
 if (true) break;

case 81:
//if
this.state = 90;
if (_tbl_res) { 
this.state = 83;
}else {
this.state = 89;
}
if (true) break;

// Waits until the log view raises dups_weiter. A False answer raises code 3 and ends this row
// loop, and control then goes on to the following blocks.
case 83:
this.state = 84;
__c.LogImpl("848169130","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
__c.WaitFor("dups_weiter", ba, this, null);
this.state = 232;
return;
case 232:
this.state = 84;
_success = (Boolean) result[0];
__c.LogImpl("848169133","Dups Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 84:
//if
this.state = 87;
if (_success==__c.False) { 
this.state = 86;
}if (true) break;

case 86:
this.state = 87;
__c.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(3));
this.state = 92;
if (true) break;

case 87:
this.state = 90;
 if (true) break;

// A table that could not be built raises code 1, and the loop goes on with the next group.
case 89:
this.state = 90;
__c.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(1));
 if (true) break;

case 90:
this.state = 91;
 if (true) break;

case 91:
this.state = 230;
 if (true) break;

case 92:
this.state = 95;
 if (true) break;

// Any exception inside the walk stops it, is logged and sets _varerr, which raises code 1 in case
// 99.
case 94:
this.state = 95;
this.catchState = 0;
__c.LogImpl("848169145",BA.ObjectToString(__c.LastException(ba)),0);
_varerr = __c.True;
 if (true) break;

case 95:
this.state = 96;
this.catchState = 0;
if (true) break;

case 96:
this.state = 97;
__c.LogImpl("848169149","Ende Dups, Error aufgetreten?: "+BA.ObjectToString(_varerr),0);
if (true) break;

case 97:
//if
this.state = 100;
if (_varerr) { 
this.state = 99;
}if (true) break;

case 99:
this.state = 100;
__c.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(1));
 if (true) break;

case 100:
this.state = 101;
 if (true) break;

case 101:
this.state = 102;
__c.LogImpl("848169157","Fehlt...",0);
if (true) break;

case 102:
//if
this.state = 137;
if (_listefehlt.getSize()>0) { 
this.state = 104;
}if (true) break;

// _varerr is cleared so this block runs even after an error in the duplicate walk.
case 104:
this.state = 105;
__c.LogImpl("848169159","...ja 1",0);
_varerr = __c.False;
if (true) break;

case 105:
//for
this.state = 136;
this.step134 = 1;
this.limit134 = (int) (_listefehlt.getSize()-1) ;
_a = (int) (0) ;
this.state = 233;
if (true) break;

case 233:
this.state = 136;
if ((this.step134 > 0 && _a <= this.limit134) || (this.step134 < 0 && _a >= this.limit134)) this.state = 107;
if (true) break;

case 234:
this.state = 233;
_a = ((int)(0 + _a + this.step134))  ;
if (true) break;

case 107:
this.state = 108;
__c.LogImpl("848169162",BA.ObjectToString(_listefehlt.Get(_a)),0);
if (true) break;

case 108:
//if
this.state = 135;
// For each row of the outer loop, the inner walk below runs while _varerr is False. After an
// exception, the remaining outer rows are only logged.
if (_varerr==__c.False) { 
this.state = 110;
}if (true) break;

case 110:
this.state = 111;
 if (true) break;

case 111:
//try
this.state = 134;
this.catchState = 133;
this.state = 113;
if (true) break;

case 113:
this.state = 114;
this.catchState = 133;
if (true) break;

case 114:
//for, each block starts at its first row
this.state = 131;
this.step138 = 1;
this.limit138 = (int) (_listefehlt.getSize()-1) ;
parent._poslogcheck = 0;
_d = parent._poslogcheck ;
this.state = 235;
if (true) break;

case 235:
this.state = 131;
if ((this.step138 > 0 && _d <= this.limit138) || (this.step138 < 0 && _d >= this.limit138)) this.state = 116;
if (true) break;

case 236:
this.state = 235;
_d = ((int)(0 + _d + this.step138))  ;
if (true) break;

// Same step as in the duplicate walk, with its own position kept in _poslogcheck.
case 116:
this.state = 117;
parent._poslogcheck = _d;
__c.LogImpl("848169168","Runde b: "+BA.NumberToString(_d),0);
_varstr = (String[])(_listefehlt.Get(_d));
// This filter also matches on Zeit. For a row with an empty Call it produces Call LIKE '', which
// matches only calls that are empty strings.
parent.mostCurrent._starter._varfilter = ("Datum = '"+_sqltext(__c.SmartStringFormatter("",(Object)(_varstr[(int) (0)])))+"' AND Zeit = '"+_sqltext(__c.SmartStringFormatter("",(Object)(_varstr[(int) (1)])))+"' AND Call LIKE '"+_sqltext(__c.SmartStringFormatter("",(Object)(_varstr[(int) (2)])))+"' AND vomBerg  LIKE '"+_sqltext(__c.SmartStringFormatter("",(Object)(_varstr[(int) (7)])))+"' AND ZumBerg LIKE '"+_sqltext(__c.SmartStringFormatter("",(Object)(_varstr[(int) (8)])))+"'");
parent.mostCurrent._main._page_logview._varsort = ("Datum, Zeit");
__c.LogImpl("848169174","aa",0);
if (true) break;

case 117:
//if
this.state = 130;
if (_count_cl()>0) { 
this.state = 119;
}if (true) break;

case 119:
this.state = 120;
__c.LogImpl("848169176","bb",0);
__c.WaitFor("complete", ba, this, parent.mostCurrent._main._page_logview._generate_tbl());
this.state = 237;
return;
case 237:
this.state = 120;
_tbl_res = (Boolean) result[0];
parent.mostCurrent._servicemodul._progdiagalt_off();
 if (true) break;

case 120:
//if
this.state = 129;
if (_tbl_res) { 
this.state = 122;
}else {
this.state = 128;
}
if (true) break;

case 122:
this.state = 123;
__c.LogImpl("848169182","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
__c.WaitFor("dups_weiter", ba, this, null);
this.state = 238;
return;
case 238:
this.state = 123;
_success = (Boolean) result[0];
__c.LogImpl("848169185","Fehlt Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 123:
//if
this.state = 126;
if (_success==__c.False) { 
this.state = 125;
}if (true) break;

case 125:
this.state = 126;
__c.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(3));
this.state = 131;
if (true) break;

case 126:
this.state = 129;
 if (true) break;

case 128:
this.state = 129;
__c.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(1));
 if (true) break;

case 129:
this.state = 130;
 if (true) break;

case 130:
this.state = 236;
 if (true) break;

case 131:
this.state = 134;
 if (true) break;

case 133:
this.state = 134;
this.catchState = 0;
__c.LogImpl("848169197",BA.ObjectToString(__c.LastException(ba)),0);
_varerr = __c.True;
 if (true) break;

case 134:
this.state = 135;
this.catchState = 0;
if (true) break;

case 135:
this.state = 234;
 if (true) break;

case 136:
this.state = 137;
__c.LogImpl("848169202","Fin Fehlt",0);
 if (true) break;

case 137:
this.state = 138;
__c.LogImpl("848169207","Tiefenprüfung...",0);
if (true) break;

case 138:
//if
this.state = 173;
if (_listetief.getSize()>0) { 
this.state = 140;
}if (true) break;

// Same pattern as the missing-field block, applied to the _listetief rows. _varerr is cleared
// first so an earlier error does not skip this block.
case 140:
this.state = 141;
__c.LogImpl("848169209","...ja 2",0);
_varerr = __c.False;
if (true) break;

case 141:
//for
this.state = 172;
this.step174 = 1;
this.limit174 = (int) (_listetief.getSize()-1) ;
_a = (int) (0) ;
this.state = 239;
if (true) break;

case 239:
this.state = 172;
if ((this.step174 > 0 && _a <= this.limit174) || (this.step174 < 0 && _a >= this.limit174)) this.state = 143;
if (true) break;

case 240:
this.state = 239;
_a = ((int)(0 + _a + this.step174))  ;
if (true) break;

case 143:
this.state = 144;
__c.LogImpl("848169212",BA.ObjectToString(_listetief.Get(_a)),0);
if (true) break;

case 144:
//if
this.state = 171;
if (_varerr==__c.False) { 
this.state = 146;
}if (true) break;

case 146:
this.state = 147;
 if (true) break;

case 147:
//try
this.state = 170;
this.catchState = 169;
this.state = 149;
if (true) break;

case 149:
this.state = 150;
this.catchState = 169;
if (true) break;

case 150:
//for, each block starts at its first row
this.state = 167;
this.step178 = 1;
this.limit178 = (int) (_listetief.getSize()-1) ;
parent._poslogcheck = 0;
_d = parent._poslogcheck ;
this.state = 241;
if (true) break;

case 241:
this.state = 167;
if ((this.step178 > 0 && _d <= this.limit178) || (this.step178 < 0 && _d >= this.limit178)) this.state = 152;
if (true) break;

case 242:
this.state = 241;
_d = ((int)(0 + _d + this.step178))  ;
if (true) break;

case 152:
this.state = 153;
parent._poslogcheck = _d;
__c.LogImpl("848169218","Runde c: "+BA.NumberToString(_d),0);
_varstr = (String[])(_listetief.Get(_d));
// Uses the same filter as the missing-field walk, including Zeit, built from the _listetief row.
parent.mostCurrent._starter._varfilter = ("Datum = '"+_sqltext(__c.SmartStringFormatter("",(Object)(_varstr[(int) (0)])))+"' AND Zeit = '"+_sqltext(__c.SmartStringFormatter("",(Object)(_varstr[(int) (1)])))+"' AND Call LIKE '"+_sqltext(__c.SmartStringFormatter("",(Object)(_varstr[(int) (2)])))+"' AND vomBerg  LIKE '"+_sqltext(__c.SmartStringFormatter("",(Object)(_varstr[(int) (7)])))+"' AND ZumBerg LIKE '"+_sqltext(__c.SmartStringFormatter("",(Object)(_varstr[(int) (8)])))+"'");
parent.mostCurrent._main._page_logview._varsort = ("Datum, Zeit");
if (true) break;

case 153:
//if
this.state = 166;
if (_count_cl()>0) { 
this.state = 155;
}if (true) break;

case 155:
this.state = 156;
__c.WaitFor("complete", ba, this, parent.mostCurrent._main._page_logview._generate_tbl());
this.state = 243;
return;
case 243:
this.state = 156;
_tbl_res = (Boolean) result[0];
parent.mostCurrent._servicemodul._progdiagalt_off();
 if (true) break;

case 156:
//if
this.state = 165;
if (_tbl_res) { 
this.state = 158;
}else {
this.state = 164;
}
if (true) break;

case 158:
this.state = 159;
__c.LogImpl("848169230","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
__c.WaitFor("dups_weiter", ba, this, null);
this.state = 244;
return;
case 244:
this.state = 159;
_success = (Boolean) result[0];
__c.LogImpl("848169233","Fehlt Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 159:
//if
this.state = 162;
if (_success==__c.False) { 
this.state = 161;
}if (true) break;

case 161:
this.state = 162;
__c.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(3));
this.state = 167;
if (true) break;

case 162:
this.state = 165;
 if (true) break;

case 164:
this.state = 165;
__c.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(1));
 if (true) break;

case 165:
this.state = 166;
 if (true) break;

case 166:
this.state = 242;
 if (true) break;

case 167:
this.state = 170;
 if (true) break;

case 169:
this.state = 170;
this.catchState = 0;
__c.LogImpl("848169245",BA.ObjectToString(__c.LastException(ba)),0);
_varerr = __c.True;
 if (true) break;

case 170:
this.state = 171;
this.catchState = 0;
if (true) break;

case 171:
this.state = 240;
 if (true) break;

case 172:
this.state = 173;
__c.LogImpl("848169250","Fin Tiefenprüfung",0);
 if (true) break;

case 173:
//if
this.state = 215;
// The reference group walk runs only when the previous block ended without error and LogCheck
// produced at least one group.
if (_varerr==__c.False && _listegt.getSize()>0) { 
this.state = 175;
}if (true) break;

case 175:
this.state = 176;
if (true) break;

case 176:
//try
this.state = 214;
this.catchState = 213;
this.state = 178;
if (true) break;

case 178:
this.state = 179;
this.catchState = 213;
if (true) break;

case 179:
//for, each block starts at its first row
this.state = 211;
this.step210 = 1;
this.limit210 = (int) (_listegt.getSize()-1) ;
parent._poslogcheck = 0;
_d = parent._poslogcheck ;
this.state = 245;
if (true) break;

case 245:
this.state = 211;
if ((this.step210 > 0 && _d <= this.limit210) || (this.step210 < 0 && _d >= this.limit210)) this.state = 181;
if (true) break;

case 246:
this.state = 245;
_d = ((int)(0 + _d + this.step210))  ;
if (true) break;

case 181:
this.state = 182;
parent._poslogcheck = _d;
__c.LogImpl("848169259","Runde a: "+BA.NumberToString(_d),0);
// _varstr is a LogCheck group row: 0 Datum, 1 Call, 2 Band, 3 Mode, 4 to 12 the V_ values, 13 to
// 21 the Z_ values.
_varstr = (String[])(_listegt.Get(_d));
_vberg = "";
_zberg = "";
if (true) break;

// Takes the first non-empty V_ value in column order. With only V_WWFF set (column 8), for
// example, _vberg gets that value.
case 182:
//for over the V_ columns
this.state = 189;
this.step215 = 1;
this.limit215 = (int) (12) ;
_z = (int) (4) ;
this.state = 247;
if (true) break;

case 247:
this.state = 189;
if ((this.step215 > 0 && _z <= this.limit215) || (this.step215 < 0 && _z >= this.limit215)) this.state = 184;
if (true) break;

case 248:
this.state = 247;
_z = ((int)(0 + _z + this.step215))  ;
if (true) break;

case 184:
this.state = 185;
if (true) break;

case 185:
//if
this.state = 188;
if ((_varstr[_z]).equals("") == false) { 
this.state = 187;
}if (true) break;

case 187:
this.state = 188;
// Setting state 189 leaves the column loop at the first non-empty value.
_vberg = _varstr[_z];
this.state = 189;
if (true) break;

case 188:
this.state = 248;
 if (true) break;

// _zberg likewise takes the first non-empty Z_ value. When every Z_ column is empty it stays ''.
case 189:
//for over the Z_ columns
this.state = 196;
this.step221 = 1;
this.limit221 = (int) (21) ;
_z = (int) (13) ;
this.state = 249;
if (true) break;

case 249:
this.state = 196;
if ((this.step221 > 0 && _z <= this.limit221) || (this.step221 < 0 && _z >= this.limit221)) this.state = 191;
if (true) break;

case 250:
this.state = 249;
_z = ((int)(0 + _z + this.step221))  ;
if (true) break;

case 191:
this.state = 192;
if (true) break;

case 192:
//if
this.state = 195;
if ((_varstr[_z]).equals("") == false) { 
this.state = 194;
}if (true) break;

case 194:
this.state = 195;
_zberg = _varstr[_z];
this.state = 196;
if (true) break;

case 195:
this.state = 250;
 if (true) break;

case 196:
this.state = 197;
// References are wrapped in %, so a stored vomBerg that holds the value among other text still
// matches. An empty value gives LIKE '%%', which matches any non-NULL entry.
parent.mostCurrent._starter._varfilter = ("Datum = '"+_sqltext(__c.SmartStringFormatter("",(Object)(_varstr[(int) (0)])))+"' AND Call LIKE '"+_sqltext(__c.SmartStringFormatter("",(Object)(_varstr[(int) (1)])))+"' AND vomBerg  LIKE '%"+_sqltext(__c.SmartStringFormatter("",(Object)(_vberg)))+"%' AND zumBerg LIKE '%"+_sqltext(__c.SmartStringFormatter("",(Object)(_zberg)))+"%'");
parent.mostCurrent._main._page_logview._varsort = ("Datum, Zeit");
if (true) break;

case 197:
//if
this.state = 210;
if (_count_cl()>0) { 
this.state = 199;
}if (true) break;

case 199:
this.state = 200;
__c.WaitFor("complete", ba, this, parent.mostCurrent._main._page_logview._generate_tbl());
this.state = 251;
return;
case 251:
this.state = 200;
_tbl_res = (Boolean) result[0];
parent.mostCurrent._servicemodul._progdiagalt_off();
 if (true) break;

case 200:
//if
this.state = 209;
if (_tbl_res) { 
this.state = 202;
}else {
this.state = 208;
}
if (true) break;

case 202:
this.state = 203;
__c.LogImpl("848169282","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
__c.WaitFor("dups_weiter", ba, this, null);
this.state = 252;
return;
case 252:
this.state = 203;
_success = (Boolean) result[0];
__c.LogImpl("848169285","Dups Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 203:
//if
this.state = 206;
if (_success==__c.False) { 
this.state = 205;
}if (true) break;

case 205:
this.state = 206;
__c.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(3));
this.state = 211;
if (true) break;

case 206:
this.state = 209;
 if (true) break;

case 208:
this.state = 209;
__c.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(1));
 if (true) break;

case 209:
this.state = 210;
 if (true) break;

case 210:
this.state = 246;
 if (true) break;

case 211:
this.state = 214;
 if (true) break;

case 213:
this.state = 214;
this.catchState = 0;
__c.LogImpl("848169297",BA.ObjectToString(__c.LastException(ba)),0);
_varerr = __c.True;
 if (true) break;

case 214:
this.state = 215;
this.catchState = 0;
if (true) break;

case 215:
this.state = 216;
__c.LogImpl("848169301","Ende Dups, Error aufgetreten?: "+BA.ObjectToString(_varerr),0);
if (true) break;

case 216:
//if
this.state = 219;
if (_varerr) { 
this.state = 218;
}if (true) break;

case 218:
this.state = 219;
__c.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(1));
 if (true) break;

case 219:
this.state = 220;
// Pauses for 100 ms, letting queued events run, before the file is closed.
__c.Sleep(ba,this,100);
this.state = 253;
return;
case 253:
this.state = 220;
parent._sql_check.Close();
 if (true) break;

case 220:
//if
this.state = 225;
// Code 4 tells runLogCheck that rows were shown in the view, and code 0 that none were found.
if (_listetief.getSize()+_listedups.getSize()+_listefehlt.getSize()>0) { 
this.state = 222;
}else {
this.state = 224;
}if (true) break;

case 222:
this.state = 225;
__c.LogImpl("848169312","Call CheckLogFin 4",0);
__c.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(4));
 if (true) break;

case 224:
this.state = 225;
__c.LogImpl("848169315","Call CheckLogFin 0",0);
__c.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(0));
 if (true) break;

case 225:
this.state = -1;
if (true) break;

default:
if (true) break;
            }
        }
        catch (Exception e) {
            // catchState 0 means no try region is open, so the exception leaves the sub. Otherwise
            // the exception is stored for LastException and the catch case runs next.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Escapes a value for a single-quoted SQL literal by doubling each quote, so O'Hara becomes
 * O''Hara. A null value becomes ''.
 */
private static String _sqltext(String _value) {
return _value == null ? "" : _value.replace("'", "''");
}
/**
 * Empty target for the complete event. When no WaitFor is waiting, a raised event arrives here and
 * does nothing.
 */
public static void  _complete(boolean _success) throws Exception{
}
public static void  _dups_weiter(boolean _success) throws Exception{
}
/**
 * Counts the Log rows that match starter._varfilter. The filter is appended after WHERE as it
 * stands, so it must be a complete SQL condition.
 */
public static int  _count_cl() throws Exception{
int _retint = 0;
_retint = (int) (0);
try {
// The count comes back as text and is parsed as a double, then cast: "3" becomes 3.0 and then 3.
// Any error is logged, and the method returns 0, so the callers skip that row.
_retint = (int)(Double.parseDouble(_sql_check.ExecQuerySingleResult(("SELECT COUNT (*) FROM log WHERE "+starter._varfilter))));
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
__c.LogImpl("848234502",BA.ObjectToString(__c.LastException(ba)),0);
 }
return _retint;
}
/**
 * Entry point: starts the file selection and the check. It returns nothing, so callers cannot wait
 * for the run to finish.
 */
public static void  _logcheck_start() throws Exception{
ResumableSub_LogCheck_start rsub = new ResumableSub_LogCheck_start(null);
rsub.resume(ba, null);
}
/**
 * State machine for LogCheck_start. Each wait for a dialog or for runLogCheck returns from resume,
 * and the sub comes back in at the stored state.
 */
public static class ResumableSub_LogCheck_start extends BA.ResumableSub {
public ResumableSub_LogCheck_start(b4j.udxlog_win.logcheck parent) {
this.parent = parent;
}
b4j.udxlog_win.logcheck parent;
boolean _success = false;
int _result = 0;
anywheresoftware.b4a.objects.collections.Map _listselect = null;
String _vardatei = "";
anywheresoftware.b4a.objects.collections.List _filelist = null;
String _tmppfad = "";
String _tmpdatei = "";
StringBuilderWrapper _sb = null;
int _i = 0;
String[] _tmpdaten = null;
int _r = 0;
int step22;
int limit22;
int step49;
int limit49;
int step65;
int limit65;
int step81;
int limit81;

public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_success = __c.False;
// Asks how to proceed with a three-button dialog built from localized texts. The answer arrives
// through the msgbox_result wait.
parent.mostCurrent._xui.Msgbox2Async(ba,parent.mostCurrent._main._loc._localize("txt_LogCheck_F"),parent.mostCurrent._main._loc._localize("txt_LogCheck_T"),parent.mostCurrent._main._loc._localize("txt_LogCheck_C"),"",parent.mostCurrent._main._loc._localize("txt_LogCheck_A"),(Image)(__c.Null));
__c.WaitFor("msgbox_result", ba, this, null);
this.state = 107;
return;
case 107:
this.state = 1;
_result = (Integer) result[0];
// Shows the progress dialog over the log view and closes the shared connection before any file is
// opened.
parent.mostCurrent._servicemodul._progdiagalt("Lade Daten, suche Fehler",parent.mostCurrent._main._page_logview._root);
parent._sql_check.Close();
_listselect = new anywheresoftware.b4a.objects.collections.Map();
_listselect.Initialize();
if (true) break;

case 1:
//if
this.state = 22;
// A positive answer checks the current log file. Any other answer opens a multi-file picker.
if (_result==parent.mostCurrent._xui.DialogResponse_Positive) {
this.state = 3;
}else {
this.state = 11;
}
if (true) break;

case 3:
this.state = 4;
// _gendateiname supplies the file name looked up in the configured log folder. A missing file
// leaves _success False and leads to the no-selection message.
_vardatei = parent.mostCurrent._servicemodul._gendateiname();
if (true) break;

case 4:
//if
this.state = 9;
if (File.Exists(parent.mostCurrent._main._setuppage._varlogpfad,_vardatei)) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_success = __c.True;
// Key 1 holds the single file. runLogCheck reads entries by position, so only their order matters.
_listselect.Put((Object)(1),(Object)(new String[]{parent.mostCurrent._main._setuppage._varlogpfad,_vardatei}));
 if (true) break;

case 8:
this.state = 9;
_success = __c.False;
 if (true) break;

case 9:
this.state = 22;
 if (true) break;

case 11:
this.state = 12;
_filelist = new anywheresoftware.b4a.objects.collections.List();
// The picker is limited to db files in the log folder. An uninitialized result leaves _success
// False.
_filelist = parent.mostCurrent._servicemodul._browse_file_multi(parent.mostCurrent._main._setuppage._varlogpfad,"db",parent.mostCurrent._main._mainform);
if (true) break;

case 12:
//if
this.state = 21;
if (_filelist.IsInitialized()) { 
this.state = 14;
}else {
this.state = 20;
}if (true) break;

case 14:
this.state = 15;
_tmppfad = "";
_tmpdatei = "";
_sb = new StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 15:
//for
this.state = 18;
this.step22 = 1;
this.limit22 = (int) (_filelist.getSize()-1) ;
_i = (int) (0) ;
this.state = 108;
if (true) break;

case 108:
this.state = 18;
if ((this.step22 > 0 && _i <= this.limit22) || (this.step22 < 0 && _i >= this.limit22)) this.state = 17;
 if (true) break;

case 109:
this.state = 108;
_i = ((int)(0 + _i + this.step22)) ;
if (true) break;

case 17:
this.state = 109;
// Splits each full path into folder and name and stores the pair under the loop index, so
// logs/a.db becomes {logs, a.db}.
_tmppfad = File.GetFileParent(BA.ObjectToString(_filelist.Get(_i)));
_tmpdatei = File.GetName(BA.ObjectToString(_filelist.Get(_i)));
__c.LogImpl("848037923",_tmppfad+"; "+_tmpdatei,0);
_listselect.Put((Object)(_i),(Object)(new String[]{_tmppfad,_tmpdatei}));
 if (true) break;

case 18:
this.state = 21;
// An initialized but empty selection also counts as success, and runLogCheck then finishes at
// once.
_success = __c.True;
 if (true) break;

case 20:
this.state = 21;
_success = __c.False;
 if (true) break;

case 21:
this.state = 22;
 if (true) break;

case 22:
//if
this.state = 106;
if (_success) { 
this.state = 24;
}else {
this.state = 105;
}if (true) break;

case 24:
this.state = 25;
// Clears the result lists and both positions for a fresh run, starts runLogCheck and waits for its
// RunLogCheck_fin event.
parent._varchecklogrun = __c.True;
parent._l_0.Initialize();
parent._l_err.Initialize();
parent._l_suc.Initialize();
parent._listelogcheck = _listselect;
parent._poslogcheck = (int) (0);
parent._poslogcheckfile = (int) (0);
_runlogcheck(parent._listelogcheck);
__c.WaitFor("runlogcheck_fin", ba, this, null);
this.state = 110;
return;
case 110:
this.state = 25;
// From here on _success holds the abort flag passed by runLogCheck, not the selection result. True
// adds the abort note to the report.
_success = (Boolean) result[0];
_sb = new StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 25:
//if
this.state = 44;
if (parent._l_0.getSize()>0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
// Report section for files with nothing found. The entries are sorted, so files from one folder
// sit next to each other.
_sb.Append(parent.mostCurrent._main._loc._localize("txt_dups_noErr")).Append("\n");
_tmppfad = "";
parent._l_0.Sort(__c.True);
if (true) break;

case 28:
//for
this.state = 43;
this.step49 = 1;
this.limit49 = (int) (parent._l_0.getSize()-1) ;
_i = (int) (0) ;
this.state = 111;
if (true) break;

case 111:
this.state = 43;
if ((this.step49 > 0 && _i <= this.limit49) || (this.step49 < 0 && _i >= this.limit49)) this.state = 30;
if (true) break;

case 112:
this.state = 111;
_i = ((int)(0 + _i + this.step49)) ;
if (true) break;

case 30:
this.state = 31;
// Entries have the form "folder; file". Splitting on "; " gives [folder, file], and the last
// element is taken as the name.
_tmpdaten = Regex.Split("; ",BA.ObjectToString(parent._l_0.Get(_i)));
if (true) break;

case 31:
//if, a new path starts a new line, the same path gets the file name appended
this.state = 42;
if (_tmppfad.equals(_tmpdaten[(int) (0)])==__c.False) { 
this.state = 33;
}else {
this.state = 41;
}if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
//if
this.state = 39;
// In this section the builder already holds the header, so a line break comes before every new
// folder, including the first.
if (_sb.getLength()>0) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_sb.Append(__c.CRLF);
 if (true) break;

case 39:
this.state = 42;
_sb.Append(BA.ObjectToString(parent._l_0.Get(_i)));
 if (true) break;

case 41:
this.state = 42;
// Same folder as the entry before, so only the name is added: "f; a.db" followed by "f; b.db"
// gives "f; a.db, b.db".
_sb.Append(", ").Append(_tmpdaten[_tmpdaten.length-1]);
 if (true) break;

case 42:
this.state = 112;
_tmppfad = _tmpdaten[(int) (0)];
 if (true) break;

case 43:
this.state = 44;
 if (true) break;

case 44:
//if
this.state = 69;
if (parent._l_suc.getSize()>0) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
//if
this.state = 52;
// Sections are separated by a blank line whenever the report already holds text.
if (_sb.getLength()>1) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 52;
_sb.Append(__c.CRLF).Append(__c.CRLF);
 if (true) break;

case 52:
this.state = 53;
_sb.Append(parent.mostCurrent._main._loc._localize("txt_dups_Suc")).Append("\n");
_tmppfad = "";
parent._l_suc.Sort(__c.True);
if (true) break;

case 53:
//for
this.state = 68;
this.step65 = 1;
this.limit65 = (int) (parent._l_suc.getSize()-1) ;
_i = (int) (0) ;
this.state = 113;
if (true) break;

case 113:
this.state = 68;
if ((this.step65 > 0 && _i <= this.limit65) || (this.step65 < 0 && _i >= this.limit65)) this.state = 55;
if (true) break;

case 114:
this.state = 113;
_i = ((int)(0 + _i + this.step65)) ;
if (true) break;

case 55:
this.state = 56;
_tmpdaten = Regex.Split("; ",BA.ObjectToString(parent._l_suc.Get(_i)));
if (true) break;

case 56:
//if
this.state = 67;
if (_tmppfad.equals(_tmpdaten[(int) (0)])==__c.False) { 
this.state = 58;
}else {
this.state = 66;
}if (true) break;

case 58:
this.state = 59;
if (true) break;

case 59:
//if
this.state = 64;
// _i > 0 keeps the first entry directly on the line after the header.
if (_sb.getLength()>0 && _i>0) { 
this.state = 61;
}if (true) break;

case 61:
this.state = 64;
_sb.Append(__c.CRLF);
 if (true) break;

case 64:
this.state = 67;
_sb.Append(BA.ObjectToString(parent._l_suc.Get(_i)));
 if (true) break;

case 66:
this.state = 67;
_sb.Append(", ").Append(_tmpdaten[_tmpdaten.length-1]);
 if (true) break;

case 67:
this.state = 114;
_tmppfad = _tmpdaten[(int) (0)];
 if (true) break;

case 68:
this.state = 69;
 if (true) break;

case 69:
//if
this.state = 94;
// Files whose check raised code 1 are listed the same way, grouped by folder.
if (parent._l_err.getSize()>0) { 
this.state = 71;
}if (true) break;

case 71:
this.state = 72;
if (true) break;

case 72:
//if
this.state = 77;
if (_sb.getLength()>1) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 77;
_sb.Append(__c.CRLF).Append(__c.CRLF);
 if (true) break;

case 77:
this.state = 78;
_sb.Append(parent.mostCurrent._main._loc._localize("txt_dups_err")).Append("\n");
_tmppfad = "";
parent._l_err.Sort(__c.True);
if (true) break;

case 78:
//for
this.state = 93;
this.step81 = 1;
this.limit81 = (int) (parent._l_err.getSize()-1) ;
_i = (int) (0) ;
this.state = 115;
if (true) break;

case 115:
this.state = 93;
if ((this.step81 > 0 && _i <= this.limit81) || (this.step81 < 0 && _i >= this.limit81)) this.state = 80;
if (true) break;

case 116:
this.state = 115;
_i = ((int)(0 + _i + this.step81)) ;
if (true) break;

case 80:
this.state = 81;
_tmpdaten = Regex.Split("; ",BA.ObjectToString(parent._l_err.Get(_i)));
if (true) break;

case 81:
//if
this.state = 92;
if (_tmppfad.equals(_tmpdaten[(int) (0)])==__c.False) { 
this.state = 83;
}else {
this.state = 91;
}if (true) break;

case 83:
this.state = 84;
if (true) break;

case 84:
//if
this.state = 89;
if (_sb.getLength()>0 && _i>0) { 
this.state = 86;
}if (true) break;

case 86:
this.state = 89;
_sb.Append(__c.CRLF);
 if (true) break;

case 89:
this.state = 92;
_sb.Append(BA.ObjectToString(parent._l_err.Get(_i)));
 if (true) break;

case 91:
this.state = 92;
_sb.Append(", ").Append(_tmpdaten[_tmpdaten.length-1]);
 if (true) break;

case 92:
this.state = 116;
_tmppfad = _tmpdaten[(int) (0)];
 if (true) break;

case 93:
this.state = 94;
 if (true) break;

case 94:
//if
this.state = 103;
// Adds the abort note when runLogCheck stopped on code 3.
if (_success) { 
this.state = 96;
}if (true) break;

case 96:
this.state = 97;
if (true) break;

case 97:
//if
this.state = 102;
if (_sb.getLength()>0) { 
this.state = 99;
}if (true) break;

case 99:
this.state = 102;
_sb.Append(__c.CRLF).Append(__c.CRLF);
 if (true) break;

case 102:
this.state = 103;
_sb.Append(parent.mostCurrent._main._loc._localize("txt_dups_abb"));
 if (true) break;

case 103:
this.state = 106;
parent.mostCurrent._servicemodul._progdiagalt_off();
// Closes the progress dialog and shows the report. The sub waits until the report is dismissed.
parent.mostCurrent._xui.MsgboxAsync(ba,_sb.ToString(),parent.mostCurrent._main._loc._localize("txt_dups_end"));
__c.WaitFor("msgbox_result", ba, this, null);
this.state = 117;
return;
case 117:
this.state = 106;
_r = (Integer) result[0];
 if (true) break;

// No file was available or picked, so only a notice is shown.
case 105:
this.state = 106;
parent.mostCurrent._servicemodul._progdiagalt_off();
parent.mostCurrent._xui.MsgboxAsync(ba,parent.mostCurrent._main._loc._localize("txt_dups_noSel"),parent.mostCurrent._main._loc._localize("txt_noselect_file"));
__c.WaitFor("msgbox_result", ba, this, null);
this.state = 118;
return;
case 118:
this.state = 106;
_r = (Integer) result[0];
 if (true) break;

// Runs after either dialog: clears the run flag and closes the log view page.
case 106:
this.state = -1;
__c.LogImpl("848038016","Beende Dup Check",0);
parent._varchecklogrun = __c.False;
parent.mostCurrent._b4xpages._closepage(parent.mostCurrent._main._page_logview);
 if (true) break;

default:
if (true) break;
        }
    }
}
}

/**
 * Empty targets for msgbox_result and RunLogCheck_fin. They receive any such event that no WaitFor
 * is waiting for.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static void  _runlogcheck_fin(boolean _varabbruch) throws Exception{
}
/**
 * Creates the objects the other methods use. It must run before LogCheck_start, whose Initialize
 * calls on the result lists need those lists to exist.
 */
public static String  _process_globals() throws Exception{
_fx = new JFX();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_sql_check = new SQL();
_mypfad = "";
_myfile = "";
_l_0 = new anywheresoftware.b4a.objects.collections.List();
_l_err = new anywheresoftware.b4a.objects.collections.List();
_l_suc = new anywheresoftware.b4a.objects.collections.List();
_varchecklogrun = __c.False;
_poslogcheck = (int) (0);
_listelogcheck = new anywheresoftware.b4a.objects.collections.Map();
_poslogcheckfile = (int) (0);
return "";
}
/**
 * Walks the selected files starting at _poslogcheckfile. LogCheck_start ignores the returned
 * wrapper and waits on RunLogCheck_fin.
 */
public static Common.ResumableSubWrapper  _runlogcheck(anywheresoftware.b4a.objects.collections.Map _listselect) throws Exception{
ResumableSub_runLogCheck rsub = new ResumableSub_runLogCheck(null,_listselect);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for runLogCheck. The wait for each file's CheckLog_Fin code returns from resume,
 * and the loop continues when the code arrives.
 */
public static class ResumableSub_runLogCheck extends BA.ResumableSub {
public ResumableSub_runLogCheck(b4j.udxlog_win.logcheck parent,anywheresoftware.b4a.objects.collections.Map _listselect) {
this.parent = parent;
this._listselect = _listselect;
}
b4j.udxlog_win.logcheck parent;
anywheresoftware.b4a.objects.collections.Map _listselect;
boolean _varabbruch = false;
int _z = 0;
String[] _varstr = null;
int _result = 0;
int step2;
int limit2;

public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_varabbruch = __c.False;
if (true) break;

case 1:
//for, continues at the last processed file
this.state = 25;
this.step2 = 1;
this.limit2 = (int) (_listselect.getSize()-1) ;
_z = parent._poslogcheckfile ;
this.state = 26;
if (true) break;

case 3:
this.state = 4;
// Stores the position so a later run can continue with this file.
parent._poslogcheckfile = _z;
if (true) break;

case 4:
//if
this.state = 19;
// When _varchecklogrun is False, the file is passed over and added to no result list.
if (parent._varchecklogrun==__c.True) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Reads the entry by position and sets the shared path fields that CheckLog reads. It then starts
// CheckLog and waits for a CheckLog_Fin code.
_varstr = (String[])(_listselect.GetValueAt(_z));
parent._mypfad = _varstr[(int) (0)];
parent._myfile = _varstr[(int) (1)];
parent._checklog();
__c.WaitFor("checklog_fin", ba, this, null);
this.state = 28;
return;
case 28:
this.state = 7;
_result = (Integer) result[0];
__c.LogImpl("848103437","result: "+BA.NumberToString(_result),0);
if (true) break;

case 7:
//select
this.state = 18;
// Code 0 (nothing found) goes to _l_0, 1 (error) to _l_err, 2 and 4 to _l_suc, and 3 sets the
// abort flag. Any other value leaves the lists unchanged.
switch (BA.switchObjectToInt(_result,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: {
this.state = 9;
if (true) break;
}
case 1: {
this.state = 11;
if (true) break;
}
case 2: {
this.state = 13;
if (true) break;
}
case 3: {
this.state = 15;
if (true) break;
}
case 4: {
this.state = 17;
if (true) break;
}
}
if (true) break;

case 9:
this.state = 18;
__c.LogImpl("848103441","nix gefunden in : "+parent._mypfad+"; "+parent._myfile,0);
parent._l_0.Add((Object)(parent._mypfad+"; "+parent._myfile));
 if (true) break;

case 11:
this.state = 18;
__c.LogImpl("848103445","Fehler gefunden bei verarbeiten: "+parent._mypfad+"; "+parent._myfile,0);
parent._l_err.Add((Object)(parent._mypfad+"; "+parent._myfile));
 if (true) break;

case 13:
this.state = 18;
__c.LogImpl("848103449","(ohne Fehler beendet), nächste Datei",0);
parent._l_suc.Add((Object)(parent._mypfad+"; "+parent._myfile));
 if (true) break;

case 15:
this.state = 18;
__c.LogImpl("848103453","Abbruch gedrückt",0);
_varabbruch = __c.True;
 if (true) break;

case 17:
this.state = 18;
__c.LogImpl("848103458","ohne Fehler beendet bzw. korrigiert",0);
parent._l_suc.Add((Object)(parent._mypfad+"; "+parent._myfile));
 if (true) break;

case 18:
this.state = 19;
 if (true) break;

case 19:
//if
this.state = 24;
// On abort the loop ends and the remaining files are not checked. Otherwise the row position is
// reset for the next file.
if (_varabbruch) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 25;
if (true) break;

case 24:
this.state = 27;
parent._poslogcheck = (int) (0);
 if (true) break;

case 25:
this.state = -1;
// Raises RunLogCheck_fin delayed, carrying the abort flag that LogCheck_start waits for.
__c.CallSubDelayed2(ba,(Object)(logcheck.getObject()),"RunLogCheck_fin",(Object)(_varabbruch));
 if (true) break;

case 26:
this.state = 25;
// The last index is size - 1, so an empty map gives -1 and control goes straight to case 25.
if ((this.step2 > 0 && _z <= this.limit2) || (this.step2 < 0 && _z >= this.limit2)) this.state = 3;
if (true) break;

case 27:
this.state = 26;
_z = ((int)(0 + _z + this.step2)) ;
if (true) break;

default:
if (true) break;
			}
		}
	}
}
/**
 * Empty target for CheckLog_Fin events that arrive while no WaitFor is waiting. CheckLog can raise
 * more than one code in a single check, for example 3 in a row walk and 4 at the end.
 */
public static void  _checklog_fin(int _result) throws Exception{
}
}
