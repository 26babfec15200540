// Stand-in for the B4J runtime's TableViewWrapper: a javafx TableView whose rows are Object arrays,
// one text per column.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

public class TableViewWrapper extends AbsObjectWrapper<TableView<Object[]>> {
	/** new columns with these titles; column i shows element i of each row */
	public void SetColumns(List titles) {
		getObject().getColumns().clear();
		for (int i = 0; i < titles.getSize(); i++) {
			final int c = i;
			TableColumn<Object[], String> col = new TableColumn<>(BA.ObjectToString(titles.Get(i)));
			// Every cell here is text, empty for a null or missing element, whereas the B4J
			// TableView shows a Node element as the node itself.
			col.setCellValueFactory(r -> new ReadOnlyStringWrapper(
					c < r.getValue().length && r.getValue()[c] != null ? String.valueOf(r.getValue()[c]) : ""));
			getObject().getColumns().add(col);
		}
	}

	public void SetColumnVisible(int index, boolean visible) {
		getObject().getColumns().get(index).setVisible(visible);
	}

	/** the rows (changes show in the table) */
	public List getItems() {
		List l = new List();
		l.setObject(getObject().getItems());
		return l;
	}
}
