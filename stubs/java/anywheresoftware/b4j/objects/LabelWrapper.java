// Stand-in for the B4J runtime's LabelWrapper (javafx Label).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import javafx.geometry.Pos;
import javafx.scene.control.Label;

public class LabelWrapper extends AbsObjectWrapper<Label> {
	public String getText() {
		return getObject().getText();
	}

	public void setText(String text) {
		getObject().setText(text);
	}

	/** A javafx Pos name, e.g. "CENTER_LEFT". */
	public void setAlignment(String alignment) {
		getObject().setAlignment(Pos.valueOf(alignment));
	}
}
