/*
 * Opens the dialogs of servicemodul the way their callers do, then checks what they show, which
 * buttons they offer and what they answer. Each dialog is found through Window.getWindows, whose
 * windows carry their b4xdialog as user data. The page text is read by running JavaScript in the
 * dialog's WebView. A caller waiting for a resumable sub is modelled by Caller: its got field
 * turns non-null when the sub completes, so tests poll it with Fx.waitUntil. All access to the UI
 * goes through Fx.call, because JavaFX nodes must be touched on their own thread.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Pane;
import javafx.scene.web.WebView;
import javafx.stage.Window;

/** Job 4: the dialogs of servicemodul, as their callers open and wait for them. */
class DialogTest {
	@BeforeAll
	static void start() throws Exception {
		Fx.startProgram();
	}

	/** A caller that waits for the "complete" of a dialog's resumable sub. */
	static final class Caller extends BA.ResumableSub {
		/**
		 * Written on the JavaFX thread and polled from the test thread, hence volatile. It stays
		 * null until the dialog answers, so a sub completing with null would look like no answer
		 * at all.
		 */
		volatile Object got;

		@Override
		public void resume(BA ba, Object[] result) {
			// Only the first result value is kept; for these dialogs it is the response code or
			// the list of marked items.
			got = result[0];
		}
	}

	static Caller waitFor(Common.ResumableSubWrapper rs) {
		Caller c = new Caller();
		// Registers the caller to resume on the sub's "complete" event. This must run on the
		// JavaFX thread, which is why every test wraps it in Fx.call.
		Common.WaitFor("complete", main.ba, c, rs);
		return c;
	}

	static B4XViewWrapper root() {
		return b4xpages._mainpage()._root;
	}

	static Window window(b4xdialog d) {
		// Gives null once the dialog's window has closed, which the tests use to check that an
		// answer closes it.
		return Window.getWindows().stream().filter(w -> w.getUserData() == d).findFirst().orElse(null);
	}

	/** the newest open dialog */
	static b4xdialog last() {
		// Relies on getWindows keeping the order in which windows opened, so the last entry is the
		// dialog just opened. It throws when no dialog is open.
		java.util.List<Window> open = Window.getWindows().stream().filter(w -> w.getUserData() instanceof b4xdialog).toList();
		return (b4xdialog) open.get(open.size() - 1).getUserData();
	}

	static void press(b4xdialog d, int response) throws Exception {
		// The tests use -1 for the positive button and -2 for the negative one, matching the XUI
		// response constants they press.
		Fx.call(() -> { ((Button) d._getbutton(response).getObject()).fire(); return null; });
	}

	static Object js(b4xdialog d, String script) {
		// Assumes the dialog's scene holds a WebView; if the window has closed, window(d) is null
		// and this throws.
		return ((WebView) window(d).getScene().lookup(".web-view")).getEngine().executeScript(script);
	}

	static String text(b4xdialog d) {
		// Guards against a page whose body has not loaded yet, giving an empty text instead of a
		// script error.
		return String.valueOf(js(d, "document.body ? document.body.innerText : ''"));
	}

	@Test
	void newsShowAtStartUntilMarkedRead() throws Exception {
		// The news dialog opens by itself at program start, so the test only waits for it to
		// appear.
		Fx.waitUntil(() -> Window.getWindows().stream().anyMatch(w -> w.getUserData() instanceof b4xdialog
				&& text((b4xdialog) w.getUserData()).contains("Karte mit den QSO-Linien")));
		b4xdialog news = Fx.call(() -> (b4xdialog) Window.getWindows().stream()
				.filter(w -> w.getUserData() instanceof b4xdialog && text((b4xdialog) w.getUserData()).contains("Version 1.1"))
				.findFirst().get().getUserData());
		assertTrue(Fx.call(() -> text(news).contains("Referenzlisten für SOTA")));
		assertEquals("Gelesen, nicht mehr zeigen", Fx.call(() -> ((Button) news._getbutton(-2).getObject()).getText()));
		press(news, B4XViewWrapper.XUI.DialogResponse_Negative);
		// Marking the news read writes the newest news number into Show_News.udx. A second
		// shownews then opens no window, as the unchanged window count shows.
		Fx.waitUntil(() -> File.Exists(starter._pfad_service, "Show_News.udx"));
		assertEquals("7", File.ReadString(starter._pfad_service, "Show_News.udx"));
		int open = Fx.call(() -> { servicemodul._shownews(root()); return Window.getWindows().size(); });
		assertEquals(open, Fx.call(() -> Window.getWindows().size()));
	}

