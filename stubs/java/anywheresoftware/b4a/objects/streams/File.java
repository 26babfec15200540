// Stand-in for the B4J runtime's File: static file helpers; "\" works as a separator, the assets folder is the classpath folder Files/.
package anywheresoftware.b4a.objects.streams;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class File {
	private static final String ASSETS = "AssetsDir";
	private static final String HEX = "0123456789ABCDEF";

	public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
		public void Initialize(OutputStream out) {
			setObject(new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8)));
		}

		public void WriteLine(String text) throws IOException {
			getObject().write(text);
			getObject().write("\n");
		}

		public void WriteList(List list) throws IOException {
			for (int i = 0; i < list.getSize(); i++)
				WriteLine(BA.ObjectToString(list.Get(i)));
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}

	/** The file behind dir and name, with "\" turned into the platform separator. */
	public static java.io.File toJavaFile(String dir, String name) {
		dir = dir.replace('\\', '/').replace('/', java.io.File.separatorChar);
		if (name.isEmpty())
			return new java.io.File(dir);
		return new java.io.File(dir, name.replace('\\', '/').replace('/', java.io.File.separatorChar));
	}

	/** The URL of a file, or of an asset on the classpath. */
	public static java.net.URL toUrl(String dir, String name) throws IOException {
		if (!ASSETS.equals(dir))
			return toJavaFile(dir, name).toURI().toURL();
		java.net.URL url = Thread.currentThread().getContextClassLoader().getResource(assetPath(name));
		if (url == null)
			throw new FileNotFoundException("Asset not found: " + name);
		return url;
	}

	private static InputStream in(String dir, String name) throws IOException {
		return ASSETS.equals(dir) ? toUrl(dir, name).openStream() : new FileInputStream(toJavaFile(dir, name));
	}

	private static String assetPath(String name) {
		return "Files/" + name.replace('\\', '/');
	}

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirTemp() {
		return System.getProperty("java.io.tmpdir");
	}

	/** the folder appName under the system property b4j.datadir, else under the user's home */
	public static String DirData(String appName) {
		String base = System.getProperty("b4j.datadir", System.getProperty("user.home"));
		java.io.File f = new java.io.File(base, appName);
		// Uses b4j.datadir or the home folder on every system, whereas B4J's DirData uses the
		// roaming application data folder on Windows.
		f.mkdirs();
		return f.getPath();
	}

	public static boolean Exists(String dir, String name) {
		if (ASSETS.equals(dir))
			return Thread.currentThread().getContextClassLoader().getResource(assetPath(name)) != null;
		return toJavaFile(dir, name).exists();
	}

	public static boolean Delete(String dir, String name) {
		return toJavaFile(dir, name).delete();
	}

	public static void MakeDir(String parent, String dir) {
		toJavaFile(parent, dir).mkdirs();
	}

	private static int lastSeparator(String path) {
		return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
	}

	public static String GetFileParent(String path) {
		int i = lastSeparator(path);
		return i < 0 ? "" : path.substring(0, i);
	}

	public static String GetName(String path) {
		return path.substring(lastSeparator(path) + 1);
	}

	/** one element per line */
	public static List ReadList(String dir, String name) throws IOException {
		List l = new List();
		l.Initialize();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(in(dir, name), StandardCharsets.UTF_8))) {
			String line;
			while ((line = r.readLine()) != null)
				l.Add(line);
		}
		return l;
	}

	public static String ReadString(String dir, String name) throws IOException {
		try (InputStream in = in(dir, name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static void WriteString(String dir, String name, String text) throws IOException {
		try (OutputStream out = new FileOutputStream(toJavaFile(dir, name))) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Reads properties text (key=value or key:value, # and ! comments) in file order; values are Strings. */
	public static Map ReadMap(String dir, String name) throws IOException {
		Map m = new Map();
		m.Initialize();
		// Entries keep the file's order here, while B4J's ReadMap makes no promise about the order
		// of the entries it returns.
		String[] lines = ReadString(dir, name).split("\r\n|\r|\n", -1);
		for (int i = 0; i < lines.length; i++) {
			String line = stripLeading(lines[i]);
			if (line.isEmpty() || line.charAt(0) == '#' || line.charAt(0) == '!')
				continue;
			// a line ending in an odd number of backslashes continues on the next line
			while (endsWithOddBackslashes(line) && i + 1 < lines.length)
				line = line.substring(0, line.length() - 1) + stripLeading(lines[++i]);
			if (endsWithOddBackslashes(line))
				line = line.substring(0, line.length() - 1);
			int k = 0;
			while (k < line.length()) {
				char c = line.charAt(k);
				if (c == '\\')
					k++;
				else if (c == '=' || c == ':' || c == ' ' || c == '\t' || c == '\f')
					break;
				k++;
			}
			int v = k;
			while (v < line.length() && " \t\f".indexOf(line.charAt(v)) >= 0)
				v++;
			if (v < line.length() && (line.charAt(v) == '=' || line.charAt(v) == ':'))
				v++;
			while (v < line.length() && " \t\f".indexOf(line.charAt(v)) >= 0)
				v++;
			m.Put(unescape(line.substring(0, Math.min(k, line.length()))), unescape(line.substring(v)));
		}
		return m;
	}

	private static String stripLeading(String s) {
		int i = 0;
		while (i < s.length() && " \t\f".indexOf(s.charAt(i)) >= 0)
			i++;
		return s.substring(i);
	}

	private static boolean endsWithOddBackslashes(String s) {
		int n = 0;
		for (int i = s.length() - 1; i >= 0 && s.charAt(i) == '\\'; i--)
			n++;
		return n % 2 == 1;
	}

	private static String unescape(String s) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c != '\\' || i + 1 >= s.length()) {
				sb.append(c);
				continue;
			}
			c = s.charAt(++i);
			switch (c) {
			case 't': sb.append('\t'); break;
			case 'n': sb.append('\n'); break;
			case 'r': sb.append('\r'); break;
			case 'f': sb.append('\f'); break;
			case 'u':
				sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
				i += 4;
				break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String escape(String s, boolean key) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\t': sb.append("\\t"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\f': sb.append("\\f"); break;
			case '=': case ':': case '#': case '!': sb.append('\\').append(c); break;
			case ' ':
				if (key || i == 0)
					sb.append('\\');
				sb.append(c);
				break;
			default:
				if (c < 0x20 || c == 0x7f)
					sb.append("\\u00").append(HEX.charAt(c >> 4)).append(HEX.charAt(c & 15));
				else
					sb.append(c);
			}
		}
		return sb.toString();
	}

	/** Writes the map as properties text (key=value lines, escaped, UTF-8) in map order. */
	public static void WriteMap(String dir, String name, Map map) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
			sb.append(escape(BA.ObjectToString(e.getKey()), true)).append('=')
					.append(escape(BA.ObjectToString(e.getValue()), false)).append('\n');
		WriteString(dir, name, sb.toString());
	}

	public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		OutputStreamWrapper o = new OutputStreamWrapper();
		o.setObject(new FileOutputStream(toJavaFile(dir, name), append));
		return o;
	}

	public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
		InputStreamWrapper i = new InputStreamWrapper();
		i.setObject(in(dir, name));
		return i;
	}

	public static void Copy(String dirSrc, String nameSrc, String dirDst, String nameDst) throws IOException {
		Copy2(in(dirSrc, nameSrc), new FileOutputStream(toJavaFile(dirDst, nameDst)));
	}

	/** copies everything and closes both streams */
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		// Closes the output stream as well, whereas B4J's Copy2 closes only the input stream and
		// leaves the output for the caller to close.
		try (in; out) {
			in.transferTo(out);
		}
	}
}
