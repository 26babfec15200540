/*
 * Tests the log view page and the filter page against a current log file of five QSOs, written
 * once into the program's log folder. Each test starts from the filter page opened from the view,
 * with every choice cleared, QSL-received unticked and the view's filter off. Most filter tests
 * pick a combo-box item, apply it, then check the filter text left in `starter._varfilter` and the
 * calls the view lists. The last tests answer the log check's wait through the walk buttons, and
 * make the table load fail with a missing file.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.SQL;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.stage.Window;

/** Jobs 5 and 6: the log view of the current log file, and the filter page that narrows it. */
class LogViewTest {
	/**
	 * `view` is set once when the log is written. `flt` is read again before every test.
	 */
	static logviewpage view;
	static tablogfilter flt;

	/** The current log file with five QSOs (Datum yyyymmdd, Zeit HH:MM), not in time order. */
	@BeforeAll
	static void logFile() throws Exception {
		Fx.startProgram();
		Fx.call(() -> {
			SQL sql = new SQL();
			// The log table is dropped and created again so that rows from earlier runs don't
			// change the expected lists.
			sql.InitializeSQLite(main._setuppage._varlogpfad, servicemodul._gendateiname(), true);
			sql.ExecNonQuery("DROP TABLE IF EXISTS log");
			sql.ExecNonQuery(starter._tablegenquery);
			String[][] qsos = {
					// Datum, Zeit, Call, Band, Mode, vomBerg, zumBerg, GMA_Upload, QSL_SND, QSL_RCV
					{ "20240301", "10:00", "DL1AAA", "20m", "SSB", "DL/AL-001", "", "", "", "" },
					{ "20240301", "09:30", "OE5BBB", "40m", "CW", "DL/AL-001", "OE/OO-001", "X", "eQSL", "Y" },
					{ "20240302", "11:00", "DL2CCC", "20m", "SSB", "DL/AL-001", "OE/OO-001", "XE", "Buero", "" },
					{ "20240305", "12:00", "dl1aaa", "2m", "FM", "DL/AL-002", "", "", "", "" },
					{ "20240310", "08:00", "HB9DDD", "20m", "CW", "", "DL/AL-001", "", "", "" } };
			for (String[] q : qsos)
				sql.ExecNonQuery2("INSERT INTO log VALUES (NULL, ?, ?, ?, '59', '59', ?, ?, ?, ?, '', ?, ?, '', ?)",
						Common.ArrayToList(q));
			sql.Close();
			return null;
		});
		Fx.call(() -> b4xpages._mainpage()._mnu_logview_action());
		view = main._page_logview;
		// All five rows must be in the table before any test reads it.
		Fx.waitUntil(() -> view._tbl_log.getItems().getSize() == 5);
	}

	/** Filter page open on the log, nothing chosen, the log view's filter off. */
	@BeforeEach
	void clean() throws Exception {
		Fx.call(() -> {
			view._btn_filter_click();
			flt = (tablogfilter) b4xpages._getpage("logfilter");
			flt._btn_clearfilter_click();
			// QSL-received is unticked explicitly because one test ticks it and the other tests
			// expect it off.
			flt._chk_flt_qsl_rcvd.setChecked(false);
			flt._logfiltereinstellen();
			// The filter is switched off last so that every test starts with all five rows shown.
			return view._filter_on_off(false);
		});
	}

	static java.util.List<String> calls() throws Exception {
		return Fx.call(() -> {
			java.util.List<String> r = new java.util.ArrayList<>();
			for (int i = 0; i < view._tbl_log.getItems().getSize(); i++)
				r.add(String.valueOf(((Object[]) view._tbl_log.getItems().Get(i))[3]));
			return r;
		});
	}

	/** The user picks an item; the page's handler runs later on the loop. */
	static void pick(b4xcombobox c, String item) throws Exception {
		// Selecting through the selection model lets the page's change handler run. That handler
		// narrows the other boxes and may warn, which `_setselectedindex` in `apply` does not
		// trigger.
		Fx.call(() -> { c._cmbbox.getSelectionModel().select(item); return null; });
	}

