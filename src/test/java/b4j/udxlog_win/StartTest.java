/*
 * Checks the running program's start-up lists, its settings round trip through the settings
 * database, the three call-list sources, and the saving and clamping of window positions. It does
 * this by reading and setting fields of main, starter, servicemodul and the setup page. The
 * program is started once for the whole class, so whatever one test leaves behind, such as save
 * mode 4 or the list source, is what the next test finds.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.SQL;
import b4j.example.dateutils;
import javafx.stage.Screen;

/** Jobs 1 and 2: the start with its lists and window positions, and the settings. */
class StartTest {
	@BeforeAll
	static void start() throws Exception {
		Fx.startProgram();
	}

	@Test
	void startOpensTheMainWindowWithTheStartUpLists() throws Exception {
		assertTrue(Fx.call(() -> main._mainform.stage.isShowing()));
		assertTrue(File.Exists(starter._pfad_service, "calls.db"));
		// The list's header line ends up here as the version and, as the next check shows, is not
		// kept as a list entry.
		assertEquals("Bergliste, Vers. 2024.1", starter._vers_bergliste);
		assertTrue(starter._liste_berge.getSize() > 0);
		assertTrue(starter._liste_berge.IndexOf("# 2024.1") < 0);
		assertEquals("Datum", starter._colnamealias[0]);
		assertEquals(".", starter._vardatumtrenn);
		assertTrue(starter._varrefprefix_2.IndexOf("DL") >= 0);
		assertEquals(starter._liste2.getSize(), File.ReadList(File.getDirAssets(), "callliste.txt").getSize());
		assertEquals("Baer", servicemodul._replace_umlaut("Bär"));
		assertEquals("AEpfel oeffnen", servicemodul._replace_umlaut("Äpfel öffnen"));
	}

	@Test
	void settingsComeBackFromTheEncryptedStoreAndNameTheLogFile() throws Exception {
		Map stored = Fx.call(() -> {
			setuppage p = main._setuppage;
			// After mode 2 is saved, the spinner is set to 0, so only a real load can bring the 2
			// back.
			p._spinnersavemode._setselectedindex(2);
			p._spn_dateiformat._setselectedindex(p._spn_dateiformat._indexof("UDXLog_yyyy_ww"));
			p._btn_save_click();
			p._spinnersavemode._setselectedindex(0);
			// A fresh kvs means the settings asserted below come from the database and not from
			// the instance that saved them.
			kvs k = new kvs();
			k._initialize(main.ba);
			p._kvs = k;
			p._setup_laden();
			return k._setupkey;
		});
		assertEquals("2", stored.Get("Setup_SaveMode"));
		assertEquals("0", stored.Get("Setup_SmallLayout"));
		assertEquals(2, main._setuppage._spinnersavemode._getselectedindex());
		// 13 March 2024 lies in week 11, so the pattern UDXLog_yyyy_ww gives UDXLog_2024_11.db.
		assertEquals("UDXLog_2024_11.db", servicemodul._gendateiname2(dateutils._setdate(2024, 3, 13)));
		SQL sql = new SQL();
		sql.InitializeSQLite(File.DirData("UDXLog_Win") + "\\Service", "UD_UDX.db", false);
		// ISO-8859-1 maps every byte to one character, so the stored bytes can be searched for the
		// plain pattern text.
		String raw = new String(sql.ExecQuery("SELECT value FROM Setup WHERE key = 'Setup_DateiFormat'").getObject()
				.getBytes(1), "ISO-8859-1");
		sql.Close();
		assertFalse(raw.contains("UDXLog_yyyy_ww"));
		Fx.call(() -> {
			// In save mode 4 the label text names the file; an empty label falls back to
			// UDXLog_Logfile.db.
			main._setuppage._spinnersavemode._setselectedindex(4);
			main._setuppage._lbl_dateinamein.setText("Urlaub");
			return null;
		});
		assertEquals("Urlaub.db", servicemodul._gendateiname());
		Fx.call(() -> { main._setuppage._lbl_dateinamein.setText(""); return null; });
		assertEquals("UDXLog_Logfile.db", servicemodul._gendateiname());
	}

