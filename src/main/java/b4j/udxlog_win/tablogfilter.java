/*
 * Builds an SQL filter for the log table from a set of combo boxes and keeps their item lists
 * narrowed to rows that match the current choice. Every selection change calls _fill_spinner_norm,
 * which refills the lists through _fill_spinner_filter. That method first runs _gen_filter, so
 * each DISTINCT query uses the WHERE text just derived from all current selections. _gen_filter
 * reads the boxes into _filtersi and writes the finished condition to _starter._varfilter, a
 * string shared with other modules, and the apply button then switches filtering on in the log
 * view page. _initialize must run first, then _b4xpage_created, which loads the layout and
 * initializes the maps, and then _logfiltereinstellen, which sets the special texts and fills the
 * lists.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Page object driven by B4XPages events; the sub lookup table below is static and shared by all
 * instances.
 */
public class tablogfilter extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Filled by the first instance's innerInitialize and reused by every later instance, so the
     * reflection scan of the class runs only once.
     */
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built only on the first call; a repeated _initialize keeps it but runs
        // class_globals again, which replaces every field with a new wrapper.
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.tablogfilter", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        // In shell mode the globals sub is invoked by reflection, otherwise it is raised as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", tablogfilter.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public b4j.udxlog_win.b4xcombobox _spn_vomberg = null;
public b4j.udxlog_win.b4xcombobox _spn_zumberg = null;
public b4j.udxlog_win.b4xcombobox _spn_band = null;
public b4j.udxlog_win.b4xcombobox _spn_mode = null;
public b4j.udxlog_win.b4xcombobox _spn_flt_von = null;
public b4j.udxlog_win.b4xcombobox _spn_flt_bis = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_ed_today = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_ed_actberg = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_bzb_filter = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_bzb_filter_hlp = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_ed_gma_upload = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_gma_upload_hlp = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_ed_qsl_send = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_flt_qsl_rcvd = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_anwenden = null;
/**
 * Keys with prefix 'ed_' or 'm_' plus a field name (vomBerg, zumBerg, Call, Band) make
 * _fill_spinner_filter put the current selection back as an extra list entry.
 */
public anywheresoftware.b4a.objects.collections.Map _spn_merker = null;
/**
 * Values read by the last _gen_filter call, keyed vomBerg, zumBerg, Call, Datum, BisDatum, Mode,
 * Band, flt_von, flt_bis, BzB, GMA_UP and QSL_Send; the last three hold selected indexes, the
 * others item texts.
 */
public anywheresoftware.b4a.objects.collections.Map _filtersi = null;
/**
 * Localized texts for the 'empty' and 'not empty' choices; both stay empty strings until
 * _logfiltereinstellen sets them, so until then they equal the blank first list entry.
 */
public String _vartxtleer = "";
public String _vartxtnichtleer = "";
public anywheresoftware.b4j.objects.ButtonWrapper _btn_cancel = null;
public b4j.udxlog_win.b4xcombobox _spn_datum = null;
public b4j.udxlog_win.b4xcombobox _spn_bisdatum = null;
public b4j.udxlog_win.b4xcombobox _spn_call = null;
public b4j.udxlog_win.b4xcombobox _spn_bzb_filter = null;
public b4j.udxlog_win.b4xcombobox _spn_gma_upload = null;
public b4j.udxlog_win.b4xcombobox _spn_flt_qsl_send = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_sortdate_1 = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_sortdate_2 = null;
/**
 * Snapshot of the selections taken by _warncangedate and read back by _resetspinner after a date
 * change.
 */
public anywheresoftware.b4a.objects.collections.Map _mapfilter = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_clearfilter = null;
/**
 * Minimum window height and width set in _b4xpage_created; while they are zero, _b4xpage_resize
 * enforces nothing.
 */
public int _h = 0;
public int _w = 0;
public b4j.example.cssutils _cssutils = null;
public b4j.example.dateutils _dateutils = null;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.dbutils _dbutils = null;
public b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public b4j.udxlog_win.comaputilities _comaputilities = null;
public b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public b4j.udxlog_win.gpx_service _gpx_service = null;
public b4j.udxlog_win.karte _karte = null;
public b4j.udxlog_win.loc_service _loc_service = null;
public b4j.udxlog_win.logcheck _logcheck = null;
public b4j.udxlog_win.merge_service _merge_service = null;
public b4j.udxlog_win.setup _setup = null;
public b4j.udxlog_win.starter _starter = null;
public b4j.udxlog_win.b4xcollections _b4xcollections = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;
public b4j.udxlog_win.httputils2service _httputils2service = null;
public b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
/**
 * Rebuilds the item list with the three special choices at the end and re-selects the previous
 * item by its text, not its index.
 */
