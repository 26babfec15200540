/*
 * Calls the static helpers of servicemodul directly with sample strings and compares their
 * results. They cover band from frequency, base call, reference class and extraction, date and
 * time checks, ADIF fields inside comments, and list and map helpers. Like the other test classes,
 * it first starts the program once through Fx.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/** The static helpers that the other modules call (job 3). */
class HelperTest {
	@BeforeAll
	static void start() throws Exception {
		Fx.startProgram();
	}

	@Test
	void helperCallsGiveTheirResults() throws Exception {
		// A frequency in MHz with a decimal point gives the band name.
		assertEquals("2m", servicemodul._qrg_band("144.300"));
		assertEquals("DL1ABC", servicemodul._getcall("OE/DL1ABC/P"));
		// Summit references are told apart by their format: an SOTA one here and a GMA one in the
		// next line.
		assertEquals("SOTA", servicemodul._chk_ref("DL/AL-001"));
		assertEquals("GMA", servicemodul._chk_ref("DA/BW-001"));
		// Fails for a day that does not exist in its month; the last day of the month passes.
		assertFalse(servicemodul._testdate("31.04.2024"));
		assertTrue(servicemodul._testdate("30.04.2024"));
		assertEquals("24.11.2024", servicemodul._datumformatieren("20241124"));
		assertEquals("JO40", servicemodul._getlocator("<gridsquare:4>JO40<comment:2>hi"));
	}

	@Test
	void bandsFromFrequencyIncludingTheWhole23cmBand() throws Exception {
		assertEquals("23cm", servicemodul._qrg_band("1250.000"));
		// This variant takes the frequency in kHz without a point, so 1250000 is the same 1250
		// MHz.
		assertEquals("23cm", servicemodul._qrg_to_band("1250000"));
		assertEquals("70cm", servicemodul._qrg_band("432.200"));
		assertEquals("", servicemodul._qrg_band("abc"));
		// 1239 MHz lies below the band's lower edge and gives an empty band.
		assertEquals("", servicemodul._qrg_band("1239.000"));
		// a decimal comma is no frequency
		assertEquals("", servicemodul._qrg_band("144,300"));
	}

	@Test
	void referenceClassesAndExtraction() throws Exception {
		assertEquals("WWFF", servicemodul._chk_ref("S5FF-0001"));
		assertEquals("WWFF", servicemodul._chk_ref("DLFF-0001"));
		assertEquals("IOTA", servicemodul._chk_ref("eu-123"));
		assertEquals("", servicemodul._chk_ref("hello"));
		// Only the first reference found in the text is returned, here the WWFF one.
		assertEquals("DLFF-0001", servicemodul._ext_ref("Gruss; DLFF-0001 DL/AL-001"));
		// The map keys each reference found by its class.
		Map m = servicemodul._ext_ref_map("DLFF-0001 EU-123");
		assertEquals("DLFF-0001", m.Get("WWFF"));
		assertEquals("EU-123", m.Get("IOTA"));
		assertEquals("DL/AL-001", servicemodul._ext_gma_ref("vom DL/AL-001 aus"));
	}

	@Test
	void datesAndTimes() throws Exception {
		assertFalse(servicemodul._testdate("1.1.2024"));
		assertFalse(servicemodul._testdate("01.13.2024"));
		// Years of 1949 and earlier fail, as does next year.
		assertFalse(servicemodul._testdate("01.01.1949"));
		assertFalse(servicemodul._testdate("01.01." + (DateTime.GetYear(DateTime.getNow()) + 1)));
		assertTrue(servicemodul._testtime("23:59"));
		assertFalse(servicemodul._testtime("24:00"));
		// weeks begin on Sunday: 2024-01-06 is a Saturday of week 1, the 7th a Sunday of week 2
		assertEquals(1, servicemodul._getweekofyear(b4j.example.dateutils._setdate(2024, 1, 6)));
		assertEquals(2, servicemodul._getweekofyear(b4j.example.dateutils._setdate(2024, 1, 7)));
	}

	@Test
	void adifFieldsInComments() throws Exception {
		// Alias index 9 gives the label used for the comment field in mode 1.
		starter._colnamealias[9] = "Kommentar";
		assertEquals("Kommentar: hi, Loc: JO40,name: Hans",
				servicemodul._trenncomment("<comment:2>hi<gridsquare:4>JO40<name:4>Hans", (byte) 1));
		// Mode 3 gives only the values, without labels.
		assertEquals("hi, JO40,Hans", servicemodul._trenncomment("<comment:2>hi<gridsquare:4>JO40<name:4>Hans", (byte) 3));
		// a tag without a colon, such as the end of record, carries no field
		assertEquals("JO40", servicemodul._getlocator("<gridsquare:4>JO40<eor>"));
		assertEquals("hi, JO40,Hans", servicemodul._trenncomment("<comment:2>hi<gridsquare:4>JO40<name:4>Hans<eor>", (byte) 3));
	}

	@Test
	void listAndMapHelpers() throws Exception {
		List master = Common.ArrayToList(new Object[] { "SOTA", "WWFF", "IOTA" });
		// Items in the master list come first, in master order, and items not in it follow.
		List sorted = servicemodul._sortlistbyref(Common.ArrayToList(new Object[] { "X", "IOTA", "SOTA" }), master);
		assertEquals(java.util.List.of("SOTA", "IOTA", "X"), sorted.getObject());
		Map a = Common.createMap(new Object[] { "k", "1" });
		// true when the maps differ
		assertFalse(servicemodul._comp_map(a, Common.createMap(new Object[] { "k", "1" })));
		assertTrue(servicemodul._comp_map(a, Common.createMap(new Object[] { "k", "2" })));
		// A differing key counts as a difference, just as a differing value does.
		assertTrue(servicemodul._comp_map(a, Common.createMap(new Object[] { "j", "1" })));
		assertTrue(servicemodul._bintobool(1));
		assertFalse(servicemodul._bintobool(0));
	}
}
