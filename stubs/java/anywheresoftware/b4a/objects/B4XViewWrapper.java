// Stand-in for the B4J runtime's B4XViewWrapper: a JavaFX node seen as a view; loads FXML layouts
// into its pane, and holds the XUI helpers (panels, colors, message boxes, bitmaps).
package anywheresoftware.b4a.objects;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.text.TextAlignment;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {

	/**
	 * Loads Files/name.fxml into this pane, filling it. Each fx:id X goes into the field _x of the
	 * module or instance behind ba; its events go to the subs X_Click, X_SelectedChange, ...
	 */
	public Object LoadLayout(String name, BA ba) throws Exception {
		// Reads an FXML file from the classpath folder Files and binds fields by fx:id, whereas
		// B4J's LoadLayout reads layout files made in its own visual designer.
		Pane parent = (Pane) getObject();
		URL url = B4XViewWrapper.class.getResource("/Files/" + name + ".fxml");
		if (url == null)
			throw new RuntimeException("Layout not found: " + name);
		FXMLLoader loader = new FXMLLoader(url);
		Parent root = loader.load();
		if (root instanceof Region) {
			((Region) root).prefWidthProperty().bind(parent.widthProperty());
			((Region) root).prefHeightProperty().bind(parent.heightProperty());
		}
		AnchorPane.setLeftAnchor(root, 0.0);
		AnchorPane.setTopAnchor(root, 0.0);
		AnchorPane.setRightAnchor(root, 0.0);
		AnchorPane.setBottomAnchor(root, 0.0);
		parent.getChildren().add(root);
		for (java.util.Map.Entry<String, Object> e : loader.getNamespace().entrySet()) {
			Object v = e.getValue();
			if (v instanceof Node)
				wireEvents(ba, e.getKey(), v, bindField(ba, e.getKey(), (Node) v));
			else if (v instanceof MenuItem)
				wireEvents(ba, e.getKey(), v, v);
		}
		return root;
	}

	/** Puts the node (wrapped, or as a custom view built on it) into the field _id; returns what was set. */
	private static Object bindField(BA ba, String id, Node node) throws Exception {
		Field f;
		try {
			f = ba.targetClass().getField("_" + id.toLowerCase());
		} catch (NoSuchFieldException e) {
			return node;
		}
		if (ba.eventsTarget == null && !Modifier.isStatic(f.getModifiers()))
			return node;
		Class<?> t = f.getType();
		Object value = t.getConstructor().newInstance();
		if (value instanceof AbsObjectWrapper) {
			AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<?>) value, node);
		} else {
			invoke(t.getMethod("_initialize", BA.class, String.class), value, ba, id);
			LabelWrapper lbl = new LabelWrapper();
			lbl.setObject(new Label());
			anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
			props.Initialize();
			for (java.util.Map.Entry<Object, Object> p : node.getProperties().entrySet())
				if (p.getKey() instanceof String && p.getValue() instanceof String)
					props.Put(p.getKey(), p.getValue());
			invoke(t.getMethod("_designercreateview", Object.class, LabelWrapper.class,
					anywheresoftware.b4a.objects.collections.Map.class), value, node, lbl, props);
		}
		f.set(ba.eventsTarget, value);
		return value;
	}

	private static void invoke(Method m, Object target, Object... args) throws Exception {
		try {
			m.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	private static void wireEvents(BA ba, String id, Object v, Object sender) {
		if (v instanceof ToggleButton)
			((ToggleButton) v).selectedProperty().addListener((o, old, now) -> raise(ba, sender, id + "_SelectedChange", now));
		else if (v instanceof CheckBox)
			((CheckBox) v).selectedProperty().addListener((o, old, now) -> raise(ba, sender, id + "_CheckedChange", now));
		else if (v instanceof ButtonBase)
			((ButtonBase) v).setOnAction(e -> raise(ba, sender, id + "_Click"));
		else if (v instanceof TextField) {
			((TextField) v).textProperty().addListener((o, old, now) -> raise(ba, sender, id + "_TextChanged", old, now));
			((TextField) v).setOnAction(e -> raise(ba, sender, id + "_Action"));
		} else if (v instanceof ComboBox) {
			ComboBox<?> c = (ComboBox<?>) v;
			c.getSelectionModel().selectedIndexProperty().addListener((o, old, now) -> raise(ba, sender,
					id + "_SelectedIndexChanged", now.intValue(), now.intValue() < 0 ? null : c.getItems().get(now.intValue())));
		} else if (v instanceof ChoiceBox) {
			ChoiceBox<?> c = (ChoiceBox<?>) v;
			c.getSelectionModel().selectedIndexProperty().addListener((o, old, now) -> raise(ba, sender,
					id + "_SelectedIndexChanged", now.intValue(), now.intValue() < 0 ? null : c.getItems().get(now.intValue())));
		} else if (v instanceof MenuItem)
			((MenuItem) v).setOnAction(e -> raise(ba, sender, id + "_Action"));
	}

	private static void raise(BA ba, Object sender, String event, Object... args) {
		if (ba.subExists(event))
			ba.raiseEvent(sender, event, args);
	}

	public void SetLayoutAnimated(int duration, double left, double top, double width, double height) {
		// The duration is ignored, so position and size change at once, whereas B4J animates the
		// view to the new layout over that many milliseconds.
		Node n = (Node) getObject();
		n.setLayoutX(left);
		n.setLayoutY(top);
		if (n instanceof Region) {
			((Region) n).setPrefSize(width, height);
			((Region) n).resize(width, height);
		}
	}

	public void setColor(int color) {
		((Region) getObject()).setBackground(new Background(new BackgroundFill(toColor(color), CornerRadii.EMPTY, Insets.EMPTY)));
	}

	static Color toColor(int c) {
		return Color.rgb((c >> 16) & 0xFF, (c >> 8) & 0xFF, c & 0xFF, ((c >>> 24) & 0xFF) / 255.0);
	}

	public void setWidth(double width) {
		((Region) getObject()).setPrefWidth(width);
	}

	public void setHeight(double height) {
		((Region) getObject()).setPrefHeight(height);
	}

	public void setLeft(double left) {
		((Node) getObject()).setLayoutX(left);
	}

	/** vertical TOP/CENTER/BOTTOM, horizontal LEFT/CENTER/RIGHT */
	public void SetTextAlignment(String vertical, String horizontal) {
		Labeled l = (Labeled) getObject();
		String v = vertical.toUpperCase(), h = horizontal.toUpperCase();
		l.setAlignment(Pos.valueOf(v.equals("CENTER") && h.equals("CENTER") ? "CENTER" : v + "_" + h));
		l.setTextAlignment(TextAlignment.valueOf(h));
	}

	/** A bitmap (javafx Image). */
	public static class B4XBitmapWrapper extends AbsObjectWrapper<Object> {
	}

	public static class XUI {
		public static final int DialogResponse_Positive = -1;
		public static final int DialogResponse_Negative = -2;
		public static final int DialogResponse_Cancel = -3;
		public static final int Color_Red = 0xFFFF0000;
		public static final int Color_White = 0xFFFFFFFF;
		public static final int Color_Blue = 0xFF0000FF;
		public static final int Color_Black = 0xFF000000;
		public static final int Color_LightGray = 0xFFD3D3D3;

		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			// Both ba and eventName are ignored, so this panel raises no events, unlike B4J's
			// CreatePanel, which sends the panel's events to subs named after eventName.
			B4XViewWrapper w = new B4XViewWrapper();
			w.setObject(new Pane());
			return w;
		}

		public static int Color_ARGB(int alpha, int red, int green, int blue) {
			return (alpha << 24) | (red << 16) | (green << 8) | blue;
		}

		public Object MsgboxAsync(BA ba, String message, String title) {
			return Msgbox2Async(ba, message, title, "OK", "", "", null);
		}

		/**
		 * Shows a message box without waiting; when it closes Msgbox_Result(Integer) is raised on ba:
		 * positive -1, negative -2, cancel or window closed -3. An empty text means no such button.
		 */
		public Object Msgbox2Async(BA ba, String message, String title, String positive, String cancel, String negative,
				Image icon) {
			Alert a = new Alert(Alert.AlertType.NONE);
			a.setTitle(title);
			a.setHeaderText(null);
			a.setContentText(message);
			if (icon != null)
				a.setGraphic(new ImageView(icon));
			ButtonType pos = positive.isEmpty() ? null : new ButtonType(positive, ButtonData.OK_DONE);
			ButtonType neg = negative.isEmpty() ? null : new ButtonType(negative, ButtonData.NO);
			ButtonType can = new ButtonType(cancel, ButtonData.CANCEL_CLOSE);
			if (pos != null)
				a.getButtonTypes().add(pos);
			if (neg != null)
				a.getButtonTypes().add(neg);
			a.getButtonTypes().add(can);
			if (cancel.isEmpty()) {
				// kept hidden so that closing the window counts as cancel
				Node b = a.getDialogPane().lookupButton(can);
				b.setVisible(false);
				b.setManaged(false);
			}
			a.setOnHidden(e -> {
				ButtonType r = a.getResult();
				ba.raiseEvent(null, "Msgbox_Result", r != null && r == pos ? DialogResponse_Positive
						: r != null && r == neg ? DialogResponse_Negative : DialogResponse_Cancel);
			});
			a.show();
			return a;
		}

		public B4XBitmapWrapper LoadBitmapResize(String dir, String file, int width, int height, boolean keepRatio)
				throws Exception {
			B4XBitmapWrapper b = new B4XBitmapWrapper();
			b.setObject(new Image(anywheresoftware.b4a.objects.streams.File.toUrl(dir, file).toExternalForm(), width,
					height, keepRatio, true));
			return b;
		}
	}
}
