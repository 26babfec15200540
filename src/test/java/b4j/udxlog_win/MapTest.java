/*
 * Tests the map page against a local reference server whose address is handed to the program
 * through a system property before it starts. One test draws a QSO line chosen in the log view and
 * clicks a summit pin. Others check zoom and tile arithmetic, drive the settings and go-to
 * dialogs, and read the pins built from a statistics file. B4X dialogs are found among the open
 * windows by their b4xdialog user data and title, and message boxes by a DialogPane root and
 * title. QSOs added to the current log are removed after all tests.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.SQL;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.canvas.Canvas;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DialogPane;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.Window;
import stubs.RefServer;

/** Job 14: the map page: the QSO line from the log view, zoom, the settings dialogs, the status pin. */
class MapTest {
	private static RefServer server;
	private static osm_karte map;

	@BeforeAll
	static void start() throws Exception {
		// Port 0 lets the server take any free port, which `port()` then reports.
		server = new RefServer(0);
		// The property must be set before the program starts.
		System.setProperty("udxlog.http.base", "http://127.0.0.1:" + server.port());
		Fx.startProgram();
		map = Fx.call(() -> {
			b4xpages._mainpage()._mnu_karte_action();
			return (osm_karte) b4xpages._getpage("OSM Karte");
		});
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
		Fx.call(() -> {
			SQL sql = new SQL();
			sql.InitializeSQLite(main._setuppage._varlogpfad, servicemodul._gendateiname(), false);
			// The LIKE pattern's "_" matches any single character, so it removes both test calls,
			// each of which has a digit in that place.
			sql.ExecNonQuery("DELETE FROM log WHERE Call LIKE 'MAP_TEST'");
			sql.Close();
			return null;
		});
	}

	@Test
	void qsoOfTheLogViewIsDrawnAsLineWithPinsItsPinTellsItsNameAndTheMenuClearsIt() throws Exception {
		karte("MAP1TEST", "DL/AL-001", "DL/BW-001");
		// DL/AL-001 47.4930/10.0742 to DL/BW-001 49.1125/13.1364: 290 km fit the 600x500 window at zoom 8
		Fx.waitUntil(() -> Math.abs(map._fmap.fCenter.fLat - (47.4930 + 49.1125) / 2) < 1e-9);
		assertEquals(8, (int) Fx.call(() -> map._fcvmap._getzoomlevel()));
		assertEquals((10.0742 + 13.1364) / 2, map._fmap.fCenter.fLng, 1e-12);
		// The layers are, in order, the line, a PointX image, and one pin per summit.
		assertEquals("line:|image:PointX|image:DL/AL-001|image:DL/BW-001|", Fx.call(() -> {
			String s = "";
			for (int i = 0; i < map._fmap.fLayers.getSize(); i++)
				s += Common.CallSubNew(null, map._fmap.fLayers.Get(i), "getShape_Type") + ":"
						+ Common.CallSubNew(null, map._fmap.fLayers.Get(i), "getShape_Data") + "|";
			return s;
		}));
		// a click into the pin of DL/BW-001 shows its text
		Fx.call(() -> {
			Canvas c = canvas();
			// A point's screen x is the canvas centre plus the difference between its pixel
			// position and the map centre's, both at zoom 8. The click lands 10 px above the
			// point, inside the pin.
			double x = c.getWidth() / 2 + px(map._fcvmap._lngtotilex(13.1364, (byte) 8)) - px(map._fcvmap._lngtotilex(map._fmap.fCenter.fLng, (byte) 8));
			double y = c.getHeight() / 2 + px(map._fcvmap._lattotiley(49.1125, (byte) 8)) - px(map._fcvmap._lattotiley(map._fmap.fCenter.fLat, (byte) 8));
			return click(x, y - 10);
		});
		Fx.waitUntil(() -> box("Berg") != null);
		assertEquals("DL/BW-001\n", Fx.call(() -> {
			DialogPane p = box("Berg");
			((Button) p.lookupButton(p.getButtonTypes().get(0))).fire();
			return p.getContentText();
		}));

		// The clear menu item resets the map to zoom 9 centred at 51/13, with no layers.
		Fx.call(() -> b4xpages._mainpage()._mnu_karte_loeschen_action());
		assertEquals(9, map._fmap.fZoom);
		assertEquals(51.0, map._fmap.fCenter.fLat);
		assertEquals(13.0, map._fmap.fCenter.fLng);
		assertEquals(0, map._fmap.fLayers.getSize());
	}

