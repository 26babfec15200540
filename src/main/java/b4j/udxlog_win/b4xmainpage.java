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
public String  _initialize(BA _ba) throws Exception{
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xmainpage", this);
ba.loadHtSubs(this.getClass());
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("MainPage",ba);
_main._mainform.setTitle("UDXLog");
_main._mainform.setIcon(_main._fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject());
_setup_smalllayout = BA.ObjectToString(_main._setuppage._kvs._setupkey.GetDefault((Object)("Setup_SmallLayout"),(Object)("0")));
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
public String  _mnu_exit_action() throws Exception{
_starter._formtomap_save(_main._mainform,"MainPage");
_main._mainform.Close();
return "";
}
}
