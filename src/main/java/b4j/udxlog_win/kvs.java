/*
 * Loads the "Setup" and "OSM" settings groups once, when created, and keeps them as maps that the
 * pages read directly. _savesetupmap writes a group back and then swaps in the map it wrote, so
 * readers see the saved values at once.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;

/**
 * The settings store of the setup page: one map per settings group ("Setup", "OSM"), kept
 * encrypted in UD_UDX.db through servicemodul.
 */
public class kvs extends B4AClass.ImplB4AClass {
public Map _setupkey = null;
public Map _osm_key = null;
public servicemodul _servicemodul = null;
public String  _initialize(BA _ba) throws Exception{
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.kvs", this);
ba.loadHtSubs(this.getClass());
_setupkey = _servicemodul._readsetupmapencoded("Setup");
_osm_key = _servicemodul._readsetupmapencoded("OSM");
return "";
}
/**
 * Saves a settings group and keeps it as the current one. Booleans are stored as 1 and 0, since
 * the readers turn the values into numbers.
 */
public String  _savesetupmap(String _group,Map _values) throws Exception{
int _i = 0;
Map _m = new Map();
_m.Initialize();
// Example: {Setup_SmallLayout: true} is written as {Setup_SmallLayout: 1}; other values pass
// through unchanged.
for (_i = 0; _i < _values.getSize(); _i++) {
Object _v = _values.GetValueAt(_i);
if (_v instanceof Boolean) _v = ((Boolean) _v) ? 1 : 0;
_m.Put(_values.GetKeyAt(_i), _v);
}
_servicemodul._writesetupmapencodet(_group, _m);
// Any group name other than "OSM" replaces _setupkey.
if (_group.equals("OSM")) { _osm_key = _m; } else { _setupkey = _m; }
return "";
}
}
