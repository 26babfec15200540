// Stand-in for the B4J runtime's ListViewWrapper (javafx ListView).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.ListView;

public class ListViewWrapper extends AbsObjectWrapper<ListView<Object>> {
	/** A List over the ListView's live items. */
	public List getItems() {
		return (List) AbsObjectWrapper.ConvertToWrapper(new List(), getObject().getItems());
	}
}
