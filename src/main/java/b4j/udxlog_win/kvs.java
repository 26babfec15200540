package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.objects.collections.Map;

/** The settings store of the setup page: one map per settings group, kept encrypted in UD_UDX.db. */
public class kvs extends B4AClass.ImplB4AClass {
public Map _setupkey = null;
public Map _osm_key = null;
}
