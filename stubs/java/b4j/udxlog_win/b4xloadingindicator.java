// Stand-in for the loading indicator custom view of the views library: a spinning javafx
// ProgressIndicator on the designer's base pane.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.Pane;

public class b4xloadingindicator extends B4AClass.ImplB4AClass {
	public b4xloadingindicator() {
	}

	public void _initialize(BA _ba, String eventName) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xloadingindicator", this);
		ba.loadHtSubs(getClass());
	}

	public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
		Pane pane = (Pane) base;
		// The props are ignored here, whereas the library's indicator draws the style and color
		// chosen in the designer itself.
		ProgressIndicator spinner = new ProgressIndicator();
		spinner.prefWidthProperty().bind(pane.widthProperty());
		spinner.prefHeightProperty().bind(pane.heightProperty());
		pane.getChildren().add(spinner);
	}
}
