/*
 * Shows an OpenStreetMap page in a B4XPages form and handles the events of the map view _fcvmap.
 * _b4xpage_created loads the layout, makes mouse-wheel scrolling on the form zoom the map, fills
 * the meters-per-pixel table, and builds the _tmap _fmap from the stored OSM settings.
 * _fcvmap_ready hands that map to the view and draws it. _zeichne_karte_line replaces the map with
 * one showing a line and pins between two points, picking the zoom from the distance and the form
 * size, and sets _varwaszumloeschen so that _loesche_karte can later restore the default map. Map
 * clicks use a 500 ms timer to detect double clicks, and the menu dialog edits and saves the
 * display settings.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.collections.JSONParser;

import b4j.example.cssutils;
import b4j.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class osm_karte extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Table from sub name to method. It is static, so reflection loads it once for the first
     * instance and every later instance's BA reuses it.
     */
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only on the first call for this instance. Later calls skip straight to
        // running class_globals again.
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.osm_karte", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            else
                ba.htSubs = htSubs;
            
        }
        // In shell mode the class globals run through reflection, otherwise through the event
        // mechanism. Either way every field below is allocated before _initialize returns.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4j.udxlog_win.osm_karte.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _fxui = null;
public JFX _fx = null;
public Form _form = null;
public cvmap _fcvmap = null;
public comaputilities._tmap _fmap = null;
public b4xdialog _fdlg = null;
public preferencesdialog _fprefdlg = null;
/**
 * Set when a double click or _zeichne_karte_line has changed the map. _loesche_karte acts only
 * while it is true and clears it afterwards.
 */
public boolean _varwaszumloeschen = false;
public comaputilities._tmaplatlng _varcentervalue = null;
/**
 * Twenty entries indexed by zoom level 0 to 19. They are allocated in _class_globals but filled
 * only in _b4xpage_created, so before that every entry is zero, no comparison in
 * _getzoomlevel_dist succeeds, and it returns 0.
 */
public double[] _varzoomlevel = null;
/**
 * _kartetimerdouble and _kartetimerrun form the double-click window: the flag is true from the
 * first map click until the 500 ms tick or a matching second click. _kartetemplat and
 * _kartetemplon hold the position of the first click.
 */
public Timer _kartetimerdouble = null;
public boolean _kartetimerrun = false;
public double _kartetemplat = 0;
public double _kartetemplon = 0;
public cssutils _cssutils = null;
public dateutils _dateutils = null;
public main _main = null;
public servicemodul _servicemodul = null;
public dbutils _dbutils = null;
public service_zusatz_info _service_zusatz_info = null;
public comaputilities _comaputilities = null;
public dxcc_modul _dxcc_modul = null;
public eqsl_upload _eqsl_upload = null;
public get_gma_refs _get_gma_refs = null;
public gpx_service _gpx_service = null;
public karte _karte = null;
public loc_service _loc_service = null;
public logcheck _logcheck = null;
public merge_service _merge_service = null;
public setup _setup = null;
public starter _starter = null;
public b4xcollections _b4xcollections = null;
public b4xpages _b4xpages = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Runs the resumable sub at once. It has no wait, so it finishes during this call and the wrapper
 * carries its True result.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.osm_karte parent) {
this.parent = parent;
}
b4j.udxlog_win.osm_karte parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State 0 logs, saves the form geometry through _starter._formtomap_save and returns True so
    // the page may close. State -1 only returns nothing if the sub is re-entered.
    while (true) {
        switch (state) {
            case -1:
{
parent.__c.ReturnFromResumableSub(this,null);return;}
            case 0:
                this.state = -1;
parent.__c.LogImpl("820119553","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
if (true) {
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;};
            }
        }
    }
}

