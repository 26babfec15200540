// Stand-in for the program's web services (reference lists of summits, castles, lighthouses and
// mills, the single reference lookup, GPX files, eQSL's ADIF upload): a small HTTP server on 127.0.0.1
// that answers from its data file stubs/refdata.txt and the GPX files in stubs/gpx/ (paths relative to
// the working folder).
package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Serves reference lists, single lookups, GPX files and an eQSL-style ADIF upload over HTTP on the
 * loopback address. It answers from lines of pipe-separated key=value fields, read once at
 * startup: lines of kind eqsl become accounts and all others become references. Lists are JSON
 * built from the chosen fields, an empty result is a text containing "failed", and an unknown path
 * gives 404.
 */
public class RefServer {
	private static final Path DIR = Path.of("stubs");
	/** the answer when nothing is found; the program takes an answer with "failed" as failure */
	private static final String NONE = "Query failed: no data found";
	private static final Map<String, String> TABLES = Map.of("tv_cota", "castle", "lh", "lighthouse", "mills", "mill");
	private final List<Map<String, String>> refs = new ArrayList<>();
	/** eQSL: the password of each account (user in upper case) and the QSOs it holds */
	private final Map<String, String> accounts = new HashMap<>();
	private final Map<String, Set<String>> qsos = new HashMap<>();
	/** the number of records of each ADIF file uploaded to eQSL, in order */
	public final List<Integer> eqslFiles = Collections.synchronizedList(new ArrayList<>());
	private final HttpServer server;

	/** Starts the server on the port of the first argument. */
	public static void main(String[] args) throws IOException {
		RefServer s = new RefServer(Integer.parseInt(args[0]));
		System.out.println("Stand-in server on http://127.0.0.1:" + s.port() + " (-Dudxlog.http.base=http://127.0.0.1:" + s.port() + ")");
	}