public String  _addspinnerdefault(b4j.udxlog_win.b4xcombobox _spinpar) throws Exception{
anywheresoftware.b4a.objects.collections.List _spilist = null;
String _selitem = "";
int _ii = 0;
__c.LogImpl("852297729","addSpinnerDefault",0);
_spilist = new anywheresoftware.b4a.objects.collections.List();
_spilist.Initialize();
_selitem = "";
// An empty box or no selection leaves _selitem empty, so the re-select below looks up the empty
// text, which after _fill_spinner_filter is the blank first entry.
if (_spinpar._getsize()>0 && _spinpar._getselectedindex()>=0) { 
_selitem = _spinpar._getselecteditem();
 };
{
final int step7 = 1;
final int limit7 = (int) (_spinpar._getsize()-1);
for (_ii = (int) (0) ; (step7 > 0 && _ii <= limit7) || (step7 < 0 && _ii >= limit7); _ii = ((int)(0 + _ii + step7)) ) {
_spilist.Add(_spinpar._getitem(_ii));
 }
};
// append the wildcard, "empty" and "not empty" entries if they are missing
if (_spilist.IndexOf((Object)("*"))<0) { 
_spilist.Add((Object)("*"));
 };
// The IndexOf checks prevent duplicates: while _vartxtleer and _vartxtnichtleer are still empty,
// the blank entry already in the list satisfies both checks and nothing extra is added.
if (_spilist.IndexOf((Object)(_vartxtleer))<0) { 
_spilist.Add((Object)(_vartxtleer));
 };
if (_spilist.IndexOf((Object)(_vartxtnichtleer))<0) { 
_spilist.Add((Object)(_vartxtnichtleer));
 };
_spinpar._setitems(_spilist);
// A failing re-select is only logged, so the list stays filled even when the old item cannot be
// selected.
try { 
_spinpar._setselectedindex(_spinpar._indexof(_selitem));
 } 
       catch (Exception e14) {
			ba.setLastException(e14);
__c.LogImpl("852297757",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * This handler and those for background and foreground only log the page id.
 */
public String  _b4xpage_appear() throws Exception{
__c.LogImpl("853870593","Page: "+_b4xpages._getpageid(this)+" Appear",0);
return "";
}
public String  _b4xpage_background() throws Exception{
__c.LogImpl("854001665","Page: "+_b4xpages._getpageid(this)+" Background",0);
return "";
}
/**
 * The state machine finishes on its first resume, so the wrapper handed back already carries the
 * result.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
parent.__c.LogImpl("854132737","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
// remember the window position before closing
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
// Returning true lets the page close once the window position is saved.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, (Object)(true));
return;

            }
        }
    }
}
/**
 * Loads one of two layouts, applies the saved window position and size, then grows the window to
 * the layout's minimum.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4j.objects.Form _fno = null;
boolean _changed = false;
__c.LogImpl("852101121","=== TabLogFilter Created ===",0);
_root = _root1;
_fno = _b4xpages._getnativeparent(this);
_fno.setIcon(_fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject());
// The small layout is used only when the main page setting equals the text '1'; any other value,
// including empty, gives the large one with 550 x 670.
if ((_b4xpages._mainpage()._setup_smalllayout).equals(BA.NumberToString(1))) { 
_w = (int) (520);
_h = (int) (590);
_root.LoadLayout("LogFilter_small",ba);
 }else {
_w = (int) (550);
_h = (int) (670);
_root.LoadLayout("LogFilter",ba);
 };
// The saved geometry is applied first so the minimum check below can enlarge a restored window
// that is too small.
_starter._setformfrommap(_starter._windowposm,_fno,"logfilter");
__c.LogImpl("852101141","Setze auf.... "+__c.SmartStringFormatter("",(Object)(_w))+", "+__c.SmartStringFormatter("",(Object)(_h))+"",0);
// enforce the minimum window size
if (_fno.getWindowWidth()<_w) { 
_fno.setWindowWidth(_w);
_changed = true;};
if (_fno.getWindowHeight()<_h) { 
_fno.setWindowHeight(_h);
_changed = true;};
// When the window was enlarged, the resize handler is called directly and the root view is
// stretched to the new window size.
if (_changed) { 
_b4xpage_resize((int) (_fno.getWindowWidth()),(int) (_fno.getWindowHeight()));
_root.setWidth(_fno.getWindowWidth());
_root.setHeight(_fno.getWindowHeight());
 };
// _spn_merker must be initialized before _fill_spinner_filter calls ContainsKey on it; _filtersi
// is re-initialized by each _gen_filter anyway.
_spn_merker.Initialize();
_filtersi.Initialize();
// Index 0 means equality; _gen_filter puts the chosen text between Datum and the quoted date, so
// '>=' with '<=' in the second box forms a range.
_spn_flt_von._setitems(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"=",">="}));
_spn_flt_bis._setitems(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"=","<="}));
__c.LogImpl("852101167","=== TabLogFilter Created finish ===",0);
return "";
}
public String  _b4xpage_disappear() throws Exception{
__c.LogImpl("854067201","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
// Saves the window position whenever the page disappears, as the close request also does.
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _b4xpage_foreground() throws Exception{
__c.LogImpl("853936129","Page: "+_b4xpages._getpageid(this)+" Foreground",0);
return "";
}
/**
 * Only enlarges: a width or height below the stored minimum snaps back to it. Example with the
 * large layout: a size of 500 x 700 sets the width back to 550 and keeps the height.
 */
public String  _b4xpage_resize(int _width1,int _height1) throws Exception{
anywheresoftware.b4j.objects.Form _fno = null;
__c.LogImpl("854198273","=> Resize Export: "+BA.NumberToString(_width1)+", "+BA.NumberToString(_height1),0);
_fno = _b4xpages._getnativeparent(this);
if (_height1<_h) { 
_fno.setWindowHeight(_h);};
if (_width1<_w) { 
_fno.setWindowWidth(_w);};
return "";
}
/**
 * Rebuilds _starter._varfilter from the current selections, then sets the log view's switch and
 * turns its filter on so it uses that text.
 */
public String  _btn_anwenden_click() throws Exception{
_gen_filter((byte) (0));
_main._page_logview._switch_filter._setvalue(__c.True);
_main._page_logview._filter_on_off(__c.True);
return "";
}
/**
 * Shows four localized help lines through _servicemodul._msgbox_html and waits for its complete
 * event; each entry is a two-element array whose second element is '-'.
 */
public void  _btn_bzb_filter_hlp_click() throws Exception{
ResumableSub_btn_BzB_Filter_Hlp_Click rsub = new ResumableSub_btn_BzB_Filter_Hlp_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_BzB_Filter_Hlp_Click extends BA.ResumableSub {
public ResumableSub_btn_BzB_Filter_Hlp_Click(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;
anywheresoftware.b4a.objects.collections.List _liste = null;
int _complete = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_liste = new anywheresoftware.b4a.objects.collections.List();
_liste.Initialize();
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_1"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_2"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_3"),"-"}));
_liste.Add((Object)(new String[]{parent._main._loc._localize("txt_BzB_hlp_4"),"-"}));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._servicemodul._msgbox_html(_liste,parent._main._loc._localize("txt_BzB_lbl")+" "+parent._main._loc._localize("txt_menue_4"),"o.K.","","","",parent._root)));
this.state = 1;
return;
case 1:
this.state = -1;
_complete = (Integer) result[0];
if (true) break;

            }
        }
    }
}
public void  _complete(int _r) throws Exception{
}
/**
 * Closes without switching the filter on; _starter._varfilter already reflects the current
 * selections because every list refill runs _gen_filter.
 */
public String  _btn_cancel_click() throws Exception{
_b4xpages._closepage(this);
return "";
}
/**
 * Clears every selection, puts the first operator back to '=' and regenerates the filter from that
 * cleared state; the log view's filter switch is not touched.
 */
public String  _btn_clearfilter_click() throws Exception{
_killspinner();
_spn_datum._setselectedindex((int) (-1));
_spn_bisdatum._setselectedindex((int) (-1));
_spn_flt_bis._setselectedindex((int) (-1));
_spn_flt_von._setselectedindex((int) (0));
_gen_filter((byte) (0));
return "";
}
/**
 * Selects the entry whose text matches the main page's label, so the box can be set from the value
 * shown there.
 */
public String  _btn_ed_actberg_click() throws Exception{
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(_b4xpages._mainpage()._lbl_vomberg.getText()));
return "";
}
public String  _btn_ed_today_click() throws Exception{
_spn_datum._setselectedindex(_spn_datum._indexof(_b4xpages._mainpage()._lbl_datum.getText()));
return "";
}
/**
 * Shows four localized help lines, each ending with a newline, in a message box that is not waited
 * for.
 */
