/*
 * Writes a log database, enters eQSL accounts on the setup page, starts the upload from the main
 * menu, then compares the summary dialog's text with what a local RefServer received. Each test
 * gets a new server on a free port, and the program is pointed at it through the udxlog.http.base
 * property, so every account starts with no QSOs. server.eqslFiles records, in order, how many
 * records each uploaded file held. That record shows how the upload split the home and portable
 * QSOs and how many files it sent.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.SQL;
import javafx.scene.control.Button;
import javafx.scene.control.PasswordField;
import javafx.scene.web.WebView;
import javafx.stage.Window;
import stubs.RefServer;

/** Job 9: eQSL upload of the current log, home and portable, against the stand-in server. */
class EqslTest {
	private RefServer server;

	@BeforeAll
	static void start() throws Exception {
		Fx.startProgram();
	}

	/** A server of its own for each test: its accounts hold no QSOs yet. */
	@BeforeEach
	void serve() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through port().
		server = new RefServer(0);
		System.setProperty("udxlog.http.base", "http://127.0.0.1:" + server.port());
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	/** The current log file: home QSOs (vomBerg empty), then portable ones from DL/AL-001. */
	private static void log(int home, int portable, String prefix) throws Exception {
		Fx.call(() -> {
			SQL sql = new SQL();
			// Writes where the program reads the current log: the setup page's log folder and the
			// generated file name.
			sql.InitializeSQLite(main._setuppage._varlogpfad, servicemodul._gendateiname(), true);
			sql.ExecNonQuery("DROP TABLE IF EXISTS log");
			// The table is dropped and recreated with the program's own schema, so each call
			// starts the log from nothing.
			sql.ExecNonQuery(starter._tablegenquery);
			// All inserts go into one transaction committed once, which keeps a 450-row log fast.
			sql.getObject().setAutoCommit(false);
			for (int i = 0; i < home + portable; i++)
				sql.ExecNonQuery2("INSERT INTO log (Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg) VALUES ('20240301', ?, ?, '59', '57', '20m', 'SSB', ?)",
						Common.ArrayToList(new Object[] { String.format("%02d:%02d", i / 60, i % 60), prefix + i + "X", i < home ? "" : "DL/AL-001" }));
			sql.getObject().commit();
			sql.Close();
			return null;
		});
	}

	/** The user enters the eQSL accounts on the setup page and saves. */
	private static void accounts(String user, String pw, String userP, String pwP) throws Exception {
		Fx.call(() -> {
			setuppage p = main._setuppage;
			p._txt_eqsl_user.setText(user);
			p._txt_eqsl_pw.setText(pw);
			p._txt_eqsl_user_p.setText(userP);
			p._txt_eqsl_pw_p.setText(pwP);
			// Returns the save click's result, so Fx.call waits until the save has run.
			return p._btn_save_click();
		});
	}

	/** Starts the upload from the menu and gives the summary shown at its end, closing it. */
	private static String upload() throws Exception {
		Fx.call(() -> b4xpages._mainpage()._mnu_eqsl_action());
		// The summary is recognised by its "Verarbeitet" line.
		Fx.waitUntil(() -> summary() != null);
		return Fx.call(() -> {
			b4xdialog d = summary();
			String text = text(d);
			((Button) d._getbutton(-1).getObject()).fire();
			return text;
		});
	}

	private static b4xdialog summary() {
		// Hidden windows are skipped, so a summary closed by an earlier upload is not found again.
		for (Window w : Window.getWindows())
			if (w.isShowing() && w.getUserData() instanceof b4xdialog && text((b4xdialog) w.getUserData()).contains("Verarbeitet"))
				return (b4xdialog) w.getUserData();
		return null;
	}

	private static String text(b4xdialog d) {
		for (Window w : Window.getWindows())
			if (w.getUserData() == d && w.getScene().lookup(".web-view") != null)
				return String.valueOf(((WebView) w.getScene().lookup(".web-view")).getEngine()
						.executeScript("document.body ? document.body.innerText : ''")).trim();
		return "";
	}

	@Test
	void uploadAddsTheLogThenFindsDuplicatesAndAWrongPasswordSkipsPortable() throws Exception {
		log(3, 2, "DK");
		accounts("DL1ABC", "heim123", "DL1ABC/P", "berg456");
		// First run: three home and two portable QSOs go up in two files. The second run finds all
		// five already stored.
		assertEquals("Add Success: 5\nDups: 0\nVerarbeitet: 5 von 5", upload());
		assertEquals(List.of(3, 2), server.eqslFiles);
		assertEquals("Add Success: 0\nDups: 5\nVerarbeitet: 5 von 5", upload());

		accounts("DL1ABC", "falsch", "DL1ABC/P", "berg456");
		// With a wrong home password the summary ends with the login error and the portable file
		// is not sent; only one more file of three arrives.
		assertEquals("Add Success: 0\nDups: 0\nVerarbeitet: 0 von 5\n\neQSL-Upload fehlgeschlagen: Benutzername oder Passwort falsch.", upload());
		assertEquals(List.of(3, 2, 3, 2, 3), server.eqslFiles);
	}