public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4j.object.JavaObject _rt = null;
Object _f = null;
anywheresoftware.b4a.objects.collections.List _layerz = null;
__c.LogImpl("819005441","OSM Page Create...",0);
_root = _root1;
_root.LoadLayout("OSMKarte",ba);
_b4xpages._settitle(this,"Karte, Kartendaten von OpenStreetMaps");
__c.LogImpl("819005449","Init OSM #2",0);
// The native Form is needed here for the icon and title and, below, for the root pane that
// receives the scroll events.
_form = _b4xpages._getnativeparent(this);
_form.setIcon(_fx.LoadImage(__c.File.getDirAssets(),"logo.png").getObject());
_form.setTitle("Karte, Kartendaten von OpenStreetMaps");
// Mouse wheel on the form zooms the map
_rt = new JavaObject();
_rt = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _form.getRootPane().getObject());
// CreateEventFromUI with the prefix scroll routes each JavaFX ScrollEvent on the root pane to
// _scroll_event, which changes the zoom by one level per event.
_f = _rt.CreateEventFromUI(ba,"javafx.event.EventHandler","scroll",__c.Null);
_rt.RunMethod("setOnScroll",new Object[]{_f});
__c.LogImpl("819005465","Init OSM #3",0);
// Meters per pixel for OSM zoom levels 0..19
_varzoomlevel[(int) (0)] = 156412.0;
_varzoomlevel[(int) (1)] = 78206.0;
_varzoomlevel[(int) (2)] = 39103.0;
_varzoomlevel[(int) (3)] = 19551.0;
_varzoomlevel[(int) (4)] = 9776.0;
_varzoomlevel[(int) (5)] = 4888.0;
_varzoomlevel[(int) (6)] = 2444.0;
_varzoomlevel[(int) (7)] = 1222.0;
_varzoomlevel[(int) (8)] = 610.984;
_varzoomlevel[(int) (9)] = 305.492;
_varzoomlevel[(int) (10)] = 152.746;
_varzoomlevel[(int) (11)] = 76.373;
_varzoomlevel[(int) (12)] = 38.187;
_varzoomlevel[(int) (13)] = 19.093;
_varzoomlevel[(int) (14)] = 9.547;
_varzoomlevel[(int) (15)] = 4.773;
_varzoomlevel[(int) (16)] = 2.387;
_varzoomlevel[(int) (17)] = 1.193;
_varzoomlevel[(int) (18)] = 0.596;
_varzoomlevel[(int) (19)] = 0.298;
// The same preferences dialog serves both the Lat/Lng dialog and the settings dialog. Each of them
// clears it and loads its own JSON before showing it.
_fprefdlg._initialize(ba,_root,"Map",(int) (500),(int) (500));
_fdlg._initialize(ba,_root);
_layerz = new anywheresoftware.b4a.objects.collections.List();
_layerz.Initialize();
// The start map is centred at 51.0, 13.0 with zoom 8 and an empty layer list. The boolean flags of
// _initmap are passed as they stand, and the compass is switched off right after.
_varcentervalue = _comaputilities._initlatlng(51.0,13.0);
_fmap = _comaputilities._initmap(_varcentervalue,(int) (8),0.0,__c.False,__c.True,__c.False,__c.False,__c.False,__c.False,__c.True,__c.True,__c.False,__c.True,_layerz,__c.True,__c.False,_comaputilities._initgps(_comaputilities._initlatlng(0.0,0.0),0));
_fmap.fShowCompass = __c.False;
__c.LogImpl("819005505","Init OSM #4",0);
// Each display flag is read from _osm_key with a default when the key is missing (0 for grid,
// centre, centre Lat/Lng and scale, 1 for zoom) and converted by _servicemodul._bintobool. The key
// names match those the settings dialog writes back under OSM.
_fmap.fShowGrid = _servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowGrid"),(Object)(0)))));
_fmap.fShowCenter = _servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0)))));
_fmap.fShowCenterLatLng = _servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowCenterLatLng"),(Object)(0)))));
_fmap.fShowZoom = _servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowZoom"),(Object)(1)))));
_fmap.fShowScale = _servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowScale"),(Object)(0)))));
// The multi offline mode goes straight to the view rather than into _fmap, and defaults to 4 when
// no setting exists.
_fcvmap._setofflinemode_multi((byte) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("OfflineMode_Multi"),(Object)(4)))));
__c.LogImpl("819005514","fin #4",0);
__c.LogImpl("819005516","......finisch",0);
return "";
}
public String  _b4xpage_disappear() throws Exception{
__c.LogImpl("820054017","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
// Disappear and resize both save the current form geometry through _starter._formtomap_save under
// this page's id, the same call that is made on close.
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _b4xpage_resize(int _width,int _height) throws Exception{
__c.LogImpl("820185089","=> Resize OSM Karte: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_fxui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_form = new anywheresoftware.b4j.objects.Form();
_fcvmap = new b4j.udxlog_win.cvmap();
_fmap = new b4j.udxlog_win.comaputilities._tmap();
_fdlg = new b4j.udxlog_win.b4xdialog();
_fprefdlg = new b4j.udxlog_win.preferencesdialog();
_varwaszumloeschen = false;
_varcentervalue = new b4j.udxlog_win.comaputilities._tmaplatlng();
// The fixed length of 20 matches zoom levels 0 to 19. The loop in _getzoomlevel_dist and the
// Min(...,19) cap in the click handler depend on it.
_varzoomlevel = new double[(int) (20)];
;
_kartetimerdouble = new anywheresoftware.b4a.objects.Timer();
_kartetimerrun = false;
_kartetemplat = 0;
_kartetemplon = 0;
return "";
}
public String  _fcvmap_centerlatlngchanged(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) throws Exception{
return "";
}
public void  _fcvmap_centerlatlngclicked(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) throws Exception{
// Starts the resumable sub. It runs until the dialog opens and then returns; the rest runs when
// the dialog completes.
new ResumableSub_fcvMap_CenterlatlngClicked(this,_alatlng).resume(ba, null);
}
public static class ResumableSub_fcvMap_CenterlatlngClicked extends BA.ResumableSub {
public ResumableSub_fcvMap_CenterlatlngClicked(b4j.udxlog_win.osm_karte parent,b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) {
this.parent = parent;
this._alatlng = _alatlng;
}
b4j.udxlog_win.osm_karte parent;
b4j.udxlog_win.comaputilities._tmaplatlng _alatlng;
anywheresoftware.b4a.objects.collections.Map _d = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                // State 0 fills the dialog map _d with the clicked position and then suspends on
                // the dialog's complete event. State 5 picks up the dialog result.
                this.state = 1;
parent._fprefdlg._clear();
parent._fprefdlg._loadfromjson(parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"latlng.json"));
parent._fprefdlg._settitle("goto Lat/Lng");
_d = new anywheresoftware.b4a.objects.collections.Map();
_d = parent.__c.createMap(new Object[]{(Object)("lat"),(Object)(_alatlng.fLat),(Object)("lng"),(Object)(_alatlng.fLng)});
parent.__c.WaitFor("complete", ba, this, parent._fprefdlg._showdialog(_d,"OK","CANCEL"));
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_result==parent._fxui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// lat and lng are read back from _d after the dialog, so whatever values that map holds at this
// point become the new centre. Any response other than positive leaves the map as it was.
parent._fcvmap._setcenterlatlng(parent._comaputilities._initlatlng((double)(BA.ObjectToNumber(_d.Get((Object)("lat")))),(double)(BA.ObjectToNumber(_d.Get((Object)("lng"))))));
parent.__c.LogImpl("819791880","Draw #4",0);
parent._fcvmap._draw();
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * The resumable subs wait for this event name with WaitFor. They receive the dialog's integer
 * result as result[0] in resume.
 */
public void  _complete(int _result) throws Exception{
}
public String  _fcvmap_compassclicked(double _adirection) throws Exception{
// Clicking the compass always resets the direction to 0, whatever _adirection was.
_fcvmap._setcompassdirection((double) (0));
return "";
}
public String  _fcvmap_compassdirectionchanged(double _direction) throws Exception{
return "";
}
public String  _fcvmap_mapclicked(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) throws Exception{
__c.LogImpl("819922945","Map Click..\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_alatlng.fLat))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_alatlng.fLng))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_kartetimerrun))+"\n",0);
// First click starts the timer; a second nearby click before it ticks counts as double click
if (_kartetimerrun==__c.False) { 
// Example: a first click at 51.0, 13.0 stores that point. A second click at 51.2, 13.1 within 500
// ms gives differences of 0.2 and 0.1, both under 5, so it counts as a double click.
_kartetemplat = _alatlng.fLat;
_kartetemplon = _alatlng.fLng;
// The timer is initialised again on every first click. Its tick ends the window by clearing
// _kartetimerrun.
_kartetimerdouble.Initialize(ba,"KarteTimerDouble",(long) (500));
_kartetimerdouble.setEnabled(__c.True);
_kartetimerrun = __c.True;
 }else {
__c.LogImpl("819922958","Timer o.k..... \n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(__c.Abs(_kartetemplat-_alatlng.fLat)))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(__c.Abs(_kartetemplon-_alatlng.fLng)))+"",0);
// A second click that differs from the first point by 5 or more in latitude or longitude does
// nothing and leaves the timer running. A later click inside the window is still compared with the
// first point.
if (__c.Abs(_kartetemplat-_alatlng.fLat)<5 && __c.Abs(_kartetemplon-_alatlng.fLng)<5) { 
__c.LogImpl("819922963","Doppelklick",0);
_kartetimerrun = __c.False;
_kartetimerdouble.setEnabled(__c.False);
_varcentervalue = _comaputilities._initlatlng(_alatlng.fLat,_alatlng.fLng);
_fmap.fShowCompass = __c.False;
// Zooms in one level but never past 19, so 12 becomes 13 and 19 stays 19. The centre and
// _varwaszumloeschen are then set, which lets _loesche_karte reset the map later.
_fcvmap._setzoomlevel((int) (__c.Min(_fcvmap._getzoomlevel()+1,(double) (19))));
_fcvmap._setcenterlatlng(_varcentervalue);
_varwaszumloeschen = __c.True;
__c.LogImpl("819922977","Draw #6",0);
_fcvmap._draw();
 };
 };
return "";
}
public void  _fcvmap_menuclicked() throws Exception{
new ResumableSub_fcvMap_MenuClicked(this).resume(ba, null);
}
public static class ResumableSub_fcvMap_MenuClicked extends BA.ResumableSub {
public ResumableSub_fcvMap_MenuClicked(b4j.udxlog_win.osm_karte parent) {
this.parent = parent;
}
b4j.udxlog_win.osm_karte parent;
byte _tmpofflinemode = (byte)0;
String _tmpofflinemode_string = "";
JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _jroot = null;
anywheresoftware.b4a.objects.collections.List _items = null;
anywheresoftware.b4a.objects.collections.Map _colitems = null;
String _key = "";
anywheresoftware.b4a.objects.collections.List _options = null;
String _coloptions = "";
anywheresoftware.b4a.objects.collections.Map _d = null;
int _result = 0;
String _s = "";
byte _b = (byte)0;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.BA.IterableList group17;
int index17;
int groupLen17;
anywheresoftware.b4a.BA.IterableList group26;
int index26;
int groupLen26;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
// Reads the current multi offline mode so the loop below can find the option text that matches it.
_tmpofflinemode = parent._fcvmap._getofflinemode_multi();
_tmpofflinemode_string = "";
_parser = new JSONParser();
_parser.Initialize(parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"menu_neu.json"));
_jroot = new anywheresoftware.b4a.objects.collections.Map();
_jroot = _parser.NextObject();
_items = new anywheresoftware.b4a.objects.collections.List();
_items.setObject((java.util.List)(_jroot.Get((Object)("Items"))));
if (true) break;

case 1:
this.state = 16;
_colitems = new anywheresoftware.b4a.objects.collections.Map();
// Walks every entry of Items. Only the options of the entry with key OnlineOffline are scanned.
group17 = _items;
index17 = 0;
groupLen17 = group17.getSize();
this.state = 25;
if (true) break;

case 25:
this.state = 16;
if (index17 < groupLen17) {
this.state = 3;
_colitems = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group17.Get(index17)));}
if (true) break;

case 26:
this.state = 25;
index17++;
if (true) break;

case 3:
this.state = 4;
_key = BA.ObjectToString(_colitems.Get((Object)("key")));
if (true) break;

case 4:
this.state = 15;
if ((_key).equals("OnlineOffline")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_options = new anywheresoftware.b4a.objects.collections.List();
_options.setObject((java.util.List)(_colitems.Get((Object)("options"))));
if (true) break;

case 7:
this.state = 14;
group26 = _options;
index26 = 0;
groupLen26 = group26.getSize();
this.state = 27;
if (true) break;

case 27:
this.state = 14;
if (index26 < groupLen26) {
this.state = 9;
_coloptions = BA.ObjectToString(group26.Get(index26));}
if (true) break;

case 28:
this.state = 27;
index26++;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
// The option matching the current offline mode starts with its number
this.state = 13;
// Each matching option overwrites the previous one, so the last match wins. For example, mode 2
// with options starting 1 and 2 selects the one starting with 2. With no match the dialog receives
// an empty string.
if (_coloptions.startsWith(BA.NumberToString(_tmpofflinemode))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_tmpofflinemode_string = _coloptions;
 if (true) break;

case 13:
this.state = 28;
parent.__c.LogImpl("819595282","ColOptions:"+_coloptions,0);
 if (true) break;

case 14:
this.state = 15;
;
 if (true) break;

case 15:
this.state = 26;
;
 if (true) break;

case 16:
this.state = 17;
// The same JSON is loaded again, this time into the dialog. _d carries the current view settings,
// the chosen OnlineOffline text, ClearOffline set to false and the tile server from
// _main._ftilteserver.
parent._fprefdlg._clear();
parent._fprefdlg._loadfromjson(parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"menu_neu.json"));
parent._fprefdlg._settitle("Settings");
_d = new anywheresoftware.b4a.objects.collections.Map();
_d = parent.__c.createMap(new Object[]{(Object)("offlineMode"),(Object)(parent._fcvmap._getofflinemode()),(Object)("showGrid"),(Object)(parent._fcvmap._getshowgrid()),(Object)("showCenter"),(Object)(parent._fcvmap._getshowcenter()),(Object)("showCenterLatLng"),(Object)(parent._fcvmap._getshowcenterlatlng()),(Object)("showZoom"),(Object)(parent._fcvmap._getshowzoom()),(Object)("showScale"),(Object)(parent._fcvmap._getshowscale()),(Object)("OnlineOffline"),(Object)(_tmpofflinemode_string),(Object)("ClearOffline"),(Object)(parent.__c.False),(Object)("T_Server"),(Object)(parent._main._ftilteserver)});
parent.__c.WaitFor("complete", ba, this, parent._fprefdlg._showdialog(_d,"OK","CANCEL"));
this.state = 29;
return;
case 29:
this.state = 17;
_result = (Integer) result[0];
;
if (true) break;

case 17:
this.state = 24;
// Only the positive response applies the settings. On any other response the state machine jumps
// straight to the end, skipping both the apply step and the ClearOffline check.
if (_result==parent._fxui.DialogResponse_Positive) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
parent._fcvmap._setofflinemode(BA.ObjectToBoolean(_d.Get((Object)("offlineMode"))));
parent._fcvmap._setshowgrid(BA.ObjectToBoolean(_d.Get((Object)("showGrid"))));
parent._fcvmap._setshowcenter(BA.ObjectToBoolean(_d.Get((Object)("showCenter"))));
parent._fcvmap._setshowcenterlatlng(BA.ObjectToBoolean(_d.Get((Object)("showCenterLatLng"))));
parent._fcvmap._setshowzoom(BA.ObjectToBoolean(_d.Get((Object)("showZoom"))));
parent._fcvmap._setshowscale(BA.ObjectToBoolean(_d.Get((Object)("showScale"))));
parent._main._ftilteserver = BA.ObjectToString(_d.Get((Object)("T_Server")));
_s = BA.ObjectToString(_d.GetDefault((Object)("OnlineOffline"),(Object)("")));
// The first character of the chosen option is parsed as the mode number, so an option starting
// with 3 gives 3. This needs the option text to begin with a digit, which the prefix test above
// also assumes.
_b = (byte) (Double.parseDouble(_s.substring((int) (0),(int) (1))));
parent._fcvmap._setofflinemode_multi(_b);
parent.__c.LogImpl("819595315","Show Center: "+BA.ObjectToString(parent._fcvmap._getshowcenter()),0);
// Only fShowCenter is copied into _fmap. The other display flags are set on the view alone.
parent._fmap.fShowCenter = parent._fcvmap._getshowcenter();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// The settings are saved under OSM with the same key names that _b4xpage_created reads, so the
// next start restores them.
_m.Put((Object)("ShowGrid"),(Object)(parent._fcvmap._getshowgrid()));
_m.Put((Object)("ShowCenter"),(Object)(parent._fcvmap._getshowcenter()));
_m.Put((Object)("fShowCenterLatLng"),(Object)(parent._fcvmap._getshowcenterlatlng()));
_m.Put((Object)("fShowZoom"),(Object)(parent._fcvmap._getshowzoom()));
_m.Put((Object)("fShowScale"),(Object)(parent._fcvmap._getshowscale()));
_m.Put((Object)("OfflineMode_Multi"),(Object)(_b));
parent._main._setuppage._kvs._savesetupmap("OSM",_m);
 if (true) break;

case 20:
this.state = 23;
// The offline store is emptied after the new settings are applied, and only when ClearOffline was
// ticked.
if (BA.ObjectToBoolean(_d.GetDefault((Object)("ClearOffline"),(Object)(parent.__c.False)))) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
parent._fcvmap._emptydb();
 if (true) break;

case 23:
this.state = 24;
;
 if (true) break;

case 24:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public String  _fcvmap_ready() throws Exception{
// Hands the current _fmap to the view, switches the compass off again and rereads ShowCenter from
// the settings before drawing.
_fcvmap._setmap(_fmap);
_fmap.fShowCompass = __c.False;
_fcvmap._setshowcenter(_servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
__c.LogImpl("819333130","Draw #3",0);
_fcvmap._draw();
return "";
}
public String  _fcvmap_scaleclicked(double _scalemeters) throws Exception{
// Logs half of _scalemeters as the length of 128 px. For example, 2000 gives 1000 meters.
__c.LogImpl("819726337","128px = \t"+BA.NumberToString((_scalemeters/(double)2))+" meters",0);
return "";
}
public String  _fcvmap_shapesclicked(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng,anywheresoftware.b4a.objects.collections.List _shapes) throws Exception{
String _s = "";
String _type = "";
int _i = 0;
_s = "";
_type = "";
{
final int step5 = 1;
final int limit5 = (int) (_shapes.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
// Each shape is asked for its data and its type by sub name. The data strings are joined with
// newlines, and the types are joined with no separator.
_s = _s+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",__c.CallSubNew(ba,_shapes.Get(_i),"getShape_Data"))+""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("","\n")+"";
_type = _type+BA.ObjectToString(__c.CallSubNew(ba,_shapes.Get(_i),"getShape_Type"));
 }
};
__c.LogImpl("819857419","-+-+-+-+-+-+-+-+-",0);
__c.LogImpl("819857420",_s,0);
__c.LogImpl("819857421",_type,0);
__c.LogImpl("819857422","-+-+-+-+-+-+-+-+-",0);
// The switch tests the whole joined type string, so a box appears only when it is exactly line or
// image. One clicked line gives line and an Info box; two lines give lineline and no box.
switch (BA.switchObjectToInt(_type,"line","image")) {
case 0: {
_fxui.MsgboxAsync(ba,_s,"Info");
 break; }
case 1: {
_fxui.MsgboxAsync(ba,_s,"Berg");
 break; }
}
;
return "";
}
public String  _fcvmap_zoomlevelchanged(int _azoomlevel) throws Exception{
return "";
}
/**
 * Finds, for each direction, the largest zoom level whose meters per pixel still exceed what the
 * distance needs, then returns the smaller of the two levels.
 */
public byte  _getzoomlevel_dist(double _dist,int _winkel) throws Exception{
double _zoom_h = 0;
double _zoom_w = 0;
byte _zoomlevel_h = 0;
byte _zoomlevel_w = 0;
int _i = 0;
__c.LogImpl("819267585","getZoomLevel",_fxui.Color_Blue);
// Meters per pixel needed to fit the distance (km) into the form
_zoom_h = _dist*1000/(double)_form.getHeight();
// Example: 100 km on a form 800 px high and 1200 px wide needs 125 and 83.3 m/px. Level 10
// (152.746) is the last entry above either value, so both directions give 10 and 10 is returned. A
// need below 0.298 gives 19, and a need of 156412 or more gives 0.
_zoom_w = _dist*1000/(double)_form.getWidth();
{
final int step5 = 1;
final int limit5 = (int) (19);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
if (_zoom_h<_varzoomlevel[_i]) { 
_zoomlevel_h = (byte) (_i);};
if (_zoom_w<_varzoomlevel[_i]) { 
_zoomlevel_w = (byte) (_i);};
 }
};
if (true) return (byte) (__c.Min(_zoomlevel_h,_zoomlevel_w));
return (byte) 0;
}
public Object  _initialize(BA _ba) throws Exception{
// _initialize must run before any other sub, because innerInitialize creates ba and allocates
// every field through _class_globals. It returns this.
innerInitialize(_ba);
__c.LogImpl("818939905","Init OSM #1",0);
return this;
}
public String  _kartetimerdouble_tick() throws Exception{
// Ends the double-click window with no other action, so a click more than 500 ms after the first
// one starts a new window.
__c.LogImpl("819988481","KarteTimerDouble_Tick",0);
_kartetimerrun = __c.False;
_kartetimerdouble.setEnabled(__c.False);
return "";
}
public String  _loesche_karte() throws Exception{
anywheresoftware.b4a.objects.collections.List _layerz = null;
b4j.udxlog_win.comaputilities._tmaplatlng _center = null;
// Does nothing unless a double click or a drawn line has changed the map.
if (_varwaszumloeschen==__c.True) { 
__c.LogImpl("819202050","Lösche Karte",0);
_layerz = new anywheresoftware.b4a.objects.collections.List();
_layerz.Initialize();
_fmap.Initialize();
_center = _comaputilities._initlatlng(51.0,13.0);
// Rebuilds the default map centred at 51.0, 13.0 with zoom 9 and no layers, replaces _fmap with it
// and hands it to the view before redrawing.
_fmap = _comaputilities._initmap(_center,(int) (9),0.0,__c.False,__c.True,__c.False,__c.False,__c.False,__c.False,__c.True,__c.True,__c.False,__c.True,_layerz,__c.True,__c.False,_comaputilities._initgps(_comaputilities._initlatlng(0.0,0.0),0));
_fcvmap._setmap(_fmap);
_fcvmap._setshowcenter(_servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
_fmap.fShowCompass = __c.False;
__c.LogImpl("819202065","Draw #2",0);
_fcvmap._draw();
_varwaszumloeschen = __c.False;
 };
return "";
}
public Object  _scroll_event(String _eventname,Object[] _args) throws Exception{
JavaObject _e_evt = null;
_e_evt = new JavaObject();
// args[0] is the JavaFX ScrollEvent. A negative getDeltaY zooms out one level, and any other
// value, zero included, zooms in one level.
_e_evt = (JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _args[(int) (0)]));
__c.LogImpl("819070978","Scroll Event: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_e_evt.RunMethod("getDeltaY",(Object[])(__c.Null)))+"",0);
if ((double)(BA.ObjectToNumber(_e_evt.RunMethod("getDeltaY",(Object[])(__c.Null))))<0) { 
_fcvmap._setzoomlevel((int) (_fcvmap._getzoomlevel()-1));
_fcvmap._draw();
}else {
_fcvmap._setzoomlevel((int) (_fcvmap._getzoomlevel()+1));
_fcvmap._draw();
};
// Null is returned as the result of the event handler.
return __c.Null;
}
public String  _zeichne_karte_line(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
double _gamma = 0;
double _entf = 0;
double _alpha = 0;
double _alphadegree = 0;
double _van = 0;
byte _level = (byte)0;
StringBuilderWrapper _sb = null;
String _name = "";
SQL _sql1 = null;
anywheresoftware.b4a.objects.collections.Map _ts = null;
anywheresoftware.b4a.objects.collections.Map _statistik = null;
String _pinimage = "";
int _i = 0;
int _j = 0;
String _quelle = "";
anywheresoftware.b4a.objects.collections.List _layerz = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _fout1 = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _fout2 = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _fout3 = null;
b4j.udxlog_win.comaputilities._tmaptilenumberoffset _fout4 = null;
__c.LogImpl("819136513","Zeichne_Karte_Linie",0);
__c.LogImpl("819136514",BA.ObjectToString(_m),0);
// Great-circle angle between the two points and the distance in km
_gamma = __c.ACos(__c.SinD(BA.ObjectToNumber(_m.Get((Object)("LatVon"))))*__c.SinD(BA.ObjectToNumber(_m.Get((Object)("LatZum"))))+__c.CosD(BA.ObjectToNumber(_m.Get((Object)("LatVon"))))*__c.CosD(BA.ObjectToNumber(_m.Get((Object)("LatZum"))))*__c.CosD(BA.ObjectToNumber(_m.Get((Object)("LonVon")))-BA.ObjectToNumber(_m.Get((Object)("LonZum")))));
// _gamma is in radians, so multiplying by the radius of 6378.137 km gives kilometres. For example,
// a gamma of 0.01 gives about 63.8 km.
_entf = 6378.137*_gamma;
_alpha = 0;
// The sign of the sine of the longitude difference chooses the half. Targets to the east use the
// acos result directly, and targets to the west use 2π minus it, giving a bearing from 0 to 2π
// measured from north.
if (__c.SinD(BA.ObjectToNumber(_m.Get((Object)("LonZum")))-BA.ObjectToNumber(_m.Get((Object)("LonVon"))))>=0) { 
_alpha = __c.ACos((__c.SinD(BA.ObjectToNumber(_m.Get((Object)("LatZum"))))-__c.SinD(BA.ObjectToNumber(_m.Get((Object)("LatVon"))))*__c.Cos(_gamma))/(__c.Sin(_gamma)*__c.CosD(BA.ObjectToNumber(_m.Get((Object)("LatVon"))))));
 }else {
_alpha = 2*__c.cPI-__c.ACos((__c.SinD(BA.ObjectToNumber(_m.Get((Object)("LatZum"))))-__c.SinD(BA.ObjectToNumber(_m.Get((Object)("LatVon"))))*__c.Cos(_gamma))/(__c.Sin(_gamma)*__c.CosD(BA.ObjectToNumber(_m.Get((Object)("LatVon"))))));
 };
_alphadegree = _alpha*(180.0/__c.cPI)*10.0/10.0;
// The bearing in degrees is folded to 0..90 within its quadrant, so 200 gives 20 and 90 stays 90.
// NumberFormat with no decimals, with commas removed, turns it into the int passed to
// _getzoomlevel_dist.
if (_alphadegree<=90) { 
__c.LogImpl("819136538","<=90",0);
_van = _alphadegree;
 }else if(_alphadegree<=180) { 
_van = _alphadegree-90;
 }else if(_alphadegree<=270) { 
_van = _alphadegree-180;
 }else {
_van = _alphadegree-270;
 };
_level = _getzoomlevel_dist(_entf,(int) (Double.parseDouble(__c.NumberFormat(_van,(int) (1),(int) (0)).replace(",",""))));
__c.LogImpl("819136555","xxxxx",0);
__c.LogImpl("819136571",BA.ObjectToString(_m.GetDefault((Object)("Band"),(Object)("2m"))),0);
__c.LogImpl("819136573","XXXXXX",0);
_pinimage = "pin_multi.png";
_sb = new StringBuilderWrapper();
_sb.Initialize();
_name = BA.ObjectToString(_m.GetDefault((Object)("NameZum"),(Object)("Ziel")));
try {
// The statistics lookup runs only when Statistik.db exists in _starter._pfad_karten and a target
// name other than the default Ziel was given. Otherwise the target pin stays pin_multi.png and the
// label is just the name.
if (__c.File.Exists(_starter._pfad_karten,"Statistik.db") && !(_m.GetDefault((Object)("NameZum"),(Object)("Ziel"))).equals("Ziel")) { 
_sql1 = new SQL();
_sql1.InitializeSQLite(_starter._pfad_karten,"Statistik.db",__c.False);
_ts = new anywheresoftware.b4a.objects.collections.Map();
_ts = _dbutils._executemap(_sql1,"SELECT * FROM TimeStamp",(String[])(__c.Null));
__c.LogImpl("819136586",BA.ObjectToString(_ts),0);
_statistik = new anywheresoftware.b4a.objects.collections.Map();
// The target name is wrapped in percent signs for LIKE, so any Berg containing it matches. The
// label then lists the value and call count for each band, with the date and time from TimeStamp.
_statistik = _dbutils._executemap(_sql1,"SELECT * FROM StatistikZum WHERE Berg LIKE ?",new String[]{"%"+BA.ObjectToString(_m.GetDefault((Object)("NameZum"),(Object)("Ziel")))+"%"});
__c.LogImpl("819136589",BA.ObjectToString(_statistik),0);
_name = ""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_statistik.Get((Object)("berg")))+", Statistikwerte von: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_ts.Get((Object)("datum")))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_ts.Get((Object)("zeit")))+"\n"+"2m  : "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_statistik.Get((Object)("m2")))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_statistik.Get((Object)("m2_calls")))+"  \n"+"70cm: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_statistik.Get((Object)("cm70")))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_statistik.Get((Object)("cm70_calls")))+"\n"+"23cm: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_statistik.Get((Object)("cm23")))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_statistik.Get((Object)("cm23_calls")))+"\n"+"13cm: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_statistik.Get((Object)("cm13")))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_statistik.Get((Object)("cm13_calls")))+"";
// Pin image name is built from the status of the two bands of the group
_sb.Append("pin_");
_i = (int) (0);
// 2m and 70cm set _i to 1, and 23cm and 13cm set it to 3, so the loop below covers bands _i and
// _i+1. Any other Band value leaves _i at 0, and the pin stays pin_multi.png.
switch (BA.switchObjectToInt(_m.GetDefault((Object)("Band"),(Object)("2m")),"2m","70cm","23cm","13cm")) {
case 0: 
case 1: {
__c.LogImpl("819136601","2/70",0);
_i = (int) (1);
 break; }
case 2: 
case 3: {
__c.LogImpl("819136604","23/13",0);
_i = (int) (3);
 break; }
}
;
if (_i>0) { 
{
final int step96 = 1;
final int limit96 = (int) (_i+1);
_j = _i ;
for (;_j <= limit96 ;_j = _j + step96 ) {
_quelle = "";
// Example for 2m with m2 X and cm70 -: j 1 appends g, and j 2 appends _ then b, so the image is
// pin_g_b.png. Any value other than -, X or 5 appends y.
switch (BA.switchObjectToInt(_j,(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: {
_quelle = BA.ObjectToString(_statistik.Get((Object)("m2")));
 break; }
case 1: {
_sb.Append("_");
_quelle = BA.ObjectToString(_statistik.Get((Object)("cm70")));
 break; }
case 2: {
_quelle = BA.ObjectToString(_statistik.Get((Object)("cm23")));
 break; }
case 3: {
_sb.Append("_");
_quelle = BA.ObjectToString(_statistik.Get((Object)("cm13")));
 break; }
}
;
switch (BA.switchObjectToInt(_quelle,"-","X","5")) {
case 0: {
_sb.Append("b");
 break; }
case 1: {
_sb.Append("g");
 break; }
case 2: {
_sb.Append("r");
 break; }
default: {
_sb.Append("y");
 break; }
}
;
 }
};
_sb.Append(".png");
_pinimage = _sb.ToString();
 };
 };
 } 
       catch (Exception e125) {
			// Any error in the lookup is logged and drawing goes on. _pinimage is replaced only
			// after the full name is built, so after an error it stays pin_multi.png, while _name
			// may already hold the statistics label.
			ba.setLastException(e125);
__c.LogImpl("819136642",BA.ObjectToString(__c.LastException(ba)),0);
 };
// Statistik.db is closed on both paths once the lookup is over.
if (_sql1 != null) _sql1.Close();
// Four layers are drawn: the red line between the two points, two pins stacked at the start point
// (one labelled PointX, one with NameVon or Home), and the target pin with the label built above.
_layerz = new anywheresoftware.b4a.objects.collections.List();
_layerz.Initialize();
_layerz.Add(_comaputilities._instanceshapeline(_fcvmap,_comaputilities._initshapeline(_comaputilities._initlatlng(BA.ObjectToNumber(_m.Get((Object)("LatVon"))),BA.ObjectToNumber(_m.Get((Object)("LonVon")))),_comaputilities._initlatlng(BA.ObjectToNumber(_m.Get((Object)("LatZum"))),BA.ObjectToNumber(_m.Get((Object)("LonZum")))),_fxui.Color_Red,__c.DipToCurrent((int) (2)),_m.GetDefault((Object)("NameLine"),(Object)("")))));
_layerz.Add(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_m.Get((Object)("LatVon"))),BA.ObjectToNumber(_m.Get((Object)("LonVon")))),_fxui.LoadBitmapResize(__c.File.getDirAssets(),"pin-orange-dot.png",__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (40)),__c.True),(double) (0), "PointX")));
_layerz.Add(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_m.Get((Object)("LatVon"))),BA.ObjectToNumber(_m.Get((Object)("LonVon")))),_fxui.LoadBitmapResize(__c.File.getDirAssets(),"pin-pink-dot.png",__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (40)),__c.True),(double) (0), _m.GetDefault((Object)("NameVon"),(Object)("Home")))));
_layerz.Add(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_m.Get((Object)("LatZum"))),BA.ObjectToNumber(_m.Get((Object)("LonZum")))),_fxui.LoadBitmapResize(__c.File.getDirAssets(),_pinimage,__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (40)),__c.True),(double) (0), _name)));
_fmap.Initialize();
// The tile positions are computed at the chosen level. Only the Y offsets of the start and the
// target decide the step below; the X results are only logged.
_fout1 = _fcvmap._lattotiley(BA.ObjectToNumber(_m.Get((Object)("LatVon"))),_level);
_fout2 = _fcvmap._lngtotilex(BA.ObjectToNumber(_m.Get((Object)("LonVon"))),_level);
_fout3 = _fcvmap._lattotiley(BA.ObjectToNumber(_m.Get((Object)("LatZum"))),_level);
_fout4 = _fcvmap._lngtotilex(BA.ObjectToNumber(_m.Get((Object)("LonZum"))),_level);
__c.LogImpl("819136662","vY: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_fout1))+"\n"+"vX: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_fout2))+"\n"+"zY: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_fout3))+"\n"+"zX: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_fout4))+"",0);
// A point too close to the tile edge: zoom out one level
if (_fout1.fOffset<50 || _fout3.fOffset<50) { 
__c.LogImpl("819136668","--->> Zoom -1 wegen Offset",0);
_level = (byte) (_level-1);
_fout1 = _fcvmap._lattotiley(BA.ObjectToNumber(_m.Get((Object)("LatVon"))),_level);
_fout2 = _fcvmap._lngtotilex(BA.ObjectToNumber(_m.Get((Object)("LonVon"))),_level);
_fout3 = _fcvmap._lattotiley(BA.ObjectToNumber(_m.Get((Object)("LatZum"))),_level);
_fout4 = _fcvmap._lngtotilex(BA.ObjectToNumber(_m.Get((Object)("LonZum"))),_level);
__c.LogImpl("819136675","vY: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_fout1))+"\n"+"vX: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_fout2))+"\n"+"zY: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_fout3))+"\n"+"zX: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_fout4))+"",0);
 };