	@Test
	void newsShowOnlyNewerNumbersInTheLanguageElseEnglish() throws Exception {
		// With number 3 stored, only newer entries appear: the duplicate-check entry is shown and
		// the reference-list entry is not.
		File.WriteString(starter._pfad_service, "Show_News.udx", "3");
		b4xdialog d = Fx.call(() -> { servicemodul._shownews(root()); return last(); });
		Fx.waitUntil(() -> text(d).contains("Log-Prüfung findet doppelte QSOs"));
		assertFalse(Fx.call(() -> text(d).contains("Referenzlisten")));
		press(d, B4XViewWrapper.XUI.DialogResponse_Positive);
		localizator german = main._loc;
		try {
			// An anonymous localizator reporting French, a language with no news text, makes
			// shownews fall back to English. It is initialised with the German strings file
			// because a fresh instance has nothing loaded.
			main._loc = new localizator() {
				@Override
				public String _getlanguage() {
					return "fr";
				}
			};
			main._loc._initialize(main.ba, File.getDirAssets(), "strings_de.txt");
			b4xdialog en = Fx.call(() -> { servicemodul._shownews(root()); return last(); });
			Fx.waitUntil(() -> text(en).contains("Map with the QSO lines"));
			press(en, B4XViewWrapper.XUI.DialogResponse_Positive);
		} finally {
			// Restores the German localizator even when an assertion fails, so later tests still
			// get German texts.
			main._loc = german;
		}
		// Answering with the positive button marks nothing read, so the stored number stays 3.
		assertEquals("3", File.ReadString(starter._pfad_service, "Show_News.udx"));
	}

	@Test
	void htmlBoxShowsTheRowsAndAnswersWithTheButton() throws Exception {
		// A row is either a plain text or a string array. The array's first string shows as the
		// first list item, and the angle brackets in the heading must come out as text, not as a
		// tag.
		List msg = Common.ArrayToList(new Object[] { "Kopf <1>", new String[] { "Punkt", "-" } });
		Caller c = Fx.call(() -> waitFor(servicemodul._msgbox_html(msg, "Test", "Ja", "", "Nein", "", root())));
		b4xdialog d = Fx.call(DialogTest::last);
		Fx.waitUntil(() -> text(d).contains("Kopf <1>"));
		assertEquals("Punkt", Fx.call(() -> js(d, "document.getElementsByTagName('li')[0].innerText")));
		press(d, B4XViewWrapper.XUI.DialogResponse_Negative);
		Fx.waitUntil(() -> c.got != null);
		assertEquals(B4XViewWrapper.XUI.DialogResponse_Negative, c.got);
		// Answering also closes the dialog's window.
		assertNull(Fx.call(() -> window(d)));
	}

	@Test
	void webViewBoxShowsOnlyButtonsWithTextAndAnswers() throws Exception {
		Caller c = Fx.call(() -> waitFor(servicemodul._msgbox_webview("<p>Hallo <b>Welt</b></p>", "Info", "OK", "", "", "", root())));
		b4xdialog d = Fx.call(DialogTest::last);
		Fx.waitUntil(() -> text(d).contains("Hallo Welt"));
		// Only buttons given a text are visible; here only the positive one has a text.
		assertTrue(Fx.call(() -> ((Node) d._getbutton(-1).getObject()).isVisible()));
		assertFalse(Fx.call(() -> ((Node) d._getbutton(-2).getObject()).isVisible() || ((Node) d._getbutton(-3).getObject()).isVisible()));
		press(d, B4XViewWrapper.XUI.DialogResponse_Positive);
		Fx.waitUntil(() -> c.got != null);
		assertEquals(B4XViewWrapper.XUI.DialogResponse_Positive, c.got);
	}