public String  _btn_gma_upload_hlp_click() throws Exception{
_xui.MsgboxAsync(ba,""+__c.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp")))+"\n"+__c.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp_1")))+"\n"+__c.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp_2")))+"\n"+__c.SmartStringFormatter("",(Object)(_main._loc._localize("txt_Exp_GMA_hlp_3")))+"\n",_main._loc._localize("txt_menue_4"));
return "";
}
/**
 * Replaces all view and map fields with new wrappers; the maps are created but not initialized,
 * which _b4xpage_created and _gen_filter do later.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_spn_vomberg = new b4j.udxlog_win.b4xcombobox();
_spn_zumberg = new b4j.udxlog_win.b4xcombobox();
_spn_band = new b4j.udxlog_win.b4xcombobox();
_spn_mode = new b4j.udxlog_win.b4xcombobox();
_spn_flt_von = new b4j.udxlog_win.b4xcombobox();
_spn_flt_bis = new b4j.udxlog_win.b4xcombobox();
_btn_ed_today = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_ed_actberg = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_bzb_filter = new anywheresoftware.b4j.objects.LabelWrapper();
_btn_bzb_filter_hlp = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_ed_gma_upload = new anywheresoftware.b4j.objects.LabelWrapper();
_btn_gma_upload_hlp = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_ed_qsl_send = new anywheresoftware.b4j.objects.LabelWrapper();
_chk_flt_qsl_rcvd = new anywheresoftware.b4j.objects.CheckboxWrapper();
_btn_anwenden = new anywheresoftware.b4j.objects.ButtonWrapper();
_spn_merker = new anywheresoftware.b4a.objects.collections.Map();
_filtersi = new anywheresoftware.b4a.objects.collections.Map();
_vartxtleer = "";
_vartxtnichtleer = "";
_btn_cancel = new anywheresoftware.b4j.objects.ButtonWrapper();
_spn_datum = new b4j.udxlog_win.b4xcombobox();
_spn_bisdatum = new b4j.udxlog_win.b4xcombobox();
_spn_call = new b4j.udxlog_win.b4xcombobox();
_spn_bzb_filter = new b4j.udxlog_win.b4xcombobox();
_spn_gma_upload = new b4j.udxlog_win.b4xcombobox();
_spn_flt_qsl_send = new b4j.udxlog_win.b4xcombobox();
_rb_sortdate_1 = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_rb_sortdate_2 = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_mapfilter = new anywheresoftware.b4a.objects.collections.Map();
_btn_clearfilter = new anywheresoftware.b4j.objects.ButtonWrapper();
_h = 0;
_w = 0;
return "";
}
/**
 * Replaces the items of _spnpar with a blank entry plus the distinct non-blank values of _feld
 * from the log table that match the current filter, then re-selects the previous item; _gross
 * upper-cases the values in the query.
 */
public String  _fill_spinner_filter(anywheresoftware.b4j.objects.SQL _sqlx,b4j.udxlog_win.b4xcombobox _spnpar,String _feld,String _tmpfilter,boolean _gross) throws Exception{
String _selitem = "";
boolean _f = false;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sqlfilter = null;
anywheresoftware.b4a.objects.collections.List _spnlist = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rsmx = null;
String _bwert = "";
__c.LogImpl("852363265","------------------------",0);
__c.LogImpl("852363266","fill_Spinner_Filter",0);
__c.LogImpl("852363267","Spinner (Feld): "+_feld,0);
__c.LogImpl("852363268","Selected Index: "+BA.NumberToString(_spnpar._getselectedindex()),0);
_selitem = "";
_sqlfilter = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_f = __c.False;
// Entries the DISTINCT query never returns (wildcards and the two special texts) are remembered in
// _selitem so they can be appended again and stay selected.
if (_spnpar._getsize()>0 && _spnpar._getselectedindex()>=0) { 
_selitem = _spnpar._getselecteditem();
// wildcard and special entries are not in the database and must be added again
if (_spnpar._getselecteditem().contains("%") || _spnpar._getselecteditem().contains("*") || _spnpar._getselecteditem().equals(_vartxtleer) || _spnpar._getselecteditem().equals(_vartxtnichtleer)) { 
_f = __c.True;};
 };
__c.LogImpl("852363280","selItem: "+_selitem,0);
// A marker key for the field also forces the old item back in; fields outside these four, such as
// Mode and Datum, have no marker check.
switch (BA.switchObjectToInt(_feld,"vomBerg","zumBerg","Call","Band")) {
case 0:
if (_spn_merker.ContainsKey((Object)("ed_vomBerg"))) { 
_f = __c.True;};
if (_spn_merker.ContainsKey((Object)("m_vomBerg"))) { 
_f = __c.True;};
 break;
case 1:
if (_spn_merker.ContainsKey((Object)("ed_zumBerg"))) { 
_f = __c.True;};
if (_spn_merker.ContainsKey((Object)("m_zumBerg"))) { 
_f = __c.True;};
 break;
case 2:
if (_spn_merker.ContainsKey((Object)("ed_Call"))) { 
_f = __c.True;};
if (_spn_merker.ContainsKey((Object)("m_Call"))) { 
_f = __c.True;};
 break;
case 3:
if (_spn_merker.ContainsKey((Object)("ed_Band"))) { 
_f = __c.True;};
if (_spn_merker.ContainsKey((Object)("m_Band"))) { 
_f = __c.True;};
 break;
}
;
_sqlfilter.Initialize();
// The filter is regenerated before each query, so the list reflects the selections of all boxes,
// including this one: a chosen value narrows its own list to matching values.
_gen_filter((byte) (0));
if (_gross) { 
_sqlfilter.Append("SELECT DISTINCT UPPER("+_feld+") FROM log");
 }else {
_sqlfilter.Append("SELECT DISTINCT "+_feld+" FROM log");
 };
// Date lists skip the WHERE clause, so both date boxes always offer every date in the log.
if ((_starter._varfilter).equals("") || (_feld).equals("Datum")) { 
 }else {
// Example: field Call with _gross true and filter (Call LIKE 'DL%' ) gives SELECT DISTINCT
// UPPER(Call) FROM log WHERE (Call LIKE 'DL%' ) COLLATE NOCASE ORDER By UPPER(Call) asc.
_sqlfilter.Append(" WHERE "+_starter._varfilter+" COLLATE NOCASE");
 };
_sqlfilter.Append(" ORDER By UPPER("+_feld);
// only the date list can be sorted descending
if ((_feld).equals("Datum")) { 
if (_rb_sortdate_1.getSelected()) { 
_sqlfilter.Append(") asc");
 }else {
_sqlfilter.Append(") desc");
 };
 }else {
_sqlfilter.Append(") asc");
 };
__c.LogImpl("852363325","fill_Spinner query: "+_sqlfilter.ToString(),0);
_spnlist = new anywheresoftware.b4a.objects.collections.List();
_spnlist.Initialize();
// empty first entry
_spnlist.Add((Object)(""));
_rsmx = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rsmx = _sqlx.ExecQuery(_sqlfilter.ToString());
while (_rsmx.NextRow()) {
_bwert = _rsmx.GetString2((int) (0));
// Rows holding an empty string or a single space are skipped; an 8-character date value is shown
// through _servicemodul._datumformatieren, other values as stored.
if (__c.Not(_bwert.equals("")  || _bwert.equals(" "))) { 
if (_bwert.length()==8 && (_feld).equals("Datum")) { 
_spnlist.Add((Object)(_servicemodul._datumformatieren(_rsmx.GetString2((int) (0)))));
 }else {
_spnlist.Add((Object)(_rsmx.GetString2((int) (0))));
 };
 };
 }
;
_rsmx.Close();
// The remembered item goes last, after the sorted database values.
if (_f) { 
_spnlist.Add((Object)(_selitem));};
_spnpar._setitems(_spnlist);
try { 
_spnpar._setselectedindex(_spnpar._indexof(_selitem));
 } 
       catch (Exception e53) {
			ba.setLastException(e53);
__c.LogImpl("852363352",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * Refills seven lists in a fixed order from the log view's database, adding the special choices to
 * vomBerg, zumBerg and Mode; since every fill re-runs _gen_filter, a list filled later sees the
 * re-selections made in earlier ones.
 */
public String  _fill_spinner_norm() throws Exception{
__c.LogImpl("852232193","Fill_Spinner_Norm",0);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_vomberg,"vomBerg",_starter._varfilter,__c.False);
_addspinnerdefault(_spn_vomberg);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_zumberg,"zumBerg",_starter._varfilter,__c.False);
_addspinnerdefault(_spn_zumberg);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_call,"Call",_starter._varfilter,__c.True);
// Both date boxes are filled from the same Datum column.
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_datum,"Datum",_starter._varfilter,__c.False);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_bisdatum,"Datum",_starter._varfilter,__c.False);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_mode,"Mode",_starter._varfilter,__c.False);
_addspinnerdefault(_spn_mode);
_fill_spinner_filter(_main._page_logview._sql_lv,_spn_band,"Band",_starter._varfilter,__c.False);
return "";
}
/**
 * Reads every box into _filtersi and writes the assembled condition to _starter._varfilter;
 * non-empty text starts with '('. Only _m = 0 reads the value fields, and every call in this class
 * passes 0.
 */
