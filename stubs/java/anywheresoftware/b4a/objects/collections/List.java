// Stand-in for the B4J runtime's List: a wrapper of a java.util.List (an ArrayList when created here).
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Comparator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class List extends AbsObjectWrapper<java.util.List> implements BA.IterableList {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	/** a new mutable list holding the items of the other one */
	public void Initialize2(List other) {
		// Copies the items into a new list, whereas B4J's Initialize2 wraps the list it is given,
		// so that both objects share the same items.
		setObject(new ArrayList<Object>(other.getObject()));
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public void AddAll(List other) {
		getObject().addAll(other.getObject());
	}

	@Override
	public Object Get(int index) {
		return getObject().get(index);
	}

	@Override
	public int getSize() {
		return getObject().size();
	}

	public void Clear() {
		getObject().clear();
	}

	public void RemoveAt(int index) {
		getObject().remove(index);
	}

	public int IndexOf(Object item) {
		return getObject().indexOf(item);
	}

	/** sorts numbers by value, everything else as text */
	public void Sort(boolean ascending) {
		Comparator<Object> c = (a, b) -> a instanceof Number && b instanceof Number
				? Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue())
				: String.valueOf(a).compareTo(String.valueOf(b));
		getObject().sort(ascending ? c : c.reversed());
	}
}
