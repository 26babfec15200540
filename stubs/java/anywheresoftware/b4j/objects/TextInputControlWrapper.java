// Stand-in for the B4J runtime's TextInputControlWrapper (javafx TextInputControl) and its
// TextFieldWrapper.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;

public class TextInputControlWrapper extends AbsObjectWrapper<TextInputControl> {
	public static class TextFieldWrapper extends AbsObjectWrapper<TextField> {
		public String getText() {
			return getObject().getText();
		}

		public void setText(String text) {
			getObject().setText(text);
		}
	}
}
