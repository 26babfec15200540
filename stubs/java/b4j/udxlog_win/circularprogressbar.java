// Stand-in for the circular progress bar custom view library: declarations only for now.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;

public class circularprogressbar extends B4AClass.ImplB4AClass {
	public circularprogressbar() {
	}

	public void _initialize(BA _ba, String eventName) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.circularprogressbar", this);
		ba.loadHtSubs(getClass());
	}

	public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
	}

	public void _setvalue(double value) {
	}
}
