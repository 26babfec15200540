// Stand-in for the preferences dialog library class: the items of a JSON template ({"Items": [{"key",
// "title", "type": Boolean | Text | Decimal Number | Options, "options"}]}) become fields in a dialog;
// OK writes the values back into the map it was given.
package b4j.udxlog_win;

import java.util.ArrayList;
import java.util.function.Supplier;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.collections.JSONParser;
import javafx.collections.FXCollections;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Region;

/**
 * Builds a grid of labelled fields from the JSON items and shows it in a b4xdialog; on OK, each
 * field's value is copied into the caller's map under its key.
 */
public class preferencesdialog extends B4AClass.ImplB4AClass {
	private final b4xdialog dialog = new b4xdialog();
	private final ArrayList<Map.MyMap> items = new ArrayList<>();
	private double width;

	public preferencesdialog() {
	}

	public void _initialize(BA _ba, B4XViewWrapper parent, String title, int width, int height) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.preferencesdialog", this);
		ba.loadHtSubs(getClass());
		dialog._initialize(ba, parent);
		dialog._title = title;
		this.width = width;
	}

	public void _clear() {
		items.clear();
	}

	public void _loadfromjson(String json) {
		JSONParser p = new JSONParser();
		p.Initialize(json);
		for (Object item : (java.util.List<?>) p.NextObject().Get("Items"))
			items.add((Map.MyMap) item);
	}

	public void _settitle(String title) {
		dialog._title = title;
	}

	/** Completes with the response (Integer); on OK the fields' values are put into data. */
	public Common.ResumableSubWrapper _showdialog(Map data, String yes, String cancel) {
		GridPane grid = new GridPane();
		grid.setHgap(12);
		grid.setVgap(8);
		grid.setPadding(new Insets(12));
		grid.setPrefWidth(width);
		ArrayList<Supplier<Object>> values = new ArrayList<>();
		ArrayList<TextField> numbers = new ArrayList<>();
		for (int i = 0; i < items.size(); i++) {
			Map.MyMap item = items.get(i);
			Object v = data.getObject().get(item.get("key"));
			Node field;
			switch (String.valueOf(item.get("type"))) {
			case "Boolean":
				CheckBox c = new CheckBox();
				c.setSelected(v != null && BA.ObjectToBoolean(v));
				values.add(c::isSelected);
				field = c;
				break;
			case "Options":
				ComboBox<Object> o = new ComboBox<>(FXCollections.observableArrayList((java.util.List<?>) item.get("options")));
				o.setValue(v);
				values.add(() -> o.getValue() == null ? "" : o.getValue());
				field = o;
				break;
			case "Decimal Number":
				TextField n = new TextField(v == null ? "" : BA.ObjectToString(v));
				numbers.add(n);
				values.add(() -> number(n.getText()));
				field = n;
				break;
			// Every type other than Boolean, Options and Decimal Number gets a plain text field
			// that returns a string here, unlike the library, which has its own editors for types
			// such as Number, Password or Date.
			default:
				TextField t = new TextField(v == null ? "" : BA.ObjectToString(v));
				values.add(t::getText);
				field = t;
			}
			Label title = new Label(String.valueOf(item.get("title")));
			title.setMinWidth(Region.USE_PREF_SIZE);
			grid.addRow(i, title, field);
		}
		B4XViewWrapper content = new B4XViewWrapper();
		content.setObject(grid);
		Common.ResumableSubWrapper shown = dialog._showcustom(content, yes, "", cancel);
		// OK only while every number field holds a number
		Node ok = (Node) dialog._getbutton(B4XViewWrapper.XUI.DialogResponse_Positive).getObject();
		for (TextField n : numbers)
			n.textProperty().addListener((p, a, b) -> ok.setDisable(numbers.stream().anyMatch(f -> number(f.getText()) == null)));
		BA.ResumableSub rsub = new BA.ResumableSub() {
			@Override
			public void resume(BA ba, Object[] result) {
				int response = (Integer) result[0];
				if (response == B4XViewWrapper.XUI.DialogResponse_Positive)
					for (int i = 0; i < items.size(); i++)
						data.Put(items.get(i).get("key"), values.get(i).get());
				BA.completeSub(this, response);
			}
		};
		Common.WaitFor("complete", ba, rsub, shown);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	/** the number in the text (a decimal comma too), null when it is none */
	private static Double number(String text) {
		try {
			return Double.valueOf(text.trim().replace(',', '.'));
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
