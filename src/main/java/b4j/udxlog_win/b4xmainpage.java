package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.SpinnerWrapper;

/** The main page: QSO entry (date, own reference, QRG) and the menu that starts the jobs. */
public class b4xmainpage extends B4AClass.ImplB4AClass {
public Common __c = null;
public B4XViewWrapper _root = null;
public LabelWrapper _lbl_datum = null;
public LabelWrapper _lbl_vomberg = null;
public LabelWrapper _lbl_qrg = null;
public SpinnerWrapper _spinner1 = null;
public String _setup_smalllayout = "";
}
