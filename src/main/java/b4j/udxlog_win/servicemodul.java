/*
 * Static helper module used by the rest of the program. It classifies and completes reference
 * strings into named programs such as IOTA, WWFF or SOTA, maps frequencies to band names and
 * export labels, formats dates and log file names, and parses "<field:len>value" text. It also
 * shows file choosers, HTML message dialogs, a multi-select list and three kinds of progress
 * dialog. State lives in static fields that _process_globals must set up before any other method
 * runs, and many methods also read or write flags and lookup lists kept on the starter module.
 * Dialog methods are resumable subs whose wrappers callers wait on.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4x.object.B4XEncryption;

import java.lang.reflect.Method;

import javafx.scene.text.Font;
import javafx.scene.text.TextBoundsType;

/**
 * Every method and field is static, so the module's state is process-wide and shared by all
 * callers.
 */
public class servicemodul {
	public static servicemodul mostCurrent = new servicemodul();
	/**
	 * The context passed to every resumable sub, Sleep and WaitFor in this module, and to the
	 * dialogs and panels created here.
	 */
	public static BA ba;
	
	static {
		// loadHtSubs registers this class's subs so events can be raised by name; the SHELL and
		// CREATE events are raised only when the runtime has supplied a ShellBA.
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);
		ba.loadHtSubs(servicemodul.class);
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.servicemodul", ba);
        }
		
	}

	/**
	 * Returns the Class itself rather than an instance, so _measuremultilinetextheight can wrap it
	 * in a JavaObject and call the static MeasureMultilineTextHeight on it.
	 */
	public static Class<?> getObject() {
		return servicemodul.class;
	}

public static anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public static anywheresoftware.b4j.objects.JFX _fx = null;
/**
 * Scratch array of three date parts that _datumformatieren and _datumformatieren_sbw overwrite on
 * every call; _datumanzeige holds the last joined result, so a second call replaces the output of
 * the first.
 */
public static String[] _datumanzeiger = null;
public static String _datumanzeige = "";
/**
 * The file and directory choosers are shared by all browse methods and are initialized again at
 * the start of each browse call before filters and start folders are set.
 */
public static anywheresoftware.b4j.objects.FileChooserWrapper _fc = null;
public static anywheresoftware.b4j.objects.DirectoryChooserWrapper _dc = null;
/**
 * Views and dialogs for the three progress dialogs (spinner, text-only, bar). Each dialog object
 * is initialized once and then reused, and the progress methods write into these labels, _cpb and
 * _progbar.
 */
public static anywheresoftware.b4j.objects.LabelWrapper _lbl_progdiagspin = null;
public static b4j.udxlog_win.circularprogressbar _cpb = null;
public static b4j.udxlog_win.b4xdialog _cld_progdiagspin = null;
public static b4j.udxlog_win.b4xdialog _cld_progdiagalt = null;
public static b4j.udxlog_win.b4xloadingindicator _b4xloadingindicator1 = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lbl_progdiagalt = null;
/**
 * Both message-box methods load their HTML into this same web view.
 */
public static anywheresoftware.b4j.objects.WebViewWrapper _webview1 = null;
/**
 * Colors applied to the dialogs built here; they are set in _process_globals.
 */
public static int _bgc = 0;
public static int _buttoncolor = 0;
public static int _textcolor = 0;
/**
 * One connection object shared by the setup read and write methods, which open it on UD_UDX.db and
 * close it before returning; _fold is recomputed by both before use.
 */
public static anywheresoftware.b4j.objects.SQL _sql = null;
public static String _fold = "";
public static anywheresoftware.b4j.objects.ProgressIndicatorWrapper.ProgressBarWrapper _progbar = null;
public static anywheresoftware.b4j.objects.LabelWrapper _lbl_progdiagbar = null;
public static b4j.udxlog_win.b4xdialog _cld_progdiagbar = null;
public static b4j.example.cssutils _cssutils = null;
public static b4j.example.dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.dbutils _dbutils = null;
public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public static b4j.udxlog_win.comaputilities _comaputilities = null;
public static b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public static b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public static b4j.udxlog_win.gpx_service _gpx_service = null;
public static b4j.udxlog_win.karte _karte = null;
public static b4j.udxlog_win.loc_service _loc_service = null;
public static b4j.udxlog_win.logcheck _logcheck = null;
public static b4j.udxlog_win.merge_service _merge_service = null;
public static b4j.udxlog_win.setup _setup = null;
public static b4j.udxlog_win.starter _starter = null;
public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;
public static b4j.udxlog_win.httputils2service _httputils2service = null;
public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
/**
 * Returns the integer part of a positive number by rounding first and then correcting when the
 * rounding went up.
 */
public static int  _abrunden(double _number) throws Exception{
double _temp = 0;
double _tempzah = 0;
double _erg = 0;
_temp = 0;
_tempzah = 0;
_erg = 0;
// NumberFormat2 with no fraction digits rounds to the nearest whole number, and any comma is
// removed before parsing.
_tempzah = (double)(Double.parseDouble(__c.NumberFormat2(_number,(int) (1),(int) (0),(int) (0),__c.False).replace(",","")));
__c.LogImpl("811272195","TempZah: "+__c.SmartStringFormatter("",(Object)(_tempzah))+"",0);
// If rounding went down or the value was whole, the rounded value is returned. Example 3.4:
// rounded to 3, difference 0.4, returns 3. Example 3.6: rounded to 4, difference -0.4, so 3.6 +
// (-0.4) = 3.2, cast to 3.
if (_number-_tempzah>=0) { 
if (true) return (int) (_tempzah);
 }else {
if (true) return (int) (_number+(_number-_tempzah));
 };
return 0;
}
/**
 * Returns true only for 1; every other value, including 0 and negative numbers, falls through to
 * false.
 */
public static boolean  _bintobool(int _wert) throws Exception{
try { 
switch (BA.switchObjectToInt(_wert,(int) (1))) {
case 0: {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 break; }
}
;
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
if (true) return __c.False;
 };
return false;
}
/**
 * Opens the shared directory chooser as a modal dialog on _form, which is cast directly and so
 * must be a Form. It starts in _init when that folder exists; the empty second argument makes
 * File.Exists test the folder itself. The chooser's result is returned unchanged.
 */
public static String  _browse_dir(String _akt_dir_in,String _init,Object _form) throws Exception{
String _initpath = "";
_initpath = "";
_dc.Initialize();
if (__c.File.Exists(_init,"")) { 
_dc.setInitialDirectory(_init);
 };
if (true) return _dc.Show((anywheresoftware.b4j.objects.Form)(_form));
return "";
}
/**
 * Starts the resumable sub and returns its wrapper. No step inside waits, so the chooser runs and
 * finishes during this first resume call, and callers read the path by waiting on the wrapper.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _browse_file(String _initdir,String _extension,boolean _save,Object _zielform) throws Exception{
ResumableSub_Browse_File rsub = new ResumableSub_Browse_File(null,_initdir,_extension,_save,_zielform);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for _browse_file: each case is one step, state holds the next step, and the
 * constructor arguments are the sub's parameters. _path is the only local that must survive
 * between steps.
 */
public static class ResumableSub_Browse_File extends BA.ResumableSub {
public ResumableSub_Browse_File(b4j.udxlog_win.servicemodul parent,String _initdir,String _extension,boolean _save,Object _zielform) {
this.parent = parent;
this._initdir = _initdir;
this._extension = _extension;
this._save = _save;
this._zielform = _zielform;
}
b4j.udxlog_win.servicemodul parent;
String _initdir;
String _extension;
boolean _save;
Object _zielform;
String _path = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs the case for the current state, which sets the next state; a case returns
    // after ReturnFromResumableSub, and state -1 ends the sub with a null result.
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
parent._fc.Initialize();
if (true) break;

case 1:
this.state = 6;
// _initdir is treated as a file path: when it exists, the chooser starts in its parent folder, not
// in _initdir itself.
if (__c.File.Exists(_initdir,"")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._fc.setInitialDirectory(__c.File.GetFileParent(_initdir));
 if (true) break;

case 6:
this.state = 7;
// The filter uses the extension both as its description and in the pattern; for "adi" the chooser
// lists files matching "*.adi".
parent._fc.SetExtensionFilter(_extension,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("*."+__c.SmartStringFormatter("",(Object)(_extension))+"")}));
_path = "";
if (true) break;

case 7:
this.state = 12;
// _save selects a save dialog, otherwise an open dialog; both are modal on _zielform, which is
// cast to a Form.
if (_save==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_path = parent._fc.ShowSave((anywheresoftware.b4j.objects.Form)(_zielform));
 if (true) break;

case 11:
this.state = 12;
_path = parent._fc.ShowOpen((anywheresoftware.b4j.objects.Form)(_zielform));
 if (true) break;

// Hands the dialog's return value to whoever waits on the wrapper.
case 12:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_path);
return;

default:
if (true) break;

            }
        }
    
}
}
/**
 * Same chooser setup as _browse_file but synchronous and multi-select. The list created and
 * initialized here is replaced by the list that ShowOpenMultiple returns.
 */
public static anywheresoftware.b4a.objects.collections.List  _browse_file_multi(String _initdir,String _extension,Object _zielform) throws Exception{
anywheresoftware.b4a.objects.collections.List _path = null;
_fc.Initialize();
if (__c.File.Exists(_initdir,"")) { 
_fc.setInitialDirectory(__c.File.GetFileParent(_initdir));
 };
_fc.SetExtensionFilter(_extension,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("*."+__c.SmartStringFormatter("",(Object)(_extension))+"")}));
_path = new anywheresoftware.b4a.objects.collections.List();
_path.Initialize();
_path = _fc.ShowOpenMultiple((anywheresoftware.b4j.objects.Form)(_zielform));
if (true) return _path;
return null;
}
/**
 * Completes a reference that is being typed. _inref is the previous text of the entry and _leer
 * the new text, which _chk_refs passes only when it ends in a space and is at most seven
 * characters long. The length of _leer picks the rule set. A match returns the upper-cased
 * previous text plus "/" or "-"; no match returns _leer unchanged.
 */
public static String  _check_referenz(String _inref,String _leer) throws Exception{
String _refs_ = "";
String _varreturn = "";
_refs_ = "";
_varreturn = "";
__c.LogImpl("87602177","check_Referenz",0);
__c.LogImpl("87602178",BA.NumberToString(_leer.length()),0);
_refs_ = "";
// switchObjectToInt gives the position of the matching value, so length 2 is case 0 and length 7
// is case 5; any other length skips every rule.
switch (BA.switchObjectToInt(_leer.length(),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7))) {
case 0: {
// Length 2 means one character plus the trailing space. Example: with "D" in _varrefprefix_1 and
// previous text "d", the result is "D/".
if (_starter._varrefprefix_1.IndexOf(_inref.toUpperCase())>=0) { 
_refs_ = _inref.toUpperCase()+"/";
 };
 break; }
case 1: {
// The three prefix lists end the prefix with "/"; _variotalist ends it with "-" and is consulted
// only when none of the prefix lists holds the text.
if (_starter._varrefprefix_2.IndexOf(_inref.toUpperCase())>=0 || _starter._varrefprefix_2_a.IndexOf(_inref.toUpperCase())>=0 || _starter._varrefprefix_2_b.IndexOf(_inref.toUpperCase())>=0) { 
_refs_ = _inref.toUpperCase()+"/";
 }else if(_starter._variotalist.IndexOf(_inref.toUpperCase())>=0) { 
_refs_ = _inref.toUpperCase()+"-";
 };
 break; }
case 2: {
if (_starter._varrefprefix_3.IndexOf(_inref.toUpperCase())>=0 || _starter._varrefprefix_3_a.IndexOf(_inref.toUpperCase())>=0 || _starter._varrefprefix_3_b.IndexOf(_inref.toUpperCase())>=0) { 
_refs_ = _inref.toUpperCase()+"/";
 }else if(_starter._varcotadllist.IndexOf(_inref.toUpperCase())>=0) { 
_refs_ = _inref.toUpperCase()+"-";
 }else if(_inref.toUpperCase().endsWith("FF")) { 
_refs_ = _inref.toUpperCase()+"-";
 };
 break; }
// For length 5 every true test overwrites _refs_, so the last one decides; all of them append "-".
case 3: {
// First character in _varrefprefix_1 and exactly two characters after the slash. Example: previous
// "D/BW" has its slash at 1, and 4 - 1 - 1 = 2, so the result is "D/BW-".
if (_starter._varrefprefix_1.IndexOf(_inref.substring((int) (0),(int) (1)).toUpperCase())>=0) { 
if ((_inref.length()-_inref.indexOf("/")-1)==2) { 
_refs_ = _inref.toUpperCase()+"-";
 };
 };
// Previous text starting with G, with a slash after position 1 and three characters after it that
// begin with H, also gets "-". Example "GX/HAB": slash at 2, 6 - 2 - 1 = 3. The slash test comes
// before substring, so substring never sees index -1.
if (_inref.toUpperCase().startsWith("G") && _inref.indexOf("/")>1 && (_inref.length()-_inref.indexOf("/")-1)==3 && _inref.toUpperCase().substring(_inref.indexOf("/"),_inref.indexOf("/")+2).equals("/H")) { 
_refs_ = _inref.toUpperCase()+"-";
 };
if (_inref.toUpperCase().endsWith("FF")) { 
_refs_ = _inref.toUpperCase()+"-";
 };
if (_starter._vartplist.IndexOf(_inref.toUpperCase())>=0) { 
_refs_ = _inref.toUpperCase()+"-";
 };
 break; }
case 4: 
case 5: {
// Lengths 6 and 7 are handled only when the previous text has a slash after its first character;
// the same G.../H test and the two-characters-after-slash test then append "-".
if (_inref.indexOf("/")>0) { 
if (_inref.toUpperCase().startsWith("G") && _inref.indexOf("/")>0 && (_inref.length()-_inref.indexOf("/")-1)==3 && _inref.toUpperCase().substring(_inref.indexOf("/"),_inref.indexOf("/")+2).equals("/H")) { 
_refs_ = _inref.toUpperCase()+"-";
 };
if ((_inref.length()-_inref.indexOf("/")-1)==2) { 
_refs_ = _inref.toUpperCase()+"-";
 };
 };
 break; }
}
;
// An empty result means no rule matched, and the new text is handed back so the caller writes it
// as typed.
if (_refs_.equals("")) { 
__c.LogImpl("87602255","varReturn leer, Return = neu",0);
if (true) return _leer;
 }else {
__c.LogImpl("87602258","Return: "+_refs_,0);
if (true) return _refs_;
 };
return "";
}
/**
 * Names the program a single reference belongs to by testing regular expressions in a fixed order
 * and returning the first hit, or "" when none matches. IsMatch has to cover the whole trimmed
 * text, so "EU-005 x" fails every test.
 */
