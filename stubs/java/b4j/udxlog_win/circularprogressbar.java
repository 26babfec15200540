// Stand-in for the circular progress bar custom view library: a round javafx ProgressIndicator on
// the designer's base pane showing a value from 0 to 100.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.Pane;

public class circularprogressbar extends B4AClass.ImplB4AClass {
	private ProgressIndicator indicator;

	public circularprogressbar() {
	}

	public void _initialize(BA _ba, String eventName) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.circularprogressbar", this);
		ba.loadHtSubs(getClass());
	}

	public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
		Pane pane = (Pane) base;
		indicator = new ProgressIndicator(0);
		indicator.prefWidthProperty().bind(pane.widthProperty());
		indicator.prefHeightProperty().bind(pane.heightProperty());
		pane.getChildren().add(indicator);
	}

	/** value 0 to 100 */
	public void _setvalue(double value) {
		if (indicator == null)
			throw new RuntimeException("Object should first be initialized (circularprogressbar).");
		// The indicator jumps straight to the new value here; the library's circular progress bar
		// animates towards it over its DurationFromZeroTo100 time.
		indicator.setProgress(value / 100);
	}
}