	@Test
	void qsoToACastleGivesTheMessageAndDrawsNoLine() throws Exception {
		// The map is cleared first so that layers from another test don't affect the count.
		Fx.call(() -> b4xpages._mainpage()._mnu_karte_loeschen_action());
		karte("MAP2TEST", "DL/AL-001", "DL-01001");
		Fx.message("zwei bekannte Referenzen");
		assertEquals(0, map._fmap.fLayers.getSize());
	}

	/** Puts the QSO into the log, selects it in the log view and presses its "Karte". */
	private static void karte(String call, String vom, String zum) throws Exception {
		logviewpage view = main._page_logview;
		Fx.call(() -> {
			SQL sql = new SQL();
			sql.InitializeSQLite(main._setuppage._varlogpfad, servicemodul._gendateiname(), true);
			// IF NOT EXISTS keeps the log's existing rows.
			sql.ExecNonQuery(starter._tablegenquery.replace("CREATE TABLE", "CREATE TABLE IF NOT EXISTS"));
			sql.ExecNonQuery2("INSERT INTO log (Datum, Zeit, Call, Band, vomBerg, zumBerg) VALUES ('20240301', '10:00', ?, '2m', ?, ?)",
					Common.ArrayToList(new Object[] { call, vom, zum }));
			sql.Close();
			b4xpages._mainpage()._mnu_logview_action();
			// The filter is switched off so that the new row is listed in the view.
			return view._filter_on_off(false);
		});
		Fx.waitUntil(() -> view._tbl_log.getObject().getItems().stream().anyMatch(r -> r[3].equals(call)));
		Fx.call(() -> {
			view._tbl_log.getObject().getSelectionModel().select(view._tbl_log.getObject().getItems().stream()
					.filter(r -> r[3].equals(call)).findFirst().get());
			view._btn_karte_click();
			return null;
		});
	}

	@Test
	void zoomFitsTheDistanceAndGoesOutOneWhenAPointLiesNearTheTileTop() throws Exception {
		Fx.call(() -> {
			// A distance of 0 gives 19, the top level, which `_setzoomlevel(25)` is also capped
			// at. A distance of 70 gives 10, and a very large distance gives 0.
			assertEquals(19, map._getzoomlevel_dist(0, 0));
			assertEquals(10, map._getzoomlevel_dist(70, 0));
			assertEquals(0, map._getzoomlevel_dist(200000, 0));
			// tile numbers and pixel offsets in 256-pixel tiles
			assertEquals("[fTileNumber=85, fOffset=179.979]", round(map._fcvmap._lattotiley(51, (byte) 8)));
			assertEquals("[fTileNumber=137, fOffset=62.578]", round(map._fcvmap._lngtotilex(13, (byte) 8)));
			assertEquals("[fTileNumber=1, fOffset=0.0]", round(map._fcvmap._lattotiley(0, (byte) 1)));
			// 51.0 lies 208 px into its tile row at zoom 10, 50.5 only 15 px: one level out
			map._zeichne_karte_line(line(51, 13, 51, 14, "Ziel", "2m"));
			assertEquals(10, map._fcvmap._getzoomlevel());
			map._zeichne_karte_line(line(50.5, 13, 50.5, 14, "Ziel", "2m"));
			assertEquals(9, map._fcvmap._getzoomlevel());
			// A level above the top is capped at 19.
			map._fcvmap._setzoomlevel(25);
			assertEquals(19, map._fcvmap._getzoomlevel());
			return null;
		});
	}

