/*
 * Merges QSO log rows from several SQLite files into one target SQLite database. _service_start
 * empties the shared row lists and, depending on _merge_appnew, starts Merge_New or Merge_Append.
 * Both open each path in _mergefileliste in turn on the shared _sql_m_r connection, copy every row
 * of its log table into _datenall, then hand over to _merge_verarbeiten. That step opens or
 * creates _mergephat/_mergefile on _sql_m, normalizes each row, queues one INSERT per row in a
 * batch, waits for the batch's completion event and passes the result to the main page's
 * Mergen_Fin. Each method is resumable, so it returns to its caller at its first Sleep or Wait For
 * and continues later.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4j.objects.FxBA;

public class merge_service {
	public static merge_service mostCurrent = new merge_service();
	public static BA ba;
	static {
		// Builds the module's BA context once, when the class loads, and registers this class's
		// subs with it.
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.merge_service", null);
		ba.loadHtSubs(merge_service.class);
        // The SHELL and CREATE events are raised only when the context is a ShellBA.
        if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true,
                "CREATE", true, "b4j.udxlog_win.merge_service", ba);
        }
	}
public static Class<?> getObject() {
		return merge_service.class;
	}
	public static anywheresoftware.b4a.keywords.Common __c = null;
	public static anywheresoftware.b4j.objects.JFX _fx = null;
	/**
	 * _sql_m is the connection to the merge target; _sql_m_r is reused for every source file,
	 * opened and closed once per file.
	 */
	public static anywheresoftware.b4j.objects.SQL _sql_m = null;
	public static anywheresoftware.b4j.objects.SQL _sql_m_r = null;
	/**
	 * File name of the target database; _mergephat below holds its folder.
	 */
	public static String _mergefile = "";
	public static String _mergephat = "";
	/**
	 * Full source paths; each one is split into parent folder and file name before it is opened.
	 */
	public static anywheresoftware.b4a.objects.collections.List _mergefileliste = null;
	/**
	 * Mode read by _service_start; any value other than 1 or 2 starts no merge.
	 */
	public static byte _merge_appnew = (byte)0;
	/**
	 * _datenimport holds one source file's rows at a time; _datenall collects the rows of all
	 * files, each row a String array.
	 */
	public static anywheresoftware.b4a.objects.collections.List _datenimport = null;
	public static anywheresoftware.b4a.objects.collections.List _datenall = null;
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
	public static b4j.udxlog_win.gpx_service _gpx_service = null;
	public static b4j.udxlog_win.karte _karte = null;
	public static b4j.udxlog_win.loc_service _loc_service = null;
	public static b4j.udxlog_win.logcheck _logcheck = null;
	public static b4j.udxlog_win.setup _setup = null;
	public static b4j.udxlog_win.starter _starter = null;
	public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
	public static b4j.udxlog_win.b4xpages _b4xpages = null;
	public static b4j.udxlog_win.httputils2service _httputils2service = null;
	public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
/**
 * resume runs from state 0 until the first Sleep, so this call returns while files are still being
 * read.
 */
public static void  _merge_append() throws Exception{
ResumableSub_Merge_Append rsub = new ResumableSub_Merge_Append(null);
rsub.resume(ba, null);
}
/**
 * Each case is one step and state names the next one; -1 ends the sub, and each 'if (true) break'
 * only leaves the switch so the while loop dispatches the next state.
 */
public static class ResumableSub_Merge_Append extends BA.ResumableSub {
public ResumableSub_Merge_Append(b4j.udxlog_win.merge_service parent) {
this.parent = parent;
}
b4j.udxlog_win.merge_service parent;
int _i = 0;
int step3;
int limit3;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("848431105","Merge_Service 	Merge_Append",0);
if (true) break;

case 1:
// loop over all files selected for merging
this.state = 4;
step3 = 1;
// With an empty list limit3 is -1, so the check in state 5 fails at once and state 4 merges an
// empty _datenall.
limit3 = (int) (_mergefileliste.getSize()-1);
_i = (int) (0) ;
this.state = 5;
if (true) break;

case 3:
this.state = 6;
// The False argument opens the source without creating it.
_sql_m_r.InitializeSQLite(anywheresoftware.b4a.keywords.Common.File.GetFileParent(BA.ObjectToString(_mergefileliste.Get(_i))),anywheresoftware.b4a.keywords.Common.File.GetName(BA.ObjectToString(_mergefileliste.Get(_i))),anywheresoftware.b4a.keywords.Common.False);
_datenimport = _dbutils._executememorytable(_sql_m_r,"SELECT * FROM log",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0));
// Rows are copied into _datenall before _datenimport is cleared.
_datenall.AddAll(_datenimport);
_datenimport.Clear();
// Yields for 100 ms; resume returns to its caller here and continues in state 7 when the timer
// fires.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 7;
return;
case 7:
this.state = 6;
// The file is closed before state 6 advances _i and the same connection opens the next path.
_sql_m_r.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("848431116",BA.NumberToString(_i),0);
 if (true) break;

