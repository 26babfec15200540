// Stand-in for the dialog class of the views library (modal dialog over a parent view, up to
// three buttons): declarations only for now.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;

public class b4xdialog extends B4AClass.ImplB4AClass {
	public boolean _putattop;
	public int _buttonscolor, _buttonstextcolor, _buttonsheight, _backgroundcolor, _titlebartextcolor;
	public Object _title = "";

	public b4xdialog() {
	}

	public void _initialize(BA _ba, B4XViewWrapper parent) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xdialog", this);
		ba.loadHtSubs(getClass());
	}

	/** completes with the response (Integer) */
	public Common.ResumableSubWrapper _showcustom(B4XViewWrapper content, String yes, String no, String cancel) {
		return new Common.ResumableSubWrapper();
	}

	/** completes with the response (Integer) */
	public Common.ResumableSubWrapper _showtemplate(Object template, String yes, String no, String cancel) {
		return new Common.ResumableSubWrapper();
	}

	public B4XViewWrapper _getbutton(int response) {
		return null;
	}

	public void _close(int response) {
	}
}
