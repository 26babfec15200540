// Stand-in for the list template of the views library (a list shown in a dialog, single or
// multiple choice): declarations only for now.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;

public class b4xlisttemplate extends B4AClass.ImplB4AClass {
	public List _options = new List();
	public boolean _allowmultiselection;
	public int _multiselectionminimum;
	public customlistview _customlistview1 = new customlistview();
	public B4XViewWrapper _mbase = new B4XViewWrapper();
	public String _selecteditem = "";
	public List _selecteditems = new List();

	public b4xlisttemplate() {
	}

	public void _initialize(BA _ba) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xlisttemplate", this);
		ba.loadHtSubs(getClass());
	}
}
