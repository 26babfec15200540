// Stand-in for the list view class of the custom list view library: declarations only for now.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;

public class customlistview extends B4AClass.ImplB4AClass {
	public int _defaulttextcolor, _defaulttextbackgroundcolor, _pressedcolor;
	public LabelWrapper _designerlabel = new LabelWrapper();
	public B4XViewWrapper _sv = new B4XViewWrapper();

	public customlistview() {
	}

	public void _initialize(BA _ba, String eventName) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.customlistview", this);
		ba.loadHtSubs(getClass());
	}

	public int _getsize() {
		return 0;
	}

	public void _resizeitem(int index, int height) {
	}
}