public static String  _chk_ref(String _inref) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _mymatch = null;
String _out = "";
String _varreturn = "";
String[] _refsstring = null;
_mymatch = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_out = "";
_varreturn = "";
_refsstring = new String[(int) (0)];
java.util.Arrays.fill(_refsstring,"");
// IOTA is tested on the upper-cased text, so "eu-005" matches as well.
if (__c.Regex.IsMatch("(EU|AS|AF|NA|SA|OC|AN)-\\d{3}",_inref.trim().toUpperCase())) { 
if (true) return "IOTA";
 }else if(__c.Regex.IsMatch("[A-Za-z]{2}-\\d{5}",_inref.trim()) || __c.Regex.IsMatch("\\d{1}[A-Za-z]{1}-\\d{5}",_inref.trim()) || __c.Regex.IsMatch("\\d{1}[A-Za-z]{1}\\d{1}-\\d{5}",_inref.trim()) || (__c.Regex.IsMatch("[A-Za-z]{1}\\d{1}-\\d{5}",_inref.trim()) && _inref.trim().length()==8) || __c.Regex.IsMatch("[A-Za-z]{2}\\d{1}-\\d{5}",_inref.trim())) { 
if (true) return "WCA";
 }else if(__c.Regex.IsMatch("[A-Za-z]{2}\\d{4}",_inref.trim())) { 
if (true) return "WLOTA";
 }else if(__c.Regex.IsMatch("(L|l)\\d{4}",_inref.trim()) || __c.Regex.IsMatch("(L|l)\\s\\d{4}",_inref.trim())) { 
if (true) return "ILLW";
 }else if(__c.Regex.IsMatch("[A-Za-z]{2}(FF|ff)-\\d{4}",_inref.trim()) || __c.Regex.IsMatch("\\d{1}[A-Za-z]{1}(FF|ff)-\\d{4}",_inref.trim()) || __c.Regex.IsMatch("[A-Za-z]{1}(FF|ff)-\\d{4}",_inref.trim()) || __c.Regex.IsMatch("\\d{1}[A-Za-z]{1}\\d{1}(FF|ff)-\\d{4}",_inref.trim()) || (__c.Regex.IsMatch("[A-Za-z]{1}\\d{1}(FF|ff)-\\d{4}",_inref.trim()) && _inref.trim().length()==9) || __c.Regex.IsMatch("[A-Za-z]{2}\\d{1}(FF|ff)-\\d{4}",_inref.trim())) { 
if (true) return "WWFF";
 }else if(__c.Regex.IsMatch("(BBN|BLB|BOB|BRB|FBN|HBN|HHB|KAB|MVB|NBN|NRB|NSB|OBB|RBN|RPB|SAB|SAR|SAX|SHB|SWB|THB|WBB|WNB|WSB)-\\d{3}",_inref.trim().toUpperCase())) { 
if (true) return "COTA";
 }else if(__c.Regex.IsMatch("[A-Za-z]{3}\\s\\d{3}",_inref.trim()) || __c.Regex.IsMatch("[A-Za-z]{3}-\\d{3}",_inref.trim())) { 
if (true) return "ARLHS";
 }else if(__c.Regex.IsMatch("TP[A-Za-z]{2}-\\d{3}",_inref.trim().toUpperCase())) { 
if (true) return "STPW";
 }else if(__c.Regex.IsMatch("([A-Za-z]{1,3}|[A-Za-z]{1,3}\\d{1}|[A-Za-z]{1}\\d{2}|\\d{1}[A-Za-z]{1}\\d{1}|[A-Za-z]{1,2}\\d{1}[A-Za-z]{1}|\\d{1}[A-Za-z]{1})/[A-Za-z]{1,3}-\\d{3,4}",_inref.trim().toUpperCase())) { 
_refsstring = __c.Regex.Split("/",_inref.trim());
try { 
if (_starter._sota_assoz.ContainsKey((Object)(_refsstring[(int) (0)]))) { 
if (true) return "SOTA";
 }else {
if (true) return "GMA";
 };
 } 
       catch (Exception e18) {
			ba.setLastException(e18);
__c.LogImpl("89699374","chk_Ref Error",0);
__c.LogImpl("89699375",BA.ObjectToString(__c.LastException(ba)),0);
if (true) return "GMA";
 };
 }else if(__c.Regex.IsMatch("(X|x)\\d{5}",_inref.trim())) { 
if (true) return "MOTA";
 }else {
if (true) return "";
 };
return "";
}
/**
 * Auto-completes the last reference in a semicolon-separated field. It compares the field's new
 * text with its previous text, runs _check_referenz on the entry being edited, and when that gives
 * a result writes the earlier entries plus the completed one back into _std_s. The return value is
 * always ""; the only effect is the setText call.
 */
public static String  _chk_refs(String _refs_neu,String _refs_org,anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _std_s) throws Exception{
String _vorhandene = "";
String _txt_neu = "";
String _txt_org = "";
String _txt_replace = "";
anywheresoftware.b4a.objects.collections.List _refs_list = null;
anywheresoftware.b4a.objects.collections.List _org_list = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb_neu = null;
int _i = 0;
__c.LogImpl("87536641","Chk_Refs:\n\talt: +"+__c.SmartStringFormatter("",(Object)(_refs_org))+"+ "+__c.SmartStringFormatter("",(Object)(_refs_org.length()))+"\n\tneu: +"+__c.SmartStringFormatter("",(Object)(_refs_neu))+"+ "+__c.SmartStringFormatter("",(Object)(_refs_neu.length()))+"",0);
_txt_neu = "";
_txt_org = "";
_txt_replace = "";
_refs_list = new anywheresoftware.b4a.objects.collections.List();
_org_list = new anywheresoftware.b4a.objects.collections.List();
_sb_neu = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_vorhandene = "";
// With several entries only the last one is being typed. Example: previous "AA/BB-001;D" and new
// "AA/BB-001;D " give _txt_org "D", _txt_neu "D " and _vorhandene "AA/BB-001;", built from every
// previous entry but the last.
if (_refs_neu.contains(";")) { 
__c.LogImpl("87536648","neu Contains ;",0);
if (_refs_neu.endsWith(";")==__c.False) { 
__c.LogImpl("87536650","end with ; false",0);
_refs_list = __c.ArrayToList(__c.Regex.Split(";",_refs_neu));
_org_list = __c.ArrayToList(__c.Regex.Split(";",_refs_org));
// The last element of each split is the entry being edited.
_txt_neu = BA.ObjectToString(_refs_list.Get((int) (_refs_list.getSize()-1)));
_txt_org = BA.ObjectToString(_org_list.Get((int) (_org_list.getSize()-1)));
__c.LogImpl("87536657","Neu",0);
{
final int step17 = 1;
final int limit17 = (int) (_refs_list.getSize()-1);
_i = (int) (0) ;
for (;(step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17) ;_i = ((int)(0 + _i + step17))  ) {
__c.LogImpl("87536659",""+__c.SmartStringFormatter("",(Object)(_i))+", "+__c.SmartStringFormatter("",_refs_list.Get(_i))+"",0);
 }
};
__c.LogImpl("87536662","alt",0);
_sb_neu.Initialize();
{
final int step24 = 1;
// The bound size - 2 leaves out the last previous entry, the one being completed; every kept entry
// is followed by ";".
final int limit24 = (int) (_org_list.getSize()-2);
_i = (int) (0) ;
for (;(step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24) ;_i = ((int)(0 + _i + step24))  ) {
_sb_neu.Append(BA.ObjectToString(_org_list.Get(_i))).Append(";");
__c.LogImpl("87536667",""+__c.SmartStringFormatter("",(Object)(_i))+", "+__c.SmartStringFormatter("",_org_list.Get(_i))+"",0);
 }
};
_vorhandene = _sb_neu.ToString();
 }else {
// When the new text ends in ";", only _vorhandene is set; _txt_neu stays "", so the completion
// test below fails and the field is left alone.
_vorhandene = _refs_neu;
 };
 }else {
// Without a semicolon the whole texts are compared.
_txt_neu = _refs_neu;
_txt_org = _refs_org;
 };
__c.LogImpl("87536678","Chk_Refs, txt_:\n\talt: +"+__c.SmartStringFormatter("",(Object)(_txt_org))+"+ "+__c.SmartStringFormatter("",(Object)(_txt_org.length()))+"\n\tneu: +"+__c.SmartStringFormatter("",(Object)(_txt_neu))+"+ "+__c.SmartStringFormatter("",(Object)(_txt_neu.length()))+"\n\tvorhanden: +"+__c.SmartStringFormatter("",(Object)(_vorhandene))+"+ "+__c.SmartStringFormatter("",(Object)(_vorhandene.length()))+"",0);
// Completion is tried only right after a space is typed, while the entry is at most seven
// characters and the previous text is not empty; _check_referenz needs that non-empty text for its
// substring calls.
if (_txt_neu.endsWith(" ") && _txt_neu.length()<=7 && _txt_org.length()>=1) { 
_txt_replace = _check_referenz(_txt_org,_txt_neu);
 };
// _check_referenz returns the new text itself when no rule matches, so the field is then rewritten
// with what was typed; a result of a single space is skipped.
if ((_txt_replace).equals("") == false && (_txt_replace).equals(" ") == false) { 
__c.LogImpl("87536726","txt_replace <>''",0);
// Earlier entries are kept only when the previous text had a semicolon; otherwise the completion
// replaces the whole field.
if (_refs_org.contains(";")) { 
__c.LogImpl("87536728","alt contains ;",0);
_std_s.setText(_vorhandene+_txt_replace);
 }else {
__c.LogImpl("87536731","lbl=replace ;",0);
_std_s.setText(_txt_replace);
 };
 };
return "";
}
/**
 * Find searches anywhere in the comment, so any embedded tag of the form "<name:len>", with a
 * length of one to three digits such as "<qth:5>", makes the result true.
 */
public static boolean  _chkcommentcontadif(String _comment) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _mymatch = null;
_mymatch = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_mymatch = __c.Regex.Matcher("<[A-Za-z]+:\\d{1,3}>",_comment);
if (_mymatch.Find()) { 
if (true) return __c.True;
 }else {
if (true) return __c.False;
 };
return false;
}
/**
 * Returns true when the maps differ and false when they hold the same keys with equal values.
 * Because sizes are compared first, finding every key of _map_alt with an equal value in _map_neu
 * proves equality. Example: {a:1} against {a:2} returns true at the value test; {a:1} against
 * {a:1} finishes the loop and returns false. Key order does not matter.
 */
public static boolean  _comp_map(anywheresoftware.b4a.objects.collections.Map _map_alt,anywheresoftware.b4a.objects.collections.Map _map_neu) throws Exception{
int _i = 0;
if (_map_alt.getSize()!=_map_neu.getSize()) { 
if (true) return __c.True;
 };
{
final int step4 = 1;
final int limit4 = (int) (_map_alt.getSize()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
if (_map_neu.ContainsKey(_map_alt.GetKeyAt(_i))==__c.False) { 
if (true) return __c.True;
 };
if ((_map_neu.Get(_map_alt.GetKeyAt(_i))).equals(_map_alt.GetValueAt(_i)) == false) { 
if (true) return __c.True;
 };
 }
};
if (true) return __c.False;
return false;
}
/**
 * Splits the current time into zero-padded parts in the default time zone. Date is yyyyMMdd, Time
 * is HH:mm, and All is the date, then _tag, then the time, so _tag " " gives "yyyyMMdd HH:mm".
 */
public static anywheresoftware.b4a.objects.collections.Map  _datum_ymd(String _tag) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
String _date = "";
String _y = "";
String _m = "";
String _d = "";
String _h = "";
String _min = "";
_map1 = new anywheresoftware.b4a.objects.collections.Map();
// The timestamp goes through a string and back only to change its type; every part below uses this
// one instant, so date and time cannot straddle a minute change.
_date = BA.NumberToString(DateTime.getNow());
_y = BA.NumberToString(DateTime.GetYear((long)(Double.parseDouble(_date))));
_m = __c.NumberFormat2(DateTime.GetMonth((long)(Double.parseDouble(_date))),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_d = __c.NumberFormat2(DateTime.GetDayOfMonth((long)(Double.parseDouble(_date))),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_h = __c.NumberFormat2(DateTime.GetHour((long)(Double.parseDouble(_date))),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_min = __c.NumberFormat2(DateTime.GetMinute((long)(Double.parseDouble(_date))),(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_map1.Initialize();
_map1.Put((Object)("Date"),(Object)(_y+_m+_d));
_map1.Put((Object)("Time"),(Object)(_h+":"+_min));
_map1.Put((Object)("All"),(Object)(_y+_m+_d+_tag+_h+":"+_min));
if (true) return _map1;
return null;
}
/**
 * Turns a yyyyMMdd string into the display order found by _datumformatservice, which must have run
 * first to fill the starter positions and separator. The three slices are put at those positions
 * in the shared array and joined in array order. Example: day 0, month 1, year 2 and separator "."
 * turn "yyyyMMdd" into "dd.MM.yyyy". Input shorter than six characters throws, and characters past
 * the eighth stay in the day part.
 */
public static String  _datumformatieren(String _in) throws Exception{
_datumanzeiger[_starter._vardatumposy] = _in.substring((int) (0),(int) (4));
_datumanzeiger[_starter._vardatumposm] = _in.substring((int) (4),(int) (6));
_datumanzeiger[_starter._vardatumposd] = _in.substring((int) (6));
_datumanzeige = _datumanzeiger[(int) (0)]+_starter._vardatumtrenn+_datumanzeiger[(int) (1)]+_starter._vardatumtrenn+_datumanzeiger[(int) (2)];
if (true) return _datumanzeige;
return "";
}
/**
 * Fixed day, month, year order independent of the stored positions; only the separator comes from
 * the starter.
 */
public static String  _datumformatieren_sbw(String _in) throws Exception{
_datumanzeiger[(int) (2)] = _in.substring((int) (0),(int) (4));
_datumanzeiger[(int) (1)] = _in.substring((int) (4),(int) (6));
_datumanzeiger[(int) (0)] = _in.substring((int) (6));
_datumanzeige = _datumanzeiger[(int) (0)]+_starter._vardatumtrenn+_datumanzeiger[(int) (1)]+_starter._vardatumtrenn+_datumanzeiger[(int) (2)];
if (true) return _datumanzeige;
return "";
}
/**
 * Derives the date separator and the indexes of year, month and day from the system date format
 * and stores them in the starter fields that _datumformatieren and _testdate read. Only "." and
 * "/" are recognised. The format must be at least five characters long, or the substring in the
 * loop throws. The return value is always "".
 */
public static String  _datumformatservice() throws Exception{
String _datumfo = "";
int _i = 0;
String _trenner = "";
String _test = "";
String _test1 = "";
String[] _temp = null;
int _vproz = 0;
byte _trennpos = 0;
String _typ = "";
_datumfo = "";
_i = 0;
_trenner = "";
_test = "";
_vproz = (int) (0);
_trennpos = (byte) (0);
_typ = "";
_datumfo = DateTime.getDateFormat();
// the separator is searched in the first five characters of the date format
{
final int step7 = 1;
final int limit7 = (int) (5);
_i = (int) (1) ;
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7) ;_i = ((int)(0 + _i + step7))  ) {
// The separator field is written on every pass, so when none of the first five characters is "."
// or "/" it ends up holding the fifth character and the positions below are left as they were.
_starter._vardatumtrenn = _datumfo.substring((int) (_i-1),_i);
if (_starter._vardatumtrenn.equals(".") || _starter._vardatumtrenn.equals("/")) { 
// The separator is escaped because Split takes a regular expression in which "." matches any
// character. _trennpos becomes the length of the first field: 2 for day- or month-first formats, 4
// for year-first.
_test = "\\"+_datumfo.substring((int) (_i-1),_i);
_test1 = DateTime.getDateFormat();
_temp = __c.Regex.Split(_test,_test1);
_trennpos = (byte) (_temp[(int) (0)].length());
if (true) break;
 };
 }
};
// Example "dd.MM.yyyy": the separator is the third character, the first field "dd" has length 2,
// the year goes to index 2 and the leading "d" sets day 0 and month 1; "MM/dd/yyyy" gives day 1
// and month 0.
switch (BA.switchObjectToInt(_trennpos,(byte) (2),(byte) (4))) {
case 0: {
_typ = DateTime.getDateFormat().substring((int) (0),(int) (1));
_starter._vardatumposy = (byte) (2);
switch (BA.switchObjectToInt(_typ.toLowerCase(),"d","m")) {
case 0: {
_starter._vardatumposd = (byte) (0);
_starter._vardatumposm = (byte) (1);
 break; }
case 1: {
_starter._vardatumposd = (byte) (1);
_starter._vardatumposm = (byte) (0);
 break; }
}
;
 break; }
case 1: {
// Year-first formats read the letter after the first separator, at index 5; "yyyy/MM/dd" sets
// month 1 and day 2. A first field of any other length leaves all positions unchanged.
_typ = DateTime.getDateFormat().substring((int) (5),(int) (6));
_starter._vardatumposy = (byte) (0);
switch (BA.switchObjectToInt(_typ.toLowerCase(),"d","m")) {
case 0: {
_starter._vardatumposd = (byte) (1);
_starter._vardatumposm = (byte) (2);
 break; }
case 1: {
_starter._vardatumposd = (byte) (2);
_starter._vardatumposm = (byte) (1);
 break; }
}
;
 break; }
}
;
if (true) return "";
return "";
}
/**
 * Refills _out with the entries of _in whose text contains _filter, ignoring case; an empty filter
 * copies every entry. The list view is cleared first, so earlier items never remain. The return
 * value is always "".
 */
public static String  _executelistview_1(String _filter,anywheresoftware.b4a.objects.collections.List _in,anywheresoftware.b4j.objects.ListViewWrapper _out) throws Exception{
String _temp = "";
int _i = 0;
__c.LogImpl("87667713","Execute List View, Main: "+_filter,0);
_temp = "";
_i = 0;
_out.getItems().Clear();
{
final int step6 = 1;
final int limit6 = (int) (_in.getSize()-1);
_i = (int) (0) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6))  ) {
_temp = BA.ObjectToString(_in.Get(_i));
if (_temp.toUpperCase().contains(_filter.toUpperCase())) { 
_out.getItems().Add((Object)(_temp));
 };
 }
};
if (true) return "";
return "";
}
/**
 * Returns the first reference of the prefix, slash, one to three letters, dash, three or four
 * digits shape found anywhere in the text, trimmed, or "" when there is none. Unlike _chk_ref this
 * uses Find, so surrounding words are allowed.
 */
