// Stand-in for the switch custom view of the views library: a javafx CheckBox on the designer's base
// pane; a click by the user raises ValueChanged(value) on the loader, setting the value does not.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.scene.control.CheckBox;
import javafx.scene.layout.Pane;

public class b4xswitch extends B4AClass.ImplB4AClass {
	/**
	 * A plain CheckBox stands in for the switch; the XUI Views B4XSwitch draws its own switch with
	 * a sliding thumb.
	 */
	public CheckBox _box = new CheckBox();

	public void _initialize(BA _ba, String eventName) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xswitch", this);
		ba.loadHtSubs(getClass());
		_box.setOnAction(e -> _ba.raiseEvent(this, eventName + "_ValueChanged", _box.isSelected()));
	}

	public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
		((Pane) base).getChildren().add(_box);
	}

	public void _setvalue(boolean value) {
		_box.setSelected(value);
	}

	public boolean _getvalue() {
		return _box.isSelected();
	}
}