case 4:
this.state = -1;
// state is set to -1 before this call, so the sub ends once _merge_verarbeiten has started.
_merge_verarbeiten();

if (true) break;

case 5:
this.state = 4;
// With step 1, indexes 0 to size-1 run state 3; past the limit, control goes to state 4.
if ((step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3)) this.state = 3;
if (true) break;

case 6:
this.state = 5;
_i = (int) (_i + step3);
 if (true) break;
            }
        }
    }
}
/**
 * The reading loop matches Merge_Append's; only the log tags differ.
 */
public static void  _merge_new() throws Exception{
ResumableSub_Merge_New rsub = new ResumableSub_Merge_New(null);
rsub.resume(ba, null);
}
public static class ResumableSub_Merge_New extends BA.ResumableSub {
public ResumableSub_Merge_New(b4j.udxlog_win.merge_service parent) {
this.parent = parent;
}
b4j.udxlog_win.merge_service parent;
int _i = 0;
int step2;
int limit2;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("848496641","Merge_Service Merge_New",0);
if (true) break;

case 1:
// loop over all files selected for merging
this.state = 4;
step2 = 1;
limit2 = (int) (_mergefileliste.getSize()-1);
_i = (int) (0) ;
this.state = 5;
if (true) break;

case 3:
this.state = 6;
_sql_m_r.InitializeSQLite(anywheresoftware.b4a.keywords.Common.File.GetFileParent(BA.ObjectToString(_mergefileliste.Get(_i))),anywheresoftware.b4a.keywords.Common.File.GetName(BA.ObjectToString(_mergefileliste.Get(_i))),anywheresoftware.b4a.keywords.Common.False);
_datenimport = _dbutils._executememorytable(_sql_m_r,"SELECT * FROM log",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0));
_datenall.AddAll(_datenimport);
_datenimport.Clear();
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 7;
return;
case 7:
this.state = 6;
_sql_m_r.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("848496654",BA.NumberToString(_i),0);
 if (true) break;

case 4:
this.state = -1;
// Whether a new target is created is decided in _merge_verarbeiten from whether the file exists,
// not from which sub called it.
_merge_verarbeiten();

if (true) break;

case 5:
this.state = 4;
if ((step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2)) this.state = 3;
if (true) break;

case 6:
this.state = 5;
_i = (int) (_i + step2);
 if (true) break;
            }
        }
    }
}
/**
 * The resumable sub pauses at the batch wait and again at the final Sleep.
 */
public static void  _merge_verarbeiten() throws Exception{
ResumableSub_Merge_verarbeiten rsub = new ResumableSub_Merge_verarbeiten(null);
rsub.resume(ba, null);
}
/**
 * The try/catch around the switch lets a step set catchState, so an exception jumps to that state
 * instead of leaving resume.
 */
public static class ResumableSub_Merge_verarbeiten extends BA.ResumableSub {
public ResumableSub_Merge_verarbeiten(b4j.udxlog_win.merge_service parent) {
this.parent = parent;
}
b4j.udxlog_win.merge_service parent;
int _i = 0;
String[] _selectqso = null;
int _i1 = 0;
StringBuilderWrapper _qso = null;
int _ii = 0;
Object _senderfilter = null;
boolean _res = false;
int step31;
int limit31;
int step32;
int limit32;
int step35;
int limit35;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
      try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("848562177","Merge_Service Merge_Verarbeiten",0);
if (true) break;

case 1:
// create the target database if it does not exist yet
this.state = 6;
// A missing target is created with the create flag True and gets its table from
// _starter._tablegenquery.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_mergephat,_mergefile)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_sql_m.InitializeSQLite(_mergephat,_mergefile,anywheresoftware.b4a.keywords.Common.True);
_sql_m.ExecNonQuery(_starter._tablegenquery);
 if (true) break;

case 5:
this.state = 6;
_sql_m.InitializeSQLite(_mergephat,_mergefile,anywheresoftware.b4a.keywords.Common.True);
// For an existing target, four TEXT columns are requested through dbutils before rows are
// inserted.
_dbutils._addcolumnstotable(_sql_m,"log",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("GMA_Upload"),(Object)("TEXT"),(Object)("QSL_SND"),(Object)("TEXT"),(Object)("QSL_SND_Date"),(Object)("TEXT"),(Object)("QSL_RCV"),(Object)("TEXT")}));
if (true) break;

case 6:
this.state = 7;
;
_selectqso = new String[(int) (0)];
java.util.Arrays.fill(_selectqso,"");
if (true) break;