	@Test
	void answerCountsEveryDuplicateAndResultLineAndOnlyTheLoginErrorFails() throws Exception {
		Fx.call(() -> {
			eqsl_upload._successcounter = 0;
			eqsl_upload._dupcounter = 0;
			// Each Duplicate warning counts, whatever its case, and the Result line adds its added
			// count. A page with these lines makes the parse return true.
			assertTrue(eqsl_upload._parsehtml("<html><body>Warning: A Bad record: Duplicate<br>Warning: B Bad Record: DUPLICATE<br>"
					+ "Result: 1 out of 3 records added<br></body></html>"));
			assertEquals(2, eqsl_upload._dupcounter);
			assertEquals(1, eqsl_upload._successcounter);
			// The user and password error line makes the parse return false.
			assertFalse(eqsl_upload._parsehtml("<HTML><BODY>Error: No match on eQSL_User/eQSL_Pswd for date 2024-03-01<BR></BODY></HTML>"));
			// an answer that is no eQSL page counts nothing and fails
			assertFalse(eqsl_upload._parsehtml("Service not available"));
			// An answer that fails leaves the success counter as it was.
			assertEquals(1, eqsl_upload._successcounter);
			return null;
		});
	}

	@Test
	void theLogGoesUpInFilesOf200EachWithTheHeader() throws Exception {
		log(450, 0, "DA");
		accounts("DL1ABC", "heim123", "", "");
		assertEquals("Add Success: 450\nDups: 0\nVerarbeitet: 450 von 450", upload());
		// 450 records go up in files of 200, 200 and 50, and the last file stays in the temp
		// folder.
		assertEquals(List.of(200, 200, 50), server.eqslFiles);
		String last = File.ReadString(File.getDirTemp(), "UDXLog_eQSL_Upload_tmp.adi");
		assertTrue(last.startsWith("UDXLog eQSL Upload "), last);
		// Splitting with limit -1 keeps a trailing empty part, so the part count minus one is the
		// number of records.
		assertEquals(50, last.split("<EOR>", -1).length - 1);
		assertTrue(last.contains("<CALL:6>DA449X <QSO_DATE:8>20240301 <TIME_ON:4>0729 <BAND:3>20m <MODE:3>SSB <RST_SENT:2>59 <RST_RCVD:2>57 <EOR>"), last);

		// exactly 200: the full file, then one holding only the header
		log(200, 0, "DB");
		// With exactly 200 records a second file holding only the header is sent, recorded as 0.
		assertEquals("Add Success: 200\nDups: 0\nVerarbeitet: 200 von 200", upload());
		assertEquals(List.of(200, 200, 50, 200, 0), server.eqslFiles);
	}

	@Test
	void portableQsosUseThePortableAccountElseTheHomeUserAndPassword() throws Exception {
		log(3, 2, "DF");
		accounts("", "heim123", "DL1ABC/P", "berg456");
		Fx.call(() -> b4xpages._mainpage()._mnu_eqsl_action());
		// An empty home user stops the upload with a message before anything is sent, even though
		// a portable account is given.
		Fx.message("Kein eQSL-Benutzer");
		assertTrue(server.eqslFiles.isEmpty());

		// no portable account: all five go to the home account
		accounts("DL1ABC", "heim123", "", "");
		assertEquals("Add Success: 5\nDups: 0\nVerarbeitet: 5 von 5", upload());
		// the two portable QSOs are new to the portable account
		accounts("DL1ABC", "heim123", "DL1ABC/P", "berg456");
		// The three home QSOs are now duplicates in the home account, while the two portable ones
		// are new to the portable account.
		assertEquals("Add Success: 2\nDups: 3\nVerarbeitet: 5 von 5", upload());
		// a portable user without password takes the home password
		accounts("DL1ABC", "heim123", "DL1ABC/M", "");
		// A new portable user with an empty password uploads with the home password, so the two
		// portable QSOs are new again.
		assertEquals("Add Success: 2\nDups: 3\nVerarbeitet: 5 von 5", upload());
		assertEquals(List.of(3, 2, 3, 2, 3, 2), server.eqslFiles);

		// the accounts come back from the settings store, the passwords in password fields
		assertEquals("DL1ABC/M|heim123", Fx.call(() -> {
			setuppage p = main._setuppage;
			// A fresh kvs, with the fields blanked first, makes the values read back by
			// setup_laden come from the stored settings.
			p._kvs = new kvs();
			p._kvs._initialize(main.ba);
			p._txt_eqsl_user_p.setText("");
			p._txt_eqsl_pw.setText("");
			p._setup_laden();
			assertInstanceOf(PasswordField.class, p._txt_eqsl_pw_p.getObject());
			return p._txt_eqsl_user_p.getText() + "|" + p._txt_eqsl_pw.getText();
		}));
	}
}
