package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;

/** The setup page ("Setup Page"): log folder, file naming, lists and the settings store. */
public class setuppage extends B4AClass.ImplB4AClass {
public Common __c = null;
public B4XViewWrapper _root = null;
public kvs _kvs = null;
public String _varlogpfad = "";
public TextInputControlWrapper.TextFieldWrapper _lbl_dateinamein = null;
public b4xcombobox _spinnersavemode = null;
public b4xcombobox _spn_dateiformat = null;
public ButtonWrapper.RadioButtonWrapper _rb_listen_extern = null;
}
