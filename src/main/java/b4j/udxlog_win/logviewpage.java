package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.SQL;

/** The log view page ("Logview Page"): the log of the current file as a table. */
public class logviewpage extends B4AClass.ImplB4AClass {
public Common __c = null;
public B4XViewWrapper _root = null;
public SQL _sql_lv = null;
public String _varsort = "";
public boolean _alterlogfile = false;
public String _alterphat = "";
public String _alterfile = "";
public b4xswitch _switch_filter = null;
public Common.ResumableSubWrapper  _generate_tbl() throws Exception{
throw new UnsupportedOperationException("Logview Page");
}
public String  _settodups() throws Exception{
throw new UnsupportedOperationException("Logview Page");
}
public String  _filter_on_off(boolean _on) throws Exception{
throw new UnsupportedOperationException("Logview Page");
}
}