	@Test
	void listChoiceGivesTheMarkedItems() throws Exception {
		List items = Common.ArrayToList(new Object[] { "DL/AL-001", "DL/AL-002", "DL/AL-003" });
		Caller c = Fx.call(() -> waitFor(servicemodul._multilist(items, "Auswahl", root())));
		b4xdialog d = Fx.call(DialogTest::last);
		Button ok = Fx.call(() -> (Button) d._getbutton(-1).getObject());
		// OK stays disabled until at least one row is marked.
		assertTrue(ok.isDisable());
		Fx.call(() -> {
			java.util.List<Node> rows = ((Pane) ((ScrollPane) window(d).getScene().lookup(".scroll-pane")).getContent()).getChildren();
			// The row click handlers are called directly with a null event, so they must not read
			// the event.
			rows.get(0).getOnMouseClicked().handle(null);
			rows.get(2).getOnMouseClicked().handle(null);
			return null;
		});
		assertFalse(ok.isDisable());
		press(d, B4XViewWrapper.XUI.DialogResponse_Positive);
		Fx.waitUntil(() -> c.got != null);
		// The result keeps the marked rows in list order, skipping the unmarked middle row.
		assertEquals(java.util.List.of("DL/AL-001", "DL/AL-003"), ((List) c.got).getObject());
	}

	@Test
	void progressDialogsOpenChangeAndClose() throws Exception {
		Fx.call(() -> {
			// All three kinds of progress dialog can be open at once, and each has its own call to
			// change it.
			servicemodul._progdiagalt("Verbinde", root());
			servicemodul._progdiagalt_change("Lade", root());
			servicemodul._progdiagbar("Speichere", 0, root());
			servicemodul._progdiagbar_value(0.5, root());
			servicemodul._progdiagspin("Suche", 0, root());
			// The spinner value is a byte percentage, so 40 shows as a progress of 0.4.
			servicemodul._progdiagspin_value((byte) 40, root());
			return null;
		});
		assertEquals("Lade", Fx.call(() -> ((Label) window(servicemodul._cld_progdiagalt).getScene().lookup(".label")).getText()));
		assertEquals(0.5, Fx.call(() -> servicemodul._progbar.getObject().getProgress()));
		assertEquals("Suche", Fx.call(() -> servicemodul._lbl_progdiagspin.getText()));
		assertEquals(0.4, Fx.call(() -> ((ProgressIndicator) window(servicemodul._cld_progdiagspin).getScene()
				.lookup(".progress-indicator")).getProgress()), 1e-9);
		Fx.call(() -> {
			servicemodul._progdiagalt_off();
			servicemodul._progdiagbar_off();
			servicemodul._progdiagspin_off();
			return null;
		});
		assertNull(Fx.call(() -> window(servicemodul._cld_progdiagalt) != null ? "alt" : window(servicemodul._cld_progdiagbar) != null
				? "bar" : window(servicemodul._cld_progdiagspin) != null ? "spin" : null));
		// Closing the dialogs also clears their run flags in starter.
		assertFalse(starter._progdialogalt_run || starter._progdialogbar_run || starter._progdialogspin_run);
	}

	@Test
	void progressDialogIsRebuiltWhenItsLabelWasLost() throws Exception {
		Fx.call(() -> {
			// An uninitialised label together with a set run flag makes change rebuild the dialog,
			// instead of setting the text on the lost label; the flag stays set afterwards.
			servicemodul._lbl_progdiagalt = new LabelWrapper();
			starter._progdialogalt_run = true;
			servicemodul._progdiagalt_change("Lade weiter", root());
			return null;
		});
		assertTrue(starter._progdialogalt_run);
		assertEquals("Lade weiter", Fx.call(() -> ((Label) window(servicemodul._cld_progdiagalt).getScene().lookup(".label")).getText()));
		Fx.call(() -> servicemodul._progdiagalt_off());
	}

	@Test
	void httpErrorsGiveTheLocalizedText() throws Exception {
		// The exception text picks the message: an SSL handshake failure with GPX_DL gets a hint
		// about the GPX file, an unresolvable host gets a network hint, and anything else gets the
		// generic text.
		assertEquals("\nSichere Verbindung (SSL) zum Server fehlgeschlagen.\nBitte die Adresse prüfen oder die GPX-Datei "
				+ "herunterladen und als Datei einlesen.", servicemodul._http_err_check("javax.net.ssl.SSLHandshakeException: x", "GPX_DL"));
		assertEquals("Server nicht erreichbar, bitte die Internetverbindung prüfen.",
				servicemodul._http_err_check("Unable to resolve host \"x\"", "Refs"));
		assertEquals("Unbekannter Fehler bei der Verbindung zum Server.", servicemodul._http_err_check("timeout", "GPX_DL"));
	}
}
