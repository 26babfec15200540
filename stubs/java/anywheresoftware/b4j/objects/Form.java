// Stand-in for the B4J runtime's Form: a window (javafx Stage) whose scene root is an AnchorPane.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

public class Form {
	/** null until Initialize; read by name through reflection. */
	public Stage stage;

	/** width or height -1 takes the size of the content. */
	public void Initialize(String eventName, double width, double height) {
		// The eventName argument is ignored in this stub, while the B4J Form raises its window
		// events, such as CloseRequest and Closed, under that name.
		stage = new Stage();
		stage.setScene(new Scene(new AnchorPane(), width, height));
	}

	private Stage stage() {
		if (stage == null)
			throw new RuntimeException("Object should first be initialized (Form).");
		return stage;
	}

	public void Show() {
		stage().show();
	}

	public void Close() {
		stage().close();
	}

	public double getWindowLeft() {
		return stage().getX();
	}

	public void setWindowLeft(double v) {
		stage().setX(v);
	}

	public double getWindowTop() {
		return stage().getY();
	}

	public void setWindowTop(double v) {
		stage().setY(v);
	}

	public double getWindowWidth() {
		return stage().getWidth();
	}

	public void setWindowWidth(double v) {
		stage().setWidth(v);
	}

	public double getWindowHeight() {
		return stage().getHeight();
	}

	public void setWindowHeight(double v) {
		stage().setHeight(v);
	}

	/** Size of the scene (the window without its decoration). */
	public double getWidth() {
		return stage().getScene().getWidth();
	}

	public double getHeight() {
		return stage().getScene().getHeight();
	}

	public void setIcon(Image icon) {
		stage().getIcons().setAll(icon);
	}

	public void setTitle(String title) {
		stage().setTitle(title);
	}

	public PaneWrapper getRootPane() {
		PaneWrapper w = new PaneWrapper();
		w.setObject((Pane) stage().getScene().getRoot());
		return w;
	}

	public static class PaneWrapper extends AbsObjectWrapper<Pane> {
	}
}
