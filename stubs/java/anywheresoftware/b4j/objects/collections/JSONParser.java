// Stand-in for the B4J runtime's JSONParser on org.json tokens: objects become Map.MyMap (key order kept), arrays java.util.List.
package anywheresoftware.b4j.objects.collections;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;

import org.json.JSONTokener;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class JSONParser {
	private String text;

	public void Initialize(String json) {
		text = json;
	}

	public List NextArray() {
		List l = new List();
		l.setObject((java.util.List<?>) read(new JSONTokener(text), '['));
		return l;
	}

	public Map NextObject() {
		Map m = new Map();
		m.setObject((Map.MyMap) read(new JSONTokener(text), '{'));
		return m;
	}

	private static Object read(JSONTokener t, char expected) {
		if (t.nextClean() != expected)
			throw t.syntaxError("Expected '" + expected + "'");
		t.back();
		return read(t);
	}

	private static Object read(JSONTokener t) {
		char c = t.nextClean();
		if (c == '{') {
			Map.MyMap m = new Map.MyMap();
			if (t.nextClean() == '}')
				return m;
			t.back();
			while (true) {
				String key = String.valueOf(read(t));
				if (t.nextClean() != ':')
					throw t.syntaxError("Expected ':'");
				m.put(key, read(t));
				c = t.nextClean();
				if (c == '}')
					return m;
				if (c != ',')
					throw t.syntaxError("Expected ',' or '}'");
			}
		}
		if (c == '[') {
			ArrayList<Object> l = new ArrayList<>();
			if (t.nextClean() == ']')
				return l;
			t.back();
			while (true) {
				l.add(read(t));
				c = t.nextClean();
				if (c == ']')
					return l;
				if (c != ',')
					throw t.syntaxError("Expected ',' or ']'");
			}
		}
		t.back();
		Object v = t.nextValue();
		if (v instanceof BigDecimal || v instanceof BigInteger)
			return ((Number) v).doubleValue();
		return v;
	}
}