public String  _gen_filter(byte _m) throws Exception{
String _spn_txt = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sbband = null;
String _aktfeld = "";
String[] _xob = null;
String _append = "";
String _v = "";
__c.LogImpl("852428801","gen_Filter "+BA.NumberToString(_m),0);
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_aktfeld = "";
_filtersi.Initialize();
_sb.Initialize();
// The shared filter is cleared first, so if this method throws before the end it is left empty
// rather than holding the old text.
_starter._varfilter = "";
// reset spinners whose selection cannot be read
try { 
__c.LogImpl("852428820",BA.NumberToString(_spn_vomberg._getselectedindex()),0);
__c.LogImpl("852428821",_spn_vomberg._getselecteditem(),0);
_spn_txt = _spn_vomberg._getselecteditem();
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
__c.LogImpl("852428824","Fehler, vomBerg",0);
_spn_vomberg._setselectedindex((int) (-1));
 };
try { 
_spn_txt = _spn_zumberg._getselecteditem();
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
__c.LogImpl("852428828","Fehler, zumBerg",0);
_spn_zumberg._setselectedindex((int) (-1));
 };
try { 
_spn_txt = _spn_datum._getselecteditem();
 } 
       catch (Exception e17) {
			ba.setLastException(e17);
__c.LogImpl("852428829","Fehler, Datum",0);
_spn_datum._setselectedindex((int) (-1));
 };
try { 
_spn_txt = _spn_bisdatum._getselecteditem();
 } 
       catch (Exception e21) {
			ba.setLastException(e21);
__c.LogImpl("852428830","Fehler, bisDatum",0);
_spn_bisdatum._setselectedindex((int) (-1));
 };
try { 
_spn_txt = _spn_mode._getselecteditem();
 } 
       catch (Exception e25) {
			ba.setLastException(e25);
__c.LogImpl("852428831","Fehler, Mode",0);
_spn_mode._setselectedindex((int) (-1));
 };
try { 
_spn_txt = _spn_band._getselecteditem();
 } 
       catch (Exception e29) {
			ba.setLastException(e29);
__c.LogImpl("852428832","Fehler, Band",0);
_spn_band._setselectedindex((int) (-1));
 };
try { 
_spn_txt = _spn_flt_von._getselecteditem();
 } 
       catch (Exception e33) {
			ba.setLastException(e33);
__c.LogImpl("852428833","Fehler, flt_von",0);
_spn_flt_von._setselectedindex((int) (-1));
 };
try { 
_spn_txt = _spn_flt_bis._getselecteditem();
 } 
       catch (Exception e37) {
			ba.setLastException(e37);
__c.LogImpl("852428834","Fehler, flt_bis",0);
_spn_flt_bis._setselectedindex((int) (-1));
 };
try { 
_spn_txt = _spn_bzb_filter._getselecteditem();
 } 
       catch (Exception e41) {
			ba.setLastException(e41);
__c.LogImpl("852428835","Fehler, spn_BzB_Filter",0);
_spn_bzb_filter._setselectedindex((int) (-1));
 };
try { 
_spn_txt = _spn_gma_upload._getselecteditem();
 } 
       catch (Exception e45) {
			ba.setLastException(e45);
__c.LogImpl("852428836","Fehler, spn_GMA_Upload",0);
_spn_gma_upload._setselectedindex((int) (-1));
 };
try { 
_spn_txt = _spn_flt_qsl_send._getselecteditem();
 } 
       catch (Exception e49) {
			ba.setLastException(e49);
__c.LogImpl("852428837","Fehler, spn_flt_QSL_Send",0);
_spn_flt_qsl_send._setselectedindex((int) (-1));
 };
__c.LogImpl("852428838",_spn_txt,0);
// BzB is given -1 before the switch so the loop below can read a number even when the switch
// stores nothing.
_filtersi.Put((Object)("BzB"),(Object)(-1));
switch (BA.switchObjectToInt(_m,(byte) (0),(byte) (1))) {
case 0:
try { 
_filtersi.Put((Object)("vomBerg"),(Object)(_spn_vomberg._getselecteditem()));
 } 
       catch (Exception e55) {
			ba.setLastException(e55);
__c.LogImpl("852428848","Fehler Put vomBerg",0);
_filtersi.Put((Object)("vomBerg"),(Object)(""));
 };
try { 
_filtersi.Put((Object)("zumBerg"),(Object)(_spn_zumberg._getselecteditem()));
 } 
       catch (Exception e60) {
			ba.setLastException(e60);
__c.LogImpl("852428852","Fehler Put zumBerg",0);
_filtersi.Put((Object)("zumBerg"),(Object)(""));
 };
try { 
_filtersi.Put((Object)("Call"),(Object)(_spn_call._getselecteditem()));
 } 
       catch (Exception e63) {
			ba.setLastException(e63);
__c.LogImpl("852428853","Fehler Put Call",0);
_filtersi.Put((Object)("Call"),(Object)(""));
 };
try { 
_filtersi.Put((Object)("Datum"),(Object)(_spn_datum._getselecteditem()));
 } 
       catch (Exception e66) {
			ba.setLastException(e66);
__c.LogImpl("852428854","Fehler Put Datum",0);
_filtersi.Put((Object)("Datum"),(Object)(""));
 };
try { 
_filtersi.Put((Object)("BisDatum"),(Object)(_spn_bisdatum._getselecteditem()));
 } 
       catch (Exception e70) {
			ba.setLastException(e70);
__c.LogImpl("852428855","Fehler Put BisDatum",0);
_filtersi.Put((Object)("BisDatum"),(Object)(""));
 };
try { 
_filtersi.Put((Object)("Mode"),(Object)(_spn_mode._getselecteditem()));
 } 
       catch (Exception e74) {
			ba.setLastException(e74);
__c.LogImpl("852428856","Fehler Put Mode",0);
_filtersi.Put((Object)("Mode"),(Object)(""));
 };
try { 
_filtersi.Put((Object)("Band"),(Object)(_spn_band._getselecteditem()));
 } 
       catch (Exception e78) {
			ba.setLastException(e78);
__c.LogImpl("852428857","Fehler Put Band",0);
_filtersi.Put((Object)("Band"),(Object)(""));
 };
// No operator chosen counts as '='; the same holds for the second box below.
if (_spn_flt_von._getselectedindex()<0) { 
_filtersi.Put((Object)("flt_von"),(Object)("="));
 }else {
_filtersi.Put((Object)("flt_von"),(Object)(_spn_flt_von._getselecteditem()));
 };
if (_spn_flt_bis._getselectedindex()<0) { 
_filtersi.Put((Object)("flt_bis"),(Object)("="));
 }else {
_filtersi.Put((Object)("flt_bis"),(Object)(_spn_flt_bis._getselecteditem()));
 };
try { 
_filtersi.Put((Object)("BzB"),(Object)(_spn_bzb_filter._getselectedindex()));
 } 
       catch (Exception e89) {
			ba.setLastException(e89);
__c.LogImpl("852428864","Fehler Put spn_BzB_Filter",0);
_filtersi.Put((Object)("BzB"),(Object)(-1));
 };
try { 
_filtersi.Put((Object)("GMA_UP"),(Object)(_spn_gma_upload._getselectedindex()));
 } 
       catch (Exception e93) {
			ba.setLastException(e93);
__c.LogImpl("852428865","Fehler Put spn_GMA_Upload",0);
_filtersi.Put((Object)("GMA_UP"),(Object)(-1));
 };
try { 
_filtersi.Put((Object)("QSL_Send"),(Object)(_spn_flt_qsl_send._getselectedindex()));
 } 
       catch (Exception e97) {
			ba.setLastException(e97);
__c.LogImpl("852428866","Fehler Put spn_flt_QSL_Send",0);
_filtersi.Put((Object)("QSL_Send"),(Object)(-1));
 };
 break;
}
;
__c.LogImpl("852428883","FilterSI....",0);
__c.LogImpl("852428884",BA.ObjectToString(_filtersi),0);
{
final int step102 = 1;
final int limit102 = (int) (3);
// Builds terms for vomBerg, zumBerg and Call in turn; each non-empty value adds one term, joined
// with AND, with '(' before the first.
for (int _i = (int) (1) ; (step102 > 0 && _i <= limit102) || (step102 < 0 && _i >= limit102); _i = ((int)(0 + _i + step102)) ) {
// with the BzB filter both summit fields must be set, only the call is filtered further
if (BA.ObjectToNumber(_filtersi.Get((Object)("BzB")))>0) { 
_sb.Append("(").Append("vomberg <>'' AND zumBerg <>'' ");
// Jumping to 3 skips the two fields already covered; the loop then ends after Call, so the prefix
// is written only once.
_i = (int) (3);
 };
switch (_i) {
case 1:
_aktfeld = "vomBerg";
 break;
case 2:
_aktfeld = "zumBerg";
 break;
case 3:
_aktfeld = "Call";
 break;
}
;
if (!_filtersi.Get((Object)(_aktfeld)).equals("")) { 
_append = "";
// '*' matches any value, the 'empty' text requires '', the 'not empty' text requires a non-empty
// value, and any other text is a prefix match.
switch (BA.switchObjectToInt(_filtersi.Get((Object)(_aktfeld)),"*",_vartxtleer,_vartxtnichtleer)) {
case 0:
_append = _aktfeld+" LIKE '%' ";
 break;
case 1:
_append = _aktfeld+" ='' ";
 break;
case 2:
_append = _aktfeld+" <>'' ";
 break;
default:
_v = BA.ObjectToString(_filtersi.Get((Object)(_aktfeld)));
// '*' is used as wildcard
if (_v.contains("*")) { 
// Example: 'DL*1' becomes Call LIKE 'DL%1%' ; 'DL*' first gives 'DL%%', which the last replace
// collapses to 'DL%'.
_append = (_aktfeld+" LIKE '"+quoteSqlText(_v).replace("*","%")+"%' ").replace("%%","%");
 }else {
// Without '*' the value is a prefix: DL becomes Call LIKE 'DL%' .
_append = _aktfeld+" LIKE '"+quoteSqlText(BA.ObjectToString(_filtersi.Get((Object)(_aktfeld))))+"%' ";
 };
 break;
}
;
if ((_append).equals("") == false) { 
if (__c.Not(_sb.getLength()==0)) { 
_sb.Append(" AND ");
 }else {
_sb.Append("(");
 };
_sb.Append(_append);
 };
 };
 }
};
// Mode uses exact equality instead of a prefix match, e.g. Mode='CW' .
if (!_filtersi.Get((Object)("Mode")).equals("")) { 
_append = "";
_aktfeld = "Mode";
switch (BA.switchObjectToInt(_filtersi.Get((Object)(_aktfeld)),"*",_vartxtleer,_vartxtnichtleer)) {
case 0:
_append = "Mode LIKE '%' ";
 break;
case 1:
_append = "Mode ='' ";
 break;
case 2:
_append = "Mode <>'' ";
 break;
default:
_append = _aktfeld+"='"+quoteSqlText(BA.ObjectToString(_filtersi.Get((Object)(_aktfeld))))+"' ";
 break;
}
;
if ((_append).equals("") == false) { 
if (__c.Not(_sb.getLength()==0)) { 
_sb.Append(" AND ");
 }else {
_sb.Append("(");
 };
_sb.Append(_append);
 };
 };
if (!_filtersi.Get((Object)("Band")).equals("")) { 
_v = BA.ObjectToString(_filtersi.Get((Object)("Band")));
if ((_filtersi.Get((Object)("Band"))).equals((Object)("*"))) { 
_append = "Band LIKE '%' ";
 }else if (_v.contains(";")) { 
// several bands separated by ';' are combined with OR
_xob = __c.Regex.Split(";",_v);
_sbband = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sbband.Initialize();
for (int _j = 0; _j <= _xob.length-1; _j++) {
_sbband.Append("Band='").Append(quoteSqlText(_xob[_j])).Append("' OR ");
 }
// Removes the trailing ' OR ' (four characters); example: '20m;40m' gives Band='20m' OR
// Band='40m'.
_sbband.Remove((int) (_sbband.getLength()-4),_sbband.getLength());
_append = _sbband.ToString();
 }else {
_append = "Band='"+quoteSqlText(BA.ObjectToString(_filtersi.Get((Object)("Band"))))+"' ";
 };
if ((_append).equals("") == false) { 
// An OR list gets its own parentheses; if terms come before it, ') AND (' closes their group
// first, e.g. (Call LIKE 'DL%' ) AND (Band='20m' OR Band='40m').
if (_v.contains(";")) {
if (__c.Not(_sb.getLength()==0)) { 
_sb.Append(") AND (");
_sb.Append(_append).Append(")");}
else {
_sb.Append("(");
_sb.Append(_append).Append(")");
};
 }else {
if (__c.Not(_sb.getLength()==0)) { 
_sb.Append(" AND ");
 }else {
_sb.Append("(");
 };
_sb.Append(_append);
 };
 };
 };
_xob = new String[(int) (0)];
Arrays.fill(_xob, "");
if (!_filtersi.Get((Object)("Datum")).equals("")) { 
// convert the displayed date into the stored form
_xob = __c.Regex.Split("\\"+_starter._vardatumtrenn,BA.ObjectToString(_filtersi.Get((Object)("Datum"))));
// Parts are reordered by the positions held in _starter: with day, month and year at positions 0,
// 1 and 2, the parts DD, MM, YYYY become YYYYMMDD, the 8-character form that _fill_spinner_filter
// reformats for display.
_spn_txt = _xob[_starter._vardatumposy]+_xob[_starter._vardatumposm]+_xob[_starter._vardatumposd];
_aktfeld = "Datum";
if (__c.Not(_sb.getLength()==0)) { 
// after the closed Band OR group the date opens a new group
_sb.Append(_sb.ToString().endsWith(")") ? " AND (" : " AND ");
 }else {
_sb.Append("(");
 };
// The chosen operator sits between the column and the quoted value, e.g. Datum>='YYYYMMDD' .
_sb.Append(_aktfeld+BA.ObjectToString(_filtersi.Get((Object)("flt_von")))+"'"+quoteSqlText(_spn_txt)+"' ");
 };
if (!_filtersi.Get((Object)("BisDatum")).equals("")) { 
_xob = __c.Regex.Split("\\"+_starter._vardatumtrenn,BA.ObjectToString(_filtersi.Get((Object)("BisDatum"))));
_spn_txt = _xob[_starter._vardatumposy]+_xob[_starter._vardatumposm]+_xob[_starter._vardatumposd];
_aktfeld = "Datum";
if (__c.Not(_sb.getLength()==0)) { 
// after the closed Band OR group the date opens a new group
_sb.Append(_sb.ToString().endsWith(")") ? " AND (" : " AND ");
 }else {
_sb.Append("(");
 };
// With '>=' in the first operator box and '<=' here, the two date terms form a range.
_sb.Append(_aktfeld+BA.ObjectToString(_filtersi.Get((Object)("flt_bis")))+"'"+quoteSqlText(_spn_txt)+"' ");
 };
// Closes the open group unless the text is empty or already ends with ')', as it does after a
// trailing Band OR list.
if (_sb.ToString().endsWith(")")==__c.False && _sb.ToString().length()>0) { 
_sb.Append(")");};
try { 
if (!_filtersi.Get((Object)("GMA_UP")).equals("")) { 
// GMA_UP holds an index: 1, 2 and 3 give the three conditions below, while 0 and -1 add neither a
// term nor an AND.
if (_sb.getLength()>0 && BA.ObjectToNumber(_filtersi.GetDefault((Object)("GMA_UP"),(Object)(-1)))>0) { 
_sb.Append(" AND ");};
switch (BA.switchObjectToInt(_filtersi.GetDefault((Object)("GMA_UP"),(Object)(-1)),(int) (1),(int) (2),(int) (3))) {
case 0:
_sb.Append(" GMA_Upload = ''");
 break;
case 1:
_sb.Append(" GMA_Upload <> ''");
 break;
case 2:
_sb.Append(" GMA_Upload LIKE '%_E'");
 break;
}
;
 };
 } 
       catch (Exception e164) {
			ba.setLastException(e164);
__c.LogImpl("852429030","Fehler bei FilterSI.GET, GMA_UP",0);
__c.LogImpl("852429031",BA.ObjectToString(__c.LastException(ba)),0);
 };
try { 
// QSL_Send also holds an index; the condition uses the text before the first ';' of the selected
// item, trimmed and upper-cased, so 'ab;x' gives QSL_SND LIKE '%AB%'.
if (_sb.getLength()>0 && BA.ObjectToNumber(_filtersi.GetDefault((Object)("QSL_Send"),(Object)(-1)))>0) { 
_sb.Append(" AND ");};
_xob = __c.Regex.Split(";",_spn_flt_qsl_send._getselecteditem());
if (_xob.length<0) { 
_xob[(int) (0)] = "";};
if (_xob[(int) (0)].trim().length()>0) { 
_sb.Append(" QSL_SND LIKE '%"+quoteSqlText(_xob[(int) (0)].trim().toUpperCase())+"%'");
 };
 } 
       catch (Exception e181) {
			ba.setLastException(e181);
__c.LogImpl("852429045","Fehler bei FilterSI.GET, QSL SEND",0);
__c.LogImpl("852429046",BA.ObjectToString(__c.LastException(ba)),0);
 };
try { 
__c.LogImpl("852429050","FLT QSL Rcvd: "+BA.ObjectToString(_chk_flt_qsl_rcvd.getChecked()),0);
// The received check is added only after other terms, so on its own it does not filter.
if (_sb.getLength()>0 && _chk_flt_qsl_rcvd.getChecked()) { 
_sb.Append(" AND QSL_RCV <>''");};
 } 
       catch (Exception e187) {
			ba.setLastException(e187);
__c.LogImpl("852429055","Fehler bei FilterSI.GET, QSL RCVD",0);
__c.LogImpl("852429056",BA.ObjectToString(__c.LastException(ba)),0);
 };
// BzB selection 2 groups by summit pair
if (2==BA.ObjectToNumber(_filtersi.Get((Object)("BzB")))) { 
_sb.Append(" GROUP by vomBerg,zumBerg ");
 };
// Stored even when empty; an empty filter means _fill_spinner_filter queries without a WHERE
// clause.
_starter._varfilter = _sb.ToString();
__c.LogImpl("852429066","Filter:",0);
__c.LogImpl("852429067",_starter._varfilter,0);
return "";
}
/**
 * Doubles single quotes so a value can sit inside an SQL string literal, e.g. A'B becomes A''B;
 * null becomes empty.
 */