	/** Picks by index (as the code does, no event), applies, and gives the filter text. */
	static String apply(b4xcombobox c, int index) throws Exception {
		return Fx.call(() -> {
			c._setselectedindex(index);
			flt._btn_anwenden_click();
			return starter._varfilter;
		});
	}

	@Test
	void logViewShowsTheLogInOrderAndOnlyMatchingRowsWithTheFilterOn() throws Exception {
		// Rows are in date and time order: the 09:30 QSO comes before the 10:00 one of the same
		// day, although it was inserted second.
		assertEquals(java.util.List.of("OE5BBB", "DL1AAA", "DL2CCC", "dl1aaa", "HB9DDD"), calls());
		assertEquals("vom Berg", Fx.call(() -> ((TableColumn<?, ?>) view._tbl_log.getObject().getColumns().get(8)).getText()));
		// Column 1 shows the date as `_datumformatieren` gives it, not the raw stored text.
		assertEquals(Fx.call(() -> servicemodul._datumformatieren("20240301")), Fx.call(() -> ((Object[]) view._tbl_log.getItems().Get(0))[1]));
		Fx.call(() -> { starter._varfilter = "Mode='CW'"; return view._filter_on_off(true); });
		assertEquals(java.util.List.of("OE5BBB", "HB9DDD"), calls());
		// the user switches the filter off
		Fx.call(() -> { view._switch_filter._box.fire(); return null; });
		assertEquals(5, calls().size());
	}

	@Test
	void filterPageNarrowsTheChoicesAppliesAndClears() throws Exception {
		pick(flt._spn_band, "20m");
		// Choosing 20m narrows the call choices to the three calls with 20m QSOs, after an empty
		// entry. vomBerg keeps its one summit plus "*", "(leer)" and "(nicht leer)".
		Fx.waitUntil(() -> flt._spn_call._cmbbox.getItems().equals(java.util.List.of("", "DL1AAA", "DL2CCC", "HB9DDD")));
		assertEquals(java.util.List.of("", "DL/AL-001", "*", "(leer)", "(nicht leer)"), Fx.call(() -> flt._spn_vomberg._cmbbox.getItems()));
		pick(flt._spn_call, "DL1AAA");
		Fx.waitUntil(() -> flt._spn_mode._cmbbox.getItems().contains("SSB") && !flt._spn_mode._cmbbox.getItems().contains("FM"));
		Fx.call(() -> { flt._btn_anwenden.getObject().fire(); return null; });
		// Applying builds a prefix LIKE on Call and an equality on Band. It also switches the
		// view's filter on, which the next assert checks.
		assertEquals("(Call LIKE 'DL1AAA%'  AND Band='20m' )", starter._varfilter);
		assertTrue(Fx.call(() -> view._switch_filter._getvalue()));
		assertEquals(java.util.List.of("DL1AAA"), calls());
		Fx.call(() -> { flt._btn_clearfilter.getObject().fire(); flt._btn_anwenden.getObject().fire(); return null; });
		assertEquals("", starter._varfilter);
		assertEquals(5, calls().size());
	}

