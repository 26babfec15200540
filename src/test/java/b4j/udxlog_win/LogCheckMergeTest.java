/*
 * Runs the duplicate-QSO check and the log merge end to end through the running program, on SQLite
 * log files written into one temporary folder. Before each test the setup page's log path is
 * pointed at that folder, and afterwards it is set back, so the program's own log files are never
 * touched. The check tests start the check from the main page's menu. They then press the log
 * view's "Weiter" button, recording the calls shown at each step until the report box appears. The
 * merge tests set the merge service's static fields, start it, and compare the target's rows by
 * id.
 */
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
	/**
	 * Created once for the whole class and shared by every test; `log` overwrites files in it by
	 * name.
	 */
	static String folder;
	/**
	 * Holds the log path found before the test, so that `back` can restore it.
	 */
	static String logpfad;

	@BeforeAll
	static void start() throws Exception {
		Fx.startProgram();
		folder = Files.createTempDirectory("logs").toString();
	}

	@BeforeEach
	void ownLogFolder() {
		// The path must be saved before it is overwritten on the next line, or `back` would
		// restore the test folder.
		logpfad = main._setuppage._varlogpfad;
		main._setuppage._varlogpfad = folder;
	}

	@AfterEach
	void back() {
		main._setuppage._varlogpfad = logpfad;
	}

	/** A log file made as the program makes it; each QSO: Datum, Zeit, Call, Band, Mode, vomBerg, zumBerg. */
	static void log(String file, String create, String[]... qsos) throws Exception {
		// The file is deleted first so that a reused name starts empty rather than keeping the
		// rows of an earlier test.
		File.Delete(folder, file);
		SQL sql = new SQL();
		sql.InitializeSQLite(folder, file, true);
		sql.ExecNonQuery(create);
		// Each row array fills the seven placeholders in order. Send and Recive are always '59'
		// and Kommentar is always empty, so only the named columns vary between rows.
		for (String[] q : qsos)
			sql.ExecNonQuery2("INSERT INTO log (Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar) "
					+ "VALUES (?, ?, ?, '59', '59', ?, ?, ?, ?, '')", Common.ArrayToList(q));
		sql.Close();
	}

	static java.util.List<String> rows(String file) throws Exception {
		SQL sql = new SQL();
		sql.InitializeSQLite(folder, file, false);
		java.util.List<String> r = new java.util.ArrayList<>();
		// Rows come back by ascending id, each joined with "|". For example "1|X|eQSL|" means id
		// 1, Call X, QSL_SND eQSL and an empty QSL_RCV. A NULL column appears as the text "null".
		for (Object row : dbutils._executememorytable(sql, "SELECT id, Call, QSL_SND, QSL_RCV FROM log ORDER BY id", null, 0).getObject())
			r.add(String.join("|", (String[]) row));
		sql.Close();
		return r;
	}

	/** Starts the check of the current log file from the main page's menu. */
	static void checkCurrentFile() throws Exception {
		Fx.call(() -> b4xpages._mainpage()._mnu_logcheck_action());
		// "Aktuelle Datei" checks the file named by `_gendateiname` in the current log path, which
		// is the temporary folder during these tests.
		Fx.press(Fx.box("Doppelte QSOs suchen"), "Aktuelle Datei");
	}

	static Button walkButton(String id) throws Exception {
		return Fx.call(() -> (Button) ((Pane) main._page_logview._root.getObject()).lookup("#" + id));
	}

	/** The calls in the log view's table; on the JavaFX thread. */
	static String shownCalls() {
		java.util.List<String> calls = new java.util.ArrayList<>();
		for (Object r : main._page_logview._tbl_log.getItems().getObject())
			calls.add(String.valueOf(((Object[]) r)[3]));
		return String.join(",", calls);
	}

	/** Presses "Weiter" until the report shows; gives the calls shown at each step. */
	static java.util.List<String> walk() throws Exception {
		java.util.List<String> shown = new java.util.ArrayList<>();
		Fx.waitUntil(() -> main._page_logview._root.IsInitialized());
		Button weiter = walkButton("btn_dups_weiter");
		// The loop ends only when the report box is found. The table is read before each press, so
		// the first hit is recorded and the report step is not.
		while (Fx.call(() -> Fx.findBox("Geprüft und fertig bearbeitet:") == null)) {
			shown.add(Fx.call(LogCheckMergeTest::shownCalls));
			Fx.call(() -> { weiter.fire(); return null; });
			// The pause gives the program time to show the next hit before the table is read
			// again.
			Thread.sleep(200);
		}
		return shown;
	}

	/**
	 * FAULTY holds two pairs that match in call, band, mode and summit, a row with an empty Mode,
	 * and a row whose vomBerg equals zumBerg apart from case. The last three rows are expected
	 * never to be shown as hits.
	 */
	static final String[][] FAULTY = {
			{ "20240301", "10:00", "DL1AAA", "20m", "SSB", "DL/AL-001", "" },
			{ "20240301", "10:05", "DL1AAA", "20m", "SSB", "DL/AL-001", "" },
			{ "20240302", "11:00", "HB9CCC", "40m", "CW", "DL/AL-001", "" },
			{ "20240302", "11:30", "HB9CCC", "40m", "CW", "DL/AL-001", "" },
			{ "20240303", "12:00", "F4DDD", "40m", "", "DL/AL-002", "" },
			{ "20240304", "13:00", "S5FFF", "2m", "FM", "DL/AL-003", "dl/al-003" },
			{ "20240305", "14:00", "OK1GGG", "20m", "SSB", "DL/AL-001", "OE/OO-001" },
			{ "20240305", "14:10", "SP2HHH", "20m", "SSB", "DL/AL-001", "" },
			{ "20240306", "15:00", "G4III", "10m", "FT8", "", "DL/AL-002" } };

	@Test
	void checkWalksEachHitAndAfterAnAbortOnlyItsOwn() throws Exception {
		log(servicemodul._gendateiname(), starter._tablegenquery, FAULTY);
		checkCurrentFile();
		Fx.waitUntil(() -> main._page_logview._tbl_log != null && shownCalls().equals("DL1AAA,DL1AAA"));
		java.util.List<String> first = walk();
		// The steps are compared as a set here, so order is not checked. The third run below is
		// compared as an exact list.
		assertEquals(Set.of("DL1AAA,DL1AAA", "HB9CCC,HB9CCC", "F4DDD", "S5FFF"), new HashSet<>(first));
		javafx.scene.control.DialogPane report = Fx.box("Geprüft und fertig bearbeitet:");
		assertTrue(report.getContentText().contains(servicemodul._gendateiname()));
		Fx.press(report, "OK");

		// The second run is stopped at its first hit, and the "abgebrochen" message must follow.
		checkCurrentFile();
		Fx.waitUntil(() -> shownCalls().equals("DL1AAA,DL1AAA"));
		Button stop = walkButton("btn_dups_stop");
		Fx.call(() -> { stop.fire(); return null; });
		Fx.message("abgebrochen");

		checkCurrentFile();
		Fx.waitUntil(() -> shownCalls().equals("DL1AAA,DL1AAA"));
		// After the abort, a fresh run must show exactly the same hits in the same order as the
		// first full run.
		assertEquals(first, walk());
		Fx.message("Geprüft und fertig bearbeitet:");
	}

	@Test
	void fiftyHitsAreWalkedAndNotReportedAsClean() throws Exception {
		String[][] fifty = new String[50][];
		// Fifty distinct calls, all with an empty Mode, so each row is a single-call hit as the
		// empty-Mode row was in FAULTY.
		for (int i = 0; i < 50; i++)
			fifty[i] = new String[] { "20240301", String.format("10:%02d", i), "DL" + i + "AA", "20m", "", "DL/AL-001", "" };
		log(servicemodul._gendateiname(), starter._tablegenquery, fifty);
		checkCurrentFile();
		Fx.waitUntil(() -> main._page_logview._tbl_log != null && shownCalls().matches("DL\\d+AA"));
		Thread.sleep(500);
		// Half a second after the first hit, no report box may exist, so the walk must be waiting
		// rather than already finished.
		assertNull(Fx.call(() -> Fx.findBox("Geprüft und fertig bearbeitet:")));
		Button stop = walkButton("btn_dups_stop");
		Fx.call(() -> { stop.fire(); return null; });
		Fx.message("abgebrochen");
	}

	@Test
	void twoFilesAreReportedEachUnderItsHeading() throws Exception {
		log("a_clean.db", starter._tablegenquery,
				new String[] { "20240301", "10:00", "DL1AAA", "20m", "SSB", "DL/AL-001", "OE/OO-001" });
		log("b_check.db", starter._tablegenquery, FAULTY);
		anywheresoftware.b4j.objects.FileChooserWrapper chooser = servicemodul._fc;
		// The shared file chooser is swapped for one that always returns both files. The `finally`
		// block restores it so later tests get the real chooser.
		servicemodul._fc = new anywheresoftware.b4j.objects.FileChooserWrapper() {
			@Override
			public anywheresoftware.b4a.objects.collections.List ShowOpenMultiple(anywheresoftware.b4j.objects.Form owner) {
				return Common.ArrayToList(new Object[] { folder + java.io.File.separator + "a_clean.db",
						folder + java.io.File.separator + "b_check.db" });
			}
		};
		try {
			Fx.call(() -> b4xpages._mainpage()._mnu_logcheck_action());
			Fx.press(Fx.box("Doppelte QSOs suchen"), "Dateien wählen");
			walk();
		} finally {
			servicemodul._fc = chooser;
		}
		// Splitting on the heading leaves the clean file's notice in part 0 and the checked file
		// in part 1. The asserts make sure each file appears only under its own heading.
		String[] report = Fx.message("Geprüft und fertig bearbeitet:").split("Geprüft und fertig bearbeitet:");
		assertTrue(report[0].contains("Keine doppelten QSOs gefunden in:") && report[0].contains("a_clean.db")
				&& !report[0].contains("b_check.db"), report[0]);
		assertTrue(report[1].contains("b_check.db") && !report[1].contains("a_clean.db"), report[1]);
	}

	/**
	 * The tests use `appnew` 1 to merge into a fresh file and 2 to append to an existing one.
	 * Source names are joined onto the temporary folder.
	 */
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
		// The new file numbers rows from 1 across the sources in list order. The QSL columns hold
		// empty text, as in the sources.
		assertEquals(java.util.List.of("1|DL1AAA||", "2|DL2BBB||", "3|DL3CCC||"), rows("neu.db"));

		// This older table has no QSL columns, yet `rows` can read them afterwards. After the
		// merge the old row shows null there, and the appended row gets id 2 with empty text.
		log("alt.db", "CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, Datum TEXT, Zeit TEXT, Call TEXT, "
				+ "Send TEXT, Recive TEXT, Band TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT)",
				new String[] { "20230101", "09:00", "OE1ALT", "40m", "CW", "", "" });
		merge("alt.db", 2, "b.db");
		assertEquals(java.util.List.of("1|OE1ALT|null|null", "2|DL3CCC||"), rows("alt.db"));

		// logs from before QSL_SND_Date and QSL_RCV (13 columns) and before QSL_RCV (14 columns)
		log("c13.db", starter._tablegenquery.replace(", QSL_SND_Date TEXT, QSL_RCV TEXT", ""),
				new String[] { "20240303", "10:00", "DL4DDD", "2m", "FM", "", "" });
		log("d14.db", starter._tablegenquery.replace(", QSL_RCV TEXT", ""),
				new String[] { "20240304", "10:00", "DL5EEE", "2m", "FM", "", "" });
		// QSL_SND is set in both old-format files, so the merged rows show whether that column is
		// carried across when later columns are missing.
		for (String f : new String[] { "c13.db", "d14.db" }) {
			SQL sql = new SQL();
			sql.InitializeSQLite(folder, f, false);
			sql.ExecNonQuery("UPDATE log SET QSL_SND='eQSL'");
			sql.Close();
		}
		File.Delete(folder, "neu.db");
		merge("neu.db", 1, "c13.db", "d14.db");
		// Both rows keep eQSL in QSL_SND. QSL_RCV, which neither source has, comes out as empty
		// text rather than null.
		assertEquals(java.util.List.of("1|DL4DDD|eQSL|", "2|DL5EEE|eQSL|"), rows("neu.db"));
	}
}