private static String quoteSqlText(String s) {
return s == null ? "" : s.replace("'", "''");
}
/**
 * Must run before any other member; returns this page object.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Clears the selection of every filter box except the two date boxes and the two operator boxes.
 */
public String  _killspinner() throws Exception{
_spn_call._setselectedindex((int) (-1));
_spn_vomberg._setselectedindex((int) (-1));
_spn_zumberg._setselectedindex((int) (-1));
_spn_band._setselectedindex((int) (-1));
_spn_mode._setselectedindex((int) (-1));
_spn_bzb_filter._setselectedindex((int) (-1));
_spn_gma_upload._setselectedindex((int) (-1));
_spn_flt_qsl_send._setselectedindex((int) (-1));
return "";
}
/**
 * Loads the localized special texts, refills all lists and re-selects the values that the last
 * _gen_filter run during that refill stored in _filtersi.
 */
public String  _logfiltereinstellen() throws Exception{
__c.LogImpl("852166657","LogFilterEinstellen",0);
_vartxtleer = _main._loc._localize("txt_leer");
_vartxtnichtleer = _main._loc._localize("txt_nicht_leer");
// reload the spinners, then restore the previous selection
_fill_spinner_norm();
// Only an index above 0 counts as a match, so the blank first entry, like any other result, clears
// the selection.
if (_spn_vomberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("vomBerg"))))>0) { 
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("vomBerg")))));
 }else {
_spn_vomberg._setselectedindex((int) (-1));
 };