public static String  _ext_gma_ref(String _intext) throws Exception{
String _ref = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _mymatch = null;
_ref = "";
_mymatch = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_mymatch = __c.Regex.Matcher("([A-Za-z]{1,3}|[A-Za-z]{1,3}\\d{1}|[A-Za-z]{1}\\d{2}|\\d{1}[A-Za-z]{1}\\d{1}|[A-Za-z]{1,2}\\d{1}[A-Za-z]{1}|\\d{1}[A-Za-z]{1})/[A-Za-z]{1,3}-\\d{3,4}",_intext);
while (_mymatch.Find()) {
_ref = _mymatch.getMatch().trim();
if ((_ref).equals("") == false) { 
if (true) break;
 };
 }
;
if (true) return _ref;
return "";
}
/**
 * Finds the first recognised reference in a semicolon list. Each entry is stored whole and then
 * once per space-separated word in a fixed array of 200 slots, and the slots are tried in that
 * order with _chk_ref. Example: "AA/BB-001 top;EU-005" gives "AA/BB-001 top", "AA/BB-001", "top",
 * "EU-005"; the first fails because _chk_ref needs a whole-string match, so "AA/BB-001" is
 * returned. Returns "" when nothing matches.
 */
public static String  _ext_ref(String _refs) throws Exception{
byte _trenner = 0;
String[] _refsg = null;
String[] _temp = null;
int _i = 0;
String[] _tempstring = null;
int _j = 0;
int _anzahl = 0;
String _return = "";
_trenner = (byte) 0;
_i = 0;
_j = 0;
_anzahl = 0;
_refsg = new String[(int) (200)];
java.util.Arrays.fill(_refsg,"");
_temp = new String[(int) (0)];
java.util.Arrays.fill(_temp,"");
_trenner = (byte) (0);
_temp = __c.Regex.Split(";",_refs);
{
final int step6 = 1;
final int limit6 = (int) (_temp.length-1);
_i = (int) (0) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6))  ) {
_refsg[_trenner] = _temp[_i].trim();
_trenner = (byte) (_trenner+1);
_tempstring = __c.Regex.Split(" ",_temp[_i].trim());
{
final int step9 = 1;
final int limit9 = (int) (_tempstring.length-1);
_j = (int) (0) ;
for (;(step9 > 0 && _j <= limit9) || (step9 < 0 && _j >= limit9) ;_j = ((int)(0 + _j + step9))  ) {
_refsg[_trenner] = _tempstring[_j].trim();
_trenner = (byte) (_trenner+1);
 }
};
 }
};
_return = "";
// _anzahl is the index of the last filled slot, which is why the loop bound is inclusive.
_anzahl = (int) (_trenner-1);
{
final int step18 = 1;
final int limit18 = _anzahl;
_i = (int) (0) ;
for (;(step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18) ;_i = ((int)(0 + _i + step18))  ) {
if ((_chk_ref(_refsg[_i]).equals(""))==__c.False) { 
_return = _refsg[_i];
if (true) break;
 };
 }
};
if (true) return _return;
return "";
}
/**
 * Same splitting as _ext_ref, but every recognised entry is kept, keyed by the name _chk_ref
 * returns. A later entry of the same kind replaces an earlier one: for "EU-005;AS-010" the map
 * holds IOTA -> "AS-010". Input without any match gives an empty, initialized map.
 */
public static anywheresoftware.b4a.objects.collections.Map  _ext_ref_map(String _refs) throws Exception{
byte _trenner = 0;
String[] _refsg = null;
String[] _temp = null;
int _i = 0;
String[] _tempstring = null;
int _j = 0;
int _anzahl = 0;
anywheresoftware.b4a.objects.collections.Map _return = null;
String _refsn = "";
_trenner = (byte) 0;
_i = 0;
_j = 0;
_anzahl = 0;
_refsg = new String[(int) (200)];
java.util.Arrays.fill(_refsg,"");
_temp = new String[(int) (0)];
java.util.Arrays.fill(_temp,"");
_trenner = (byte) (0);
_temp = __c.Regex.Split(";",_refs);
_return = new anywheresoftware.b4a.objects.collections.Map();
_return.Initialize();
_return.Clear();
{
final int step9 = 1;
final int limit9 = (int) (_temp.length-1);
_i = (int) (0) ;
for (;(step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9) ;_i = ((int)(0 + _i + step9))  ) {
_refsg[_trenner] = _temp[_i].trim();
_trenner = (byte) (_trenner+1);
_tempstring = __c.Regex.Split(" ",_temp[_i].trim());
{
final int step12 = 1;
final int limit12 = (int) (_tempstring.length-1);
_j = (int) (0) ;
for (;(step12 > 0 && _j <= limit12) || (step12 < 0 && _j >= limit12) ;_j = ((int)(0 + _j + step12))  ) {
_refsg[_trenner] = _tempstring[_j].trim();
_trenner = (byte) (_trenner+1);
 }
};
 }
};
_refsn = "";
_anzahl = (int) (_trenner-1);
{
final int step21 = 1;
final int limit21 = _anzahl;
_i = (int) (0) ;
for (;(step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21) ;_i = ((int)(0 + _i + step21))  ) {
_refsn = _chk_ref(_refsg[_i]);
if ((_refsn.equals(""))==__c.False) { 
_return.Put((Object)(_refsn),(Object)(_refsg[_i]));
 };
 }
};
if (true) return _return;
return null;
}
/**
 * Shifts the current time back by the time-zone offset, which DateTime gives in hours and is
 * turned into milliseconds here, so the date parts read in local time give the UTC date. Example:
 * an offset of 2 subtracts 7,200,000 ms.
 */
public static String  _gendateiname() throws Exception{
if (true) return _gendateiname2((long) (DateTime.getNow()-3600000.0*DateTime.getTimeZoneOffset()));
return "";
}
/**
 * Builds the log database file name from the save mode chosen on the setup page and the given
 * date. Month and day are zero-padded but the week number is not, so week 7 gives
 * "UDXLog_<year>_7.db" in the year-first weekly style. A save-mode index outside 0 to 4 returns
 * "".
 */
public static String  _gendateiname2(long _date) throws Exception{
String _y = "";
String _m = "";
String _w = "";
String _d = "";
String _datei = "";
_y = BA.NumberToString(DateTime.GetYear(_date));
_m = __c.NumberFormat2(DateTime.GetMonth(_date),(int) (2),(int) (0),(int) (0),__c.False);
_d = __c.NumberFormat2(DateTime.GetDayOfMonth(_date),(int) (2),(int) (0),(int) (0),__c.False);
_w = BA.NumberToString(_getweekofyear(_date));
_datei = "";
// Indexes map to cases in the listed order: 3 gives daily names, 2 weekly, 1 monthly, 0 yearly and
// 4 a user-given name.
switch (BA.switchObjectToInt(_main._setuppage._spinnersavemode._getselectedindex(),(int) (3),(int) (2),(int) (1),(int) (0),(int) (4))) {
case 0: {
// Only the exact item "UDXLog_dd_mm_yyyy" puts the day first; every other item, whatever its text,
// gives year, month, day. The weekly and monthly switches work the same way.
switch (BA.switchObjectToInt(_main._setuppage._spn_dateiformat._getselecteditem(),"UDXLog_dd_mm_yyyy")) {
case 0: {
_datei = "UDXLog_"+_d+"_"+_m+"_"+_y+".db";
 break; }
default: {
_datei = "UDXLog_"+_y+"_"+_m+"_"+_d+".db";
 break; }
}
;
 break; }
case 1: {
switch (BA.switchObjectToInt(_main._setuppage._spn_dateiformat._getselecteditem(),"UDXLog_yyyy_ww")) {
case 0: {
_datei = "UDXLog_"+_y+"_"+_w+".db";
 break; }
default: {
_datei = "UDXLog_"+_w+"_"+_y+".db";
 break; }
}
;
 break; }
case 2: {
switch (BA.switchObjectToInt(_main._setuppage._spn_dateiformat._getselecteditem(),"UDXLog_yyyy_mm")) {
case 0: {
_datei = "UDXLog_"+_y+"_"+_m+".db";
 break; }
default: {
_datei = "UDXLog_"+_m+"_"+_y+".db";
 break; }
}
;
 break; }
case 3: {
_datei = "UDXLog_"+_y+".db";
 break; }
case 4: {
// A user-given name gets ".db" appended unless it already ends in it in any letter case; an empty
// label falls back to "UDXLog_Logfile.db".
if (_main._setuppage._lbl_dateinamein.getText().equals("") == false) { 
if (_main._setuppage._lbl_dateinamein.getText().toLowerCase().endsWith(".db")) { 
_datei = _main._setuppage._lbl_dateinamein.getText();
 }else {
_datei = _main._setuppage._lbl_dateinamein.getText()+".db";
 };
 }else {
_datei = "UDXLog_Logfile.db";
 };
 break; }
}
;
if (true) return _datei;
return "";
}
/**
 * Splits the text at "/" and returns the last part that fully matches one of two call-sign shapes:
 * one or two letters, one or two digits, one to four letters; or digit, letter, digit, one to four
 * letters. Parts such as a single letter or a prefix with no trailing letters are skipped, and ""
 * is returned when no part matches.
 */
public static String  _getcall(String _intext) throws Exception{
String _call = "";
String[] _temp = null;
int _i = 0;
String _return = "";
_call = "";
_temp = __c.Regex.Split("/",_intext.trim());
_i = 0;
_return = "";
{
final int step8 = 1;
final int limit8 = (int) (_temp.length-1);
_i = (int) (0) ;
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i = ((int)(0 + _i + step8))  ) {
if ((__c.Regex.IsMatch("[A-Za-z]{1,2}\\d{1,2}[A-Za-z]{1,4}",_temp[_i])) || (__c.Regex.IsMatch("\\d{1}[A-Za-z]{1}\\d{1}[A-Za-z]{1,4}",_temp[_i]))) { 
_return = _temp[_i];
 };
 }
};
if (true) return _return;
return "";
}
/**
 * Uses reflection to read the country of the JVM's default Locale, for example "DE", or "" when
 * the locale has none.
 */
public static String  _getcountry() throws Exception{
String _default = "";
anywheresoftware.b4j.agraham.reflection.Reflection _r = null;
String _country = "";
_r = new anywheresoftware.b4j.agraham.reflection.Reflection();
_r.Target = (Object)(_r.RunStaticMethod("java.util.Locale","getDefault",(Object[])(__c.Null),(String[])(__c.Null)));
_country = BA.ObjectToString(_r.RunMethod("getCountry"));
_r = (anywheresoftware.b4j.agraham.reflection.Reflection)(__c.Null);
if (true) return _country;
return "";
}
/**
 * Reads the gridsquare field from "<name:len>value" text. Splitting at "<" leaves one tag per
 * piece; the name before ":" is lower-cased and the value runs from ">" to the next "<", so spaces
 * before the next tag stay in it. Example: "<gridsquare:6>AA00aa <call:3>..." returns "AA00aa "
 * with the space. Piece 0, the text before the first tag, is skipped, and a missing field gives
 * "".
 */
public static String  _getlocator(String _intext) throws Exception{
String _return = "";
String[] _temp = null;
String _varloc = "";
anywheresoftware.b4a.objects.collections.Map _mref = null;
int _i = 0;
_return = "";
_temp = new String[(int) (0)];
java.util.Arrays.fill(_temp,"");
_varloc = "";
_mref = new anywheresoftware.b4a.objects.collections.Map();
_i = 0;
_mref.Initialize();
_temp = __c.Regex.Split("<",_intext);
{
final int step6 = 1;
final int limit6 = (int) (_temp.length-1);
_i = (int) (1) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6))  ) {
if (_temp[_i].contains(":")) { 
_mref.Put((Object)(_temp[_i].substring((int) (0),_temp[_i].indexOf(":")).toLowerCase()),(Object)(_temp[_i].substring((int) (_temp[_i].indexOf(">")+1))));
 };
 }
};
if (true) return BA.ObjectToString(_mref.GetDefault((Object)("gridsquare"),(Object)("")));
return "";
}
/**
 * Counts weeks that begin on Sunday, with week 1 running up to the first Saturday. GetDayOfWeek
 * gives 1 for Sunday, so _temp_ is the number of days of that first week that lie before the first
 * day of the year. Example: a year starting on a Wednesday (4) gives _temp_ 3, and day 5 of the
 * year gives floor((5 - 1 + 3) / 7) + 1 = 2.
 */
public static int  _getweekofyear(long _date) throws Exception{
int _temp_ = 0;
long _jahresanfang = 0L;
_temp_ = 0;
_jahresanfang = _dateutils._setdate(DateTime.GetYear(_date),(int) (1),(int) (1));
_temp_ = (int) (DateTime.GetDayOfWeek(_jahresanfang)-1);
if (true) return (int) (__c.Floor((DateTime.GetDayOfYear(_date)-1+_temp_)/(double)7)+1);
return 0;
}
/**
 * Turns an HTTP error text into a localized message by testing substrings in a fixed order: SSL
 * handshake, unknown host, permission denied, assets folder, then a general message. For the first
 * two, the module "GPX_DL" gets a leading line break and its own message keys, while every other
 * module gets one generic key.
 */
public static String  _http_err_check(String _error,String _mod) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _return_msg = null;
_return_msg = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_return_msg.Initialize();
if (_error.toLowerCase().contains("sslhandshakeexception")) {
switch (BA.switchObjectToInt(_mod,"GPX_DL")) {
case 0: {
_return_msg.Append(__c.CRLF);
_return_msg.Append(_main._loc._localize("txt_err_code_1")).Append(__c.CRLF);
_return_msg.Append(_main._loc._localize("txt_err_code_2"));
 break; }
default: {
_return_msg.Append(_main._loc._localize("txt_err_code_6"));
 break; }
}
;
 }else if(_error.toLowerCase().contains("unable to resolve host")) { 
switch (BA.switchObjectToInt(_mod,"GPX_DL")) {
case 0: {
_return_msg.Append(__c.CRLF);
_return_msg.Append(_main._loc._localize("txt_err_code_3"));
 break; }
default: {
_return_msg.Append(_main._loc._localize("txt_err_code_4"));
 break; }
}
;
 }else if(_error.toLowerCase().contains("permission denied")) { 
_return_msg.Append(_main._loc._localize("txt_err_code_7"));
 }else if(_error.toLowerCase().contains("assets folder")) { 
_return_msg.Append("Assets Folder, keine Schreibrechte");
 }else {
_return_msg.Append(_main._loc._localize("txt_err_code_5"));
 };