case 7:
this.state = 38;
step31 = 1;
// Loops over all collected rows; an empty _datenall makes limit31 -1 and goes straight to the
// batch run in state 38.
limit31 = (int) (_datenall.getSize()-1);
_i = (int) (0) ;
this.state = 43;
if (true) break;

case 9:
this.state = 10;
// The cast yields the same array object stored in _datenall, so the clean-up below changes that
// stored row in place.
_selectqso = (String[])(_datenall.Get(_i));
_qso = new StringBuilderWrapper();
_qso.Initialize();
if (true) break;

case 10:
this.state = 13;
step32 = 1;
limit32 = (int) (_selectqso.length-1);
_i1 = (int) (0) ;
this.state = 45;
if (true) break;

case 12:
this.state = 46;
_qso.Append(BA.NumberToString(_i1)).Append(":").Append(_selectqso[_i1]).Append(";");
 if (true) break;

case 13:
this.state = 30;
// Clean-up runs only for rows longer than 10 and starts at index 11, so an 11-value row runs zero
// iterations and a 13-value row cleans indices 11 and 12.
if (_selectqso.length>10) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 29;
step35 = 1;
limit35 = (int) (_selectqso.length-1);
_ii = (int) (11) ;
this.state = 47;
if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 28;
// catchState 27 sends any exception raised while cleaning one cell to state 27.
this.catchState = 27;
this.state = 21;
if (true) break;

case 21:
this.state = 22;
this.catchState = 27;
if (true) break;

case 22:
this.state = 25;
// empty values and the text "null" become empty strings
_selectqso[_ii] = BA.ObjectToString((((_selectqso[_ii]!= null && _selectqso[_ii].length()!=0 && !_selectqso[_ii].toLowerCase().equals("null")))) ? (Object)((_selectqso[_ii])) : ("")/*String*/ );
 if (true) break;

case 25:
this.state = 28;
if (true) break;

case 27:
this.state = 28;
this.catchState = 0;
// A cell whose clean-up threw is set to an empty string, and the loop goes on with the next index.
_selectqso[_ii] = "";
if (true) break;

case 28:
this.state = 48;
// catchState returns to 0, so later exceptions propagate out of resume.
this.catchState = 0;
;
 if (true) break;

case 29:
this.state = 30;
;
 if (true) break;

case 30:
// choose the insert by the number of columns in the source row
this.state = 37;
// Rows of 15 or more values go to state 32, rows of 12 to 14 to state 34, and rows of 11 or fewer
// to state 36.
if (_selectqso.length>14) {
this.state = 32;
}else if (_selectqso.length>11) {
this.state = 34;
}else {
this.state = 36;
}if (true) break;

case 32:
this.state = 37;
// Rows with more than 14 values copy source columns 1 to 14. Column 0 of the source is never
// copied, and the first target column always gets the literal NULL. Every branch supplies 15
// values, so the target log table must have exactly 15 columns.
_sql_m.AddNonQueryToBatch("INSERT INTO log VALUES ("+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_selectqso[(int) (1)]),(Object)(_selectqso[(int) (2)]),(Object)(_selectqso[(int) (3)]),(Object)(_selectqso[(int) (4)]),(Object)(_selectqso[(int) (5)]),(Object)(_selectqso[(int) (6)]),(Object)(_selectqso[(int) (7)]),(Object)(_selectqso[(int) (8)]),(Object)(_selectqso[(int) (9)]),(Object)(_selectqso[(int) (10)]),(Object)(_selectqso[(int) (11)]),(Object)(_selectqso[(int) (12)]),(Object)(_selectqso[(int) (13)]),(Object)(_selectqso[(int) (14)])}));
 if (true) break;

case 34:
this.state = 37;
// Rows of 12 to 14 values copy columns 1 to 11, then 12 and 13 where the row has them, and pad the
// rest with empty strings. For example, a 12-value row gives 1 NULL, 11 copied values and 3 blanks.
_sql_m.AddNonQueryToBatch("INSERT INTO log VALUES ("+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_selectqso[(int) (1)]),(Object)(_selectqso[(int) (2)]),(Object)(_selectqso[(int) (3)]),(Object)(_selectqso[(int) (4)]),(Object)(_selectqso[(int) (5)]),(Object)(_selectqso[(int) (6)]),(Object)(_selectqso[(int) (7)]),(Object)(_selectqso[(int) (8)]),(Object)(_selectqso[(int) (9)]),(Object)(_selectqso[(int) (10)]),(Object)(_selectqso[(int) (11)]),(Object)(_selectqso.length>12 ? _selectqso[(int) (12)] : ""),(Object)(_selectqso.length>13 ? _selectqso[(int) (13)] : ""),(Object)("")}));
 if (true) break;

