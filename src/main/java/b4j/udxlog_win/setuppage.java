/*
 * Edits the settings of the "Setup" group and starts the list and reference jobs. Creating the
 * page loads its settings store. _setup_laden fills the views from the stored map, and
 * _btn_save_click writes them all back as one map through kvs. The other buttons pass the chosen
 * kind, DXCC, prefix or path to service_zusatz_info, get_gma_refs and gpx_service. Their *_Fin
 * subs here close the progress dialogs and report the outcome.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

/**
 * The setup page ("Setup Page"): log folder, file naming, lists and layout; the settings are kept
 * in the group "Setup" of _kvs.
 */
public class setuppage extends B4AClass.ImplB4AClass {
public Common __c = null;
public B4XViewWrapper _root = null;
public kvs _kvs = null;
/**
 * The log folder in use, set on load and again on save; every file dialog here starts in it.
 */
public String _varlogpfad = "";
public TextInputControlWrapper.TextFieldWrapper _txt_logpfad = null;
public TextInputControlWrapper.TextFieldWrapper _lbl_dateinamein = null;
public b4xcombobox _spinnersavemode = null;
public b4xcombobox _spn_dateiformat = null;
public b4xcombobox _spn_callliste = null;
public ButtonWrapper.RadioButtonWrapper _rb_listen_intern = null;
public ButtonWrapper.RadioButtonWrapper _rb_listen_extern = null;
public CheckboxWrapper _chk_smalllayout = null;
public b4xcombobox _spn_zinfo_was = null;
public b4xcombobox _spn_ref_tabelle = null;
public b4xcombobox _spn_ref_region = null;
public TextInputControlWrapper.TextFieldWrapper _txt_ref_dxcc = null;
public TextInputControlWrapper.TextFieldWrapper _txt_ref_prefix = null;
public TextInputControlWrapper.TextFieldWrapper _txt_gpx_url = null;
public TextInputControlWrapper.TextFieldWrapper _txt_zinfo_call = null;
public TextInputControlWrapper.TextFieldWrapper _txt_zinfo_info = null;
public TextInputControlWrapper.TextFieldWrapper _txt_eqsl_user = null;
public TextInputControlWrapper.TextFieldWrapper _txt_eqsl_pw = null;
public TextInputControlWrapper.TextFieldWrapper _txt_eqsl_user_p = null;
public TextInputControlWrapper.TextFieldWrapper _txt_eqsl_pw_p = null;
public B4XViewWrapper.XUI _xui = null;
public service_zusatz_info _service_zusatz_info = null;
public main _main = null;
public starter _starter = null;
public servicemodul _servicemodul = null;
public b4xpages _b4xpages = null;
public get_gma_refs _get_gma_refs = null;
public gpx_service _gpx_service = null;
public String  _initialize(BA _ba) throws Exception{
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.setuppage", this);
ba.loadHtSubs(this.getClass());
_xui = new B4XViewWrapper.XUI();
_kvs = new kvs();
// kvs reads the stored groups when it is initialized, so the settings exist before the page is
// created.
_kvs._initialize(ba);
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
Form _f = null;
_root = _root1;
_root.LoadLayout("SetupPage",ba);
_f = _b4xpages._getnativeparent(this);
_f.setTitle("Einstellungen");
// The position is read back under "setup_page", the name _b4xpage_disappear saves it under.
if (_starter._windowposm.ContainsKey((Object)("setup_page_left"))) { 
_starter._setformfrommap(_starter._windowposm,_f,"setup_page");
 };
_setup_laden();
return "";
}
/** Fills the views from the saved settings; missing keys give the defaults. */
public String  _setup_laden() throws Exception{
Map _m = _kvs._setupkey;
// The default log folder is the same data folder that main uses for its subfolders.
_varlogpfad = BA.ObjectToString(_m.GetDefault((Object)("Setup_LogPfad"),(Object)(__c.File.DirData("UDXLog_Win"))));
_txt_logpfad.setText(_varlogpfad);
// SaveMode is stored as the selected index; the date format and the call list are stored as item
// text and looked up again with _indexof.
_spinnersavemode._setselectedindex((int) (BA.ObjectToNumber(_m.GetDefault((Object)("Setup_SaveMode"),(Object)(0)))));
_spn_dateiformat._setselectedindex(_spn_dateiformat._indexof(BA.ObjectToString(_m.GetDefault((Object)("Setup_DateiFormat"),(Object)("UDXLog_yyyy_mm")))));
_lbl_dateinamein.setText(BA.ObjectToString(_m.GetDefault((Object)("Setup_DateiName"),(Object)(""))));
_spn_callliste._setselectedindex(_spn_callliste._indexof(BA.ObjectToString(_m.GetDefault((Object)("Setup_Pos_CallListe"),(Object)("Intern")))));
// Flags come back as 1 or 0, since kvs stores booleans that way. The radio buttons are set as a
// pair, so exactly one is selected.
_rb_listen_extern.setSelected(BA.ObjectToNumber(_m.GetDefault((Object)("Setup_ListenExtern"),(Object)(0)))==1);
_rb_listen_intern.setSelected(_rb_listen_extern.getSelected()==false);
_chk_smalllayout.setChecked(BA.ObjectToNumber(_m.GetDefault((Object)("Setup_SmallLayout"),(Object)(0)))==1);
// eQSL: the account of home operation and the one of portable operation (empty: the home one)
_txt_eqsl_user.setText(BA.ObjectToString(_m.GetDefault((Object)("Setup_eQSL_User"),(Object)(""))));
_txt_eqsl_pw.setText(BA.ObjectToString(_m.GetDefault((Object)("Setup_eQSL_PW"),(Object)(""))));
_txt_eqsl_user_p.setText(BA.ObjectToString(_m.GetDefault((Object)("Setup_eQSL_User_P"),(Object)(""))));
_txt_eqsl_pw_p.setText(BA.ObjectToString(_m.GetDefault((Object)("Setup_eQSL_PW_P"),(Object)(""))));
return "";
}
public String  _btn_save_click() throws Exception{
// A new map with every key of the group: kvs writes it as the whole group and makes it the current
// _setupkey, so a key not put here is dropped from "Setup".
Map _m = new Map();
_m.Initialize();
_varlogpfad = _txt_logpfad.getText();
_m.Put((Object)("Setup_LogPfad"),(Object)(_varlogpfad));
_m.Put((Object)("Setup_SaveMode"),(Object)(_spinnersavemode._getselectedindex()));
_m.Put((Object)("Setup_DateiFormat"),(Object)(_spn_dateiformat._getselecteditem()));
_m.Put((Object)("Setup_DateiName"),(Object)(_lbl_dateinamein.getText()));
_m.Put((Object)("Setup_Pos_CallListe"),(Object)(_spn_callliste._getselecteditem()));
_m.Put((Object)("Setup_ListenExtern"),(Object)(_rb_listen_extern.getSelected()));
_m.Put((Object)("Setup_SmallLayout"),(Object)(_chk_smalllayout.getChecked()));
// User names are trimmed; passwords are kept exactly as typed.
_m.Put((Object)("Setup_eQSL_User"),(Object)(_txt_eqsl_user.getText().trim()));
_m.Put((Object)("Setup_eQSL_PW"),(Object)(_txt_eqsl_pw.getText()));
_m.Put((Object)("Setup_eQSL_User_P"),(Object)(_txt_eqsl_user_p.getText().trim()));
_m.Put((Object)("Setup_eQSL_PW_P"),(Object)(_txt_eqsl_pw_p.getText()));
_kvs._savesetupmap("Setup",_m);
__c.LogImpl("8200001","Setup gespeichert, Logdatei: "+_servicemodul._gendateiname(),0);
return "";
}
/** The eQSL section's own button: saves all settings. */
public String  _btn_eqsl_save_click() throws Exception{
_btn_save_click();
return "";
}
public String  _btn_logpfad_click() throws Exception{
// On an empty result the field keeps its text.
String _dir = _servicemodul._browse_dir(_varlogpfad,_txt_logpfad.getText(),(Object)(_b4xpages._getnativeparent(this)));
if (_dir.equals("")==false) { 
_txt_logpfad.setText(_dir);
 };
return "";
}
/** Keeps the window position for the next start. */
public String  _b4xpage_disappear() throws Exception{
_starter._formtomap_save(_b4xpages._getnativeparent(this),"setup_page");
return "";
}
/** Call information: look up, save, delete a call, import, export, delete the store of the chosen kind. */
public String  _btn_zinfo_get_click() throws Exception{
_service_zusatz_info._get_z_info(_spn_zinfo_was._getselecteditem(),_txt_zinfo_call.getText());
return "";
}
public String  _btn_zinfo_save_click() throws Exception{
_service_zusatz_info._save_z_info(_spn_zinfo_was._getselecteditem(),_txt_zinfo_call.getText(),_txt_zinfo_info.getText());
return "";
}
public String  _btn_zinfo_delcall_click() throws Exception{
_service_zusatz_info._deletecall(_spn_zinfo_was._getselecteditem(),_txt_zinfo_call.getText());
return "";
}
public String  _btn_zinfo_deldb_click() throws Exception{
_service_zusatz_info._deletedb(_spn_zinfo_was._getselecteditem());
return "";
}
public void  _btn_zinfo_import_click() throws Exception{
new ResumableSub_ZInfo_File(this,__c.False).resume(ba, null);
}
public void  _btn_zinfo_export_click() throws Exception{
new ResumableSub_ZInfo_File(this,__c.True).resume(ba, null);
}
/**
 * One resumable serves both buttons: _save False opens a file to import, True picks the export
 * target. The path arrives in state 1, and an empty path ends the job.
 */
public static class ResumableSub_ZInfo_File extends BA.ResumableSub {
public ResumableSub_ZInfo_File(b4j.udxlog_win.setuppage parent,boolean _save) {
this.parent = parent;
this._save = _save;
}
b4j.udxlog_win.setuppage parent;
boolean _save;
String _path = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
switch (state) {
case 0:
this.state = 1;
Common.WaitFor("complete", ba, this, parent._servicemodul._browse_file(parent._varlogpfad,"txt",_save,(Object)(parent._b4xpages._getnativeparent(parent))));
return;
case 1:
this.state = -1;
_path = BA.ObjectToString(result[0]);
if (_path.equals("")) return;
if (_save) { 
// Export returns its success directly, and that is shown here; the import call returns nothing
// here.
parent._xui.MsgboxAsync(ba,parent._service_zusatz_info._export(parent._spn_zinfo_was._getselecteditem(),Common.File.GetFileParent(_path),Common.File.GetName(_path)) ? "Export gespeichert: "+_path : "Export fehlgeschlagen","Export");
 }else {
parent._service_zusatz_info._import(parent._spn_zinfo_was._getselecteditem(),Common.File.GetFileParent(_path),Common.File.GetName(_path));
 };
}
}
}
/** Reference imports into BergePos.db: the region list of the chosen table, castles, lighthouses, mills, summits by prefix. */
public String  _btn_ref_regionen_click() throws Exception{
// The order of the table choice must match this array: index 0 is tv_cota, 1 is lh, 2 is mills.
_get_gma_refs._cota_lh_get_ar(new String[]{"tv_cota","lh","mills"}[_spn_ref_tabelle._getselectedindex()]);
return "";
}
public String  _btn_ref_cota_click() throws Exception{
_get_gma_refs._cota_update(_txt_ref_dxcc.getText().trim().toUpperCase());
return "";
}
public String  _btn_ref_lh_click() throws Exception{
_get_gma_refs._lh_update(_txt_ref_dxcc.getText().trim().toUpperCase());
return "";
}
/** Mills of the DXCC, of one region when one is chosen (DXCC and region joined by the separator). */
public String  _btn_ref_mills_click() throws Exception{
String _dxcc = _txt_ref_dxcc.getText().trim().toUpperCase();
// Index 0 is "(alle)", put first by _getdatendb_ar_list_fin, so only a real region is joined.
// Example: DXCC "DL" with region "BW" gives "DL-BW".
if (_spn_ref_region._getselectedindex()>0) { 
_dxcc = _dxcc+_starter._liste_gma_ar_trenner+_spn_ref_region._getselecteditem();
 };
_get_gma_refs._mills_update(_dxcc);
return "";
}
public String  _btn_ref_summits_click() throws Exception{
// _dowhat chooses gpx_service's job ("Download" here, "Parse" in _gpx_parse) and is set together
// with the target before the start.
_gpx_service._gpx_target_neu = _txt_ref_prefix.getText().trim().toUpperCase();
_gpx_service._dowhat = "Download";
_gpx_service._service_start();
return "";
}
/** The region list of the table: fills the region choice, "(alle)" first. */
public String  _getdatendb_ar_list_fin(boolean _success,anywheresoftware.b4a.objects.collections.List _list) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = new anywheresoftware.b4a.objects.collections.List();
_servicemodul._progdiagalt_off();
_l.Initialize();
// The placeholder goes first, so index 0 always means all regions; with an empty list the choice
// holds only it.
_l.Add((Object)("(alle)"));
_l.AddAll(_list);
_spn_ref_region._setitems(_l);
if (_success==false || _list.getSize()==0) { 
_xui.MsgboxAsync(ba,"Keine Regionen vom Server erhalten","Referenzen");
 };
