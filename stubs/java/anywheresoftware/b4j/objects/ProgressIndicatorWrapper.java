// Stand-in for the B4J runtime's ProgressIndicatorWrapper (javafx ProgressIndicator) and its
// ProgressBarWrapper.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.ProgressIndicator;

public class ProgressIndicatorWrapper extends AbsObjectWrapper<ProgressIndicator> {
	public static class ProgressBarWrapper extends AbsObjectWrapper<ProgressBar> {
		public void setVisible(boolean visible) {
			getObject().setVisible(visible);
		}

		public void setProgress(double progress) {
			getObject().setProgress(progress);
		}
	}
}
