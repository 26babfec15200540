// Stand-in for the combo box custom view of the views library: a javafx ComboBox of texts on the
// designer's base pane; a choice of the user raises SelectedIndexChanged(index). Items can come from
// the layout (property Items, separated by "|"; property SelectedIndex, else the first is chosen).
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.scene.control.ComboBox;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;

public class b4xcombobox extends B4AClass.ImplB4AClass {
	public ComboBox<String> _cmbbox = new ComboBox<>();
	private BA callback;
	private String eventName;
	private boolean quiet;

	public void _initialize(BA _ba, String eventName) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xcombobox", this);
		callback = _ba;
		this.eventName = eventName;
		// only a choice of the user raises the event (later, once the selection has settled); changes
		// made by the code do not, since the handlers refill the lists themselves
		_cmbbox.getSelectionModel().selectedIndexProperty().addListener((o, old, index) -> {
			if (!quiet)
				callback.raiseEventLater(this, this.eventName + "_SelectedIndexChanged", index.intValue());
		});
	}

	public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
		Pane pane = (Pane) base;
		pane.getChildren().add(_cmbbox);
		_cmbbox.setMaxWidth(Double.MAX_VALUE);
		AnchorPane.setLeftAnchor(_cmbbox, 0.0);
		AnchorPane.setRightAnchor(_cmbbox, 0.0);
		_cmbbox.prefWidthProperty().bind(pane.widthProperty());
		Object items = props.Get("Items");
		if (items != null) {
			Object sel = props.Get("SelectedIndex");
			quiet = true;
			_cmbbox.getItems().setAll(((String) items).split("\\|"));
			_cmbbox.getSelectionModel().select(sel == null ? 0 : Integer.parseInt((String) sel));
			quiet = false;
		}
	}

	public int _getsize() {
		return _cmbbox.getItems().size();
	}

	public int _getselectedindex() {
		return _cmbbox.getSelectionModel().getSelectedIndex();
	}

	public String _getselecteditem() {
		String s = _cmbbox.getSelectionModel().getSelectedItem();
		return s == null ? "" : s;
	}

	public String _getitem(int index) {
		return _cmbbox.getItems().get(index);
	}

	public void _setitems(List items) {
		quiet = true;
		_cmbbox.getItems().clear();
		for (int i = 0; i < items.getSize(); i++)
			_cmbbox.getItems().add(BA.ObjectToString(items.Get(i)));
		if (!_cmbbox.getItems().isEmpty())
			_cmbbox.getSelectionModel().select(0);
		quiet = false;
	}

	public void _setselectedindex(int index) {
		quiet = true;
		_cmbbox.getSelectionModel().select(index);
		quiet = false;
	}

	public int _indexof(String item) {
		return _cmbbox.getItems().indexOf(item);
	}
}