// The centre is the plain average of the two coordinates, so 51.0/13.0 and 52.0/15.0 give
// 51.5/14.0. The map uses the level, which may have been lowered by one above.
_varcentervalue = _comaputilities._initlatlng((BA.ObjectToNumber(_m.Get((Object)("LatVon")))+BA.ObjectToNumber(_m.Get((Object)("LatZum"))))/(double)2,(BA.ObjectToNumber(_m.Get((Object)("LonVon")))+BA.ObjectToNumber(_m.Get((Object)("LonZum"))))/(double)2);
_fmap = _comaputilities._initmap(_varcentervalue,(int) (_level),0.0,__c.False,__c.True,__c.False,__c.False,__c.False,__c.False,__c.True,__c.True,__c.False,__c.True,_layerz,__c.True,__c.False,_comaputilities._initgps(_comaputilities._initlatlng(0.0,0.0),0));
_fcvmap._setmap(_fmap);
_fcvmap._setshowcenter(_servicemodul._bintobool((int) (BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
_fmap.fShowCompass = __c.False;
// Marks the map as changed so that _loesche_karte will restore the default view.
_varwaszumloeschen = __c.True;
__c.LogImpl("819136698","Draw #1",0);
_fcvmap._draw();
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only B4XPAGE_CREATED is dispatched directly here. Every other name returns SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
