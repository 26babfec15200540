/*
 * Runs the program's reference import buttons, its reference lookup and its GPX import against a
 * local HTTP server, then checks the reported message and the rows of the Berge table in
 * BergePos.db. Before the program starts, the server is opened on a free port and its address is
 * put into the udxlog.http.base property, through which the program's requests reach it. The
 * failure test points that property at a closed port and restores it afterwards. Rows are read
 * back with db and row, which open and close the database on every call.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.SQL;
import stubs.RefServer;

/** Jobs 10 to 12: reference imports, reference lookup and GPX import against the stand-in server. */
class WebServiceTest {
	private static RefServer server;
	private static String base;

	@BeforeAll
	static void start() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through port().
		server = new RefServer(0);
		base = "http://127.0.0.1:" + server.port();
		System.setProperty("udxlog.http.base", base);
		Fx.startProgram();
		// the data paths of the started program; empty when another class has reset the program's globals
		assertFalse(starter._pfad_service.isEmpty(), "the program's globals were reset");
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	private static void click(Callable<?> button) throws Exception {
		Fx.call(button);
	}

	/** Runs a statement on BergePos.db; a query gives the first column of its rows. */
	private static Set<String> db(String query, Object... args) throws Exception {
		SQL sql = new SQL();
		sql.InitializeSQLite(starter._pfad_service, "BergePos.db", false);
		// A TreeSet keeps the rows sorted and free of duplicates, so results compare as sets
		// whatever order the query returns.
		Set<String> rows = new TreeSet<>();
		try (java.sql.PreparedStatement ps = sql.getObject().prepareStatement(query)) {
			for (int i = 0; i < args.length; i++)
				ps.setObject(i + 1, args[i]);
			// execute() is true only when there is a result set, so an UPDATE or DELETE gives an
			// empty set.
			if (ps.execute())
				for (java.sql.ResultSet rs = ps.getResultSet(); rs.next();)
					rows.add(rs.getString(1));
		} finally {
			sql.Close();
		}
		return rows;
	}

	private static String row(String berg) throws Exception {
		// Each row reads "lat lon|cmt|loc|ele"; an empty trailing field means an empty Ele.
		return String.join("", db("SELECT Lat||' '||Lon||'|'||Cmt||'|'||Loc||'|'||Ele FROM Berge WHERE Berg=?", berg));
	}

	@Test
	void importButtonsFillBergePosWithTheJoinedReferencesAndReportTheCount() throws Exception {
		setuppage p = main._setuppage;
		// The locator file is deleted first, so the later check proves that the import writes it.
		File.Delete(starter._liste_gma_pos, "gma_locator.txt");
		// A lower-case country is accepted, and a stored key joins a reference with its other
		// references by " ;", as in "DL-01001 ;DCB-001".
		click(() -> { p._txt_ref_dxcc.setText("dl"); return p._btn_ref_cota_click(); });
		assertEquals("Gespeichert: 2 Referenzen in BergePos.db", Fx.message("Gespeichert"));
		// parts that are empty, null or already contained are left out
		assertTrue(db("SELECT Berg FROM Berge").containsAll(Set.of("DL-01001 ;DCB-001", "DL-02002")));
		assertEquals("48.3233 8.9672|Burg Hohenzollern|JN48LH|", row("DL-01001 ;DCB-001"));
		assertTrue(File.Exists(starter._liste_gma_pos, "gma_locator.txt"));

		// LH runs with the dxcc text "dl" left by the import above.
		click(p::_btn_ref_lh_click);
		assertEquals("Gespeichert: 2 Referenzen in BergePos.db", Fx.message("Gespeichert"));
		assertTrue(db("SELECT Berg FROM Berge").containsAll(Set.of("L-0290 ;FED-045 ;DE0017", "FED-200")));

		click(() -> { p._txt_ref_prefix.setText("dl/al"); return p._btn_ref_summits_click(); });
		assertEquals("Gespeichert: 3 Referenzen in BergePos.db", Fx.message("Gespeichert"));
		assertEquals(Set.of("DL/AL-001 ;DLFF-0100", "DL/AL-002 ;DL-00042", "DL/AL-003"), db("SELECT Berg FROM Berge WHERE Berg LIKE 'DL/AL%'"));
		assertEquals("47.4217 10.3417|Nebelhorn|JN57EK|2224", row("DL/AL-002 ;DL-00042"));
	}

	@Test
	void regionListFillsTheChoiceAndTheMillsImportTakesTheRegion() throws Exception {
		setuppage p = main._setuppage;
		// With table index 2 selected, the region button fills the region choice with four items,
		// "BY" being the third.
		click(() -> { p._spn_ref_tabelle._setselectedindex(2); return p._btn_ref_regionen_click(); });
		Fx.waitUntil(() -> p._spn_ref_region._getsize() == 4);
		assertEquals("BY", Fx.call(() -> p._spn_ref_region._getitem(2)));
		click(() -> { p._txt_ref_dxcc.setText("DL"); p._spn_ref_region._setselectedindex(1); return p._btn_ref_mills_click(); });
		assertEquals("Gespeichert: 1 Referenzen in BergePos.db", Fx.message("Gespeichert"));
		assertEquals("48.9667 8.7333|Mühle Ölbronn|JN48IX|", row("DLM-0001 ;DLFF-0300"));
		// Only one reference is saved for the chosen region; DLM-0002 never reaches the table.
		assertTrue(db("SELECT Berg FROM Berge WHERE Berg LIKE 'DLM-0002%'").isEmpty());
	}