return "";
}
/** End of a reference import: closes the progress dialogs and tells how many references were stored. */
public String  _gpx_service_fin(boolean _success,String _text) throws Exception{
// Both progress dialogs are closed, whichever one the import opened; the count shown is the one
// get_gma_refs kept.
_servicemodul._progdiagspin_off();
_servicemodul._progdiagalt_off();
if (_success) { 
_xui.MsgboxAsync(ba,"Gespeichert: "+BA.NumberToString(_get_gma_refs._gpx_count)+" Referenzen in BergePos.db","Referenzen");
 }else {
_xui.MsgboxAsync(ba,"Keine Daten vom Server erhalten"+(_text.equals("") ? "" : __c.CRLF+_text),"Referenzen");
 };
return "";
}
/** GPX import: a file chosen by the user, or the file of the URL; main's GPX_Service_Fin tells the result. */
public void  _btn_gpx_file_click() throws Exception{
new ResumableSub_GPX_File(this).resume(ba, null);
}
public static class ResumableSub_GPX_File extends BA.ResumableSub {
public ResumableSub_GPX_File(b4j.udxlog_win.setuppage parent) {
this.parent = parent;
}
b4j.udxlog_win.setuppage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
switch (state) {
case 0:
this.state = 1;
// False: a file is opened, not saved; an empty result ends without an import.
Common.WaitFor("complete", ba, this, parent._servicemodul._browse_file(parent._varlogpfad,"gpx",false,(Object)(parent._b4xpages._getnativeparent(parent))));
return;
case 1:
this.state = -1;
if (BA.ObjectToString(result[0]).equals("")==false) { 
parent._gpx_parse(BA.ObjectToString(result[0]));
 };
}
}
}
public String  _gpx_parse(String _path) throws Exception{
// Folder and name go into gpx_service's fields before the start, and _dowhat "Parse" selects the
// file import.
_gpx_service._parsfile_pfad = __c.File.GetFileParent(_path);
_gpx_service._parsfile_datei = __c.File.GetName(_path);
_gpx_service._dowhat = "Parse";
_gpx_service._service_start();
return "";
}
public String  _btn_gpx_url_click() throws Exception{
_gpx_service._gpx_target = _txt_gpx_url.getText().trim();
_gpx_service._startdownload();
return "";
}
/** The import's result: the counts of good and bad entries. */
public String  _z_info_service_import_fin(int _good,int _bad) throws Exception{
_xui.MsgboxAsync(ba,"Importiert: "+BA.NumberToString(_good)+", Fehler: "+BA.NumberToString(_bad),"Import");
return "";
}
}