	/** Reads the data and starts serving on the port (0: a free one). */
	public RefServer(int port) throws IOException {
		for (String line : Files.readAllLines(DIR.resolve("refdata.txt"))) {
			if (line.isBlank() || line.startsWith("#"))
				continue;
			Map<String, String> m = new HashMap<>();
			for (String f : line.split("\\|"))
				m.put(f.substring(0, f.indexOf('=')), f.substring(f.indexOf('=') + 1));
			if (m.get("kind").equals("eqsl"))
				accounts.put(m.get("user").toUpperCase(), m.get("password"));
			else
				refs.add(m);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null)
			for (String p : raw.split("&"))
				q.put(URLDecoder.decode(p.replaceAll("=.*", ""), StandardCharsets.UTF_8),
						URLDecoder.decode(p.contains("=") ? p.substring(p.indexOf('=') + 1) : "", StandardCharsets.UTF_8));
		String dxcc = q.getOrDefault("dxcc", ""), table = q.getOrDefault("Tabelle", "");
		int status = 200;
		String type = "application/json; charset=utf-8", answer;
		switch (path) {
		case "/api/Get_COTA_LH_AR.php": {
			TreeSet<String> regions = new TreeSet<>();
			for (Map<String, String> r : refs)
				if (r.get("kind").equals(TABLES.get(table)))
					regions.add(r.get("region"));
			type = "text/html; charset=utf-8";
			answer = regions.isEmpty() ? "" : String.join("<br>", regions) + "<br>";
			break;
		}
		case "/api/Get_COTA_LH.php":
			answer = list(TABLES.get(table), dxcc, null, table.equals("lh")
					? "wlota arlhs illw name latitude longitude locator" : "ref cota1 cota2 name latitude longitude locator");
			break;
		case "/api/Get_MILLS.php":
			answer = list("mill", dxcc, q.get("regio"), "ref wff iota name latitude longitude locator");
			break;
		case "/api/Get_Sumits.php":
			answer = list("summit", null, null, "ref wff gna cota wca gca wlota iota name latitude longitude locator height",
					q.getOrDefault("Ref", "").toUpperCase());
			break;
		case "/all_read.php":
			answer = NONE;
			for (Map<String, String> r : refs)
				if (r.get("ref").equalsIgnoreCase(q.getOrDefault("ref", ""))) {
					Map<String, String> a = new HashMap<>(r);
					a.put("wwff", r.get("wff"));
					answer = json(a, "ref wwff cota wca wlota iota name latitude longitude height locator");
				}
			break;
		case "/qslcard/ImportADIF.cfm":
			type = "text/html; charset=utf-8";
			answer = eqsl(ex.getRequestBody().readAllBytes(), String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
			break;
		default:
			Path gpx = DIR.resolve("gpx").resolve(Path.of(path).getFileName().toString());
			if (path.startsWith("/gpx/") && Files.isRegularFile(gpx)) {
				type = "application/gpx+xml";
				answer = Files.readString(gpx);
			} else {
				status = 404;
				type = "text/plain; charset=utf-8";
				answer = "Not found: " + path;
			}
		}
		byte[] b = answer.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}

	/**
	 * eQSL's ADIF import (multipart: EQSL_USER, EQSL_PSWD, the file part Filename): an HTML page whose
	 * body lines, separated by <BR>, refuse an unknown user or password, or name each QSO the account
	 * already holds as duplicate and give the count of the added ones.
	 */
	private synchronized String eqsl(byte[] body, String contentType) {
		Map<String, String> parts = new HashMap<>();
		String raw = new String(body, StandardCharsets.ISO_8859_1);
		for (String p : raw.split(Pattern.quote("--" + contentType.replaceAll(".*boundary=\"?([^\";]*).*", "$1")))) {
			int h = p.indexOf("\r\n\r\n");
			Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(p);
			if (h >= 0 && m.find() && m.start() < h)
				parts.put(m.group(1), new String(p.substring(h + 4, p.endsWith("\r\n") ? p.length() - 2 : p.length())
						.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		}
		List<Map<String, String>> records = adif(parts.getOrDefault("Filename", ""));
		eqslFiles.add(records.size());
		String user = parts.getOrDefault("EQSL_USER", "").toUpperCase();
		StringBuilder sb = new StringBuilder("<HTML><HEAD><TITLE>eQSL ADIF Upload</TITLE></HEAD>\n<BODY>\n");
		if (!accounts.containsKey(user) || !accounts.get(user).equals(parts.get("EQSL_PSWD")))
			return sb.append("Error: No match on eQSL_User/eQSL_Pswd for user ").append(user).append("<BR>\n</BODY></HTML>").toString();
		// Held QSOs live only in memory, so after a restart earlier uploads count as new, whereas
		// eQSL keeps an account's QSOs stored.
		Set<String> held = qsos.computeIfAbsent(user, u -> new HashSet<>());
		int added = 0;
		for (Map<String, String> r : records) {
			String qso = String.join(" ", r.getOrDefault("CALL", ""), r.getOrDefault("QSO_DATE", ""), r.getOrDefault("TIME_ON", ""),
					r.getOrDefault("BAND", ""), r.getOrDefault("MODE", "")).toUpperCase();
			if (held.add(qso))
				added++;
			else
				sb.append("Warning: ").append(qso).append(" Bad record: Duplicate<BR>\n");
		}
		return sb.append("Result: ").append(added).append(" out of ").append(records.size()).append(" records added<BR>\n</BODY></HTML>").toString();
	}

	/** the records of an ADIF text: after the header (up to <EOH>, if any) fields <NAME:length>value, each record ending with <EOR> */
	private static List<Map<String, String>> adif(String text) {
		int h = text.toUpperCase().indexOf("<EOH>");
		String t = h < 0 ? text : text.substring(h + 5);
		List<Map<String, String>> records = new ArrayList<>();
		Map<String, String> r = new HashMap<>();
		Matcher m = Pattern.compile("<(\\w+)(?::(\\d+)[^>]*)?>").matcher(t);
		for (int pos = 0; m.find(pos);) {
			pos = Math.min(t.length(), m.end() + (m.group(2) == null ? 0 : Integer.parseInt(m.group(2))));
			if (m.group(1).equalsIgnoreCase("EOR")) {
				records.add(r);
				r = new HashMap<>();
			} else
				r.put(m.group(1).toUpperCase(), t.substring(m.end(), pos));
		}
		return records;
	}

	/** JSON array of the references of a kind (filtered by DXCC, region, reference prefix), or NONE */
	private String list(String kind, String dxcc, String region, String fields, String... prefix) {
		List<String> items = new ArrayList<>();
		for (Map<String, String> r : refs)
			if (r.get("kind").equals(kind) && (dxcc == null || r.get("dxcc").equalsIgnoreCase(dxcc))
					&& (region == null || r.get("region").equalsIgnoreCase(region))
					&& (prefix.length == 0 || r.get("ref").toUpperCase().startsWith(prefix[0])))
				items.add(json(r, fields));
		return items.isEmpty() ? NONE : "[" + String.join(",", items) + "]";
	}

	/** JSON object of the fields; a missing field gives JSON null */
	private static String json(Map<String, String> r, String fields) {
		Map<String, String> m = new LinkedHashMap<>();
		for (String f : fields.split(" "))
			m.put(f, r.get(f));
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, String> e : m.entrySet())
			sb.append(sb.length() > 1 ? "," : "").append('"').append(e.getKey()).append("\":").append(e.getValue() == null
					? "null" : "\"" + e.getValue().replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
		return sb.append('}').toString();
	}
}