if (true) return _return_msg.ToString();
return "";
}
/**
 * Builds a full HTML page from _msg, or returns "" for an empty list. Each item is either a String
 * array of text and marker or any other object used as text. A marker "-" turns the text into a
 * bullet; runs of bullets share one <ul>, closed as soon as a non-bullet item follows or at the
 * end. Other items become a <br> line, and text is inserted without escaping.
 */
public static String  _list_to_html(anywheresoftware.b4a.objects.collections.List _msg,String _title) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sbn = null;
int _i = 0;
String _toch = "";
String[] _org = null;
String[] _str = null;
boolean _vargentable = false;
_sbn = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_i = 0;
_toch = "";
_org = new String[(int) (0)];
java.util.Arrays.fill(_org,"");
_str = new String[(int) (0)];
java.util.Arrays.fill(_str,"");
_vargentable = __c.False;
__c.LogImpl("811010049","list_to_html",0);
_sbn.Initialize();
if (_msg.getSize()>0) { 
_sbn.Append("\n"+
"<!DOCTYPE html Public \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/h"+
"tml4/strict.dtd\">\n"+
"   <html>\n"+
"\t\t<head>\n"+
"\t\t<meta content=\"text/html; charset=UTF-8\" http-equiv=\"content-type\">\n"+
"\t\t<title>UDXLog "+__c.SmartStringFormatter("",(Object)(_title))+"</title>\n"+
"\t\t</head>\n"+
"\t<body>\n"+
"");
{
final int step12 = 1;
final int limit12 = (int) (_msg.getSize()-1);
_i = (int) (0) ;
for (;(step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12) ;_i = ((int)(0 + _i + step12))  ) {
_toch = "";
_str = new String[(int) (2)];
java.util.Arrays.fill(_str,"");
// A type name starting with "[" marks a Java array; such items are read as String[] with at least
// two elements, and null or the text "null" counts as empty.
if (__c.GetType(_msg.Get(_i)).startsWith("[")) { 
_org = (String[])(_msg.Get(_i));
if (_org[(int) (0)]== null || _org[(int) (0)].toLowerCase().equals("null")) { 
_str[(int) (0)] = "";
 }else {
_toch = _org[(int) (0)];
 };
if (_org[(int) (1)]== null || _org[(int) (1)].toLowerCase().equals("null")) { 
_str[(int) (1)] = "";
 }else {
_str[(int) (1)] = _org[(int) (1)];
 };
 }else {
_toch = BA.ObjectToString(_msg.Get(_i));
_str[(int) (1)] = "";
 };
_str[(int) (0)] = _toch;
// Closing the open list before the current item is written keeps <ul> and </ul> balanced when a
// non-bullet item ends a run.
if (_str[(int) (1)].trim().equals("-")==__c.False) { 
if (_vargentable) { 
_sbn.Append("</ul>");
_vargentable = __c.False;
 };
 };
if (_str[(int) (1)]== null) { 
_sbn.Append("<br>").Append(_str[(int) (0)]).Append(__c.CRLF);
 }else {
switch (BA.switchObjectToInt(_str[(int) (1)].trim(),"-")) {
case 0: {
if (_vargentable==__c.False) { 
_sbn.Append("<ul>").Append(__c.CRLF);};
_sbn.Append("  <li>"+__c.SmartStringFormatter("",(Object)(_str[(int) (0)]))+"</li>").Append(__c.CRLF);
_vargentable = __c.True;
 break; }
default: {
_sbn.Append("<br>").Append(_str[(int) (0)]).Append(__c.CRLF);
 break; }
}
;
 };
 }
}
;
if (_vargentable) { 
_sbn.Append("</ul>").Append(__c.CRLF);
_vargentable = __c.False;};
_sbn.Append("</body>").Append(__c.CRLF);
_sbn.Append("</html>");
__c.LogImpl("811010123","msgbox_html, Lade html",0);
__c.LogImpl("811010124","HTML zum Anzeigen:",0);
__c.LogImpl("811010125",_sbn.ToString(),0);
__c.LogImpl("811010126","--------------------------------------",0);
 };
if (true) return _sbn.ToString();
return "";
}
/**
 * Passes the font's underlying object, the text and the width to MeasureMultilineTextHeight
 * through a JavaObject built on the Class from getObject, and converts the boxed result to a
 * double.
 */
public static double  _measuremultilinetextheight(anywheresoftware.b4j.objects.JFX.FontWrapper _font,double _maxwidth,String _text) throws Exception{
JavaObject _jo = null;
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), getObject());
if (true) return BA.ObjectToNumber(_jo.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_font.getObject()),(Object)(_text),(Object)(_maxwidth)}));
return 0;
}
/**
 * Starts the HTML message dialog and returns its wrapper, which yields the clicked DialogResponse
 * value. For an empty list no dialog is shown and the sub completes with null.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _msgbox_html(anywheresoftware.b4a.objects.collections.List _msg,String _titel,String _pos,String _can,String _neg,String _showprog,anywheresoftware.b4a.objects.B4XViewWrapper _target) throws Exception{
ResumableSub_msgbox_html rsub = new ResumableSub_msgbox_html(null,_msg,_titel,_pos,_can,_neg,_showprog,_target);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for _msgbox_html. The HTML is built as in _list_to_html, except that < and > in
 * each text are escaped. The builder loop is spread over cases 22, 71, 24 to 65 and 72, and
 * step10, limit10 and _i are fields because every step re-enters resume.
 */
public static class ResumableSub_msgbox_html extends BA.ResumableSub {
public ResumableSub_msgbox_html(b4j.udxlog_win.servicemodul parent,anywheresoftware.b4a.objects.collections.List _msg,String _titel,String _pos,String _can,String _neg,String _showprog,anywheresoftware.b4a.objects.B4XViewWrapper _target) {
this.parent = parent;
this._msg = _msg;
this._titel = _titel;
this._pos = _pos;
this._can = _can;
this._neg = _neg;
this._showprog = _showprog;
this._target = _target;
}
b4j.udxlog_win.servicemodul parent;
anywheresoftware.b4a.objects.collections.List _msg;
String _titel;
String _pos;
String _can;
String _neg;
String _showprog;
anywheresoftware.b4a.objects.B4XViewWrapper _target;
boolean _vargentable = false;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sbn = null;
int _i = 0;
String _toch = "";
String[] _str = null;
String[] _org = null;
b4j.udxlog_win.b4xdialog _dialog = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pwv = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
int _ret = 0;
int step10;
int limit10;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
__c.LogImpl("810878977","msgbox_html",0);
if (true) break;

case 1:
this.state = 6;
// Empty button captions are replaced by a single space before the dialog is built, so the dialog
// never receives "" for a caption.
if ((_pos).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
_pos = " ";
 if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if ((_neg).equals("")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
_neg = " ";
 if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 18;
if ((_can).equals("")) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
_can = " ";
 if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 70;
// With no messages, state 70 ends the sub without building HTML or showing a dialog.
if (_msg.getSize()>0) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_vargentable = __c.False;
_sbn = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sbn.Initialize();
_sbn.Append("\n"+
"<!DOCTYPE html Public \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/h"+
"tml4/strict.dtd\">\n"+
"   <html>\n"+
"\t\t<head>\n"+
"\t\t<meta content=\"text/html; charset=UTF-8\" http-equiv=\"content-type\">\n"+
"\t\t<title>UDXLog "+__c.SmartStringFormatter("",(Object)(_titel))+"</title>\n"+
"\t\t</head>\n"+
"\t<body>\n"+
"");
if (true) break;

case 22:
this.state = 66;
step10 = 1;
limit10 = (int) (_msg.getSize()-1);
_i = (int) (0) ;
this.state = 71;
if (true) break;

case 24:
this.state = 25;
_toch = "";
_str = new String[(int) (2)];
java.util.Arrays.fill(_str,"");
if (true) break;

case 25:
this.state = 46;
if (__c.GetType(_msg.Get(_i)).startsWith("[")) { 
this.state = 27;
}else {
this.state = 45;
}if (true) break;

case 27:
this.state = 28;
_org = (String[])(_msg.Get(_i));
if (true) break;

case 28:
this.state = 35;
if (_org[(int) (0)]== null || _org[(int) (0)].toLowerCase().equals("null")) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 35;
_str[(int) (0)] = "";
 if (true) break;

case 32:
this.state = 35;
_toch = _org[(int) (0)];
 if (true) break;

case 35:
this.state = 36;
if (true) break;

case 36:
this.state = 43;
if (_org[(int) (1)]== null || _org[(int) (1)].toLowerCase().equals("null")) { 
this.state = 38;
}else {
this.state = 40;
}if (true) break;

case 38:
this.state = 43;
_str[(int) (1)] = "";
 if (true) break;

case 40:
this.state = 43;
_str[(int) (1)] = _org[(int) (1)];
 if (true) break;

case 43:
this.state = 46;
if (true) break;

case 45:
this.state = 46;
_toch = BA.ObjectToString(_msg.Get(_i));
_str[(int) (1)] = "";
 if (true) break;

case 46:
this.state = 47;
// Escaping happens after both text branches, so array items and plain items are treated the same
// way.
_str[(int) (0)] = _toch.replace("<","&lt;").replace(">","&gt;");
if (true) break;

case 47:
this.state = 50;
// A non-bullet item closes an open list before it is written.
if (_str[(int) (1)].trim().equals("-")==__c.False && _vargentable) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 50;
_sbn.Append("</ul>");
_vargentable = __c.False;
 if (true) break;

case 50:
this.state = 65;
if (_str[(int) (1)]== null) { 
this.state = 52;
}else {
this.state = 54;
}if (true) break;

case 52:
this.state = 65;
_sbn.Append("<br>").Append(_str[(int) (0)]).Append(__c.CRLF);
 if (true) break;

case 54:
this.state = 55;
if (true) break;

case 55:
this.state = 64;
switch (BA.switchObjectToInt(_str[(int) (1)].trim(),"-")) {
case 0: {
this.state = 57;
if (true) break;
}
default: {
this.state = 63;
if (true) break;
}
}
if (true) break;

case 57:
this.state = 58;
if (true) break;

case 58:
this.state = 61;
if (_vargentable==__c.False) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 61;
_sbn.Append("<ul>").Append(__c.CRLF);
 if (true) break;

case 61:
this.state = 64;
_sbn.Append("  <li>"+__c.SmartStringFormatter("",(Object)(_str[(int) (0)]))+"</li>").Append(__c.CRLF);
_vargentable = __c.True;
 if (true) break;

case 63:
this.state = 64;
_sbn.Append("<br>").Append(_str[(int) (0)]).Append(__c.CRLF);
 if (true) break;

case 64:
this.state = 65;
if (true) break;

case 65:
this.state = 72;
if (true) break;

case 66:
this.state = 69;
if (_vargentable) { 
this.state = 68;
}if (true) break;

case 68:
this.state = 69;
_sbn.Append("</ul>").Append(__c.CRLF);
_vargentable = __c.False;
 if (true) break;

case 69:
this.state = 70;
_sbn.Append("</body>").Append(__c.CRLF);
_sbn.Append("</html>");
__c.LogImpl("810879059","msgbox_html, Lade html",0);
__c.LogImpl("810879060","HTML zum Anzeigen:",0);
__c.LogImpl("810879061",_sbn.ToString(),0);
__c.LogImpl("810879062","--------------------------------------",0);
// A new dialog is created on _target for every call, and the panel is sized 400 by 500 before the
// WebView layout is loaded into it.
_dialog = new b4j.udxlog_win.b4xdialog();
_dialog._initialize(ba,_target);
_dialog._putattop = __c.True;
__c.LogImpl("810879068","Create Panel und Load Layout",0);
_pwv = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pwv = B4XViewWrapper.XUI.CreatePanel(ba,"");
_pwv.SetLayoutAnimated((int) (0),(double) (0),(double) (0),(double) (400),(double) (500));
_pwv.LoadLayout("WebView",ba);
__c.LogImpl("810879075","Show Custom",0);
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// Button layout is adjusted after ShowCustom: positive at x 0, negative at x 200 with width 200
// and its text aligned center-left; the colors and button height are set afterwards.
_rs = _dialog._showcustom(_pwv,_pos,_neg,_can);
_dialog._getbutton(B4XViewWrapper.XUI.DialogResponse_Positive).setLeft(0);
_dialog._getbutton(B4XViewWrapper.XUI.DialogResponse_Negative).setLeft(200);
_dialog._getbutton(B4XViewWrapper.XUI.DialogResponse_Negative).setWidth(200);
_dialog._getbutton(B4XViewWrapper.XUI.DialogResponse_Negative).SetTextAlignment("CENTER","LEFT");
_dialog._buttonscolor = servicemodul._buttoncolor;
_dialog._buttonstextcolor = servicemodul._textcolor;
_dialog._buttonsheight = __c.DipToCurrent((int) (30));
__c.LogImpl("810879088","Lade HTML String",0);
// The HTML is loaded into the shared _webview1 after the dialog has been shown.
servicemodul._webview1.LoadHtml(_sbn.ToString());
__c.LogImpl("810879097","Warte auf Entscheidung",0);
// Suspends the sub until the dialog closes; resume is then called again with state 73 and the
// response in result[0].
__c.WaitFor("complete",ba,this,_rs);
this.state = 73;
return;

case 70:
this.state = -1;
if (true) break;

case 71:
this.state = 66;
if (step10 > 0 && _i <= limit10 || step10 < 0 && _i >= limit10) this.state = 24;
if (true) break;

case 72:
this.state = 71;
_i = 0 + _i + step10 ;
if (true) break;

case 73:
this.state = 70;
// The clicked response, for example DialogResponse_Negative, is passed to the caller's wait.
_ret = (Integer) result[0];
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_ret);
return;

default:
if (true) break;

            }
        }
    
}
}
/**
 * Has no body; waited subs deliver their results to the waiting sub's resume call through its
 * result array.
 */