	@Test
	void callListFollowsItsSource() throws Exception {
		String listen = main._setuppage._varlogpfad + "\\Listen";
		File.MakeDir(main._setuppage._varlogpfad, "Listen");
		File.WriteString(listen, "callliste.txt", "DK9XYZ\n");
		Map setup = main._setuppage._kvs._setupkey;
		setup.Put("Setup_Pos_CallListe", "Extern");
		starter._callliste();
		assertEquals(java.util.List.of("DK9XYZ"), starter._liste2.getObject());
		SQL calls = new SQL();
		calls.InitializeSQLite(starter._pfad_service, "calls.db", false);
		// INSERT OR REPLACE lets the test run again on an existing calls.db; the two rows differ
		// only in the third value, 4 against 5.
		calls.ExecNonQuery("INSERT OR REPLACE INTO Calls VALUES ('DL5NEW', 0, 4, 1)");
		calls.ExecNonQuery("INSERT OR REPLACE INTO Calls VALUES ('DL6OFT', 0, 5, 1)");
		calls.Close();
		// Auto takes the row with 5 from calls.db but not the one with 4.
		setup.Put("Setup_Pos_CallListe", "Auto");
		starter._callliste();
		assertTrue(starter._liste2.IndexOf("DL6OFT") >= 0);
		assertTrue(starter._liste2.IndexOf("DL5NEW") < 0);
		setup.Put("Setup_Pos_CallListe", "Intern");
		starter._callliste();
		assertTrue(starter._liste2.IndexOf("DL6OFT") < 0);
		// The first line "# 9" becomes the version, and only the lines after it form the list.
		File.WriteString(listen, "bergliste.txt", "# 9\nXX/YY-001\n");
		Fx.call(() -> {
			// The radio button is cleared at once, and the last call rebuilds the lists from the
			// default source for the tests that follow.
			main._setuppage._rb_listen_extern.setSelected(true);
			starter._start_genlisten();
			main._setuppage._rb_listen_extern.setSelected(false);
			return null;
		});
		assertEquals(java.util.List.of("XX/YY-001"), starter._liste_berge.getObject());
		assertEquals("Bergliste, Vers. 9", starter._vers_bergliste);
		Fx.call(() -> starter._start_genlisten());
	}

	@Test
	void windowPositionsAreKeptAndPulledBackOntoTheScreen() throws Exception {
		Form f = main._mainform;
		Fx.call(() -> {
			f.setWindowLeft(33);
			f.setWindowTop(44);
			return starter._formtomap_save(f, "MainPage");
		});
		// The space in "Setup Page" becomes an underscore in the keys, and the fourth argument,
		// 400, is stored as the width.
		Fx.call(() -> starter._formtomap_save2(1, 2, 300, 400, "Setup Page"));
		Map saved = File.ReadMap(starter._pfad_service, "WindowPos.udx");
		assertEquals(33.0, Double.parseDouble((String) saved.Get("MainPage_left")));
		assertEquals("false", saved.Get("MainPage_iconified"));
		assertEquals(400.0, Double.parseDouble((String) saved.Get("Setup_Page_width")));
		double maxY = Screen.getPrimary().getVisualBounds().getMaxY();
		Fx.call(() -> {
			Form t = new Form();
			t.Initialize("", 100, 100);
			// Left -5000 is pulled back to 0, top 10 stays, and a height of maxY + 300 is cut to
			// maxY - 50.
			starter._setformfrommap(Common.createMap(new Object[] { "t_left", -5000, "t_top", 10, "t_width", 200,
					"t_height", maxY + 300 }), t, "t");
			assertEquals(0.0, t.getWindowLeft());
			assertEquals(10.0, t.getWindowTop());
			assertEquals(maxY - 50, t.getWindowHeight());
			starter._maximizeform(t);
			assertTrue(t.stage.isFullScreen());
			return null;
		});
	}
}