	@Test
	void lookupFetchesAnUnknownReferenceOnceAndThenGivesTheStoredRow() throws Exception {
		// The reference is found inside the surrounding text, and the answer gives the joined key
		// and the height as text.
		Map m = (Map) Fx.await(() -> get_gma_refs._refinfo_abfragen("Aktivierung DL/BW-001 mit 2 QSO"));
		assertEquals("DL/BW-001 ;DLFF-0200 ;DCB-300", m.Get("berg"));
		assertEquals("Großer Arber", m.Get("cmt"));
		assertEquals("1456", m.Get("ele"));
		// Changing the stored comment shows that the second lookup reads the table instead of
		// asking the server.
		db("UPDATE Berge SET Cmt='lokal' WHERE Berg=?", "DL/BW-001 ;DLFF-0200 ;DCB-300");
		m = (Map) Fx.await(() -> get_gma_refs._refinfo_abfragen("DL/BW-001"));
		assertEquals("lokal", m.Get("cmt"));
		assertEquals("DL/BW-002: Rachel\n", Fx.await(() -> servicemodul._reftoname_3("DL/BW-002")));
	}

	@Test
	void gpxFromAFileAndFromAUrlEndsInBergeAndTheLocatorList() throws Exception {
		click(() -> main._setuppage._gpx_parse(Path.of("stubs/gpx/two.gpx").toAbsolutePath().toString()));
		assertEquals("GPX-Import: 2 Punkte gespeichert", Fx.message("GPX"));
		assertEquals("47.4930 10.0742|Gipfelkreuz |JN57AL|1834", row("Hochgrat-Gipfel"));
		// With no locator in the comment, the position 50.0 / 8.0 gives JO40AA, and a missing
		// height gives an empty field.
		assertEquals("50.0 8.0|Aussichtspunkt|JO40AA|", row("Aussicht Rhein"));
		assertEquals("JO40AA", File.ReadMap(starter._liste_gma_pos, "gma_locator.txt").Get("Aussicht Rhein"));

		// Both rows are deleted, so the URL import has to store them again.
		db("DELETE FROM Berge WHERE Berg IN ('Hochgrat-Gipfel','Aussicht Rhein')");
		click(() -> { main._setuppage._txt_gpx_url.setText("https://gpx.example/gpx/two.gpx"); return main._setuppage._btn_gpx_url_click(); });
		assertEquals("GPX-Import: 2 Punkte gespeichert", Fx.message("GPX"));
		assertEquals("50.0 8.0|Aussichtspunkt|JO40AA|", row("Aussicht Rhein"));
	}

	@Test
	void failureAnswersAndErrorsEndInFailureReports() throws Exception {
		setuppage p = main._setuppage;
		click(() -> { p._txt_ref_dxcc.setText("F"); return p._btn_ref_cota_click(); });
		assertEquals("Keine Daten vom Server erhalten", Fx.message("Keine Daten"));
		assertFalse(((Map) Fx.await(() -> get_gma_refs._refinfo_abfragen("DL/XX-999"))).IsInitialized());
		assertTrue(db("SELECT Berg FROM Berge WHERE Berg LIKE '%DL/XX-999%'").isEmpty());

		click(() -> { p._txt_gpx_url.setText("https://gpx.example/gpx/none.gpx"); return p._btn_gpx_url_click(); });
		assertEquals("GPX-Import fehlgeschlagen\nHTTP 404: Not found: /gpx/none.gpx", Fx.message("GPX"));

		// Opening and closing a ServerSocket yields a port that nothing listens on, so the LH
		// request cannot connect.
		try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
			System.setProperty("udxlog.http.base", "http://127.0.0.1:" + s.getLocalPort());
		}
		try {
			click(() -> { p._txt_ref_dxcc.setText("DL"); return p._btn_ref_lh_click(); });
			assertEquals("Keine Daten vom Server erhalten", Fx.message("Keine Daten"));
		} finally {
			// The base is put back so that later tests reach the server again.
			System.setProperty("udxlog.http.base", base);
		}
	}

	@Test
	void gpxLocatorIsTheLastOneInTheCommentElseTheOneOfThePosition() throws Exception {
		String dir = File.getDirTemp();
		File.WriteString(dir, "rule.gpx", "<gpx>"
				+ "<wpt lat=\"47.5\" lon=\"10.1\"><ele>900</ele><name>Regel A</name><cmt>alt JN57AL neu JN58AB</cmt></wpt>"
				+ "<wpt lat=\"50.0\" lon=\"8.0\"><ele>hoch</ele><name>Regel B</name><cmt>jo31ab klein</cmt></wpt></gpx>");
		click(() -> main._setuppage._gpx_parse(dir + "/rule.gpx"));
		assertEquals("GPX-Import: 2 Punkte gespeichert", Fx.message("GPX"));
		// Only the last locator, JN58AB, is taken and cut from the comment; the earlier JN57AL
		// stays in it.
		assertEquals("47.5 10.1|alt JN57AL neu |JN58AB|900", row("Regel A"));
		// The lower-case jo31ab is not taken, so the locator comes from the position, and the
		// height "hoch" gives an empty field.
		assertEquals("50.0 8.0|jo31ab klein|JO40AA|", row("Regel B"));
	}
}