public static void  _complete(int _retauswahl) throws Exception{
}
/**
 * Shows _msg, which must already be HTML, in a 600 by 500 dialog and returns a wrapper yielding
 * the clicked response. Unlike _msgbox_html, empty captions are passed on as they are, the text is
 * not escaped, and the dialog is shown even for an empty text.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _msgbox_webview(String _msg,String _titel,String _pos,String _can,String _neg,String _showprog,anywheresoftware.b4a.objects.B4XViewWrapper _target) throws Exception{
ResumableSub_msgbox_WebView rsub = new ResumableSub_msgbox_WebView(null,_msg,_titel,_pos,_can,_neg,_showprog,_target);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_msgbox_WebView extends BA.ResumableSub {
public ResumableSub_msgbox_WebView(b4j.udxlog_win.servicemodul parent,String _msg,String _titel,String _pos,String _can,String _neg,String _showprog,anywheresoftware.b4a.objects.B4XViewWrapper _target) {
this.parent = parent;
this._msg = _msg;
this._titel = _titel;
this._pos = _pos;
this._can = _can;
this._neg = _neg;
this._showprog = _showprog;
this._target = _target;
}
b4j.udxlog_win.servicemodul parent;
String _msg;
String _titel;
String _pos;
String _can;
String _neg;
String _showprog;
anywheresoftware.b4a.objects.B4XViewWrapper _target;
b4j.udxlog_win.b4xdialog _dialog = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
int _ret = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
__c.LogImpl("810944513","msgbox_WebView",0);
__c.LogImpl("810944514","Pos: "+__c.SmartStringFormatter("",(Object)(_pos))+"\nNeg: "+__c.SmartStringFormatter("",(Object)(_neg))+"\nCan: "+__c.SmartStringFormatter("",(Object)(_can))+"",0);
_dialog = new b4j.udxlog_win.b4xdialog();
_dialog._initialize(ba,_target);
__c.LogImpl("810944523","Create Panel und Load Layout",0);
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = B4XViewWrapper.XUI.CreatePanel(ba,"");
_p.SetLayoutAnimated((int) (0),(double) (0),(double) (0),(double) (600),(double) (500));
_p.LoadLayout("WebView",ba);
__c.LogImpl("810944530","Show Custom",0);
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_rs = _dialog._showcustom(_p,_pos,_neg,_can);
_dialog._getbutton(B4XViewWrapper.XUI.DialogResponse_Positive).setLeft(0);
if (true) break;

case 1:
this.state = 4;
// The negative button is repositioned only when it has a caption.
if ((_neg).equals("") == false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_dialog._getbutton(B4XViewWrapper.XUI.DialogResponse_Negative).setLeft(200);
_dialog._getbutton(B4XViewWrapper.XUI.DialogResponse_Negative).setWidth(200);
_dialog._getbutton(B4XViewWrapper.XUI.DialogResponse_Negative).SetTextAlignment("CENTER","LEFT");
 if (true) break;

case 4:
this.state = -1;
_dialog._buttonscolor = servicemodul._buttoncolor;
_dialog._buttonstextcolor = servicemodul._textcolor;
_dialog._buttonsheight = __c.DipToCurrent((int) (30));
__c.LogImpl("810944545","Lade HTML String",0);
servicemodul._webview1.LoadHtml(_msg);
__c.LogImpl("810944554","Warte auf Entscheidung",0);
__c.WaitFor("complete",ba,this,_rs);
this.state = 5;
return;

case 5:
this.state = -1;
_ret = (Integer) result[0];
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_ret);
return;

default:
if (true) break;

            }
        }
    
}
}
/**
 * Shows _itemseingabe as a multi-select list in a dialog titled _titel and returns a wrapper that
 * yields the selected items after OK or an empty, initialized list after any other response. The
 * template requires at least one item to be selected.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _multilist(anywheresoftware.b4a.objects.collections.List _itemseingabe,String _titel,anywheresoftware.b4a.objects.B4XViewWrapper _target) throws Exception{
ResumableSub_MultiList rsub = new ResumableSub_MultiList(null,_itemseingabe,_titel,_target);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_MultiList extends BA.ResumableSub {
public ResumableSub_MultiList(b4j.udxlog_win.servicemodul parent,anywheresoftware.b4a.objects.collections.List _itemseingabe,String _titel,anywheresoftware.b4a.objects.B4XViewWrapper _target) {
this.parent = parent;
this._itemseingabe = _itemseingabe;
this._titel = _titel;
this._target = _target;
}
b4j.udxlog_win.servicemodul parent;
anywheresoftware.b4a.objects.collections.List _itemseingabe;
String _titel;
anywheresoftware.b4a.objects.B4XViewWrapper _target;
b4j.udxlog_win.b4xdialog _dialog = null;
b4j.udxlog_win.b4xlisttemplate _options = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
int _z = 0;
int _result = 0;
anywheresoftware.b4a.objects.collections.List _l = null;
int step23;
int limit23;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_dialog = new b4j.udxlog_win.b4xdialog();
_dialog._initialize(ba,_target);
_dialog._backgroundcolor = servicemodul._bgc;
_dialog._putattop = __c.True;
_dialog._buttonsheight = __c.DipToCurrent((int) (30));
_dialog._buttonscolor = servicemodul._buttoncolor;
_dialog._buttonstextcolor = servicemodul._textcolor;
_dialog._title = _titel;
_dialog._titlebartextcolor = servicemodul._textcolor;
_options = new b4j.udxlog_win.b4xlisttemplate();
_options._initialize(ba);
_options._options = _itemseingabe;
_options._allowmultiselection = __c.True;
_options._multiselectionminimum = (int) (1);
_options._customlistview1._defaulttextcolor = servicemodul._textcolor;
_options._customlistview1._defaulttextbackgroundcolor = servicemodul._bgc;
_options._customlistview1._pressedcolor = B4XViewWrapper.XUI.Color_Red;
_options._mbase.setColor(servicemodul._bgc);
_options._customlistview1._designerlabel.setAlignment("CENTER_LEFT");
_options._customlistview1._sv.setColor(servicemodul._bgc);
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// Only the OK and Cancel captions are filled; the middle caption is "".
_rs = _dialog._showtemplate((Object)(_options),"OK","","Cancel");
__c.LogImpl("810813466",BA.NumberToString(_options._customlistview1._getsize()),0);
if (true) break;

case 1:
this.state = 4;
step23 = 1;
// Rows are resized to 40 dip each after the dialog is shown, in the loop spread over cases 1, 11,
// 3 and 12.
limit23 = (int) (_options._customlistview1._getsize()-1);
_z = (int) (0) ;
this.state = 11;
if (true) break;

case 3:
this.state = 12;
_options._customlistview1._resizeitem(_z,__c.DipToCurrent((int) (40)));
 if (true) break;

case 4:
this.state = 5;
__c.WaitFor("complete",ba,this,_rs);
this.state = 13;
return;

case 5:
this.state = 10;
if (_result==B4XViewWrapper.XUI.DialogResponse_Positive) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
__c.LogImpl("810813483",BA.NumberToString(_options._selecteditem.length()),0);
// Returns the template's selected items as they stand after OK.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_options._selecteditems);
return;

case 9:
this.state = 10;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_l);
return;

case 10:
this.state = -1;
if (true) break;

case 11:
this.state = 4;
if (step23 > 0 && _z <= limit23 || step23 < 0 && _z >= limit23) this.state = 3;
if (true) break;

case 12:
this.state = 11;
_z = 0 + _z + step23 ;
if (true) break;

case 13:
this.state = 5;
_result = (Integer) result[0];
if (true) break;

default:
if (true) break;

            }
        }
    
}
}
/**
 * Creates every shared object and sets the dialog colors; until this runs, the static fields above
 * are null and any method that touches them throws. _bgc is an opaque gray with red, green and
 * blue all at 245.
 */
public static String  _process_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_datumanzeiger = new String[(int) (3)];
java.util.Arrays.fill(_datumanzeiger,"");
_datumanzeige = "";
_fc = new anywheresoftware.b4j.objects.FileChooserWrapper();
_dc = new anywheresoftware.b4j.objects.DirectoryChooserWrapper();
_lbl_progdiagspin = new anywheresoftware.b4j.objects.LabelWrapper();
_cpb = new b4j.udxlog_win.circularprogressbar();
_cld_progdiagspin = new b4j.udxlog_win.b4xdialog();
_cld_progdiagalt = new b4j.udxlog_win.b4xdialog();
_b4xloadingindicator1 = new b4j.udxlog_win.b4xloadingindicator();
_lbl_progdiagalt = new anywheresoftware.b4j.objects.LabelWrapper();
_webview1 = new anywheresoftware.b4j.objects.WebViewWrapper();
_bgc = _xui.Color_ARGB((int) (255),(int) (245),(int) (245),(int) (245));
_buttoncolor = _xui.Color_LightGray;
_textcolor = _xui.Color_Black;
_sql = new anywheresoftware.b4j.objects.SQL();
_fold = "";
_progbar = new anywheresoftware.b4j.objects.ProgressIndicatorWrapper.ProgressBarWrapper();
_lbl_progdiagbar = new anywheresoftware.b4j.objects.LabelWrapper();
_cld_progdiagbar = new b4j.udxlog_win.b4xdialog();
return "";
}
/**
 * Shows the text-only progress dialog, or only changes its text when starter._progdialogalt_run
 * says one is already up. Nothing inside waits, so the wrapper completes during the call, always
 * with True.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _progdiagalt(String _txt,anywheresoftware.b4a.objects.B4XViewWrapper _target) throws Exception{
ResumableSub_ProgDiagAlt rsub = new ResumableSub_ProgDiagAlt(null,_txt,_target);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ProgDiagAlt extends BA.ResumableSub {
public ResumableSub_ProgDiagAlt(b4j.udxlog_win.servicemodul parent,String _txt,anywheresoftware.b4a.objects.B4XViewWrapper _target) {
this.parent = parent;
this._txt = _txt;
this._target = _target;
}
b4j.udxlog_win.servicemodul parent;
String _txt;
anywheresoftware.b4a.objects.B4XViewWrapper _target;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
__c.LogImpl("810551297","ProgDiagAlt: "+_txt,0);
if (true) break;

case 1:
this.state = 10;
// The starter flag, not the dialog's own state, decides between building a new panel and updating
// the label; the dialog object itself is initialized only once and then reused.
if (parent._starter._progdialogalt_run==__c.False) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
if (parent._cld_progdiagalt.IsInitialized()==__c.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._cld_progdiagalt._initialize(ba,_target);
 if (true) break;

case 7:
this.state = 10;
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = B4XViewWrapper.XUI.CreatePanel(ba,"");
// Every fresh show creates a new 300 by 150 white panel with the ProgDiagAlt layout. ShowCustom
// gets three empty captions and its wrapper is not waited on, so the caller carries on while the
// dialog stays open.
_p.SetLayoutAnimated((int) (0),(double) (0),(double) (0),(double) (300),(double) (150));
_p.LoadLayout("ProgDiagAlt",ba);
_p.setColor(B4XViewWrapper.XUI.Color_White);
parent._lbl_progdiagalt.setText(_txt);
parent._cld_progdiagalt._showcustom(_p,"","","");
 if (true) break;

case 9:
this.state = 10;
_progdiagalt_change(_txt,_target);
 if (true) break;

case 10:
this.state = -1;
// The flag is set on both paths, so _progdiagalt_off must clear it before the next call builds a
// fresh dialog.
parent._starter._progdialogalt_run = __c.True;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,__c.True);
return;

default:
if (true) break;

            }
        }
    
}
}
/**
 * Updates the label of an open text-only dialog. If the update throws because the label was never
 * initialized, the flag is cleared, the dialog is rebuilt by _progdiagalt and the sub pauses 50
 * ms; any other exception is swallowed.
 */
public static void  _progdiagalt_change(String _txt,anywheresoftware.b4a.objects.B4XViewWrapper _target) throws Exception{
new ResumableSub_ProgDiagAlt_Change(null,_txt,_target).resume(ba, null);
}
public static class ResumableSub_ProgDiagAlt_Change extends BA.ResumableSub {
public ResumableSub_ProgDiagAlt_Change(b4j.udxlog_win.servicemodul parent,String _txt,anywheresoftware.b4a.objects.B4XViewWrapper _target) {
this.parent = parent;
this._txt = _txt;
this._target = _target;
}
b4j.udxlog_win.servicemodul parent;
String _txt;
anywheresoftware.b4a.objects.B4XViewWrapper _target;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
// catchState 5 makes the catch block below jump to state 5 if the label update throws; state 5
// resets it to 0, so a failure during recovery is rethrown to the caller.
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 10;
this.catchState = 5;
parent._lbl_progdiagalt.setText(_txt);
 if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
 if (true) break;

case 6:
this.state = 9;
// Only the not-initialized message triggers the rebuild, and its text is matched literally.
if (__c.LastException(ba).getMessage().contains("Object should first be initialized")) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
parent._starter._progdialogalt_run = __c.False;
_progdiagalt(_txt,_target);
__c.Sleep(ba,this,(int) (50));
this.state = 11;
return;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

case 11:
this.state = 9;
if (true) break;

default:
if (true) break;

            }
        }
        catch (Exception e0) {
// With catchState 0 the exception is not handled here and propagates; otherwise execution moves to
// the handler state and the exception is stored so LastException can read it.
if (this.catchState == 0)
    throw e0;
this.state = this.catchState;
ba.setLastException(e0);
        }
    }
}
}
/**
 * Closes the text-only dialog and clears its flag. If _close throws, the error is only logged and
 * the flag stays set, so the next _progdiagalt call takes the update path.
 */
public static String  _progdiagalt_off() throws Exception{
__c.LogImpl("810682369","ProgDiagAlt_Off",0);
try { 
_cld_progdiagalt._close(_xui.DialogResponse_Positive);
_starter._progdialogalt_run = __c.False;
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
__c.LogImpl("810682374",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * Shows the bar dialog or updates it, then sets its caption and progress in both cases and raises
 * the flag. A fresh show initializes the dialog once, creates a 330 by 100 white panel with the
 * ProgDiagBar layout and does not wait on ShowCustom.
 */
public static String  _progdiagbar(String _text,long _wert,anywheresoftware.b4a.objects.B4XViewWrapper _target) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
__c.LogImpl("810289153","ProgDiagBar",0);
if (_starter._progdialogbar_run==__c.False) { 
if (_cld_progdiagbar.IsInitialized()==__c.False) { 
_cld_progdiagbar._initialize(ba,_target);};
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = B4XViewWrapper.XUI.CreatePanel(ba,"");
_p.SetLayoutAnimated((int) (0),(double) (0),(double) (0),(double) (330),(double) (100));
_p.LoadLayout("ProgDiagBar",ba);
_p.setColor(B4XViewWrapper.XUI.Color_White);
_cld_progdiagbar._showcustom(_p,"","","");
 }else {
// When the flag says the dialog is open, the change sub updates it, and the caption and value are
// then written again below with the same values.
_progdiagbar_change(_text,_wert,_target);
 };
_lbl_progdiagbar.setText(_text);
_progbar.setVisible(__c.True);
_progbar.setProgress(_wert);
_starter._progdialogbar_run = __c.True;
return "";
}
/**
 * Same recovery pattern as _progdiagalt_change: on a not-initialized error it clears
 * starter._progdialogbar_run and calls _progdiagbar again with the same text and value, then
 * pauses 50 ms.
 */
public static void  _progdiagbar_change(String _text,long _wert,anywheresoftware.b4a.objects.B4XViewWrapper _target) throws Exception{
new ResumableSub_ProgDiagBar_Change(null,_text,_wert,_target).resume(ba, null);
}
public static class ResumableSub_ProgDiagBar_Change extends BA.ResumableSub {
public ResumableSub_ProgDiagBar_Change(b4j.udxlog_win.servicemodul parent,String _text,long _wert,anywheresoftware.b4a.objects.B4XViewWrapper _target) {
this.parent = parent;
this._text = _text;
this._wert = _wert;
this._target = _target;
}
b4j.udxlog_win.servicemodul parent;
String _text;
long _wert;
anywheresoftware.b4a.objects.B4XViewWrapper _target;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 10;
this.catchState = 5;
parent._lbl_progdiagbar.setText(_text);
parent._progbar.setProgress(_wert);
 if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
 if (true) break;

case 6:
this.state = 9;
if (__c.LastException(ba).getMessage().contains("Object should first be initialized")) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
parent._starter._progdialogbar_run = __c.False;
_progdiagbar(_text,_wert,_target);
__c.Sleep(ba,this,(int) (50));
this.state = 11;
return;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

case 11:
this.state = 9;
if (true) break;

default:
if (true) break;

            }
        }
        catch (Exception e0) {
if (this.catchState == 0)
    throw e0;
this.state = this.catchState;
ba.setLastException(e0);
        }
    }
}
}
/**
 * Closes the bar dialog; the flag is cleared only if closing does not throw.
 */
public static String  _progdiagbar_off() throws Exception{
try { 
_cld_progdiagbar._close(_xui.DialogResponse_Positive);
_starter._progdialogbar_run = __c.False;
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
__c.LogImpl("810485766",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * Sets only the bar's value. On the not-initialized error the dialog is rebuilt by _progdiagbar,
 * which takes its caption from the text-only dialog's label _lbl_progdiagalt and its value
 * truncated to a long.
 */
public static void  _progdiagbar_value(double _wert,anywheresoftware.b4a.objects.B4XViewWrapper _target) throws Exception{
new ResumableSub_ProgDiagBar_Value(null,_wert,_target).resume(ba, null);
}
public static class ResumableSub_ProgDiagBar_Value extends BA.ResumableSub {
public ResumableSub_ProgDiagBar_Value(b4j.udxlog_win.servicemodul parent,double _wert,anywheresoftware.b4a.objects.B4XViewWrapper _target) {
this.parent = parent;
this._wert = _wert;
this._target = _target;
}
b4j.udxlog_win.servicemodul parent;
double _wert;
anywheresoftware.b4a.objects.B4XViewWrapper _target;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 10;
this.catchState = 5;
parent._progbar.setProgress(_wert);
 if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
__c.LogImpl("810420230","Catch",0);
 if (true) break;

case 6:
this.state = 9;
if (__c.LastException(ba).getMessage().contains("Object should first be initialized")) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
parent._starter._progdialogbar_run = __c.False;
_progdiagbar(parent._lbl_progdiagalt.getText(),(long) (_wert),_target);
__c.Sleep(ba,this,(int) (50));
this.state = 11;
return;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

case 11:
this.state = 9;
if (true) break;

default:
if (true) break;

            }
        }
        catch (Exception e0) {
if (this.catchState == 0)
    throw e0;
this.state = this.catchState;
ba.setLastException(e0);
        }
    }
}
}
/**
 * Spinner version of _progdiagbar: a fresh 300 by 150 ProgDiagSpin panel when
 * starter._progdialogspin_run is false, otherwise the change sub; afterwards the label text and
 * the value of _cpb are set and the flag is raised.
 */
