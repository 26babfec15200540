// Stand-in for the B4J runtime's Map: a wrapper of an insertion-ordered map.
package anywheresoftware.b4a.objects.collections;

import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Map extends AbsObjectWrapper<Map.MyMap> {
	/** the raw map type: keeps the insertion order */
	public static class MyMap extends LinkedHashMap<Object, Object> {
		private static final long serialVersionUID = 1L;
	}

	public void Initialize() {
		setObject(new MyMap());
	}

	public Object Put(Object key, Object value) {
		return getObject().put(key, value);
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	public Object GetDefault(Object key, Object def) {
		return getObject().containsKey(key) ? getObject().get(key) : def;
	}

	public boolean ContainsKey(Object key) {
		return getObject().containsKey(key);
	}

	public int getSize() {
		return getObject().size();
	}

	public void Clear() {
		getObject().clear();
	}

	public Object GetKeyAt(int index) {
		Iterator<Object> it = getObject().keySet().iterator();
		for (int i = 0; i < index; i++)
			it.next();
		return it.next();
	}

	public Object GetValueAt(int index) {
		Iterator<Object> it = getObject().values().iterator();
		for (int i = 0; i < index; i++)
			it.next();
		return it.next();
	}

	/** the keys in order, as a new List */
	public BA.IterableList Keys() {
		List l = new List();
		l.Initialize();
		l.getObject().addAll(getObject().keySet());
		return l;
	}
}
