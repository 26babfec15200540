/*
 * Shows one log database as a table and hosts the log check's duplicate walk. _generate_tbl
 * reopens the file in _sql_lv, reads its column list, sets the titles and fills the rows. The
 * filter switch, _varsort and the _alterlogfile fields only change which file it opens and which
 * query it runs. _settodups swaps the filter panel for continue and stop, whose clicks go to
 * logcheck delayed, and _b4xpage_disappear undoes that mode. _btn_karte_click reads the chosen row
 * through _tbl_spalten and waits for two reference lookups before it draws the line.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.TableViewWrapper;

/**
 * The log view page ("Logview Page"): the log of the current file as a table, filtered with
 * starter._varfilter while the switch is on and ordered by _varsort; the duplicate walk of the log
 * check (continue / stop raise Dups_Weiter on logcheck).
 */
public class logviewpage extends B4AClass.ImplB4AClass {
public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public JFX _fx = null;
/**
 * Stays open between table builds and is closed and reopened at the start of each build. It is
 * uninitialized until the first build, which _btn_filter_click checks.
 */
public SQL _sql_lv = null;
/**
 * Put into the query as ORDER BY text as it stands; a blank value means no ORDER BY.
 */
public String _varsort = "";
/**
 * While True, _generate_tbl opens _alterphat/_alterfile instead of the current log file.
 */
public boolean _alterlogfile = false;
public String _alterphat = "";
public String _alterfile = "";
/**
 * Set by _settodups and cleared by _b4xpage_disappear.
 */
public boolean _dupsmode = false;
public b4xswitch _switch_filter = null;
public TableViewWrapper _tbl_log = null;
public LabelWrapper _lbl_logfile = null;
public JavaObject _pnl_normal = null;
public JavaObject _pnl_dups = null;
/** the log columns of the table rows, in their order */
public List _tbl_spalten = null;
public main _main = null;
public starter _starter = null;
public servicemodul _servicemodul = null;
public b4xpages _b4xpages = null;
public String  _initialize(BA _ba) throws Exception{
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.logviewpage", this);
ba.loadHtSubs(this.getClass());
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_fx = new JFX();
_sql_lv = new SQL();
_varsort = "Datum, Zeit";
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
Form _f = null;
_root = _root1;
_root.LoadLayout("LogView",ba);
_f = _b4xpages._getnativeparent(this);
_f.setIcon(_fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject());
_f.setTitle("Log");
_f.setWindowWidth(900);
// The position is applied only when one was kept under "logview", the name _b4xpage_disappear
// saves it under.
if (_starter._windowposm.ContainsKey((Object)("logview_left"))) { 
_starter._setformfrommap(_starter._windowposm,_f,"logview");
 };
// The page starts in normal mode, with the duplicate panel hidden.
_showdups(__c.False);
return "";
}
/** Shows the current log each time the page comes up; the log check builds its own tables. */
public String  _b4xpage_appear() throws Exception{
if (_dupsmode==__c.False) { 
_generate_tbl();
 };
return "";
}
/** Keeps the window position. Closing the page leaves the duplicate walk and shows the current log again. */
public String  _b4xpage_disappear() throws Exception{
_starter._formtomap_save(_b4xpages._getnativeparent(this),"logview");
if (_dupsmode) { 
// Both flags are cleared first, so any table built from here on reads the current log file, not
// the checked one.
_dupsmode = __c.False;
_alterlogfile = __c.False;
_starter._varfilter = "";
_switch_filter._setvalue(__c.False);
_showdups(__c.False);
_b4xpages._getnativeparent(this).setTitle("Log");
 };
return "";
}
/** The duplicate walk: continue and stop instead of the filter controls. */
public String  _settodups() throws Exception{
_dupsmode = __c.True;
_showdups(__c.True);
_b4xpages._getnativeparent(this).setTitle("Log-Pr\u00fcfung");
return "";
}
public String  _showdups(boolean _dups) throws Exception{
// setManaged False, together with setVisible False, takes the hidden panel out of the layout, so
// the other panel takes its place instead of leaving a gap.
_pnl_dups.RunMethod("setVisible",new Object[]{(Object)(_dups)});
_pnl_dups.RunMethod("setManaged",new Object[]{(Object)(_dups)});
_pnl_normal.RunMethod("setVisible",new Object[]{(Object)(__c.Not(_dups))});
_pnl_normal.RunMethod("setManaged",new Object[]{(Object)(__c.Not(_dups))});
return "";
}
public String  _btn_dups_weiter_click() throws Exception{
// CallSubDelayed2 runs Dups_Weiter after this click event has returned; True continues the walk
// and the stop button sends False.
__c.CallSubDelayed2(ba,logcheck.getObject(),"Dups_Weiter",(Object)(__c.True));
return "";
}
public String  _btn_dups_stop_click() throws Exception{
__c.CallSubDelayed2(ba,logcheck.getObject(),"Dups_Weiter",(Object)(__c.False));
return "";
}
public String  _switch_filter_valuechanged(boolean _value) throws Exception{
_filter_on_off(_value);
return "";
}
/** Switches the filter (starter._varfilter) on or off and rebuilds the table. */
public String  _filter_on_off(boolean _on) throws Exception{
// Setting the switch here keeps it in step with _on, since _generate_tbl reads the filter state
// from the switch itself.
_switch_filter._setvalue(_on);
_generate_tbl();
return "";
}
/** Opens the filter page on the open log; without a log there is nothing to filter. */
public String  _btn_filter_click() throws Exception{
if (_sql_lv.IsInitialized()==__c.False) { 
_xui.MsgboxAsync(ba,_main._loc._localize("txt_dups_noSel"),_main._loc._localize("txt_noselect_file"));
return "";
 };
_b4xpages._showpage("logfilter");
((tablogfilter)(_b4xpages._getpage("logfilter")))._logfiltereinstellen();
return "";
}
/**
 * "Karte": the selected QSO as a line on the map page, from the positions of its own (vomBerg) and
 * the other reference (zumBerg) that get_gma_refs looks up; without two known positions the user
 * is told so.
 */
public void  _btn_karte_click() throws Exception{
new ResumableSub_Karte(this).resume(ba, null);
}
public static class ResumableSub_Karte extends BA.ResumableSub {
public ResumableSub_Karte(b4j.udxlog_win.logviewpage parent) {
this.parent = parent;
}
b4j.udxlog_win.logviewpage parent;
Object[] _zeile = null;
String _vom = "";
String _zum = "";
anywheresoftware.b4a.objects.collections.Map _von = null;
anywheresoftware.b4a.objects.collections.Map _nach = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
switch (state) {
case 0:
// The selected item is an Object[] row built by _generate_tbl; it is null when nothing is
// selected.
_zeile = parent._tbl_log.getObject().getSelectionModel().getSelectedItem();
if (_zeile==null) { 
parent._xui.MsgboxAsync(ba,"Bitte zuerst ein QSO wählen.","Karte");
return;
 };
// Values are looked up by column name, since the set of columns differs between log files.
_vom = parent._spaltenwert(_zeile,"vomBerg").trim();
_zum = parent._spaltenwert(_zeile,"zumBerg").trim();
// an empty reference has none; the lookup in BergePos.db serves summit references only
if (parent._servicemodul._ext_gma_ref(_vom).equals("") || parent._servicemodul._ext_gma_ref(_zum).equals("")) { 
parent._ohne_karte(_vom,_zum);
return;
 };
this.state = 1;
// The two lookups run one after the other. Each result arrives as result[0]: the own reference in
// state 1, the other one in state 2.
Common.WaitFor("complete", ba, this, get_gma_refs._refinfo_abfragen(_vom));
return;
case 1:
_von = (anywheresoftware.b4a.objects.collections.Map) result[0];
this.state = 2;
Common.WaitFor("complete", ba, this, get_gma_refs._refinfo_abfragen(_zum));
return;
case 2:
this.state = -1;
_nach = (anywheresoftware.b4a.objects.collections.Map) result[0];
// A lookup can return a map without usable lat and lon, so both are checked before any number is
// read for the map.
if (parent._position_bekannt(_von)==false || parent._position_bekannt(_nach)==false) { 
parent._ohne_karte(_vom,_zum);
return;
 };
// _karte_zeigen shows the map page and returns it, so the line is drawn on the page just brought
// up. The map passed holds both positions, both references as names and the row's Band.
parent._main._karte_zeigen()._zeichne_karte_line(Common.createMap(new Object[]{(Object)("LatVon"),(Object)(BA.ObjectToNumber(_von.Get((Object)("lat")))),(Object)("LonVon"),(Object)(BA.ObjectToNumber(_von.Get((Object)("lon")))),(Object)("LatZum"),(Object)(BA.ObjectToNumber(_nach.Get((Object)("lat")))),(Object)("LonZum"),(Object)(BA.ObjectToNumber(_nach.Get((Object)("lon")))),(Object)("NameVon"),(Object)(_vom),(Object)("NameZum"),(Object)(_zum),(Object)("Band"),(Object)(parent._spaltenwert(_zeile,"Band"))}));
}
}
}
/** the value of the column in a table row ("" when the log has no such column) */
public String  _spaltenwert(Object[] _zeile,String _spalte) throws Exception{
int _i = 0;
// Rows are built in the order of _tbl_spalten, so the index of the matching name is also the index
// into the row. Example: columns [id, Call, vomBerg] and "VOMBERG" match at 2 and give row[2]; the
// first match wins.
for (_i = 0; _i <= _tbl_spalten.getSize()-1; _i++) {
if (BA.ObjectToString(_tbl_spalten.Get(_i)).equalsIgnoreCase(_spalte)) { 
return BA.ObjectToString(_zeile[_i]);};
 }
return "";
}
/** a looked-up reference with a position (lat and lon numbers) */
public boolean  _position_bekannt(anywheresoftware.b4a.objects.collections.Map _ref) throws Exception{
try {
// ObjectToNumber throws for a missing or non-numeric value, so reaching the return means both
// converted; the catch turns any failure into False.
BA.ObjectToNumber(_ref.Get((Object)("lat")));
BA.ObjectToNumber(_ref.Get((Object)("lon")));
return _ref.IsInitialized();
} catch (Exception e) {
return __c.False;
}
}
public String  _ohne_karte(String _vom,String _zum) throws Exception{
_xui.MsgboxAsync(ba,"Für die Karte braucht das QSO zwei bekannte Referenzen (vom Berg: \""+_vom+"\", zum Berg: \""+_zum+"\").","Karte");
return "";
}
/**
 * Opens the log (the current file, or _alterphat/_alterfile for the log check) in _sql_lv and
 * fills the table with SELECT * FROM log [WHERE filter] [ORDER BY _varsort]. Completes with True,
 * or False when the file cannot be opened or the query fails (the table is then empty).
 */