	@Test
	void bandGroupAndDateRange() throws Exception {
		Fx.call(() -> {
			// An item holding "20m;40m" stands for a band group. Applying it turns the group into
			// an OR of Band equalities, appended after the mode condition.
			flt._spn_band._setitems(Common.ArrayToList(new Object[] { "", "20m;40m" }));
			flt._spn_mode._setselectedindex(flt._spn_mode._indexof("CW"));
			return null;
		});
		assertEquals("(Mode='CW' ) AND (Band='20m' OR Band='40m')", apply(flt._spn_band, 1));
		assertEquals(java.util.List.of("OE5BBB", "HB9DDD"), calls());
		// the band group followed by a date
		pick(flt._spn_flt_von, ">=");
		// Choosing ">=" as the start also sets the end to "<=".
		Fx.waitUntil(() -> flt._spn_flt_bis._getselecteditem().equals("<="));
		Fx.call(() -> {
			// The band group is set again before applying, so the new text can be checked with it.
			flt._spn_band._setitems(Common.ArrayToList(new Object[] { "", "20m;40m" }));
			// With the date added, only the later of the two CW rows is left.
			flt._spn_datum._setselectedindex(2);
			return null;
		});
		assertEquals("(Mode='CW' ) AND (Band='20m' OR Band='40m') AND (Datum>='20240302' )", apply(flt._spn_band, 1));
		assertEquals(java.util.List.of("HB9DDD"), calls());
		Fx.call(() -> flt._btn_clearfilter_click());
		// ">=" as start makes the end "<="
		pick(flt._spn_flt_von, ">=");
		Fx.waitUntil(() -> flt._spn_flt_bis._getselecteditem().equals("<="));
		Fx.call(() -> { flt._spn_datum._setselectedindex(2); return null; });
		// Start index 2 and end index 3 make a closed range that keeps the two rows between those
		// dates.
		assertEquals("(Datum>='20240302'  AND Datum<='20240305' )", apply(flt._spn_bisdatum, 3));
		assertEquals(java.util.List.of("DL2CCC", "dl1aaa"), calls());
	}

	@Test
	void summitToSummitAndItsGrouping() throws Exception {
		// Index 1 keeps rows that have both summits set. Index 2 adds the grouping, so the two
		// rows sharing the same vomBerg and zumBerg pair become one row.
		assertEquals("(vomberg <>'' AND zumBerg <>'' )", apply(flt._spn_bzb_filter, 1));
		assertEquals(java.util.List.of("OE5BBB", "DL2CCC"), calls());
		assertTrue(apply(flt._spn_bzb_filter, 2).endsWith(" GROUP by vomBerg,zumBerg "));
		assertEquals(1, calls().size());
		// Index 0 gives an empty filter text.
		assertEquals("", apply(flt._spn_bzb_filter, 0));
	}

	@Test
	void gmaUploadAndQslChoices() throws Exception {
		// Upload index 1 keeps rows with an empty GMA_Upload, 2 keeps rows with any value, and 3
		// keeps only the row whose value is "XE".
		apply(flt._spn_gma_upload, 1);
		assertEquals(java.util.List.of("DL1AAA", "dl1aaa", "HB9DDD"), calls());
		apply(flt._spn_gma_upload, 2);
		assertEquals(java.util.List.of("OE5BBB", "DL2CCC"), calls());
		apply(flt._spn_gma_upload, 3);
		assertEquals(java.util.List.of("DL2CCC"), calls());
		Fx.call(() -> { flt._spn_gma_upload._setselectedindex(0); return null; });
		// the text before ';' is matched
		assertEquals(" QSL_SND LIKE '%BUERO%'", apply(flt._spn_flt_qsl_send, 2));
		assertEquals(java.util.List.of("DL2CCC"), calls());
		// QSL received only joins another condition
		Fx.call(() -> { flt._chk_flt_qsl_rcvd.setChecked(true); return null; });
		// With QSL-received ticked, item 1 keeps only the row that has both a QSL_SND match and a
		// QSL_RCV value.
		apply(flt._spn_flt_qsl_send, 1);
		assertEquals(java.util.List.of("OE5BBB"), calls());
		// Index 0 gives an empty text even with the box ticked, because QSL-received only joins
		// another condition.
		assertEquals("", apply(flt._spn_flt_qsl_send, 0));
	}