	@Test
	void settingsDialogSetsFlagsModeAndServerKeepsThemInGroupOSMAndCentreDialogMovesTheMap() throws Exception {
		// A tile is cached first so that ticking ClearOffline can be seen to empty the cache
		// folder.
		File.WriteString(cvmap.cacheFolder().getPath(), "8_137_85.png", "tile");
		// Child 1 of the map pane is the menu button that opens the settings dialog.
		Fx.call(() -> click(button(1)));
		VBox d = dialog("Settings");
		Fx.call(() -> {
			((CheckBox) field(d, 1)).setSelected(true); // showGrid
			((CheckBox) field(d, 2)).setSelected(true); // showCenter
			((CheckBox) field(d, 4)).setSelected(false); // showZoom
			((ComboBox<?>) field(d, 6)).getSelectionModel().select(1); // "2 online und speichern"
			((CheckBox) field(d, 7)).setSelected(true); // ClearOffline
			((TextField) field(d, 8)).setText("http://tiles.example/{z}/{x}/{y}.png");
			return ok(d);
		});
		Fx.waitUntil(() -> map._fcvmap._getofflinemode_multi() == 2);
		// The stored settings hold the flags as 1 or 0 together with the offline mode. The
		// key-value store and `_readsetupmapencoded` must both give this same text.
		String stored = "{ShowGrid=1, ShowCenter=1, fShowCenterLatLng=0, fShowZoom=0, fShowScale=0, OfflineMode_Multi=2}";
		assertEquals(stored, main._setuppage._kvs._osm_key.getObject().toString());
		assertEquals(stored, Fx.call(() -> servicemodul._readsetupmapencoded("OSM").getObject().toString()));
		assertEquals("http://tiles.example/{z}/{x}/{y}.png", main._ftilteserver);
		assertEquals(0, cvmap.cacheFolder().list().length);

		// Cancel changes nothing
		Fx.call(() -> click(button(1)));
		VBox d2 = dialog("Settings");
		Fx.call(() -> {
			((CheckBox) field(d2, 1)).setSelected(false);
			// The grid box is unticked and then Cancel is pressed, so the grid must stay on from
			// the earlier OK.
			button(d2, B4XViewWrapper.XUI.DialogResponse_Cancel).fire();
			return null;
		});
		// The grid is read only after the dialog has closed.
		Fx.waitUntil(() -> dialog2("Settings") == null);
		assertTrue(map._fcvmap._getshowgrid());

		// the centre cross opens the lat/lng dialog; OK only for numbers; the map moves there
		Fx.call(() -> click(canvas().getWidth() / 2, canvas().getHeight() / 2));
		VBox c = dialog("goto Lat/Lng");
		assertTrue(Fx.call(() -> {
			((TextField) field(c, 0)).setText("50,25");
			((TextField) field(c, 1)).setText("zwölf");
			// OK stays disabled while a field does not hold a number. The comma in "50,25" is
			// accepted and later read as 50.25.
			return button(c, -1).isDisabled();
		}));
		Fx.call(() -> {
			((TextField) field(c, 1)).setText("12.5");
			return ok(c);
		});
		Fx.waitUntil(() -> map._fmap.fCenter.fLat == 50.25);
		assertEquals(12.5, map._fmap.fCenter.fLng);
	}

	@Test
	void statisticsOfTheTargetGiveThePinOfTheStatusOfTheBandPair() throws Exception {
		// The statistics file lives in the maps folder. Its Berg column holds the reference
		// followed by the summit name.
		SQL sql = new SQL();
		sql.InitializeSQLite(starter._pfad_karten, "Statistik.db", true);
		sql.ExecNonQuery("CREATE TABLE TimeStamp (Datum TEXT, Zeit TEXT)");
		sql.ExecNonQuery("INSERT INTO TimeStamp VALUES ('01.03.2024', '12:00')");
		sql.ExecNonQuery("CREATE TABLE StatistikZum (Berg TEXT, m2 TEXT, m2_calls TEXT, cm70 TEXT, cm70_calls TEXT, cm23 TEXT, cm23_calls TEXT, cm13 TEXT, cm13_calls TEXT)");
		sql.ExecNonQuery("INSERT INTO StatistikZum VALUES ('DL/BW-001 Großer Arber', '5', '3', 'X', '1', '-', '0', '', '0')");
		sql.Close();
		try {
			// The pin text is the Berg entry, the timestamp, then one line per band with its value
			// and call count. The pin image depends on the band's value, and a band or target
			// missing from the table gets pin_multi.
			assertEquals("DL/BW-001 Großer Arber, Statistikwerte von: 01.03.2024, 12:00\n2m  : 5, 3  \n70cm: X, 1\n23cm: -, 0\n13cm: , 0",
					pin("DL/BW-001", "2m", "pin_r_g.png"));
			pin("DL/BW-001", "13cm", "pin_b_y.png");
			pin("DL/BW-001", "20m", "pin_multi.png");
			assertEquals("DL/XX-999", pin("DL/XX-999", "2m", "pin_multi.png"));
		} finally {
			// The file is removed even if an assert fails, so it cannot affect other tests.
			File.Delete(starter._pfad_karten, "Statistik.db");
		}
	}