public Common.ResumableSubWrapper  _generate_tbl() throws Exception{
ResumableSub_Generate_Tbl rsub = new ResumableSub_Generate_Tbl(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Generate_Tbl extends BA.ResumableSub {
public ResumableSub_Generate_Tbl(b4j.udxlog_win.logviewpage parent) {
this.parent = parent;
}
b4j.udxlog_win.logviewpage parent;
String _pfad = "";
String _datei = "";
boolean _filter = false;
StringBuilderWrapper _sb = null;
SQL.ResultSetWrapper _rs = null;
List _spalten = null;
List _titel = null;
List _zeilen = null;
List _neu = null;
Object[] _zeile = null;
String _wert = "";
int _idx = 0;
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// The outer loop carries the error path. An exception in a state with a catchState set makes the
// catch jump to that state, here state 3; with catchState 0 it is rethrown.
while (true) {
try {
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
// the log check shows the file it checks, else the current log file
if (parent._alterlogfile) { 
_pfad = parent._alterphat;
_datei = parent._alterfile;
 }else {
_pfad = parent._main._setuppage._varlogpfad;
_datei = parent._servicemodul._gendateiname();
 };
// The filter counts only with the switch on and a non-blank text; with the switch on and a blank
// text the whole log is shown.
_filter = parent._switch_filter._getvalue() && parent._starter._varfilter.trim().length()>0;
parent._lbl_logfile.setText(_datei);
_zeilen = parent._tbl_log.getItems();
// The table's own item list is cleared before the file is opened, so a failed build leaves the
// table empty.
_zeilen.Clear();
continue;
case 1:
this.state = 4;
// Any exception from opening the file, reading its columns or running the query lands in state 3.
this.catchState = 3;
if (parent._sql_lv.IsInitialized()) { 
// The previous connection is closed before the next file is opened, so one connection is reused
// for every build.
parent._sql_lv.Close();
 };
parent._sql_lv.InitializeSQLite(_pfad,_datei,parent.__c.False);
// the columns as the file has them (older files lack the last four)
_spalten = new List();
_spalten.Initialize();
_titel = new List();
_titel.Initialize();
_rs = parent._sql_lv.ExecQuery("SELECT name FROM pragma_table_info('log')");
while (_rs.NextRow()) {
_spalten.Add((Object)(_rs.GetString2((int) (0))));
 }
_rs.Close();
for (_i = 0; _i <= _spalten.getSize()-1; _i++) {
_titel.Add((Object)(parent._spaltentitel(BA.ObjectToString(_spalten.Get(_i)))));
 }
parent._tbl_log.SetColumns(_titel);
parent._tbl_spalten = _spalten;
// The id column stays in the rows and titles and is only hidden, so the column indexes keep
// matching the row arrays.
_idx = _spalten.IndexOf((Object)("id"));
if (_idx>=0) { 
parent._tbl_log.SetColumnVisible(_idx,parent.__c.False);};
_sb = new StringBuilderWrapper();
_sb.Initialize();
_sb.Append("SELECT * FROM log");
if (_filter) { 
// The filter text goes into the SQL as it stands, so it must be a valid WHERE expression for the
// log table.
_sb.Append(" WHERE ").Append(parent._starter._varfilter);};
if (parent._varsort.trim().length()>0) { 
_sb.Append(" ORDER BY ").Append(parent._varsort);};
parent.__c.LogImpl("8610001","Log view: "+_sb.ToString(),0);
_rs = parent._sql_lv.ExecQuery(_sb.ToString());
_neu = new List();
_neu.Initialize();
// Rows are gathered in _neu and added with one AddAll, so the table sees one change instead of one
// per row.
while (_rs.NextRow()) {
_zeile = new Object[_spalten.getSize()];
for (_i = 0; _i <= _spalten.getSize()-1; _i++) {
// A NULL column gives null here, shown as an empty cell.
_wert = _rs.GetString2(_i);
if (_wert==null) { 
_wert = "";};
// the date is stored as yyyymmdd and shown in the chosen date format
if (BA.ObjectToString(_spalten.Get(_i)).equals("Datum") && _wert.length()==8) { 
_wert = parent._servicemodul._datumformatieren(_wert);};
_zeile[_i] = _wert;
 }
_neu.Add((Object)(_zeile));
 }
_rs.Close();
_zeilen.AddAll(_neu);
parent._lbl_logfile.setText(_datei+": "+BA.NumberToString(_zeilen.getSize())+" QSOs"+(_filter ? " (Filter)" : ""));
Common.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;
case 3:
this.state = -1;
// catchState goes back to 0 first, so an exception in the error path itself is rethrown instead of
// looping into state 3 again.
this.catchState = 0;
parent.__c.LogImpl("8610002","Log view failed: "+BA.ObjectToString(parent.__c.LastException(ba)),0);
_zeilen.Clear();
parent._lbl_logfile.setText(_datei+": "+parent._main._loc._localize("txt_noselect_file"));
Common.ReturnFromResumableSub(this,(Object)(parent.__c.False));
return;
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
/** The column title: the alias from the log header (Datum ... Kommentar), else the column name. */
public String  _spaltentitel(String _spalte) throws Exception{
int _i = 0;
// colname and colnamealias are walked with one index, so colname must have at least as many
// entries as colnamealias. The name is compared regardless of case, and the first entry with a
// non-empty alias wins.
for (_i = 0; _i <= _starter._colnamealias.length-1; _i++) {
if (_starter._colname[_i].equalsIgnoreCase(_spalte) && _starter._colnamealias[_i].length()>0) { 
return _starter._colnamealias[_i];};
 }
return _spalte;
}
}
