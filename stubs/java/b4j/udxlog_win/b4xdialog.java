// Stand-in for the dialog class of the views library: a dialog window over the parent view's window
// (modal to it) with the content view and up to three buttons; completes with the pressed button's
// response (Positive -1, Negative -2, Cancel -3).
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;

public class b4xdialog extends B4AClass.ImplB4AClass {
	public boolean _putattop;
	public int _buttonscolor, _buttonstextcolor, _buttonsheight, _backgroundcolor, _titlebartextcolor;
	public Object _title = "";
	private B4XViewWrapper parent;
	private Stage stage;
	private BA.ResumableSub rsub;
	private b4xlisttemplate template;
	private final Button[] buttons = new Button[3];

	/** stands for the dialog's sub until a button or _close completes it */
	private static final class Pending extends BA.ResumableSub {
		@Override
		public void resume(BA ba, Object[] result) {
		}
	}

	public b4xdialog() {
	}

	public void _initialize(BA _ba, B4XViewWrapper parent) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xdialog", this);
		ba.loadHtSubs(getClass());
		this.parent = parent;
		_buttonscolor = 0xFFD3D3D3;
		_buttonstextcolor = 0xFF000000;
		_buttonsheight = 40;
		_backgroundcolor = 0xFFFFFFFF;
		_titlebartextcolor = 0xFF000000;
	}

	/** Shows content with the buttons whose text is not empty (a dialog still open is cancelled first). */
	public Common.ResumableSubWrapper _showcustom(B4XViewWrapper content, String yes, String no, String cancel) {
		_close(B4XViewWrapper.XUI.DialogResponse_Cancel);
		template = null;
		Region body = (Region) content.getObject();
		double width = body.getPrefWidth() > 0 ? body.getPrefWidth() : 300;
		Pane bar = new Pane();
		bar.setPrefSize(width, _buttonsheight + 10);
		String[] texts = { yes, no, cancel };
		double right = width - 10;
		for (int i = 0; i < 3; i++) {
			int response = -1 - i;
			Button b = new Button(texts[i]);
			b.setPrefSize(90, _buttonsheight);
			b.setTextFill(color(_buttonstextcolor));
			b.setBackground(new Background(new BackgroundFill(color(_buttonscolor), new CornerRadii(3), Insets.EMPTY)));
			b.setOnAction(e -> _close(response));
			b.setVisible(!texts[i].isEmpty());
			if (b.isVisible()) {
				right -= 90;
				b.relocate(right, 5);
				right -= 10;
			}
			buttons[i] = b;
			bar.getChildren().add(b);
		}
		VBox root = new VBox();
		root.setBackground(new Background(new BackgroundFill(color(_backgroundcolor), CornerRadii.EMPTY, Insets.EMPTY)));
		String title = BA.ObjectToString(_title);
		if (!title.isEmpty()) {
			Label t = new Label(title);
			t.setTextFill(color(_titlebartextcolor));
			t.setStyle("-fx-font-weight: bold; -fx-font-size: 14px");
			t.setPadding(new Insets(8));
			root.getChildren().add(t);
		}
		root.getChildren().add(body);
		boolean hasButtons = !(yes + no + cancel).isEmpty();
		if (hasButtons)
			root.getChildren().add(bar);
		// This stub opens a separate Stage for the dialog, whereas the views library's B4XDialog
		// draws it inside the parent view over a dimmed background.
		stage = new Stage();
		stage.setUserData(this);
		stage.setTitle(title.isEmpty() ? "UDXLog" : title);
		Object p = parent == null ? null : parent.getObjectOrNull();
		Window owner = p instanceof Node && ((Node) p).getScene() != null ? ((Node) p).getScene().getWindow() : null;
		if (owner != null && owner.isShowing()) {
			stage.initOwner(owner);
			stage.initModality(Modality.WINDOW_MODAL);
		}
		stage.setScene(new Scene(root));
		// a dialog without buttons (progress) is closed by the program only
		stage.setOnCloseRequest(e -> {
			e.consume();
			if (hasButtons)
				_close(B4XViewWrapper.XUI.DialogResponse_Cancel);
		});
		stage.show();
		if (_putattop && stage.getOwner() != null)
			stage.setY(stage.getOwner().getY() + 30);
		rsub = new Pending();
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	/** Shows the list template's view; on Positive its selection is taken. */
	public Common.ResumableSubWrapper _showtemplate(Object template, String yes, String no, String cancel) {
		b4xlisttemplate t = (b4xlisttemplate) template;
		Common.ResumableSubWrapper rs = _showcustom(t._mbase, yes, no, cancel);
		this.template = t;
		t._show(this);
		return rs;
	}

	/** the button of a response (-1, -2, -3) */
	public B4XViewWrapper _getbutton(int response) {
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(buttons[-1 - response]);
		return w;
	}

	/** Closes the dialog (when open); its sub completes with the response. */
	public void _close(int response) {
		if (stage == null)
			return;
		Stage s = stage;
		stage = null;
		s.hide();
		if (template != null)
			template._dialogclosed(response);
		BA.completeSub(rsub, response);
	}

	private static Color color(int c) {
		return Color.rgb((c >> 16) & 0xFF, (c >> 8) & 0xFF, c & 0xFF, ((c >>> 24) & 0xFF) / 255.0);
	}
}