	@Test
	void dateChoiceWithOtherChoicesWarnsAndHelpButtonsShowTheirDialogs() throws Exception {
		Fx.call(() -> { flt._spn_mode._setselectedindex(flt._spn_mode._indexof("CW")); return null; });
		// A date picked while a mode is chosen shows the reset message, yet the mode stays
		// selected.
		pick(flt._spn_datum, Fx.call(() -> flt._spn_datum._getitem(1)));
		Fx.message("Filter werden zur\u00fcck gesetzt");
		// the other choices are kept
		Fx.waitUntil(() -> flt._spn_mode._getselecteditem().equals("CW"));
		Fx.call(() -> { flt._btn_gma_upload_hlp.getObject().fire(); return null; });
		Fx.message("Filter nach dem GMA-Upload");
		// The open dialog windows are counted first, so the wait below can spot the new help
		// dialog.
		int before = Fx.call(() -> (int) Window.getWindows().stream().filter(w -> w.getUserData() instanceof b4xdialog).count());
		Fx.call(() -> { flt._btn_bzb_filter_hlp.getObject().fire(); return null; });
		Fx.waitUntil(() -> Window.getWindows().stream().filter(w -> w.getUserData() instanceof b4xdialog).count() > before);
		Fx.call(() -> {
			Window w = Window.getWindows().stream().filter(x -> x.getUserData() instanceof b4xdialog).reduce((a, b) -> b).get();
			((Button) ((b4xdialog) w.getUserData())._getbutton(-1).getObject()).fire();
			return null;
		});
	}

	/** The log check's wait for Dups_Weiter gets the answer of the walk. */
	static CompletableFuture<Object> dupsAnswer() throws Exception {
		CompletableFuture<Object> f = new CompletableFuture<>();
		Fx.call(() -> {
			// The waiter must be registered on logcheck's BA before a button is pressed. The first
			// result value of "dups_weiter" completes the future.
			Common.WaitFor("dups_weiter", logcheck.ba, new BA.ResumableSub() {
				@Override
				public void resume(BA ba, Object[] result) {
					f.complete(result[0]);
				}
			}, null);
			return null;
		});
		return f;
	}

	@Test
	void dupsWalkButtonsAnswerTheLogCheckAndClosingLeavesTheWalk() throws Exception {
		// `_settodups` puts the view in walk mode, so that both walk buttons exist.
		Fx.call(() -> view._settodups());
		CompletableFuture<Object> answer = dupsAnswer();
		Fx.call(() -> { ((Button) ((Pane) view._root.getObject()).lookup("#btn_dups_weiter")).fire(); return null; });
		// "Weiter" answers true and the stop button answers false. Each answer must arrive within
		// ten seconds.
		assertEquals(true, answer.get(10, TimeUnit.SECONDS));
		answer = dupsAnswer();
		Fx.call(() -> { ((Button) ((Pane) view._root.getObject()).lookup("#btn_dups_stop")).fire(); return null; });
		assertEquals(false, answer.get(10, TimeUnit.SECONDS));
		Fx.call(() -> { b4xpages._closepage(view); return null; });
		// Closing the page leaves the walk, so the normal panel is visible again. Reopening the
		// page lists all five rows.
		assertEquals(true, Fx.call(() -> view._pnl_normal.RunMethod("isVisible", null)));
		Fx.call(() -> { b4xpages._showpage("Logview Page"); return null; });
		assertEquals(5, calls().size());
	}

	@Test
	void tableCompletesFalseWhenTheFileIsMissingAndTheFilterPageThenRefuses() throws Exception {
		assertEquals(true, Fx.await(() -> view._generate_tbl()));
		// The view is pointed at a file that does not exist in the log folder.
		Fx.call(() -> { view._alterlogfile = true; view._alterphat = main._setuppage._varlogpfad; view._alterfile = "fehlt.db"; return null; });
		try {
			assertEquals(false, Fx.await(() -> view._generate_tbl()));
			assertEquals(0, calls().size());
			Fx.call(() -> view._btn_filter_click());
			Fx.message("Keine Logdatei");
		} finally {
			// Switching back to the current file in `finally` lets later tests find the five rows
			// even if an assert failed.
			Fx.call(() -> { view._alterlogfile = false; return view._generate_tbl(); });
		}
	}
}