if (_spn_zumberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("zumBerg"))))>0) { 
_spn_zumberg._setselectedindex(_spn_zumberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("zumBerg")))));
 }else {
_spn_zumberg._setselectedindex((int) (-1));
 };
if (_spn_call._indexof(BA.ObjectToString(_filtersi.Get((Object)("Call"))))>0) { 
_spn_call._setselectedindex(_spn_call._indexof(BA.ObjectToString(_filtersi.Get((Object)("Call")))));
 }else {
_spn_call._setselectedindex((int) (-1));
 };
if (_spn_datum._indexof(BA.ObjectToString(_filtersi.Get((Object)("Datum"))))>0) { 
_spn_datum._setselectedindex(_spn_datum._indexof(BA.ObjectToString(_filtersi.Get((Object)("Datum")))));
 }else {
_spn_datum._setselectedindex((int) (-1));
 };
if (_spn_bisdatum._indexof(BA.ObjectToString(_filtersi.Get((Object)("BisDatum"))))>0) { 
_spn_bisdatum._setselectedindex(_spn_bisdatum._indexof(BA.ObjectToString(_filtersi.Get((Object)("BisDatum")))));
 }else {
_spn_bisdatum._setselectedindex((int) (-1));
 };
if (_spn_mode._indexof(BA.ObjectToString(_filtersi.Get((Object)("Mode"))))>0) { 
_spn_mode._setselectedindex(_spn_mode._indexof(BA.ObjectToString(_filtersi.Get((Object)("Mode")))));
 }else {
_spn_mode._setselectedindex((int) (-1));
 };
