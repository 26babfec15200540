/*
 * Starts the JavaFX program and holds what every module reaches statically: the main form, the
 * localizer, and the setup and log view pages. _appstart sets the start order: module globals,
 * data folders, saved window positions, localizer, pages, start-up lists, and last the main page.
 * Background modules report back through the *_Fin subs, which close progress dialogs and show
 * their results on the main page's root.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.JFX;

/**
 * The program's main module: starts JavaFX and the program, holds the pages, the localizer and the
 * main form, and receives the *_Fin subs of the background modules.
 */
public class main {
public static main mostCurrent = new main();
public static BA ba;
static {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.main", null);
		ba.loadHtSubs(main.class);
	}
public static Common __c = null;
public static JFX _fx = null;
public static Form _mainform = null;
public static localizator _loc = null;
public static setuppage _setuppage = null;
public static logviewpage _page_logview = null;
public static String _ftilteserver = "";
public static starter _starter = null;
public static servicemodul _servicemodul = null;
public static b4xpages _b4xpages = null;
public static Class<?> getObject() {
return main.class;
}
public static void main(String[] args) {
// Closing the last window ends the JavaFX runtime. A start that throws is logged and the platform
// exits, so the program does not stay up without a window.
javafx.application.Platform.setImplicitExit(true);
BA.runLater(() -> {
try {
_appstart(new Form(), args);
} catch (Exception e) {
ba.setLastException(e);
__c.LogImpl("8131073","Start fehlgeschlagen: "+BA.ObjectToString(__c.LastException(ba)),0);
javafx.application.Platform.exit();
}
});
}
public static String  _process_globals() throws Exception{
_fx = new JFX();
_mainform = new Form();
_loc = new localizator();
_setuppage = new setuppage();
_page_logview = new logviewpage();
// the tile server of the map page (its settings dialog can change it)
_ftilteserver = "https://tile.openstreetmap.org/{z}/{x}/{y}.png";
return "";
}
/** Starts the program in the main form: module globals, paths, pages and the start-up lists. */
public static String  _appstart(Form _form1,String[] _args) throws Exception{
String _pfad = "";
// Module globals come first because the code below writes into starter's fields. This module's own
// globals follow and create the page objects used further down; then the two services are created.
starter._process_globals();
servicemodul._process_globals();
eqsl_upload._process_globals();
get_gma_refs._process_globals();
gpx_service._process_globals();
logcheck._process_globals();
merge_service._process_globals();
service_zusatz_info._process_globals();
setup._process_globals();
_process_globals();
gpx_service._service_create();
get_gma_refs._service_create();
_mainform = _form1;
// 800 by 500 is the form's size unless a kept main page position is applied further down.
_mainform.Initialize("MainForm",800,500);
// the service folder under the data folder holds the settings, the lists and the window positions
_pfad = __c.File.DirData("UDXLog_Win");
__c.File.MakeDir(_pfad,"Service");
__c.File.MakeDir(_pfad,"Karten");
__c.File.MakeDir(_pfad,"Syslog");
// The subfolders are joined with a backslash, the Windows separator.
_starter._pfad_service = _pfad+"\\Service";
_starter._pfad_karten = _pfad+"\\Karten";
_starter._pfad_syslog = _pfad+"\\Syslog";
_starter._liste_gma_pos = _starter._pfad_service;
// joins DXCC and region for the mills import ("DL-BW"); get_gma_refs splits at it as a pattern, so it is no regex metacharacter
_starter._liste_gma_ar_trenner = "-";
// The map is initialized empty first, so the lookups below work even when no WindowPos.udx exists
// yet.
_starter._windowposm.Initialize();
if (__c.File.Exists(_starter._pfad_service,"WindowPos.udx")) { 
_starter._windowposm = __c.File.ReadMap(_starter._pfad_service,"WindowPos.udx");
 };
// The localizer is loaded before any page, since pages and messages call _localize.
_loc._initialize(ba,__c.File.getDirAssets(),"strings_de.txt");
_setuppage._initialize(ba);
// Only the setup page is created at once, because that fills its settings store and _varlogpfad,
// which the main page and the menu jobs read. The other pages are only added here and are created
// by B4XPages when first shown.
_b4xpages._addpageandcreate("Setup Page",_setuppage);
_page_logview._initialize(ba);
_b4xpages._addpage("Logview Page",_page_logview);
tablogfilter _logfilter = new tablogfilter();
_logfilter._initialize(ba);
_b4xpages._addpage("logfilter",_logfilter);
osm_karte _karte = new osm_karte();
_karte._initialize(ba);
_b4xpages._addpage("OSM Karte",_karte);
_starter._modemaps_init();
_starter._start_genlisten();
if (_starter._windowposm.ContainsKey((Object)("MainPage_left"))) { 
_starter._setformfrommap(_starter._windowposm,_mainform,"MainPage");
 };
// The main page comes last: _b4xpages._initialize shows it in the main form, and _shownews then
// uses its root.
b4xmainpage _mp = new b4xmainpage();
_mp._initialize(ba);
_b4xpages._initialize(_mainform,_mp);
_servicemodul._shownews(_mp._root);
return "";
}
/** End of a GPX import from a file or a URL: closes the progress dialog, stops the download timer and tells the result. */
public static String  _gpx_service_fin(boolean _success,String _text) throws Exception{
_servicemodul._progdiagalt_off();
gpx_service._endtimer();
if (_success) { 
new anywheresoftware.b4a.objects.B4XViewWrapper.XUI().MsgboxAsync(ba,"GPX-Import: "+BA.NumberToString(gpx_service._gpx_count)+" Punkte gespeichert","GPX");
 }else {
new anywheresoftware.b4a.objects.B4XViewWrapper.XUI().MsgboxAsync(ba,"GPX-Import fehlgeschlagen"+__c.CRLF+_text,"GPX");
 };
return "";
}
/**
 * Shows the map page ("OSM Karte"); when it comes up it takes the window position kept under its
 * page id (spaces as underscores, as _formtomap_save writes it).
 */
public static osm_karte  _karte_zeigen() throws Exception{
osm_karte _k = (osm_karte)(_b4xpages._getpage("OSM Karte"));
Form _f = _b4xpages._getnativeparent(_k);
// The position is applied only while the window is hidden, so an open map window is not moved.
if (_f.stage.isShowing()==false && _starter._windowposm.ContainsKey((Object)("OSM_Karte_left"))) { 
_starter._setformfrommap(_starter._windowposm,_f,"OSM_Karte");
 };
_b4xpages._showpage("OSM Karte");
return _k;
}
/** The looked-up call information ("-" for none) shown on the setup page. */
public static String  _get_z_info_fin(String _info) throws Exception{
_setuppage._txt_zinfo_info.setText(_info);
return "";
}
/** A progress text of the eQSL upload in the open progress dialog. */
public static String  _progdiagalt_change(String _txt) throws Exception{
_servicemodul._progdiagalt_change(_txt,_b4xpages._mainpage()._root);
return "";
}
/** End of the eQSL upload: the summary, lines separated by <BR>, shown to the user. */
public static String  _uploadtoeqsl_fin(String _text) throws Exception{
anywheresoftware.b4a.objects.collections.List _zeilen = null;
String[] _teile = null;
int _i = 0;
_zeilen = new anywheresoftware.b4a.objects.collections.List();
_zeilen.Initialize();
// Flag 2 is Pattern.CASE_INSENSITIVE, so "<br>" and "<BR>" both split. Example: "<BR>3
// QSOs<BR><BR>done" gives "", "3 QSOs", "", "done"; the first piece is dropped and the empty third
// is kept.
_teile = __c.Regex.Split2("<br>",(int) (2),_text);
for (_i = 0; _i <= _teile.length-1; _i++) {
// leading empty pieces are dropped, an empty line within the text is kept
if (_teile[_i].trim().length()>0 || _zeilen.getSize()>0) { 
_zeilen.Add((Object)(_teile[_i].trim()));
 };
 }
_servicemodul._msgbox_html(_zeilen,"eQSL Upload","o.K.","","","",_b4xpages._mainpage()._root);
return "";
}
}
