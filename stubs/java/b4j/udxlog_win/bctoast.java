// Stand-in for the BCToast library class (toast messages): only created by the program.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class bctoast extends B4AClass.ImplB4AClass {
	public bctoast() {
	}

	public void _initialize(BA _ba) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.bctoast", this);
		ba.loadHtSubs(getClass());
	}
}