if (_spn_band._indexof(BA.ObjectToString(_filtersi.Get((Object)("Band"))))>0) { 
_spn_band._setselectedindex(_spn_band._indexof(BA.ObjectToString(_filtersi.Get((Object)("Band")))));
 }else {
_spn_band._setselectedindex((int) (-1));
 };
// The operator boxes fall back differently: flt_von to index 0, '=', and flt_bis to no selection,
// which _gen_filter also reads as '='; so a stored '=' at index 0 still ends as '='.
if (_spn_flt_von._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_von"))))>0) { 
_spn_flt_von._setselectedindex(_spn_flt_von._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_von")))));
 }else {
_spn_flt_von._setselectedindex((int) (0));
 };
if (_spn_flt_bis._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_bis"))))>0) { 
_spn_flt_bis._setselectedindex(_spn_flt_bis._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_bis")))));
 }else {
_spn_flt_bis._setselectedindex((int) (-1));
 };
return "";
}
/**
 * Switching the date sort order refills the lists; only the date queries use it.
 */
public String  _rb_sortdate_1_selectedchange(boolean _selected) throws Exception{
_fill_spinner_norm();
return "";
}
public String  _rb_sortdate_2_selectedchange(boolean _selected) throws Exception{
_fill_spinner_norm();
return "";
}
/**
 * Re-selects eight boxes from _mapfilter by text; the two date boxes keep their current selection.
 */
public String  _resetspinner() throws Exception{
_spn_call._setselectedindex(_spn_call._indexof(BA.ObjectToString(_mapfilter.Get((Object)("Call")))));
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(BA.ObjectToString(_mapfilter.Get((Object)("vomBerg")))));
_spn_zumberg._setselectedindex(_spn_zumberg._indexof(BA.ObjectToString(_mapfilter.Get((Object)("zumBerg")))));
_spn_band._setselectedindex(_spn_band._indexof(BA.ObjectToString(_mapfilter.Get((Object)("Band")))));
_spn_mode._setselectedindex(_spn_mode._indexof(BA.ObjectToString(_mapfilter.Get((Object)("Mode")))));
_spn_bzb_filter._setselectedindex(_spn_bzb_filter._indexof(BA.ObjectToString(_mapfilter.Get((Object)("BzB")))));
_spn_gma_upload._setselectedindex(_spn_gma_upload._indexof(BA.ObjectToString(_mapfilter.Get((Object)("GMA_Upload")))));
_spn_flt_qsl_send._setselectedindex(_spn_flt_qsl_send._indexof(BA.ObjectToString(_mapfilter.Get((Object)("QSL_Send")))));
return "";
}
/**
 * Like the Call, Mode, vomBerg and zumBerg handlers, only refills every list so all boxes narrow
 * to the new choice.
 */