public static String  _progdiagspin(String _txt,long _wert,anywheresoftware.b4a.objects.B4XViewWrapper _target) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
__c.LogImpl("810027009","ProgDiagSpin",0);
if (_starter._progdialogspin_run==__c.False) { 
if (_cld_progdiagspin.IsInitialized()==__c.False) { 
_cld_progdiagspin._initialize(ba,_target);};
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = B4XViewWrapper.XUI.CreatePanel(ba,"");
_p.SetLayoutAnimated((int) (0),(double) (0),(double) (0),(double) (300),(double) (150));
_p.LoadLayout("ProgDiagSpin",ba);
_p.setColor(B4XViewWrapper.XUI.Color_White);
_cld_progdiagspin._showcustom(_p,"","","");
 }else {
_progdiagspin_change(_txt,_wert,_target);
 };
_lbl_progdiagspin.setText(_txt);
_cpb._setvalue(_wert);
_starter._progdialogspin_run = __c.True;
return "";
}
/**
 * Updates label and spinner value; on a not-initialized error it clears the flag, rebuilds through
 * _progdiagspin and pauses 50 ms.
 */
public static void  _progdiagspin_change(String _txt,long _wert,anywheresoftware.b4a.objects.B4XViewWrapper _target) throws Exception{
new ResumableSub_ProgDiagSpin_Change(null,_txt,_wert,_target).resume(ba, null);
}
public static class ResumableSub_ProgDiagSpin_Change extends BA.ResumableSub {
public ResumableSub_ProgDiagSpin_Change(b4j.udxlog_win.servicemodul parent,String _txt,long _wert,anywheresoftware.b4a.objects.B4XViewWrapper _target) {
this.parent = parent;
this._txt = _txt;
this._wert = _wert;
this._target = _target;
}
b4j.udxlog_win.servicemodul parent;
String _txt;
long _wert;
anywheresoftware.b4a.objects.B4XViewWrapper _target;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 10;
this.catchState = 5;
parent._lbl_progdiagspin.setText(_txt);
parent._cpb._setvalue(_wert);
 if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
 if (true) break;

case 6:
this.state = 9;
if (__c.LastException(ba).getMessage().contains("Object should first be initialized")) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
parent._starter._progdialogspin_run = __c.False;
_progdiagspin(_txt,_wert,_target);
__c.Sleep(ba,this,(int) (50));
this.state = 11;
return;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

case 11:
this.state = 9;
if (true) break;

default:
if (true) break;

            }
        }
        catch (Exception e0) {
if (this.catchState == 0)
    throw e0;
this.state = this.catchState;
ba.setLastException(e0);
        }
    }
}
}
/**
 * Closes the spinner dialog; the flag is cleared only when closing does not throw.
 */
public static String  _progdiagspin_off() throws Exception{
try { 
_cld_progdiagspin._close(_xui.DialogResponse_Positive);
_starter._progdialogspin_run = __c.False;
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
__c.LogImpl("810223622",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * Sets only the spinner value from a byte; its rebuild path also reads the caption from
 * _lbl_progdiagalt.
 */
public static void  _progdiagspin_value(byte _wert,anywheresoftware.b4a.objects.B4XViewWrapper _target) throws Exception{
new ResumableSub_ProgDiagSpin_Value(null,_wert,_target).resume(ba, null);
}
public static class ResumableSub_ProgDiagSpin_Value extends BA.ResumableSub {
public ResumableSub_ProgDiagSpin_Value(b4j.udxlog_win.servicemodul parent,byte _wert,anywheresoftware.b4a.objects.B4XViewWrapper _target) {
this.parent = parent;
this._wert = _wert;
this._target = _target;
}
b4j.udxlog_win.servicemodul parent;
byte _wert;
anywheresoftware.b4a.objects.B4XViewWrapper _target;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 10;
this.catchState = 5;
parent._cpb._setvalue(_wert);
 if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
 if (true) break;

case 6:
this.state = 9;
if (__c.LastException(ba).getMessage().contains("Object should first be initialized")) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
parent._starter._progdialogspin_run = __c.False;
_progdiagspin(parent._lbl_progdiagalt.getText(),(long) (_wert),_target);
__c.Sleep(ba,this,(int) (50));
this.state = 11;
return;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

case 11:
this.state = 9;
if (true) break;

default:
if (true) break;

            }
        }
        catch (Exception e0) {
if (this.catchState == 0)
    throw e0;
this.state = this.catchState;
ba.setLastException(e0);
        }
    }
}
}
/**
 * Maps a frequency string to a band name such as "20m", or "" for empty, non-numeric or
 * out-of-band input. The ranges are in kHz: a plain number is taken as kHz, while a dotted value
 * with at least two fraction digits is read as MHz and converted by joining the whole part with
 * the first three fraction digits. Examples: "14.074" becomes "14074" and gives "20m"; "7.05"
 * becomes "7050" and gives "40m".
 */
public static String  _qrg_band(String _intext) throws Exception{
String _return = "";
String[] _test = null;
String _qrg = "";
_return = "";
_test = new String[(int) (0)];
java.util.Arrays.fill(_test,"");
__c.LogImpl("89175041","qrg_band",0);
__c.LogImpl("89175042","QRG Org: "+_intext,0);
if ((_intext.equals(""))==__c.False) { 
// The patterns must cover the whole text, so inputs like "14,074" or "14.074 MHz" return "".
if ((__c.Regex.IsMatch("\\d+",_intext)) || (__c.Regex.IsMatch("\\d+\\.\\d+",_intext))) { 
_qrg = "";
if (_intext.contains(".")) { 
_test = __c.Regex.Split("\\.",_intext);
// A one-digit fraction is left as it is: "144.3" is read as 144.3 kHz and falls in no range.
if (_test[(int) (1)].length()>=2) { 
_qrg = _test[(int) (0)]+(_test[(int) (1)]+"0").substring((int) (0),(int) (3));
 }else {
_qrg = _intext;
 };
 }else {
_qrg = _intext;
 };
__c.LogImpl("89175057","QRG 'Such': "+_qrg,0);
// Ranges are tested top to bottom and the first hit wins; 160m and 6cm are not covered here,
// unlike in _qrg_to_band.
if ((Double.parseDouble(_qrg)>=3500) && (Double.parseDouble(_qrg)<=3900)) { 
if (true) return "80m";
 }else if((Double.parseDouble(_qrg)>=5351) && (Double.parseDouble(_qrg)<=5367)) { 
if (true) return "60m";
 }else if((Double.parseDouble(_qrg)>=7000) && (Double.parseDouble(_qrg)<=7200)) { 
if (true) return "40m";
 }else if((Double.parseDouble(_qrg)>=10100) && (Double.parseDouble(_qrg)<=10150)) { 
if (true) return "30m";
 }else if((Double.parseDouble(_qrg)>=14000) && (Double.parseDouble(_qrg)<=14350)) { 
if (true) return "20m";
 }else if((Double.parseDouble(_qrg)>=18068) && (Double.parseDouble(_qrg)<=18168)) { 
if (true) return "17m";
 }else if((Double.parseDouble(_qrg)>=21000) && (Double.parseDouble(_qrg)<=21450)) { 
if (true) return "15m";
 }else if((Double.parseDouble(_qrg)>=24890) && (Double.parseDouble(_qrg)<=24990)) { 
if (true) return "12m";
 }else if((Double.parseDouble(_qrg)>=28000) && (Double.parseDouble(_qrg)<=29700)) { 
if (true) return "10m";
 }else if((Double.parseDouble(_qrg)>=70150) && (Double.parseDouble(_qrg)<=72800)) { 
if (true) return "4m";
 }else if((Double.parseDouble(_qrg)>=50000) && (Double.parseDouble(_qrg)<=51000)) { 
if (true) return "6m";
 }else if((Double.parseDouble(_qrg)>=144000) && (Double.parseDouble(_qrg)<=146000)) { 
if (true) return "2m";
 }else if((Double.parseDouble(_qrg)>=430000) && (Double.parseDouble(_qrg)<=440000)) { 
if (true) return "70cm";
 }else if((Double.parseDouble(_qrg)>=1240000) && (Double.parseDouble(_qrg)<=1300000)) { 
if (true) return "23cm";
 }else if((Double.parseDouble(_qrg)>=2320000) && (Double.parseDouble(_qrg)<=2450000)) { 
if (true) return "13cm";
 }else if((Double.parseDouble(_qrg)>=3400000) && (Double.parseDouble(_qrg)<=3475000)) { 
if (true) return "9cm";
 }else if((Double.parseDouble(_qrg)>=10000000) && (Double.parseDouble(_qrg)<=10500000)) { 
if (true) return "3cm";
 }else if((Double.parseDouble(_qrg)>=24000000) && (Double.parseDouble(_qrg)<=24250000)) { 
if (true) return "1,2cm";
 }else if((Double.parseDouble(_qrg)>=47000000) && (Double.parseDouble(_qrg)<=47200000)) { 
if (true) return "6mm";
 }else if((Double.parseDouble(_qrg)>=75500000) && (Double.parseDouble(_qrg)<=81000000)) { 
if (true) return "4mm";
 }else {
if (true) return "";
 };
 }else {
if (true) return "";
 };
 }else {
if (true) return "";
 };
return "";
}
/**
 * When the main page's band spinner is visible, its value is the band; otherwise the band is
 * derived from the frequency label through _qrg_band.
 */
public static String  _qrg_band_to_band() throws Exception{
__c.LogImpl("88978433","QRG_Band_to_Band",0);
if (_b4xpages._mainpage()._spinner1.getVisible()==__c.True) { 
if (true) return BA.ObjectToString(_b4xpages._mainpage()._spinner1.getValue());
 }else {
if (true) return _qrg_band(_b4xpages._mainpage()._lbl_qrg.getText());
 };
return "";
}
/**
 * Returns a fixed band label for a band name or a frequency. Any text containing "m" in either
 * case is taken as a band name, which also covers the cm and mm bands; other text goes through
 * _qrg_band first. Bands not listed, such as 60m, 30m, 17m and 12m, give "". Labels are
 * right-aligned with leading spaces.
 */
public static String  _qrg_cbr(String _band) throws Exception{
String _ret = "";
String _bandtmp = "";
_ret = "";
_bandtmp = "";
if (_band.toLowerCase().contains("m")) { 
_bandtmp = _band;}
else {
_bandtmp = _qrg_band(_band);};
switch (BA.switchObjectToInt(_bandtmp,"80m","40m","20m","15m","10m","6m","4m","2m","70cm","23cm","13cm","9cm","3cm","1,2cm","6mm","4mm")) {
case 0: {
if (true) return " 3500";
 break; }
case 1: {
if (true) return " 7000";
 break; }
case 2: {
if (true) return "14000";
 break; }
case 3: {
if (true) return "21000";
 break; }
case 4: {
if (true) return "28000";
 break; }
case 5: {
if (true) return "   50";
 break; }
case 6: {
if (true) return "   70";
 break; }
case 7: {
if (true) return "  144";
 break; }
case 8: {
if (true) return "  432";
 break; }
case 9: {
if (true) return " 1.2G";
 break; }
case 10: {
if (true) return " 2.3G";
 break; }
case 11: {
if (true) return " 3.4G";
 break; }
case 12: {
if (true) return "  10G";
 break; }
case 13: {
if (true) return "  24G";
 break; }
case 14: {
if (true) return "   47G";
 break; }
case 15: {
if (true) return "   75G";
 break; }
default: {
if (true) return "";
 break; }
}
;
return "";
}
/**
 * Like _qrg_cbr, but only bands from 6m upward have labels, written in MHz or GHz with a decimal
 * comma; lower bands and unknown input give "".
 */
public static String  _qrg_edi(String _band) throws Exception{
String _ret = "";
String _bandtmp = "";
_ret = "";
_bandtmp = "";
if (_band.toLowerCase().contains("m")) { 
_bandtmp = _band;}
else {
_bandtmp = _qrg_band(_band);};
switch (BA.switchObjectToInt(_bandtmp,"6m","4m","2m","70cm","23cm","13cm","9cm","3cm","1,2cm","6mm","4mm")) {
case 0: {
if (true) return "50MHz";
 break; }
case 1: {
if (true) return "70MHz";
 break; }
case 2: {
if (true) return "144MHz";
 break; }
case 3: {
if (true) return "432MHz";
 break; }
case 4: {
if (true) return "1,3GHz";
 break; }
case 5: {
if (true) return "2,3GHz";
 break; }
case 6: {
if (true) return "3,4GHz";
 break; }
case 7: {
if (true) return "10GHz";
 break; }
case 8: {
if (true) return "24GHz";
 break; }
case 9: {
if (true) return "47GHz";
 break; }
case 10: {
if (true) return "76GHz";
 break; }
default: {
if (true) return "";
 break; }
}
;
return "";
}
/**
 * Looks up the band for a frequency in kHz by scanning rows of low limit, high limit and name,
 * both limits inclusive, and stops at the first range that holds the value; no hit returns "". The
 * input must be numeric, since Double.parseDouble is called on it directly. Example: "14074" lies
 * within 14000 to 14350 and gives "20m".
 */
public static String  _qrg_to_band(String _qrg) throws Exception{
String[] _wert = null;
boolean _suc = false;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _liste = null;
_wert = new String[(int) (2)];
java.util.Arrays.fill(_wert,"");
_i = 0;
_liste = new anywheresoftware.b4a.objects.collections.List();
_liste.Initialize();
_suc = __c.False;
_liste.Add((Object)(new String[]{"1800","2000","160m"}));
_liste.Add((Object)(new String[]{"3500","3800","80m"}));
_liste.Add((Object)(new String[]{"5351","5367","60m"}));
_liste.Add((Object)(new String[]{"7000","7200","40m"}));
_liste.Add((Object)(new String[]{"10100","10150","30m"}));
_liste.Add((Object)(new String[]{"14000","14350","20m"}));
_liste.Add((Object)(new String[]{"18068","18168","17m"}));
_liste.Add((Object)(new String[]{"21000","21450","15m"}));
_liste.Add((Object)(new String[]{"24890","24990","12m"}));
_liste.Add((Object)(new String[]{"28000","29700","10m"}));
_liste.Add((Object)(new String[]{"50000","51000","6m"}));
_liste.Add((Object)(new String[]{"70150","72800","4m"}));
_liste.Add((Object)(new String[]{"144000","146000","2m"}));
_liste.Add((Object)(new String[]{"430000","440000","70cm"}));
_liste.Add((Object)(new String[]{"1240000","1300000","23cm"}));
_liste.Add((Object)(new String[]{"2320000","2450000","13cm"}));
_liste.Add((Object)(new String[]{"3400000","3475000","9cm"}));
_liste.Add((Object)(new String[]{"5650000","5850000","6cm"}));
_liste.Add((Object)(new String[]{"10000000","10500000","3cm"}));
_liste.Add((Object)(new String[]{"24000000","24250000","1,2cm"}));
_liste.Add((Object)(new String[]{"47000000","47200000","6mm"}));
_liste.Add((Object)(new String[]{"75500000","81000000","4mm"}));
{
final int step62 = 1;
final int limit62 = (int) (_liste.getSize()-1);
_i = (int) (0) ;
for (;(step62 > 0 && _i <= limit62) || (step62 < 0 && _i >= limit62) ;_i = ((int)(0 + _i + step62))  ) {
_wert = (String[])(_liste.Get(_i));
if ((Double.parseDouble(_qrg)>=Double.parseDouble(_wert[(int) (0)])) && (Double.parseDouble(_qrg)<=Double.parseDouble(_wert[(int) (1)]))) { 
_suc = __c.True;
if (true) break;
 };
 }
};
if (_suc==__c.True) { 
if (true) return _wert[(int) (2)];
 }else {
if (true) return "";
 };
return "";
}
/**
 * Returns the table row {low, high, name} for a band. With _art "qb", _wert is a frequency in kHz
 * checked against the limits; any other _art compares _wert with the band name exactly. Example:
 * ("qb", "7100") and ("x", "40m") both give {"7000", "7200", "40m"}; no match gives three empty
 * strings. The table repeats the one in _qrg_to_band, so band limits must be changed in both.
 */