	/** Draws a line to the target on the band; checks the target's pin image, gives its text. */
	private static String pin(String target, String band, String file) throws Exception {
		return Fx.call(() -> {
			map._zeichne_karte_line(line(49.0, 12.0, 49.1125, 13.1364, target, band));
			// Layer 3 is the target's pin, after the line, the PointX image and the start pin.
			Object pin = map._fmap.fLayers.Get(3);
			Image shown = (Image) ((comaputilities._tmapshapeimage) ((cvmap.shape) pin).data).fBitmap.getObject();
			assertTrue(shown.getUrl().endsWith("/" + file), band + ": " + shown.getUrl());
			return (String) Common.CallSubNew(null, pin, "getShape_Data");
		});
	}

	private static Map line(double latVon, double lonVon, double latZum, double lonZum, String nameZum, String band) {
		return Common.createMap(new Object[] { "LatVon", latVon, "LonVon", lonVon, "LatZum", latZum, "LonZum", lonZum,
				"NameVon", "DL/AL-001", "NameZum", nameZum, "Band", band });
	}

	private static String round(comaputilities._tmaptilenumberoffset t) {
		// Rounding to three places keeps the `toString` comparison stable.
		t.fOffset = Math.round(t.fOffset * 1000) / 1000.0;
		return t.toString();
	}

	private static double px(comaputilities._tmaptilenumberoffset t) {
		// This gives the absolute pixel position: the tile number times 256 plus the offset inside
		// the tile.
		return t.fTileNumber * 256 + t.fOffset;
	}

	/** the map view's pane: the canvas, then the menu button */
	private static Pane view() {
		return (Pane) ((Node) map._root.getObject()).lookup("#fcvMap");
	}

	private static Canvas canvas() {
		return (Canvas) view().getChildren().get(0);
	}

	private static Button button(int i) {
		return (Button) view().getChildren().get(i);
	}

	private static Object click(Button b) {
		b.fire();
		return null;
	}

	private static Object click(double x, double y) {
		// A press and then a click are fired at canvas coordinates, with the primary button down
		// and marked still since the press.
		for (javafx.event.EventType<MouseEvent> t : java.util.List.of(MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_CLICKED))
			Event.fireEvent(canvas(), new MouseEvent(t, x, y, 0, 0, MouseButton.PRIMARY, 1, false, false, false, false,
					true, false, false, false, false, true, null));
		return null;
	}

	/** the open dialog of that title (title, fields, buttons) */
	private static VBox dialog(String title) throws Exception {
		Fx.waitUntil(() -> dialog2(title) != null);
		return Fx.call(() -> dialog2(title));
	}

	private static VBox dialog2(String title) {
		for (Window w : Window.getWindows())
			if (w.isShowing() && w.getUserData() instanceof b4xdialog && title.equals(((Stage) w).getTitle()))
				return (VBox) w.getScene().getRoot();
		return null;
	}

	private static Node field(VBox d, int item) {
		// The grid's children alternate label and field, so item n is child 2n+1.
		return ((GridPane) d.getChildren().get(1)).getChildren().get(2 * item + 1);
	}

	private static Button button(VBox d, int response) {
		// The responses are negative numbers: Positive (-1) maps to child 0, and each lower
		// response to the next child.
		return (Button) ((Pane) d.getChildren().get(2)).getChildren().get(-1 - response);
	}

	private static Object ok(VBox d) {
		button(d, B4XViewWrapper.XUI.DialogResponse_Positive).fire();
		return null;
	}

	private static DialogPane box(String title) {
		for (Window w : Window.getWindows())
			if (w.isShowing() && w.getScene().getRoot() instanceof DialogPane && title.equals(((Stage) w).getTitle()))
				return (DialogPane) w.getScene().getRoot();
		return null;
	}
}