public String  _spn_band_selectedindexchanged(int _index) throws Exception{
_fill_spinner_norm();
return "";
}
public void  _spn_bisdatum_selectedindexchanged(int _index) throws Exception{
ResumableSub_spn_bisDatum_SelectedIndexChanged rsub = new ResumableSub_spn_bisDatum_SelectedIndexChanged(this,_index);
rsub.resume(ba, null);
}
/**
 * Waits for _warncangedate, then refills the lists if it returned true; unlike the first date box
 * it does not clear and restore the other selections.
 */
public static class ResumableSub_spn_bisDatum_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_bisDatum_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _index) {
this.parent = parent;
this._index = _index;
}
b4j.udxlog_win.tablogfilter parent;
int _index;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._warncangedate()));
this.state = 7;
return;
case 7:
this.state = 1;
_r = (Boolean) result[0];
if (true) break;

case 1:
this.state = 6;
if (_r) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._fill_spinner_norm();
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
public String  _spn_call_selectedindexchanged(int _index) throws Exception{
_fill_spinner_norm();
return "";
}
/**
 * Waits for _warncangedate, then clears the other boxes, refills the lists with only the new date
 * in the filter and restores the cleared selections from the snapshot, which is then emptied.
 */
public void  _spn_datum_selectedindexchanged(int _index) throws Exception{
ResumableSub_spn_Datum_SelectedIndexChanged rsub = new ResumableSub_spn_Datum_SelectedIndexChanged(this,_index);
rsub.resume(ba, null);
}
public static class ResumableSub_spn_Datum_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_Datum_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _index) {
this.parent = parent;
this._index = _index;
}
b4j.udxlog_win.tablogfilter parent;
int _index;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._warncangedate()));
this.state = 5;
return;
case 5:
this.state = 1;
_r = (Boolean) result[0];
if (true) break;

case 1:
this.state = 4;
if (_r) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// reset the other spinners and restore the remembered selection
parent._killspinner();
parent._fill_spinner_norm();
parent._resetspinner();
parent._mapfilter.Clear();
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
public void  _spn_flt_bis_selectedindexchanged(int _index) throws Exception{
ResumableSub_spn_flt_bis_SelectedIndexChanged rsub = new ResumableSub_spn_flt_bis_SelectedIndexChanged(this,_index);
rsub.resume(ba, null);
}
public static class ResumableSub_spn_flt_bis_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_flt_bis_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _index) {
this.parent = parent;
this._index = _index;
}
b4j.udxlog_win.tablogfilter parent;
int _index;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._warncangedate()));
this.state = 7;
return;
case 7:
this.state = 1;
_r = (Boolean) result[0];
if (true) break;

case 1:
this.state = 6;
if (_r) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._fill_spinner_norm();
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Choosing '>=' in the first operator box sets the second to '<=', so a pair of dates forms a
 * range.
 */
public String  _spn_flt_von_selectedindexchanged(int _index) throws Exception{
if ((_spn_flt_von._getselecteditem()).equals(">=")) { 
_spn_flt_bis._setselectedindex(_spn_flt_bis._indexof("<="));};
_fill_spinner_norm();
return "";
}
public String  _spn_mode_selectedindexchanged(int _index) throws Exception{
_fill_spinner_norm();
return "";
}
public String  _spn_vomberg_selectedindexchanged(int _index) throws Exception{
_fill_spinner_norm();
return "";
}
public String  _spn_zumberg_selectedindexchanged(int _index) throws Exception{
_fill_spinner_norm();
return "";
}
/**
 * Shows a notice when another filter box has a selection, then stores all twelve selections in
 * _mapfilter; every path returns true, so a waiting caller always continues.
 */
public Common.ResumableSubWrapper  _warncangedate() throws Exception{
ResumableSub_WarnCangeDate rsub = new ResumableSub_WarnCangeDate(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_WarnCangeDate extends BA.ResumableSub {
public ResumableSub_WarnCangeDate(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;}

case 0:
this.state = 1;
if (true) break;

case 1:
// The first five boxes count from index 1 because index 0 is the blank entry; the last three count
// from index 0.
this.state = 4;
// warn if any other filter is active
if (parent._spn_call._getselectedindex()>0 || parent._spn_vomberg._getselectedindex()>0 || parent._spn_zumberg._getselectedindex()>0 || parent._spn_band._getselectedindex()>0 || parent._spn_mode._getselectedindex()>0 || parent._spn_bzb_filter._getselectedindex()>=0 || parent._spn_gma_upload._getselectedindex()>=0 || parent._spn_flt_qsl_send._getselectedindex()>=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The notice is not waited for, so the snapshot below is taken while it is still shown.
parent._xui.MsgboxAsync(ba,"Filter werden zur\u00fcck gesetzt","");
 if (true) break;

case 4:
this.state = -1;
// remember the current selection
parent._mapfilter.Initialize();
parent._mapfilter.Put((Object)("Datum"),(Object)(parent._spn_datum._getselecteditem()));
parent._mapfilter.Put((Object)("DatumBis"),(Object)(parent._spn_bisdatum._getselecteditem()));
parent._mapfilter.Put((Object)("Call"),(Object)(parent._spn_call._getselecteditem()));
parent._mapfilter.Put((Object)("BzB"),(Object)(parent._spn_bzb_filter._getselecteditem()));
parent._mapfilter.Put((Object)("GMA_Upload"),(Object)(parent._spn_gma_upload._getselecteditem()));
parent._mapfilter.Put((Object)("QSL_Send"),(Object)(parent._spn_flt_qsl_send._getselecteditem()));
parent._mapfilter.Put((Object)("vomBerg"),(Object)(parent._spn_vomberg._getselecteditem()));
parent._mapfilter.Put((Object)("zumBerg"),(Object)(parent._spn_zumberg._getselecteditem()));
parent._mapfilter.Put((Object)("Band"),(Object)(parent._spn_band._getselecteditem()));
parent._mapfilter.Put((Object)("Mode"),(Object)(parent._spn_mode._getselecteditem()));
parent._mapfilter.Put((Object)("flt_von"),(Object)(parent._spn_flt_von._getselecteditem()));
parent._mapfilter.Put((Object)("flt_bis"),(Object)(parent._spn_flt_bis._getselecteditem()));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.True));
return;

            }
        }
    }
}

/**
 * Only B4XPAGE_CREATED is dispatched directly here; any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
