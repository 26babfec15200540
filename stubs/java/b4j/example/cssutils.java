// Stand-in for the CSSUtils library module: only named as a type by the program.
package b4j.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class cssutils {
	public static BA ba = new FxBA("b4j.example", "b4j.example.cssutils", null);

	static {
		ba.loadHtSubs(cssutils.class);
	}

	public static Class<?> getObject() {
		return cssutils.class;
	}
}
