// Stand-in for the B4J runtime's SpinnerWrapper: a javafx Spinner of values.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import javafx.scene.control.Spinner;

public class SpinnerWrapper extends AbsObjectWrapper<Spinner<Object>> {
	public boolean getVisible() {
		return getObject().isVisible();
	}

	public Object getValue() {
		return getObject().getValue();
	}
}
