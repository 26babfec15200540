// Stand-in for the localizer library class: UI strings by key from a UTF-8 file of key=text lines
// (German).
package b4j.udxlog_win;

import java.io.IOException;
import java.util.HashMap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;

/**
 * Looks up texts loaded from a key=text file and fills in {n} placeholders.
 */
public class localizator extends B4AClass.ImplB4AClass {
	private final HashMap<String, String> texts = new HashMap<>();

	public localizator() {
	}

	/** Reads key=text lines; empty lines and lines starting with # are skipped, \n is a line break. */
	public void _initialize(BA _ba, String dir, String fileName) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.localizator", this);
		ba.loadHtSubs(getClass());
		List lines;
		try {
			lines = File.ReadList(dir, fileName);
		} catch (IOException e) {
			throw new RuntimeException("Strings not read: " + fileName, e);
		}
		for (int i = 0; i < lines.getSize(); i++) {
			String line = String.valueOf(lines.Get(i)).strip();
			int eq = line.indexOf('=');
			if (line.isEmpty() || line.startsWith("#") || eq < 0)
				continue;
			texts.put(line.substring(0, eq).trim(), line.substring(eq + 1).replace("\\n", "\n"));
		}
	}

	/** the text of key, or the key itself when the file has none */
	public String _localize(String key) {
		return texts.getOrDefault(key, key);
	}

	/** the text of key with {1}, {2}, ... filled from params */
	public String _localizeparams(String key, List params) {
		String s = _localize(key);
		for (int i = 0; i < params.getSize(); i++)
			s = s.replace("{" + (i + 1) + "}", BA.ObjectToString(params.Get(i)));
		return s;
	}

	/**
	 * Always "de" here, unlike the library, which follows the system locale.
	 */
	public String _getlanguage() {
		return "de";
	}
}
