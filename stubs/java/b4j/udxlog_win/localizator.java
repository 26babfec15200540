// Stand-in for the localizer library class (UI strings by key from a text file in the assets):
// declarations only for now.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;

public class localizator extends B4AClass.ImplB4AClass {
	public localizator() {
	}

	public void _initialize(BA _ba, String dir, String fileName) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.localizator", this);
		ba.loadHtSubs(getClass());
	}

	public String _localize(String key) {
		return "";
	}

	/** the text of key with {1}, {2}, ... filled from params */
	public String _localizeparams(String key, List params) {
		return "";
	}

	public String _getlanguage() {
		return "";
	}
}
