/*
 * Turns latitude and longitude into a Maidenhead locator. Both are shifted to be non-negative and
 * then cut into field, square and subsquare.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.objects.collections.Map;

/** Maidenhead locator service. */
public class loc_service {
/** The locator of a position: "norm" holds the 6-character Maidenhead locator. */
public static Map _latlon2loc(double _lat,double _lon) throws Exception{
Map _ret = new Map();
_ret.Initialize();
// Example: lat 48.0, lon 9.0 give x 189 and y 138, so J, N, 4, 8, M, A: "JN48MA".
double _x = _lon+180;
double _y = _lat+90;
String _loc = ""+(char)('A'+(int)(_x/20))+(char)('A'+(int)(_y/10))
+(char)('0'+(int)(_x%20/2))+(char)('0'+(int)(_y%10))
+(char)('A'+(int)(_x%2*12))+(char)('A'+(int)(_y%1*24));
_ret.Put((Object)("norm"),(Object)(_loc));
return _ret;
}
}
