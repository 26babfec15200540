// Stand-in for the list template of the views library: the items of _options in a list view shown
// by a dialog; with multi-selection a click marks an item and the positive button needs at least
// _multiselectionminimum marks, else a click chooses the item and closes the dialog.
package b4j.udxlog_win;

import java.util.TreeMap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.objects.FxBA;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;

public class b4xlisttemplate extends B4AClass.ImplB4AClass {
	public List _options = new List();
	public boolean _allowmultiselection;
	public int _multiselectionminimum;
	public customlistview _customlistview1 = new customlistview();
	public B4XViewWrapper _mbase = new B4XViewWrapper();
	public String _selecteditem = "";
	public List _selecteditems = new List();
	/** marked items: index -> value */
	private final TreeMap<Integer, Object> marked = new TreeMap<>();
	private b4xdialog dialog;

	public b4xlisttemplate() {
	}

	public void _initialize(BA _ba) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xlisttemplate", this);
		ba.loadHtSubs(getClass());
		Pane base = new Pane();
		base.setPrefSize(300, 400);
		_mbase.setObject(base);
		_customlistview1._initialize(ba, "customlistview1");
		Region sv = (Region) _customlistview1._sv.getObject();
		sv.prefWidthProperty().bind(base.widthProperty());
		sv.prefHeightProperty().bind(base.heightProperty());
		base.getChildren().add(sv);
		_selecteditems.Initialize();
	}

	/** Called by the dialog when it shows this template: fills the list. */
	public void _show(b4xdialog dialog) {
		this.dialog = dialog;
		marked.clear();
		_selecteditem = "";
		_selecteditems = new List();
		_selecteditems.Initialize();
		_customlistview1._clear();
		for (int i = 0; i < _options.getSize(); i++)
			_customlistview1._addtextitem(BA.ObjectToString(_options.Get(i)), _options.Get(i));
		allowPositive();
	}

	public void _customlistview1_itemclick(int index, Object value) {
		if (!_allowmultiselection) {
			_selecteditem = BA.ObjectToString(value);
			dialog._close(B4XViewWrapper.XUI.DialogResponse_Positive);
			return;
		}
		Label l = _customlistview1._getlabel(index);
		if (marked.remove(index) == null) {
			marked.put(index, value);
			l.setText("\u2713 " + BA.ObjectToString(value));
		} else
			l.setText(BA.ObjectToString(value));
		allowPositive();
	}

	/** Called by the dialog when it closes: on Positive the marked items become _selecteditems. */
	public void _dialogclosed(int response) {
		if (response == B4XViewWrapper.XUI.DialogResponse_Positive && _allowmultiselection)
			for (Object v : marked.values())
				_selecteditems.Add(v);
	}

	private void allowPositive() {
		if (_allowmultiselection)
			((Region) dialog._getbutton(B4XViewWrapper.XUI.DialogResponse_Positive).getObject())
					.setDisable(marked.size() < _multiselectionminimum);
	}
}
