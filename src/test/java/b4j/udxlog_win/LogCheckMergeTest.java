package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.SQL;
import javafx.scene.control.Button;
import javafx.scene.layout.Pane;

/** Jobs 7 and 8: the log check with its walk through the log view, and merging log files. */
class LogCheckMergeTest {
	static String folder;
	static String logpfad;

	@BeforeAll
	static void start() throws Exception {
		Fx.startProgram();
		folder = Files.createTempDirectory("logs").toString();
	}

	@BeforeEach
	void ownLogFolder() {
		logpfad = main._setuppage._varlogpfad;
		main._setuppage._varlogpfad = folder;
	}

	@AfterEach
	void back() {
		main._setuppage._varlogpfad = logpfad;
	}

	/** A log file made as the program makes it; each QSO: Datum, Zeit, Call, Band, Mode, vomBerg, zumBerg. */
	static void log(String file, String create, String[]... qsos) throws Exception {
		File.Delete(folder, file);
		SQL sql = new SQL();
		sql.InitializeSQLite(folder, file, true);
		sql.ExecNonQuery(create);
		for (String[] q : qsos)
			sql.ExecNonQuery2("INSERT INTO log (Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar) "
					+ "VALUES (?, ?, ?, '59', '59', ?, ?, ?, ?, '')", Common.ArrayToList(q));
		sql.Close();
	}

	static java.util.List<String> rows(String file) throws Exception {
		SQL sql = new SQL();
		sql.InitializeSQLite(folder, file, false);
		java.util.List<String> r = new java.util.ArrayList<>();
		for (Object row : dbutils._executememorytable(sql, "SELECT id, Call, QSL_RCV FROM log ORDER BY id", null, 0).getObject())
			r.add(String.join("|", (String[]) row));
		sql.Close();
		return r;
	}

	/** Starts the check of the current log file from the main page's menu. */
	static void checkCurrentFile() throws Exception {
		Fx.call(() -> b4xpages._mainpage()._mnu_logcheck_action());
		Fx.press(Fx.box("Doppelte QSOs suchen"), "Aktuelle Datei");
	}

	static Button walkButton(String id) throws Exception {
		return Fx.call(() -> (Button) ((Pane) main._page_logview._root.getObject()).lookup("#" + id));
	}

	@Test
	void checkWalksEachGroupAndReportsTheFile() throws Exception {
		log(servicemodul._gendateiname(), starter._tablegenquery,
				new String[] { "20240301", "10:00", "DL1AAA", "20m", "SSB", "DL/AL-001", "" },
				new String[] { "20240301", "10:05", "DL1AAA", "20m", "SSB", "DL/AL-001", "" },
				new String[] { "20240302", "11:00", "OE5BBB", "40m", "", "", "" },
				new String[] { "20240303", "12:00", "HB9CCC", "2m", "FM", "DL/AL-002", "dl/al-002" });
		checkCurrentFile();
		Set<String> seen = new HashSet<>();
		Fx.waitUntil(() -> main._page_logview._root.IsInitialized());
		Button weiter = walkButton("btn_dups_weiter");
		while (Fx.call(() -> Fx.findBox("Geprüft und fertig bearbeitet:") == null)) {
			seen.add(Fx.call(() -> {
				java.util.List<String> calls = new java.util.ArrayList<>();
				for (Object r : main._page_logview._tbl_log.getItems().getObject())
					calls.add(String.valueOf(((Object[]) r)[3]));
				return String.join(",", calls);
			}));
			Fx.call(() -> { weiter.fire(); return null; });
			Thread.sleep(200);
		}
		assertTrue(seen.containsAll(Set.of("DL1AAA,DL1AAA", "OE5BBB", "HB9CCC")), seen.toString());
		javafx.scene.control.DialogPane report = Fx.box("Geprüft und fertig bearbeitet:");
		assertTrue(report.getContentText().contains(servicemodul._gendateiname()));
		Fx.press(report, "OK");

		checkCurrentFile();
		Fx.waitUntil(() -> main._page_logview._tbl_log.getItems().getSize() == 2);
		Button stop = walkButton("btn_dups_stop");
		Fx.call(() -> { stop.fire(); return null; });
		Fx.message("abgebrochen");
	}

	@Test
	void cleanLogIsReportedAsClean() throws Exception {
		log(servicemodul._gendateiname(), starter._tablegenquery,
				new String[] { "20240301", "10:00", "DL1AAA", "20m", "SSB", "DL/AL-001", "OE/OO-001" });
		checkCurrentFile();
		javafx.scene.control.DialogPane report = Fx.box("Keine doppelten QSOs gefunden in:");
		assertTrue(report.getContentText().contains(folder + "; " + servicemodul._gendateiname()));
		Fx.press(report, "OK");
	}

	static void merge(String target, int appnew, String... files) throws Exception {
		Fx.call(() -> {
			merge_service._mergefileliste = Common.ArrayToList(java.util.Arrays.stream(files)
					.map(f -> folder + java.io.File.separator + f).toArray());
			merge_service._mergephat = folder;
			merge_service._mergefile = target;
			merge_service._merge_appnew = (byte) appnew;
			return merge_service._service_start();
		});
		Fx.message("Die Logs wurden zusammengeführt.");
	}

	@Test
	void mergeIntoANewFileAndAppendToAnOlderOne() throws Exception {
		log("a.db", starter._tablegenquery, new String[] { "20240301", "10:00", "DL1AAA", "20m", "SSB", "", "" },
				new String[] { "20240301", "10:05", "DL2BBB", "20m", "SSB", "", "" });
		log("b.db", starter._tablegenquery, new String[] { "20240302", "10:00", "DL3CCC", "2m", "FM", "", "" });
		File.Delete(folder, "neu.db");
		merge("neu.db", 1, "a.db", "b.db");
		assertEquals(java.util.List.of("1|DL1AAA|", "2|DL2BBB|", "3|DL3CCC|"), rows("neu.db"));

		log("alt.db", "CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, Datum TEXT, Zeit TEXT, Call TEXT, "
				+ "Send TEXT, Recive TEXT, Band TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT)",
				new String[] { "20230101", "09:00", "OE1ALT", "40m", "CW", "", "" });
		merge("alt.db", 2, "b.db");
		assertEquals(java.util.List.of("1|OE1ALT|null", "2|DL3CCC|"), rows("alt.db"));
	}
}
