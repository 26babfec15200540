/*
 * Drives the setup page's call-info fields as a user would, then checks the name and locator
 * caches kept in starter, their export and import files, and their database files. The enter
 * helper fills the kind spinner and the call and info fields on the JavaFX thread. Each test then
 * presses a button or calls service_zusatz_info directly. Saves and lookups finish later, so the
 * tests wait on a condition. Both tests share one started program and its caches, so they use
 * different calls.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.objects.streams.File;
import javafx.stage.Window;

/** Job 13: name, locator and QSL information of a call, from the setup page. */
class CallInfoTest {
	@BeforeAll
	static void start() throws Exception {
		Fx.startProgram();
	}

	private static void enter(String was, String call, String info) throws Exception {
		Fx.call(() -> {
			setuppage p = main._setuppage;
			// Selects the spinner entry by its text through _indexof, so the kind passed in must
			// be one of the spinner's entries.
			p._spn_zinfo_was._setselectedindex(p._spn_zinfo_was._indexof(was));
			p._txt_zinfo_call.setText(call);
			p._txt_zinfo_info.setText(info);
			return null;
		});
	}

	@Test
	void savedNameIsFoundByTheBaseCall() throws Exception {
		enter("Name", "dl1abc/p", "Hans");
		Fx.call(() -> main._setuppage._btn_zinfo_save_click());
		// The call saved in lower case with a portable suffix is expected under the upper-case
		// base call.
		Fx.waitUntil(() -> "Hans".equals(starter._callname.Get("DL1ABC")));
		enter("Name", "OE/DL1ABC", "");
		Fx.call(() -> main._setuppage._btn_zinfo_get_click());
		// A lookup with a country prefix resolves to the same base call and fills the info field
		// from the cache.
		Fx.waitUntil(() -> main._setuppage._txt_zinfo_info.getText().equals("Hans"));
		enter("Name", "DL9NOP", "");
		Fx.call(() -> main._setuppage._btn_zinfo_get_click());
		// An unknown call leaves a dash in the info field, not an empty text.
		Fx.waitUntil(() -> main._setuppage._txt_zinfo_info.getText().equals("-"));
	}

	@Test
	void exportImportAndDeleteKeepTheCachesInStep() throws Exception {
		enter("Name", "DL2XY", "Eva");
		Fx.call(() -> main._setuppage._btn_zinfo_save_click());
		Fx.waitUntil(() -> starter._callname.ContainsKey("DL2XY"));
		String dir = File.getDirTemp();
		assertTrue(service_zusatz_info._export("Name", dir, "names.txt"));
		assertTrue(File.ReadList(dir, "names.txt").IndexOf("DL2XY:Eva") >= 0);

		// Three lines, one of them with a prefix and suffix around the call. The import reports
		// its counts in a message box, and the wait matches that box before the cache is read.
		File.WriteString(dir, "locs.txt", "DK1AA:JO40AA\nHB9/DK2BB/P:JN47\nDK3CC:JO31\n");
		Fx.call(() -> { service_zusatz_info._import("Locator", dir, "locs.txt"); return null; });
		Fx.waitUntil(() -> Window.getWindows().stream().anyMatch(w -> w instanceof javafx.stage.Stage
				&& ((javafx.stage.Stage) w).getScene().getRoot() instanceof javafx.scene.control.DialogPane
				&& ((javafx.scene.control.DialogPane) ((javafx.stage.Stage) w).getScene().getRoot()).getContentText()
						.equals("Importiert: 3, Fehler: 0")));
		assertEquals("JN47", starter._callloc.Get("DK2BB"));
		assertEquals(3, starter._callloc.getSize());

		// Deleting one kind's database empties only that cache and its file; the name cache and
		// its file stay.
		Fx.call(() -> service_zusatz_info._deletedb("Locator"));
		assertEquals(0, starter._callloc.getSize());
		assertTrue(starter._callname.ContainsKey("DL2XY"));
		assertFalse(File.Exists(starter._pfad_service, "CallLoc.db"));
		assertTrue(File.Exists(starter._pfad_service, "CallName.db"));

		// The call is normalised here too, so the lower-case call removes the upper-case key.
		Fx.call(() -> service_zusatz_info._deletecall("Name", "dl2xy"));
		assertFalse(starter._callname.ContainsKey("DL2XY"));
	}
}