case 36:
this.state = 37;
// Copies indices 1 to 10 and blanks the last four targets; for an 11-value row, only index 0 is
// left unwritten.
_sql_m.AddNonQueryToBatch("INSERT INTO log VALUES ("+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)+", ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_selectqso[(int) (1)]),(Object)(_selectqso[(int) (2)]),(Object)(_selectqso[(int) (3)]),(Object)(_selectqso[(int) (4)]),(Object)(_selectqso[(int) (5)]),(Object)(_selectqso[(int) (6)]),(Object)(_selectqso[(int) (7)]),(Object)(_selectqso[(int) (8)]),(Object)(_selectqso[(int) (9)]),(Object)(_selectqso[(int) (10)]),(Object)(""),(Object)(""),(Object)(""),(Object)("")}));
 if (true) break;

case 37:
this.state = 44;
;
 if (true) break;

case 38:
this.state = 39;
// Runs all queued INSERTs as one batch; the event prefix "SQL" makes completion arrive as
// sql_nonquerycomplete, which WaitFor matches against this sender.
_senderfilter = _sql_m.ExecNonQueryBatch(ba,"SQL");
anywheresoftware.b4a.keywords.Common.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
this.state = 49;
return;
case 49:
this.state = 39;
// result[0] holds the completion event's success flag.
_res = (Boolean) result[0];
;
anywheresoftware.b4a.keywords.Common.LogImpl("848562235","Merge NonQuery success: "+BA.ObjectToString(_res),0);
 if (true) break;

case 39:
this.state = 42;
;
// On failure the last recorded exception is logged; the target is still closed, and Mergen_Fin
// still receives false.
if (!_res) {
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
anywheresoftware.b4a.keywords.Common.LogImpl("848562237",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 42:
this.state = -1;
;
// Waits 100 ms before the target connection is closed.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 50;
return;
case 50:
this.state = -1;
;
_sql_m.Close();
_servicemodul._progdiagalt_off();
// Passes the batch result to the main page's Mergen_Fin sub.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(_b4xpages._mainpage()),"Mergen_Fin",(Object)(_res));
 if (true) break;

case 43:
this.state = 38;
// Loops _i over 0 to size-1 of _datenall; when it is done, control goes to the batch run in state
// 38.
if ((step31 > 0 && _i <= limit31) || (step31 < 0 && _i >= limit31)) this.state = 9;
if (true) break;

case 44:
this.state = 43;
_i = (int) (_i + step31);
 if (true) break;

case 45:
this.state = 13;
// Loops _i1 over every index of the row, then goes to state 13.
if ((step32 > 0 && _i1 <= limit32) || (step32 < 0 && _i1 >= limit32)) this.state = 12;
if (true) break;

case 46:
this.state = 45;
_i1 = (int) (_i1 + step32);
 if (true) break;

case 47:
this.state = 29;
// Loops _ii from 11 up to the last index; when it is done, control goes to state 29.
if ((step35 > 0 && _ii <= limit35) || (step35 < 0 && _ii >= limit35)) this.state = 18;
if (true) break;

case 48:
this.state = 47;
_ii = (int) (_ii + step35);
 if (true) break;
        }
      } catch (Exception e) {
        // With catchState 0 the exception leaves resume; otherwise it is stored as LastException
        // and the loop resumes at the catch state.
        if (this.catchState == 0)
          throw e;
        this.state = this.catchState;
        ba.setLastException(e);
      }
    }
    }
}
/**
 * The body is empty; the batch completion is consumed by the WaitFor in Merge_verarbeiten.
 */
public static void  _sql_nonquerycomplete(boolean _success) throws Exception{
}
/**
 * Creates fresh wrapper objects for the connections and lists, and resets the path strings to
 * empty and the mode to 0.
 */
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_sql_m = new anywheresoftware.b4j.objects.SQL();
_sql_m_r = new anywheresoftware.b4j.objects.SQL();
_mergefile = "";
_mergephat = "";
_mergefileliste = new anywheresoftware.b4a.objects.collections.List();
_merge_appnew = (byte)(0);
_datenimport = new anywheresoftware.b4a.objects.collections.List();
_datenall = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public static String  _service_start() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("848365569","Merg_Service Start",0);
// Starts the progress display on the main page's root; the write phase calls
// servicemodul._progdiagalt_off at its end.
_servicemodul._progdiagalt("Starte zusammenfügen der Datein",_b4xpages._mainpage()._root);
// Initialize followed by Clear leaves both lists empty, so no rows from an earlier run reach this
// merge.
_datenall.Initialize();
_datenimport.Initialize();
_datenall.Clear();
_datenimport.Clear();
// 1 = merge into a new file, 2 = append
switch (BA.switchObjectToInt(_merge_appnew,(byte)(1),(byte)(2))) {
case 0:
_merge_new();
 break;
case 1:
_merge_append();
 break;
}
;
return "";
}
}