public static String[]  _qrg_to_range(String _art,String _wert) throws Exception{
String[] _wert1 = null;
boolean _suc = false;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _liste = null;
__c.LogImpl("88716289","R:"+_art,0);
__c.LogImpl("88716290","Q:"+_wert,0);
_wert1 = new String[(int) (2)];
java.util.Arrays.fill(_wert1,"");
_i = 0;
_liste = new anywheresoftware.b4a.objects.collections.List();
_liste.Initialize();
_suc = __c.False;
_liste.Add((Object)(new String[]{"1800","2000","160m"}));
_liste.Add((Object)(new String[]{"3500","3800","80m"}));
_liste.Add((Object)(new String[]{"5351","5367","60m"}));
_liste.Add((Object)(new String[]{"7000","7200","40m"}));
_liste.Add((Object)(new String[]{"10100","10150","30m"}));
_liste.Add((Object)(new String[]{"14000","14350","20m"}));
_liste.Add((Object)(new String[]{"18068","18168","17m"}));
_liste.Add((Object)(new String[]{"21000","21450","15m"}));
_liste.Add((Object)(new String[]{"24890","24990","12m"}));
_liste.Add((Object)(new String[]{"28000","29700","10m"}));
_liste.Add((Object)(new String[]{"50000","51000","6m"}));
_liste.Add((Object)(new String[]{"70150","72800","4m"}));
_liste.Add((Object)(new String[]{"144000","146000","2m"}));
_liste.Add((Object)(new String[]{"430000","440000","70cm"}));
_liste.Add((Object)(new String[]{"1240000","1300000","23cm"}));
_liste.Add((Object)(new String[]{"2320000","2450000","13cm"}));
_liste.Add((Object)(new String[]{"3400000","3475000","9cm"}));
_liste.Add((Object)(new String[]{"5650000","5850000","6cm"}));
_liste.Add((Object)(new String[]{"10000000","10500000","3cm"}));
_liste.Add((Object)(new String[]{"24000000","24250000","1,2cm"}));
_liste.Add((Object)(new String[]{"47000000","47200000","6mm"}));
_liste.Add((Object)(new String[]{"75500000","81000000","4mm"}));
if (_art.equals("qb")) { 
{
final int step40 = 1;
final int limit40 = (int) (_liste.getSize()-1);
_i = (int) (0) ;
for (;(step40 > 0 && _i <= limit40) || (step40 < 0 && _i >= limit40) ;_i = ((int)(0 + _i + step40))  ) {
_wert1 = (String[])(_liste.Get(_i));
if ((Double.parseDouble(_wert)>=Double.parseDouble(_wert1[(int) (0)])) && (Double.parseDouble(_wert)<=Double.parseDouble(_wert1[(int) (1)]))) { 
_suc = __c.True;
if (true) break;
 };
 }
};
 }else {
{
final int step59 = 1;
final int limit59 = (int) (_liste.getSize()-1);
_i = (int) (0) ;
for (;(step59 > 0 && _i <= limit59) || (step59 < 0 && _i >= limit59) ;_i = ((int)(0 + _i + step59))  ) {
_wert1 = (String[])(_liste.Get(_i));
if (_wert.equals(_wert1[(int) (2)])) { 
_suc = __c.True;
if (true) break;
 };
 }
};
 };
__c.LogImpl("88716338",_wert1[(int) (0)]+","+_wert1[(int) (1)]+","+_wert1[(int) (2)],0);
if (_suc==__c.True) { 
if (true) return _wert1;
 }else {
if (true) return new String[]{"","",""};
 };
return new String[(int) (0)];
}
/**
 * Loads one setup table from UD_UDX.db in the Service folder of the data directory and returns it
 * as a map of key to decrypted text. Folder, file and table are created when missing; each value
 * is decrypted with the same key string _writesetupmapencodet uses and decoded as UTF-8. Any error
 * is logged and the rows read so far are returned.
 */
public static anywheresoftware.b4a.objects.collections.Map  _readsetupmapencoded(String _tab) throws Exception{
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _res = null;
B4XEncryption _b = null;
anywheresoftware.b4a.objects.collections.Map _dbm = null;
byte[] _bytes = null;
__c.LogImpl("811141121","ReadSetupMapEncoded, Table: "+_tab,0);
_fold = __c.File.DirData("UDXLog_Win")+"\\Service";
_b = new B4XEncryption();
_dbm = new anywheresoftware.b4a.objects.collections.Map();
_dbm.Initialize();
_dbm.Clear();
try { 
if (__c.File.Exists(__c.File.DirData("UDXLog_Win"),"Service")==__c.False) { 
__c.File.MakeDir(__c.File.DirData("UDXLog_Win"),"Service");};
if (__c.File.Exists(_fold,"UD_UDX.db")==__c.False) { 
__c.LogImpl("811141137","SetUpFile wird angelegt",0);
_sql.InitializeSQLite(_fold,"UD_UDX.db",__c.True);
 }else {
__c.LogImpl("811141140","Open Setup File",0);
_sql.InitializeSQLite(_fold,"UD_UDX.db",__c.False);
 };
// The table name is joined into the SQL text, so _tab must be a plain table name; only key and
// value are treated as data.
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_tab+" (key TEXT PRIMARY KEY, value BLOB)");
_res = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_res = _sql.ExecQuery("SELECT key, value FROM "+_tab);
while (_res.NextRow()) {
_bytes = _b.Decrypt(_res.GetBlob2((int) (1)),"pwd");
_dbm.Put((Object)(_res.GetString2((int) (0))),(Object)(__c.BytesToString(_bytes,(int) (0),_bytes.length,"UTF8")));
 }
;
_res.Close();
 } 
       catch (Exception e63) {
			ba.setLastException(e63);
__c.LogImpl("811141156","readMap Error: "+BA.ObjectToString(__c.LastException(ba)),0);
 };
// _sql is shared with the write method and is closed here, outside the try, so it is closed on
// both the normal and the error path.
_sql.Close();
if (true) return _dbm;
return null;
}
/**
 * Looks up display names for the references in a semicolon list and returns "reference: name"
 * lines, or "" when BergePos.db is missing from the service folder. The first pass searches table
 * Berge for parts containing both "/" and "-" and stops at the first part whose ID is found. A
 * second pass, run only when the input contains "TP", checks STPW references against table Ref_St
 * in TPSX_Abrechnung.db. Each pass adds at most one line.
 */
public static String  _reftoname_2(String _input) throws Exception{
String _tmp = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _ret = null;
anywheresoftware.b4j.objects.SQL _sbase = null;
String[] _teststring = null;
String _text = "";
String _id = "";
String _tmpreturn = "";
int _i = 0;
_tmp = "";
_text = "";
_ret = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sbase = new anywheresoftware.b4j.objects.SQL();
_id = "";
_i = 0;
__c.LogImpl("89764865","RefToName_2: "+_input,0);
_ret.Initialize();
if (__c.File.Exists(_starter._pfad_service,"BergePos.db")) { 
_sbase.InitializeSQLite(_starter._pfad_service,"BergePos.db",__c.False);
_teststring = __c.Regex.Split(";",_input);
{
final int step8 = 1;
final int limit8 = (int) (_teststring.length-1);
_i = (int) (0) ;
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i = ((int)(0 + _i + step8))  ) {
_text = "";
_tmp = _teststring[_i].trim().toUpperCase();
if (_tmp.contains("/") && _tmp.contains("-")) { 
// The pattern wraps the part in %, so any Berg value that contains it matches, and the
// single-result query takes the first row. A query without rows gives null, which is replaced by
// "" below.
_text = _sbase.ExecQuerySingleResult2("SELECT IFNULL(Cmt,'') FROM Berge WHERE Berg LIKE ?",__c.ArrayToList(new Object[]{(Object)("%"+_tmp+"%")}));
_id = _sbase.ExecQuerySingleResult2("SELECT ID FROM Berge WHERE Berg LIKE ?",__c.ArrayToList(new Object[]{(Object)("%"+_tmp+"%")}));
__c.LogImpl("89764884",""+__c.SmartStringFormatter("",(Object)(_i))+", "+__c.SmartStringFormatter("",(Object)(_tmp))+", "+__c.SmartStringFormatter("",(Object)(_text))+", "+__c.SmartStringFormatter("",(Object)(_id))+"",0);
try { 
if (_id== null) { 
_id = "";};
if (_text== null) { 
_text = "";};
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
__c.LogImpl("89764890",BA.ObjectToString(__c.LastException(ba)),0);
 };
if ((_id).equals("") == false) { 
__c.LogImpl("89764894","ID Gefunden, verlasse Schleife",0);
if (true) break;
 };
 };
 }
};
_sbase.Close();
// _tmp and _text belong to the last part tried: the found part after a break, otherwise the last
// part of the list, whose comment is still shown if it has one.
if ((_text).equals("") == false) { 
_ret.Append(_tmp).Append(": ").Append(_text).Append(__c.CRLF);
 };
_tmpreturn = "";
// The test is a plain substring check on the whole upper-cased input, so any text containing "TP"
// opens the second database, and _chk_ref then filters the parts.
if (_input.toUpperCase().contains("TP")) { 
_sbase.InitializeSQLite(_starter._pfad_service,"TPSX_Abrechnung.db",__c.False);
{
final int step27 = 1;
final int limit27 = (int) (_teststring.length-1);
_i = (int) (0) ;
for (;(step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27) ;_i = ((int)(0 + _i + step27))  ) {
_tmpreturn = "";
_tmp = _teststring[_i].trim().toUpperCase();
__c.LogImpl("89764915","Teste: "+_tmp,0);
if ((_chk_ref(_tmp)).equals("STPW")) { 
// This pattern has no wildcards, so LIKE must match the whole reference; SQLite compares ASCII
// letters without regard to case.
_tmpreturn = _sbase.ExecQuerySingleResult2("SELECT IFNULL(Station,'') FROM Ref_St WHERE Ref LIKE ?",__c.ArrayToList(new Object[]{(Object)(_tmp)}));
 };
if (_tmpreturn== null) { 
_tmpreturn = "";};
if ((_tmpreturn).equals("") == false) { 
if (true) break;
 };
 }
};
_sbase.Close();
 };
try { 
if (_tmpreturn== null) { 
_tmpreturn = "";};
 } 
       catch (Exception e40) {
			ba.setLastException(e40);
__c.LogImpl("89764927",BA.ObjectToString(__c.LastException(ba)),0);
 };
if ((_tmpreturn).equals("") == false) { 
_ret.Append(_tmp).Append(": ").Append(_tmpreturn).Append(__c.CRLF);
 };
try { 
__c.LogImpl("89764939","R\u00fcckgabe ist: "+_ret.ToString(),0);
if (true) return _ret.ToString();
 } 
       catch (Exception e44) {
			ba.setLastException(e44);
__c.LogImpl("89764942","Catch",0);
if (true) return "";
 };
 }else {
if (true) return "";
 };
return "";
}
/**
 * Returns the name lines for _referenz, fetching missing data once. If _reftoname_2 finds nothing,
 * the sub waits for get_gma_refs._singlereftodb and, when that yields True, queries again. The
 * wrapper yields "" when both attempts find nothing.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _reftoname_3(String _referenz) throws Exception{
ResumableSub_RefToName_3 rsub = new ResumableSub_RefToName_3(null,_referenz);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_RefToName_3 extends BA.ResumableSub {
public ResumableSub_RefToName_3(b4j.udxlog_win.servicemodul parent,String _referenz) {
this.parent = parent;
this._referenz = _referenz;
}
b4j.udxlog_win.servicemodul parent;
String _referenz;
String _tmpreturn = "";
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
__c.LogImpl("89830401","RefToName_3: "+_referenz,0);
_tmpreturn = _reftoname_2(_referenz);
if (true) break;

case 1:
this.state = 10;
if ((_tmpreturn.equals(""))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
__c.WaitFor("complete",ba,this,parent._get_gma_refs._singlereftodb(_referenz));
this.state = 11;
return;

case 4:
this.state = 9;
// Only a True result triggers the second lookup; False leaves the empty result in place.
if (_r) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
_tmpreturn = _reftoname_2(_referenz);
 if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = -1;
__c.LogImpl("89830410","Ref to Name 3 fertig, rufe Return auf",0);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_tmpreturn);
return;

case 11:
this.state = 4;
_r = (Boolean) result[0];
if (true) break;

default:
if (true) break;

            }
        }
    
}
}
/**
 * Maps every character of _text through starter._mreplace, one character at a time. Characters
 * without an entry become "_", so the map must list every character that should survive, not only
 * those to change. Example: with "a" mapped to "a" and no entry for "!", "a!" gives "a_".
 */
public static String  _replace_umlaut(String _text) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _out = null;
int _i = 0;
String _yy = "";
_out = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_i = 0;
_yy = "";
_out.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (_text.length()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
_yy = BA.ObjectToString(_text.charAt(_i));
// Replacing _yy inside the one-character string _yy simply yields the looked-up value.
_out.Append(_yy.replace(_yy,BA.ObjectToString(_starter._mreplace.GetDefault((Object)(_yy),(Object)("_")))));
 }
};
if (true) return _out.ToString();
return "";
}
/**
 * Shows news entries newer than the last one the user dismissed. It copies news.db from the assets
 * into the service folder, reads the stored number from Show_News.udx, selects newer rows in the
 * UI language or English, and shows them through _msgbox_html. Choosing the negative button stores
 * the newest number so those entries stay hidden; any other button shows them again next time.
 * Every error is logged and ends the sub.
 */
