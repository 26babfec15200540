// Stand-in for the tile map custom view (map view library): declarations only for now.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;

public class cvmap extends B4AClass.ImplB4AClass {
	public cvmap() {
	}

	public void _initialize(BA _ba, String eventName) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.cvmap", this);
		ba.loadHtSubs(getClass());
	}

	public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
	}

	public void _setofflinemode_multi(byte mode) {
	}

	public byte _getofflinemode_multi() {
		return 0;
	}

	public void _setofflinemode(boolean offline) {
	}

	public boolean _getofflinemode() {
		return false;
	}

	public void _setshowgrid(boolean show) {
	}

	public boolean _getshowgrid() {
		return false;
	}

	public void _setshowcenter(boolean show) {
	}

	public boolean _getshowcenter() {
		return false;
	}

	public void _setshowcenterlatlng(boolean show) {
	}

	public boolean _getshowcenterlatlng() {
		return false;
	}

	public void _setshowzoom(boolean show) {
	}

	public boolean _getshowzoom() {
		return false;
	}

	public void _setshowscale(boolean show) {
	}

	public boolean _getshowscale() {
		return false;
	}

	public void _setcenterlatlng(comaputilities._tmaplatlng center) {
	}

	public void _setcompassdirection(double direction) {
	}

	public int _getzoomlevel() {
		return 0;
	}

	public void _setzoomlevel(int level) {
	}

	public void _setmap(comaputilities._tmap map) {
	}

	public void _draw() {
	}

	/** clears the offline tile cache */
	public void _emptydb() {
	}

	public comaputilities._tmaptilenumberoffset _lattotiley(double lat, byte zoom) {
		return null;
	}

	public comaputilities._tmaptilenumberoffset _lngtotilex(double lng, byte zoom) {
		return null;
	}
}
