/*
 * Builds the main window and turns its menu items into jobs of other modules. On creation it loads
 * the layout, sets the title and icon and shows today's date. The menu opens pages, draws or
 * clears the map and starts the log check. For the merge and the eQSL upload it gathers the input
 * and writes it into the fields of merge_service and eqsl_upload before starting them. The merge
 * asks its three questions one after another, each waiting for the answer before it; results come
 * back through async message boxes, so no handler here blocks the window.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.SpinnerWrapper;

/** The main page: today's date, own reference, QRG, and the menu that starts the jobs. */
public class b4xmainpage extends B4AClass.ImplB4AClass {
public Common __c = null;
public B4XViewWrapper _root = null;
public LabelWrapper _lbl_datum = null;
public LabelWrapper _lbl_vomberg = null;
public LabelWrapper _lbl_qrg = null;
public SpinnerWrapper _spinner1 = null;
public String _setup_smalllayout = "";
public main _main = null;
public starter _starter = null;
public servicemodul _servicemodul = null;
public b4xpages _b4xpages = null;
public eqsl_upload _eqsl_upload = null;
public logcheck _logcheck = null;
public merge_service _merge_service = null;
public B4XViewWrapper.XUI _xui = new B4XViewWrapper.XUI();
public String  _initialize(BA _ba) throws Exception{
// The page gets its own BA, which the layout, the async dialogs and the WaitFor calls below use as
// their context.
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xmainpage", this);
ba.loadHtSubs(this.getClass());
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("MainPage",ba);
_main._mainform.setTitle("UDXLog");
_main._mainform.setIcon(_main._fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject());
// Stored values may be numbers, since kvs turns booleans into 1 and 0, so the value is read as
// text; a missing key gives "0".
_setup_smalllayout = BA.ObjectToString(_main._setuppage._kvs._setupkey.GetDefault((Object)("Setup_SmallLayout"),(Object)("0")));
// _datum_ymd returns a map whose "Date" entry _datumformatieren turns into the display form shown
// in the label.
_lbl_datum.setText(_servicemodul._datumformatieren(BA.ObjectToString(_servicemodul._datum_ymd("").Get((Object)("Date")))));
return "";
}
/** Keeps the window position for the next start. */
public String  _b4xpage_disappear() throws Exception{
_starter._formtomap_save(_main._mainform,"MainPage");
return "";
}
public String  _mnu_setup_action() throws Exception{
_b4xpages._showpage("Setup Page");
return "";
}
public String  _mnu_logview_action() throws Exception{
_b4xpages._showpage("Logview Page");
return "";
}
public String  _mnu_karte_action() throws Exception{
_main._karte_zeigen();
return "";
}
/** Clears the QSO line: the map goes back to its start view. */
public String  _mnu_karte_loeschen_action() throws Exception{
((osm_karte)(_b4xpages._getpage("OSM Karte")))._loesche_karte();
return "";
}
public String  _mnu_logcheck_action() throws Exception{
_logcheck._logcheck_start();
return "";
}
public void  _mnu_merge_action() throws Exception{
new ResumableSub_Merge(this).resume(ba, null);
}
/** Merges the chosen log files into a new or an existing target file (merge_service). */
public static class ResumableSub_Merge extends BA.ResumableSub {
public ResumableSub_Merge(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
anywheresoftware.b4a.objects.collections.List _files = null;
String _ziel = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
switch (state) {
case 0:
// First step: the source logs, several .db files from the log folder. An uninitialized or empty
// list ends the merge without a message.
_files = parent._servicemodul._browse_file_multi(parent._main._setuppage._varlogpfad,"db",(Object)(parent._main._mainform));
if (_files.IsInitialized()==false || _files.getSize()==0) return;
this.state = 1;
// The target is picked with True as the third argument, the same flag setuppage passes when it
// saves a file; the chosen path arrives as result[0] in state 1.
Common.WaitFor("complete", ba, this, parent._servicemodul._browse_file(parent._main._setuppage._varlogpfad,"db",Common.True,(Object)(parent._main._mainform)));
return;
case 1:
_ziel = BA.ObjectToString(result[0]);
if (_ziel.equals("")) return;
this.state = 2;
// Positive is "Neue Datei", Cancel is "Abbrechen" and Negative is "Anhängen"; state 2 turns the
// answer into the merge mode.
parent._xui.Msgbox2Async(ba,"Die Logs in eine neue Datei schreiben oder an die Zieldatei anhängen?","Logs zusammenführen","Neue Datei","Abbrechen","Anhängen",(javafx.scene.image.Image)(Common.Null));
Common.WaitFor("msgbox_result", ba, this, null);
return;
case 2:
this.state = -1;
// state is already -1, so this early return finishes the resumable sub for good.
if ((Integer) result[0]==B4XViewWrapper.XUI.DialogResponse_Cancel) return;
// 1 = new file, 2 = append
parent._merge_service._mergefileliste = _files;
parent._merge_service._mergephat = Common.File.GetFileParent(_ziel);
parent._merge_service._mergefile = Common.File.GetName(_ziel);
// Any answer other than Positive gives 2; only Negative gets past the Cancel check above.
parent._merge_service._merge_appnew = (byte) ((Integer) result[0]==B4XViewWrapper.XUI.DialogResponse_Positive ? 1 : 2);
parent._merge_service._service_start();
}
}
}
/** The end of a merge: success or failure told to the user. */
public String  _mergen_fin(boolean _success) throws Exception{
_xui.MsgboxAsync(ba,_success ? "Die Logs wurden zusammengeführt." : "Das Zusammenführen ist fehlgeschlagen.","Logs zusammenführen");
return "";
}
/**
 * eQSL upload of the current log file: one ADIF record a QSO, those without own reference (vomBerg)
 * with the home account, the others with the portable one; eqsl_upload reports to main.
 */
public String  _mnu_eqsl_action() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
String _datei = "";
anywheresoftware.b4j.objects.SQL _sql = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = null;
String _rec = "";
// The four eQSL settings are read again on every upload, so a change saved on the setup page
// counts at once. Only the home user is required; the portable account may be empty.
_m = _main._setuppage._kvs._setupkey;
_eqsl_upload._eqsl_user_1 = BA.ObjectToString(_m.GetDefault((Object)("Setup_eQSL_User"),(Object)("")));
_eqsl_upload._eqsl_pw_1 = BA.ObjectToString(_m.GetDefault((Object)("Setup_eQSL_PW"),(Object)("")));
_eqsl_upload._eqsl_user_2 = BA.ObjectToString(_m.GetDefault((Object)("Setup_eQSL_User_P"),(Object)("")));
_eqsl_upload._eqsl_pw_2 = BA.ObjectToString(_m.GetDefault((Object)("Setup_eQSL_PW_P"),(Object)("")));
if ((_eqsl_upload._eqsl_user_1).equals("")) { 
_xui.MsgboxAsync(ba,"Kein eQSL-Benutzer eingetragen (Einstellungen).","eQSL Upload");
return "";
 };
// The upload always takes the current log file as _gendateiname names it, not a file the user
// picks.
_datei = _servicemodul._gendateiname();
if (__c.File.Exists(_main._setuppage._varlogpfad,_datei)==__c.False) { 
_xui.MsgboxAsync(ba,"Keine Logdatei: "+_datei,"eQSL Upload");
return "";
 };
// The header list is re-initialized each time, so a second upload never carries lines from the
// first. Example: _adif_feld("ADIF_VER","3.1.4") adds "<ADIF_VER:5>3.1.4 ".
_eqsl_upload._adif_header.Initialize();
_eqsl_upload._adif_header.Add((Object)("UDXLog eQSL Upload "+_datei));
_eqsl_upload._adif_header.Add((Object)(_adif_feld("ADIF_VER","3.1.4")));
_eqsl_upload._adif_header.Add((Object)(_adif_feld("PROGRAMID","UDXLog")));
_eqsl_upload._adif_header.Add((Object)("<EOH>"));
_eqsl_upload._liste_home.Initialize();
_eqsl_upload._liste_port.Initialize();
_sql = new anywheresoftware.b4j.objects.SQL();
// False: the file is not created here; its existence was checked just above.
_sql.InitializeSQLite(_main._setuppage._varlogpfad,_datei,__c.False);
// IFNULL turns NULL columns into empty strings, so GetString2 gives text for every column and
// _adif_feld drops the empty ones. Ordering by date and time keeps the records in log order.
_rs = _sql.ExecQuery("SELECT IFNULL(Call,''), IFNULL(Datum,''), IFNULL(Zeit,''), IFNULL(Band,''), IFNULL(Mode,''), IFNULL(Send,''), IFNULL(Recive,''), IFNULL(vomBerg,'') FROM log ORDER BY Datum, Zeit");
// Example: Call DL1ABC at Zeit "14:05" gives "<CALL:6>DL1ABC ... <TIME_ON:4>1405 ... <EOR>" as one
// record.
while (_rs.NextRow()) {
// the time is kept as HH:MM, ADIF wants HHMM
_rec = _adif_feld("CALL",_rs.GetString2((int) (0)))+_adif_feld("QSO_DATE",_rs.GetString2((int) (1)))+_adif_feld("TIME_ON",_rs.GetString2((int) (2)).replace(":",""))+_adif_feld("BAND",_rs.GetString2((int) (3)))+_adif_feld("MODE",_rs.GetString2((int) (4)))+_adif_feld("RST_SENT",_rs.GetString2((int) (5)))+_adif_feld("RST_RCVD",_rs.GetString2((int) (6)))+"<EOR>";
// A vomBerg of only blanks counts as empty, so such a QSO goes to the home account.
if (_rs.GetString2((int) (7)).trim().equals("")) { 
_eqsl_upload._liste_home.Add((Object)(_rec));
 }else {
_eqsl_upload._liste_port.Add((Object)(_rec));
 };
 }
_rs.Close();
_sql.Close();
// The progress dialog is opened on this page's root before the service starts;
// main._progdiagalt_change writes later texts into it on the main page's root.
_servicemodul._progdiagalt(_main._loc._localize("txt_UpFile_eQSL"),_root);
_eqsl_upload._eqsl_service_start();
return "";
}
/** An ADIF field <NAME:length>value; an empty value gives nothing. */
public String  _adif_feld(String _name,String _wert) throws Exception{
if (_wert.trim().equals("")) { 
return "";
 };
// The length counts the trimmed value in characters. "59 " becomes "<RST_SENT:2>59 ", and the
// trailing space separates it from the next field.
_wert = _wert.trim();
return "<"+_name+":"+BA.NumberToString(_wert.length())+">"+_wert+" ";
}
/** Closes the main window as its close button does: the position is kept and every page closes. */
public String  _mnu_exit_action() throws Exception{
// JavaFX runs WINDOW_CLOSE_REQUEST handlers only for this event; Stage.close would skip them.
_main._mainform.stage.fireEvent(new javafx.stage.WindowEvent(_main._mainform.stage,javafx.stage.WindowEvent.WINDOW_CLOSE_REQUEST));
return "";
}
}