public static void  _shownews(anywheresoftware.b4a.objects.B4XViewWrapper _target) throws Exception{
new ResumableSub_ShowNews(null,_target).resume(ba, null);
}
public static class ResumableSub_ShowNews extends BA.ResumableSub {
public ResumableSub_ShowNews(b4j.udxlog_win.servicemodul parent,anywheresoftware.b4a.objects.B4XViewWrapper _target) {
this.parent = parent;
this._target = _target;
}
b4j.udxlog_win.servicemodul parent;
anywheresoftware.b4a.objects.B4XViewWrapper _target;
anywheresoftware.b4j.objects.SQL _sql_n = null;
String _varlatest = "";
String _varversionnews = "";
String _lang = "";
anywheresoftware.b4a.objects.collections.Map _lang_m = null;
anywheresoftware.b4a.objects.collections.List _datenliste_neu = null;
int _resnews = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
__c.LogImpl("811075585","====================================",0);
__c.LogImpl("811075586","News",0);
_sql_n = new anywheresoftware.b4j.objects.SQL();
if (true) break;

case 1:
this.state = 30;
this.catchState = 29;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 29;
// news.db is copied over the existing file on every call, so the copy from the assets is always
// the one read.
__c.File.Copy(__c.File.getDirAssets(),"news.db",parent._starter._pfad_service,"news.db");
_varlatest = BA.NumberToString(0);
_varversionnews = "";
_lang = "";
_lang_m = new anywheresoftware.b4a.objects.collections.Map();
_lang_m.Initialize();
 if (true) break;

case 4:
this.state = 13;
if (__c.File.Exists(parent._starter._pfad_service,"Show_News.udx")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
this.catchState = 11;
this.state = 9;
if (true) break;

case 9:
this.state = 12;
this.catchState = 11;
// If Show_News.udx is missing or cannot be read, the last number stays 0 and every entry is shown.
_varlatest = __c.File.ReadString(parent._starter._pfad_service,"Show_News.udx");
__c.LogImpl("811075605","varLatest: "+_varlatest,0);
 if (true) break;

case 11:
this.state = 12;
this.catchState = 29;
__c.LogImpl("811075607","Fehler beim Einlesen von Show_News.udx",0);
_varlatest = BA.NumberToString(0);
 if (true) break;

case 12:
this.state = 13;
this.catchState = 29;
if (true) break;

case 13:
this.state = 14;
_sql_n = new anywheresoftware.b4j.objects.SQL();
_sql_n.InitializeSQLite(parent._starter._pfad_service,"news.db",__c.False);
_lang_m = parent._dbutils._executemap(_sql_n,"SELECT * FROM News",(String[])(__c.Null));
 if (true) break;

case 14:
this.state = 19;
// The map from _executemap is tested for a key equal to the UI language; that same name is used as
// a column in the SELECT below, and "en" is the fallback.
if (_lang_m.ContainsKey((Object)(parent._main._loc._getlanguage()))) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 16:
this.state = 19;
_lang = parent._main._loc._getlanguage();
 if (true) break;

case 18:
this.state = 19;
_lang = "en";
 if (true) break;

case 19:
this.state = 20;
_datenliste_neu = new anywheresoftware.b4a.objects.collections.List();
_datenliste_neu.Initialize();
// Each row becomes a String array of text and Format, the item shape _msgbox_html reads, so a
// Format of "-" shows the entry as a bullet. _varlatest is joined into the SQL, and rows come
// newest first.
_datenliste_neu = parent._dbutils._executememorytable(_sql_n,"SELECT "+_lang+", Format FROM News WHERE Nummer > "+_varlatest+" ORDER BY Nummer DESC",(String[])(__c.Null),(int) (0));
// The highest number is read from all rows, not only the new ones, and is the value stored when
// the user dismisses the news.
_varversionnews = _sql_n.ExecQuerySingleResult("SELECT MAX(Nummer) FROM News");
_sql_n.Close();
__c.LogImpl("811075634","News Latest Version: "+_varversionnews,0);
__c.LogImpl("811075635","DatenListe.Size: "+BA.NumberToString(_datenliste_neu.getSize()),0);
if (true) break;

case 20:
this.state = 27;
if (_datenliste_neu.getSize()>0) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
// The positive caption is "o.K.", the cancel caption is empty and the negative caption comes from
// txt_news_gelesen; the dialog is shown on _target.
__c.WaitFor("complete",ba,this,parent._msgbox_html(_datenliste_neu,"News","o.K.","",parent._main._loc._localize("txt_news_gelesen"),parent._main._loc._localizeparams("txt_Lade_x",__c.ArrayToList(new Object[]{(Object)("News")})),_target));
this.state = 31;
return;

case 23:
this.state = 26;
// Only the negative response stores the number.
if (_resnews==B4XViewWrapper.XUI.DialogResponse_Negative) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
__c.LogImpl("811075646","schreibe das nicht erneut anzeigen",0);
__c.File.WriteString(parent._starter._pfad_service,"Show_News.udx",_varversionnews);
 if (true) break;

case 26:
this.state = 27;
if (true) break;

case 27:
this.state = 30;
if (true) break;

case 29:
this.state = 30;
this.catchState = 0;
__c.LogImpl("811075651","Fehler bei Copy von News",0);
__c.LogImpl("811075652",BA.ObjectToString(__c.LastException(ba)),0);
 if (true) break;

case 30:
this.state = -1;
this.catchState = 0;
if (true) break;

case 31:
this.state = 23;
_resnews = (Integer) result[0];
__c.LogImpl("811075639","++++++++++++++++++",0);
if (true) break;

default:
if (true) break;

            }
        }
        catch (Exception e0) {
if (this.catchState == 0)
    throw e0;
this.state = this.catchState;
ba.setLastException(e0);
        }
    }
}
}
/**
 * Returns the items of _sortlist arranged in the order they have in _masterlist, followed by items
 * absent from the master list in their original order. Example: _sortlist [C, X, A] and master [A,
 * B, C] give [A, C, X]. Membership is checked through a map, and an item listed twice in the
 * master list is added twice.
 */
public static anywheresoftware.b4a.objects.collections.List  _sortlistbyref(anywheresoftware.b4a.objects.collections.List _sortlist,anywheresoftware.b4a.objects.collections.List _masterlist) throws Exception{
anywheresoftware.b4a.objects.collections.List _result = null;
anywheresoftware.b4a.objects.collections.Map _sortlistmap = null;
Object _item = null;
int _i = 0;
_result = new anywheresoftware.b4a.objects.collections.List();
_sortlistmap = new anywheresoftware.b4a.objects.collections.Map();
_item = new Object();
_i = 0;
_sortlistmap.Initialize();
_result.Initialize();
{
final anywheresoftware.b4a.BA.IterableList group4 = _sortlist;
final int groupLen4 = group4.getSize()
;int index4 = 0;
;
for (; index4 < groupLen4;index4++){
_item = group4.Get(index4);
_sortlistmap.Put(_item,(Object)(""));
 }
};
{
final anywheresoftware.b4a.BA.IterableList group8 = _masterlist;
final int groupLen8 = group8.getSize()
;int index8 = 0;
;
for (; index8 < groupLen8;index8++){
_item = group8.Get(index8);
if (_sortlistmap.Get(_item)!= null) { 
_result.Add(_item);
 };
 }
};
{
final anywheresoftware.b4a.BA.IterableList group12 = _sortlist;
final int groupLen12 = group12.getSize()
;int index12 = 0;
;
for (; index12 < groupLen12;index12++){
_item = group12.Get(index12);
// IndexOf keeps items already placed by the master pass from being added a second time.
if (_result.IndexOf(_item)<0) { 
_result.Add(_item);
 };
 }
};
if (true) return _result;
return null;
}
/**
 * Checks a date typed in the system format: exactly ten characters, parseable by
 * DateTime.DateParse, three parts split at starter._vardatumtrenn, year from 1950 to the current
 * year, month at most 12, day within the month, and not later than now. The part order comes from
 * the positions set by _datumformatservice. Any exception, such as a parse failure, returns False.
 */
public static boolean  _testdate(String _date) throws Exception{
long _temp = 0L;
long _y = 0L;
long _ym = 0L;
long _yd = 0L;
long _ddparse = 0L;
String[] _temp1 = null;
int _i = 0;
_temp = (long) (0);
_y = 0L;
_ym = 0L;
_yd = 0L;
_ddparse = 0L;
__c.LogImpl("88323073","TestDate",0);
__c.LogImpl("88323074","To Test: "+__c.SmartStringFormatter("",(Object)(_date))+", len "+__c.SmartStringFormatter("",(Object)(_date.length()))+"",0);
try { 
if (_date.length()!=10) { 
if (true) return __c.False;};
__c.LogImpl("88323079","Test Parsen",0);
_ddparse = DateTime.DateParse(_date);
// The separator is escaped for the regular-expression split, as in _datumformatservice.
_temp1 = __c.Regex.Split("\\"+_starter._vardatumtrenn,_date);
{
final int step17 = 1;
final int limit17 = (int) (_temp1.length-1);
_i = (int) (0) ;
for (;(step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17) ;_i = ((int)(0 + _i + step17))  ) {
__c.LogImpl("88323089",_temp1[_i],0);
 }
};
if (_temp1.length!=3) { 
if (true) return __c.False;};
_y = (long) (Double.parseDouble(_temp1[_starter._vardatumposy]));
_ym = (long) (Double.parseDouble(_temp1[_starter._vardatumposm]));
_yd = (long) (Double.parseDouble(_temp1[_starter._vardatumposd]));
if (_y<1950) { 
if (true) return __c.False;};
if (_y>DateTime.GetYear(DateTime.getNow())) { 
if (true) return __c.False;};
if (_ym>12) { 
if (true) return __c.False;};
// _numberofdaysinmonth gives the length of that month in that year, so day 29 of February passes
// only in leap years.
if (_yd>_dateutils._numberofdaysinmonth((int) (_ym),(int) (_y))) { 
if (true) return __c.False;};
if (_yd>31) { 
if (true) return __c.False;};
__c.LogImpl("88323108","in Zukunft?",0);
// The parsed date is compared with the current instant, so today's date passes.
if (_ddparse>DateTime.getNow()) { 
if (true) return __c.False;};
__c.LogImpl("88323111","alles o.k.",0);
if (true) return __c.True;
 } 
       catch (Exception e43) {
			ba.setLastException(e43);
__c.LogImpl("88323115","LastException: "+BA.ObjectToString(__c.LastException(ba)),0);
 };
if (true) return __c.False;
return false;
}
/**
 * The whole text must be HH:mm with a two-digit hour from 00 to 23 and minute from 00 to 59;
 * "9:30" and "24:00" return false.
 */
public static boolean  _testtime(String _ts) throws Exception{
if (__c.Regex.IsMatch("(0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]",_ts)) { 
if (true) return __c.True;
 }else {
if (true) return __c.False;
 };
return false;
}
/**
 * Splits "<name:len>value" text into a map of lower-cased field name to value. The declared length
 * is not used: the value runs from ">" to the next "<", trailing spaces included, and a repeated
 * field keeps its last value. Example: "<CALL:3>ABC <Comment:2>hi" gives call -> "ABC " and
 * comment -> "hi". Tags without ":" and the text before the first "<" are ignored.
 */
public static anywheresoftware.b4a.objects.collections.Map  _trennadif(String _intext) throws Exception{
anywheresoftware.b4a.objects.collections.Map _return = null;
String[] _tdaif = null;
int _i = 0;
_return = new anywheresoftware.b4a.objects.collections.Map();
_tdaif = new String[(int) (0)];
java.util.Arrays.fill(_tdaif,"");
_i = 0;
_return.Initialize();
_tdaif = __c.Regex.Split("<",_intext);
{
final int step5 = 1;
final int limit5 = (int) (_tdaif.length-1);
_i = (int) (1) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
if (_tdaif[_i].contains(":")) { 
_return.Put((Object)(_tdaif[_i].substring((int) (0),_tdaif[_i].indexOf(":")).toLowerCase()),(Object)(_tdaif[_i].substring((int) (_tdaif[_i].indexOf(">")+1))));
 };
 }
};
if (true) return _return;
return null;
}
/**
 * Renders the fields of _intext as one line: comment first, then gridsquare, then every other
 * field in map order. _detail 0 or 1 labels the comment with starter._colnamealias[9] and the
 * locator with "Loc: "; values below 3 prefix other fields with their name, and 3 or more shows
 * values only. Example: detail 2 and "<comment:2>hi<qth:3>abc" give "hi,qth: abc".
 */
public static String  _trenncomment(String _intext,byte _detail) throws Exception{
anywheresoftware.b4a.objects.collections.Map _all_map = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
_all_map = new anywheresoftware.b4a.objects.collections.Map();
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_all_map.Initialize();
_sb.Initialize();
_all_map = _trennadif(_intext);
if (_all_map.ContainsKey((Object)("comment"))) { 
if (_detail<=1) { 
_sb.Append(_starter._colnamealias[(int) (9)]).Append(": ");};
_sb.Append(BA.ObjectToString(_all_map.Get((Object)("comment"))));
 };
if (_all_map.ContainsKey((Object)("gridsquare"))) { 
if (_sb.getLength()>0) { 
// Comment and locator are joined with ", ", while the remaining fields are joined with "," and no
// space.
_sb.Append(", ");};
if (_detail<=1) { 
_sb.Append("Loc: ");};
_sb.Append(BA.ObjectToString(_all_map.Get((Object)("gridsquare"))));
 };
{
final int step12 = 1;
final int limit12 = (int) (_all_map.getSize()-1);
_i = (int) (0) ;
for (;(step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12) ;_i = ((int)(0 + _i + step12))  ) {
// The map keeps insertion order, so the remaining fields appear in the order of their tags in the
// text.
if ((_all_map.GetKeyAt(_i).equals((Object)("comment")))==__c.False && (_all_map.GetKeyAt(_i).equals((Object)("gridsquare")))==__c.False) { 
if (_sb.getLength()>0) { 
_sb.Append(",");};
if (_detail<3) { 
_sb.Append(BA.ObjectToString(_all_map.GetKeyAt(_i))).Append(": ");};
_sb.Append(BA.ObjectToString(_all_map.GetValueAt(_i)));
 };
 }
};
if (true) return _sb.ToString();
return "";
}
/**
 * Stores every entry of _dbm in table _tab of UD_UDX.db, encrypting each value's UTF-8 bytes;
 * folder, file and table are created when missing. Rows for keys not in the map are kept.
 * Exceptions are not caught here, and the return value is always "".
 */
public static String  _writesetupmapencodet(String _tab,anywheresoftware.b4a.objects.collections.Map _dbm) throws Exception{
B4XEncryption _b = null;
byte[] _encrypted = null;
__c.LogImpl("811206657","WriteSetupMapEncodet",0);
_fold = __c.File.DirData("UDXLog_Win")+"\\Service";
__c.LogImpl("811206661","Folder: "+_fold,0);
__c.LogImpl("811206662","Map: "+_tab,0);
_b = new B4XEncryption();
if (__c.File.Exists(__c.File.DirData("UDXLog_Win"),"Service")==__c.False) { 
__c.File.MakeDir(__c.File.DirData("UDXLog_Win"),"Service");};
if (__c.File.Exists(_fold,"UD_UDX.db")==__c.False) { 
__c.LogImpl("811206673","SetUpFile wird angelegt",0);
_sql.InitializeSQLite(_fold,"UD_UDX.db",__c.True);
 }else {
__c.LogImpl("811206676","Open Setup File",0);
_sql.InitializeSQLite(_fold,"UD_UDX.db",__c.False);
 };
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS "+_tab+" (key TEXT PRIMARY KEY, value BLOB)");
{
final anywheresoftware.b4a.BA.IterableList group11 = _dbm.Keys();
final int groupLen11 = group11.getSize();
int index11 = 0;
;
for (; index11 < groupLen11;index11++){
String _key = BA.ObjectToString(group11.Get(index11));
_encrypted = _b.Encrypt(BA.ObjectToString(_dbm.Get((Object)(_key))).getBytes("UTF8"),"pwd");
// Deleting before inserting replaces the value of a key that already exists, since key is the
// primary key and a plain INSERT of a duplicate would fail.
_sql.ExecNonQuery2("DELETE FROM "+_tab+" WHERE key = ?",__c.ArrayToList(new Object[]{(Object)(_key)}));
_sql.ExecNonQuery2("INSERT INTO "+_tab+" VALUES(?, ?)",__c.ArrayToList(new Object[]{(Object)(_key),(Object)(_encrypted)}));
 }
};
_sql.Close();
if (true) return "";
return "";
}
// reaches the internal JavaFX text measuring helper through reflection
public static double MeasureMultilineTextHeight(Font font, String text, double maxWidth) throws Exception {
	// Looks up computeTextHeight(Font, String, double, TextBoundsType) by name; Class.forName or
	// getDeclaredMethod throws if the running JavaFX has no such class or signature.
	Method m = Class.forName("com.sun.javafx.scene.control.skin.Utils").getDeclaredMethod("computeTextHeight", Font.class, String.class, double.class, TextBoundsType.class);
	// setAccessible lifts the access checks, so invoke works whatever the method's declared
	// visibility.
	m.setAccessible(true);
	// The first invoke argument is null because the method is static; LOGICAL_VERTICAL_CENTER
	// selects the bounds type used for measuring, and the boxed result is unboxed to a double.
	return (Double) m.invoke(null, font, text, maxWidth, TextBoundsType.LOGICAL_VERTICAL_CENTER);
}
}
