// Stand-in for the B4J runtime's StringBuilder wrapper.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StringBuilderWrapper extends AbsObjectWrapper<StringBuilder> {
	public void Initialize() {
		setObject(new StringBuilder());
	}

	public StringBuilderWrapper Append(String text) {
		getObject().append(text);
		return this;
	}

	/** removes the characters from start (inclusive) to end (exclusive) */
	public StringBuilderWrapper Remove(int start, int end) {
		getObject().delete(start, end);
		return this;
	}

	public int getLength() {
		return getObject().length();
	}

	public String ToString() {
		return getObject().toString();
	}
}
