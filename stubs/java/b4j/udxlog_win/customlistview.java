// Stand-in for the list view class of the custom list view library: a scroll pane (_sv) with a
// column of text items; a click on an item raises <EventName>_ItemClick(index, value).
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

public class customlistview extends B4AClass.ImplB4AClass {
	public int _defaulttextcolor = 0xFF000000, _defaulttextbackgroundcolor = 0xFFFFFFFF, _pressedcolor = 0xFF7EB4FA;
	/** its alignment and font are taken by the items */
	public LabelWrapper _designerlabel = new LabelWrapper();
	public B4XViewWrapper _sv = new B4XViewWrapper();
	private final VBox items = new VBox(1);
	private BA callback;
	private String eventName;

	public customlistview() {
	}

	public void _initialize(BA _ba, String eventName) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.customlistview", this);
		ba.loadHtSubs(getClass());
		callback = _ba;
		this.eventName = eventName;
		_designerlabel.setObject(new Label());
		ScrollPane sp = new ScrollPane(items);
		sp.setFitToWidth(true);
		_sv.setObject(sp);
	}

	public int _getsize() {
		return items.getChildren().size();
	}

	public void _resizeitem(int index, int height) {
		Label l = _getlabel(index);
		l.setMinHeight(height);
		l.setPrefHeight(height);
	}

	public void _clear() {
		items.getChildren().clear();
	}

	/** Adds an item showing text; value goes with its ItemClick. */
	public void _addtextitem(String text, Object value) {
		Label d = _designerlabel.getObject();
		Label l = new Label(text);
		int index = items.getChildren().size();
		l.setMaxWidth(Double.MAX_VALUE);
		l.setAlignment(d.getAlignment());
		l.setFont(d.getFont());
		l.setPadding(new Insets(4, 8, 4, 8));
		l.setTextFill(color(_defaulttextcolor));
		l.setBackground(fill(_defaulttextbackgroundcolor));
		l.setOnMousePressed(e -> l.setBackground(fill(_pressedcolor)));
		l.setOnMouseReleased(e -> l.setBackground(fill(_defaulttextbackgroundcolor)));
		l.setOnMouseClicked(e -> callback.raiseEvent(this, eventName + "_ItemClick", index, value));
		items.getChildren().add(l);
	}

	public Label _getlabel(int index) {
		return (Label) items.getChildren().get(index);
	}

	private static Background fill(int c) {
		return new Background(new BackgroundFill(color(c), CornerRadii.EMPTY, Insets.EMPTY));
	}

	private static Color color(int c) {
		return Color.rgb((c >> 16) & 0xFF, (c >> 8) & 0xFF, c & 0xFF, ((c >>> 24) & 0xFF) / 255.0);
	}
}
