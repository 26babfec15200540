// Stand-in for the preferences dialog library class (fields built from a JSON template, values
// written back into the given map): declarations only for now.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;

public class preferencesdialog extends B4AClass.ImplB4AClass {
	public preferencesdialog() {
	}

	public void _initialize(BA _ba, B4XViewWrapper parent, String title, int width, int height) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.preferencesdialog", this);
		ba.loadHtSubs(getClass());
	}

	public void _clear() {
	}

	public void _loadfromjson(String json) {
	}

	public void _settitle(String title) {
	}

	/** completes with the response (Integer); OK writes the edited values into data */
	public Common.ResumableSubWrapper _showdialog(Map data, String yes, String cancel) {
		return new Common.ResumableSubWrapper();
	}
}
