/*
 * Uploads two lists of ADIF records to eQSL, one under the home credentials and one under the
 * portable credentials, and reports the totals to main. eQSL_Service_Start resets the shared
 * counters and runs Upload_Liste on the home list, waiting on upload_liste_fin. Only if that
 * succeeds does it run Upload_Liste on the portable list. Upload_Liste writes the header and
 * records into one temp file in DirTemp and sends it through UploadFile each time a chunk fills,
 * then once more for the rest. UploadFile posts the file as multipart form data, and ParseHTML
 * reads the reply, adds to the success and duplicate counters and decides success. This module
 * only clears the lists, header and credentials in Process_Globals, so they must be filled before
 * the start call.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class eqsl_upload {
	public static eqsl_upload mostCurrent = new eqsl_upload();
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.eqsl_upload", null);
	 static {
		ba.loadHtSubs(eqsl_upload.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.eqsl_upload", ba);
		 }
	}

	public static Class<?> getObject() {
		return eqsl_upload.class;
	}

public static anywheresoftware.b4a.keywords.Common __c = null;
public static JFX _fx = null;
public static cssutils _cssutils = null;
public static dateutils _dateutils = null;
public static main _main = null;
public static servicemodul _servicemodul = null;
public static dbutils _dbutils = null;
public static service_zusatz_info _service_zusatz_info = null;
public static comaputilities _comaputilities = null;
public static dxcc_modul _dxcc_modul = null;
public static get_gma_refs _get_gma_refs = null;
public static gpx_service _gpx_service = null;
public static karte _karte = null;
public static loc_service _loc_service = null;
public static logcheck _logcheck = null;
public static merge_service _merge_service = null;
public static setup _setup = null;
public static starter _starter = null;
public static b4xcollections _b4xcollections = null;
public static b4xpages _b4xpages = null;
public static httputils2service _httputils2service = null;
public static xuiviewsutils _xuiviewsutils = null;
/**
 * Credentials for the home list. The _2 pair serves the portable list and takes these values when
 * it is empty.
 */
public static String _eqsl_pw_1 = "";
public static String _eqsl_user_1 = "";
public static String _eqsl_pw_2 = "";
public static String _eqsl_user_2 = "";
/**
 * Totals read from the eQSL replies by ParseHTML, reset at each start. Their sum is the processed
 * count in the final report.
 */
public static int _successcounter = 0;
public static int _dupcounter = 0;
/**
 * Records in the temp file now being written. It is compared with maxqsos to close a chunk and set
 * back to 0 after each chunk upload.
 */
public static int _countqsos = 0;
/**
 * Size of both lists together, used as the denominator of the progress text.
 */
public static int _countmengeupload = 0;
/**
 * Records written so far across both lists. Subtracting countqsos gives the number already sent:
 * 400 written with 200 in the open file shows "QSO 200 - 400/…".
 */
public static int _countuploaded = 0;
/**
 * Lines written at the top of every temp file, so each chunk is a complete ADIF file.
 */
public static anywheresoftware.b4a.objects.collections.List _adif_header = null;
/**
 * Each entry is one record and is written as one line through ObjectToString.
 */
public static anywheresoftware.b4a.objects.collections.List _liste_home = null;
public static anywheresoftware.b4a.objects.collections.List _liste_port = null;
/**
 * Runs the whole upload as a resumable sub. Each WaitFor returns from resume, and resume is called
 * again with the awaited event's arguments in result, continuing at the stored state.
 */
public static class ResumableSub_eQSL_Service_Start extends BA.ResumableSub {
	public ResumableSub_eQSL_Service_Start(eqsl_upload parent) {
		this.parent = parent;
	}
	eqsl_upload parent;
	boolean _erfolg = false;
	anywheresoftware.b4a.keywords.StringBuilderWrapper _txtret = null;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("841549825","Start Sevice eQSL",0);
parent._successcounter = (int) (0);
parent._dupcounter = (int) (0);
parent._countqsos = (int) (0);
parent._countuploaded = (int) (0);
parent._countmengeupload = (int) (parent._liste_home.getSize()+parent._liste_port.getSize());
if (true) break;

case 1:
this.state = 6;
if ((parent._eqsl_user_2).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
// without own portable credentials the home credentials are used
parent._eqsl_user_2 = parent._eqsl_user_1;
 if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if ((parent._eqsl_pw_2).equals("")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
parent._eqsl_pw_2 = parent._eqsl_pw_1;
 if (true) break;

case 12:
this.state = 13;
// The call is queued, so the WaitFor below is registered before Upload_Liste finishes. Its Boolean
// result arrives in result[0].
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,eqsl_upload.getObject(),"Upload_Liste",parent._liste_home,"Home");
anywheresoftware.b4a.keywords.Common.WaitFor("upload_liste_fin", ba, this, null);
this.state = 21;
return;
case 21:
this.state = 13;
_erfolg = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("841549846"," Upload Home erfolgt: "+BA.ObjectToString(Boolean.valueOf(_erfolg)),0);
 if (true) break;

case 13:
this.state = 16;
// The portable list is sent only after the home list succeeded. An empty home list counts as
// success.
if (_erfolg) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,eqsl_upload.getObject(),"Upload_Liste",parent._liste_port,"Port");
anywheresoftware.b4a.keywords.Common.WaitFor("upload_liste_fin", ba, this, null);
this.state = 22;
return;
case 22:
this.state = 16;
_erfolg = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("841549850"," Upload Port erfolgt: "+BA.ObjectToString(Boolean.valueOf(_erfolg)),0);
 if (true) break;

case 16:
this.state = 17;
_txtret = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_txtret.Initialize();
// Verarbeitet is dup plus success out of both list sizes. For example, 150 added and 10 duplicates
// out of 200 records gives "160 von 200".
_txtret.Append("\n<BR>Add Success: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",Integer.valueOf(parent._successcounter))+"\n<BR>Dups: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",Integer.valueOf(parent._dupcounter))+"\n<BR>Verarbeitet: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",Integer.valueOf(parent._dupcounter+parent._successcounter))+" von "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",Integer.valueOf(parent._liste_home.getSize()+parent._liste_port.getSize()))+"\t\n");
 if (true) break;

case 17:
this.state = 20;
// _erfolg holds the result of the last list tried, so a failure at either stage appends the
// user/password text, whatever made the upload fail.
if (_erfolg==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_txtret.Append("\n").Append("<BR>");
_txtret.Append("\n").Append("<BR>");
_txtret.Append(parent._main._loc._localize("txt_UserPass_err"));
 if (true) break;

case 20:
this.state = -1;
// The report uses <BR> breaks, so main receives HTML-style text.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._main.getObject(),"UploadToeQSL_Fin",_txtret.ToString());
anywheresoftware.b4a.keywords.Common.LogImpl("841549867","eQSL Upload Beendet",0);
parent._servicemodul._progdiagalt_off();
 if (true) break;
}
}
}
}

/**
 * Passing null as parent works because every member the sub reaches through parent is static, and
 * Java resolves static access through a null reference without dereferencing it.
 */
public static void  _eqsl_service_start() throws Exception{
ResumableSub_eQSL_Service_Start rsub = new ResumableSub_eQSL_Service_Start(null);
rsub.resume(ba, null);
}
/**
 * Empty event target. The value reaches the sub waiting on upload_liste_fin as result[0].
 */
public static void  _upload_liste_fin(boolean _erfolg) throws Exception{
}
/**
 * Returns false for an unreadable reply or a credential rejection, and true otherwise. It adds to
 * the counters as a side effect, even on later failure.
 */
public static boolean  _parsehtml(String _stxt) throws Exception{
String[] _asplit = null;
String[] _csplit = null;
int _i = 0;
boolean _ok = true;
anywheresoftware.b4a.keywords.Common.LogImpl("841746433","ParseHTML",0);
anywheresoftware.b4a.keywords.Common.LogImpl("841746434",_stxt,0);
try {
// eQSL answers with an HTML page; the result lines in the body are separated by <br>
_asplit = anywheresoftware.b4a.keywords.Common.Regex.Split2("BODY>",(int) (2),_stxt);
// The 2 is the regex flags (case-insensitive), not a limit: the body is split at every br> or BR>,
// so each check below counts once per result line.
_csplit = anywheresoftware.b4a.keywords.Common.Regex.Split2("br>",(int) (2),_asplit[(int) (1)]);
{
final int step16 = 1;
final int limit16 = (int) (_csplit.length-1);
for (_i = (int) (0) ; (step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16); _i = ((int)(0 + _i + step16)) ) {
// Each matching result line counts one duplicate.
if (_csplit[_i].toLowerCase().contains("bad record: duplicate")) { 
_dupcounter = (int) (_dupcounter+1);
 };
if (_csplit[_i].toLowerCase().contains("records add")) { 
// "Result: 25 out of 30 records added" splits into "Result: 25 " before "out of". Lowercasing,
// removing "result:" and trimming leave "25", so 25 is added. A non-numeric remainder throws and
// lands in the catch.
_asplit = anywheresoftware.b4a.keywords.Common.Regex.Split2("out of",(int) (2),_csplit[_i]);
_successcounter = (int) (_successcounter+(double)(Double.parseDouble(_asplit[(int) (0)].toLowerCase().replace("result:","").trim())));
 };
// This message, or a reply that cannot be read (catch below), makes the result false. It ends the
// chunk loop and is shown to the user as a user/password error.
if (_csplit[_i].toLowerCase().contains("no match on eqsl_user/eqsl_pswd")) { 
_ok = false;
 };
 }
};
} catch (Exception e) {
ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("841746453","Fehler bei ParseHTML",0);
anywheresoftware.b4a.keywords.Common.LogImpl("841746454",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_ok = false;
}
anywheresoftware.b4a.keywords.Common.LogImpl("841746457",BA.ObjectToString(_ok),0);
return _ok;
}
/**
 * Resets credentials and counters and creates new empty lists and header. Anything set before this
 * call is lost.
 */
public static String  _process_globals() throws Exception{
_fx = new JFX();
_eqsl_pw_1 = "";
_eqsl_user_1 = "";
_eqsl_pw_2 = "";
_eqsl_user_2 = "";
_successcounter = 0;
_dupcounter = 0;
_countqsos = 0;
_countmengeupload = 0;
_countuploaded = 0;
_adif_header = new anywheresoftware.b4a.objects.collections.List();
_liste_home = new anywheresoftware.b4a.objects.collections.List();
_liste_port = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * The sub runs up to its first WaitFor before the wrapper is returned. The start routine waits on
 * the upload_liste_fin event instead of this wrapper.
 */
public static Common.ResumableSubWrapper  _upload_liste(anywheresoftware.b4a.objects.collections.List _adif_liste_ul,String _homeport) throws Exception{
ResumableSub_Upload_Liste rsub = new ResumableSub_Upload_Liste(null,_adif_liste_ul,_homeport);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Upload_Liste extends BA.ResumableSub {
public ResumableSub_Upload_Liste(eqsl_upload parent,anywheresoftware.b4a.objects.collections.List _adif_liste_ul,String _homeport) {
this.parent = parent;
this._adif_liste_ul = _adif_liste_ul;
this._homeport = _homeport;
}
eqsl_upload parent;
anywheresoftware.b4a.objects.collections.List _adif_liste_ul;
String _homeport;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
byte _sucb = 0;
int _maxqsos = 0;
int _z = 0;
String _txt_v = "";
String _txt = "";
boolean _suc = false;
int step17;
int limit17;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("841615361","Upload_Liste: "+_homeport+", "+BA.NumberToString(_adif_liste_ul.getSize()),0);
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_sucb = (byte) (0);
// the QSOs are uploaded in files of at most maxqsos + 1 records
_maxqsos = (int) (199);
if (true) break;

case 1:
this.state = 34;
// An empty list reports success without any request or file.
if (_adif_liste_ul.getSize()>0) { 
this.state = 3;
}else {
this.state = 33;
}if (true) break;

case 3:
this.state = 4;
// Every chunk reuses one temp file. OpenOutput with append False truncates it, so each file holds
// only the header and its own records.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"UDXLog_eQSL_Upload_tmp.adi");
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"UDXLog_eQSL_Upload_tmp.adi",anywheresoftware.b4a.keywords.Common.False).getObject());
_tw.WriteList(parent._adif_header);
if (true) break;

case 4:
this.state = 21;
step17 = 1;
limit17 = (int) (_adif_liste_ul.getSize()-1);
_z = (int) (0) ;
this.state = 35;
if (true) break;

case 6:
this.state = 7;
_tw.WriteLine(BA.ObjectToString(_adif_liste_ul.Get(_z)));
parent._countqsos = (int) (parent._countqsos+1);
parent._countuploaded = (int) (parent._countuploaded+1);
 if (true) break;

case 7:
this.state = 20;
// countqsos is not reset when this sub starts, so the portable list continues the count left by
// the home list's last file. With 250 home records, 50 remain counted and the first portable chunk
// closes after 150 records.
if (parent._countqsos>_maxqsos) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// Closing flushes the file before UploadFile reads it from DirTemp.
_tw.Close();
_txt_v = BA.NumberToString((parent._countuploaded-parent._countqsos));
_txt = parent._main._loc._localize("txt_UpFile_eQSL")+"\n"+"QSO "+_txt_v+" - "+BA.NumberToString(parent._countuploaded)+"/"+BA.NumberToString(parent._countmengeupload);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._main.getObject(),"ProgDiagAlt_Change",_txt);
if (true) break;

case 10:
this.state = 15;
// Only the exact value "Home" selects the first credential pair. Any other label uses the second.
if ((_homeport).equals("Home")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("841615389","4-Upload Home",0);
_uploadfile(parent._eqsl_user_1,parent._eqsl_pw_1);
 if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("841615392","5-Upload Port",0);
_uploadfile(parent._eqsl_user_2,parent._eqsl_pw_2);
 if (true) break;

case 15:
this.state = 16;
// Resumes when UploadFile raises UploadFile_Fin at its end. Its Boolean decides whether the loop
// goes on.
anywheresoftware.b4a.keywords.Common.WaitFor("uploadfile_fin", ba, this, null);
this.state = 37;
return;
case 37:
this.state = 16;
_suc = (Boolean) result[0];
 if (true) break;

case 16:
this.state = 19;
if (_suc==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_sucb = (byte) (1);
// leave the loop after a failed upload
this.state = 21;
if (true) break;

case 19:
this.state = 20;
// Reopening truncates the file and writes the header again for the next chunk.
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"UDXLog_eQSL_Upload_tmp.adi",anywheresoftware.b4a.keywords.Common.False).getObject());
_tw.WriteList(parent._adif_header);
parent._countqsos = (int) (0);
 if (true) break;

case 20:
this.state = 36;
 if (true) break;

case 21:
this.state = 22;
_tw.Close();
 if (true) break;

case 22:
this.state = 31;
// The rest in the open file is sent only when no chunk failed. _sucb stays 0 through a clean loop,
// while a failed chunk sets it to 1 with _suc false and skips this upload.
if (_suc==anywheresoftware.b4a.keywords.Common.True || _sucb==0) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
_txt_v = BA.NumberToString((parent._countuploaded-parent._countqsos));
_txt = parent._main._loc._localize("txt_UpFile_eQSL")+"\n"+"QSO "+_txt_v+" - "+BA.NumberToString(parent._countuploaded)+"/"+BA.NumberToString(parent._countmengeupload);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._main.getObject(),"ProgDiagAlt_Change",_txt);
if (true) break;

case 25:
this.state = 30;
if ((_homeport).equals("Home")) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
this.state = 30;
anywheresoftware.b4a.keywords.Common.LogImpl("841615417","6-Upload Home",0);
_uploadfile(parent._eqsl_user_1,parent._eqsl_pw_1);
 if (true) break;

case 29:
this.state = 30;
anywheresoftware.b4a.keywords.Common.LogImpl("841615420","7-Upload Port",0);
_uploadfile(parent._eqsl_user_2,parent._eqsl_pw_2);
 if (true) break;

case 30:
this.state = 31;
anywheresoftware.b4a.keywords.Common.WaitFor("uploadfile_fin", ba, this, null);
this.state = 38;
return;
case 38:
this.state = 31;
_suc = (Boolean) result[0];
 if (true) break;

case 31:
this.state = 34;
 if (true) break;

case 33:
this.state = 34;
_suc = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 34:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("841615429","Upload Liste Suc: "+BA.ObjectToString(Boolean.valueOf(_suc)),0);
// Hands the result to the start routine, which waits on upload_liste_fin.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,eqsl_upload.getObject(),"Upload_liste_Fin",_suc);
 if (true) break;
case 35:
this.state = 21;
// _z runs from 0 to size minus 1. When it passes the end, control goes to the close in state 21.
if (step17 > 0 && _z <= limit17 || step17 < 0 && _z >= limit17) this.state = 6;
if (true) break;
case 36:
this.state = 35;
_z = ((int)(0 + _z + step17));
if (true) break;
}
}
}
}
public static void  _uploadfile_fin(boolean _suc) throws Exception{
}
/**
 * Each call builds its own job and waits on it. The result reaches Upload_Liste only through the
 * UploadFile_Fin event.
 */
public static Common.ResumableSubWrapper  _uploadfile(String _user,String _pw) throws Exception{
ResumableSub_UploadFile rsub = new ResumableSub_UploadFile(null,_user,_pw);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_UploadFile extends BA.ResumableSub {
public ResumableSub_UploadFile(eqsl_upload parent,String _user,String _pw) {
this.parent = parent;
this._user = _user;
this._pw = _pw;
}
eqsl_upload parent;
String _user;
String _pw;
httpjob _h_eqsl = null;
httpjob._multipartfiledata _fd = null;
boolean _sucret = false;
anywheresoftware.b4a.objects.collections.Map _nv = null;
String _sresult = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("841680897","Upload eQSL File",0);
_h_eqsl = new httpjob();
_fd = new httpjob._multipartfiledata();
_sucret = anywheresoftware.b4a.keywords.Common.False;
_fd.Initialize();
_fd.Dir = anywheresoftware.b4a.keywords.Common.File.getDirTemp();
_fd.FileName = "UDXLog_eQSL_Upload_tmp.adi";
// The temp file goes in the multipart part named Filename, with its name also sent as the FILE
// form value.
_fd.KeyName = "Filename";
_fd.ContentType = "application/octet-stream";
_nv = new anywheresoftware.b4a.objects.collections.Map();
_nv.Initialize();
_nv.Put((Object)("EQSL_USER"),(Object)(_user));
_nv.Put((Object)("EQSL_PSWD"),(Object)(_pw));
_nv.Put((Object)("FILE"),(Object)("UDXLog_eQSL_Upload_tmp.adi"));
_nv.Put((Object)("SUBMIT"),(Object)("Upload It"));
_h_eqsl._initialize(ba,"",eqsl_upload.getObject());
_h_eqsl._postmultipart("https://www.eQSL.cc/qslcard/ImportADIF.cfm",_nv,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_fd)}));
// large files take a while on the server side
_h_eqsl._getrequest().setTimeout((int) (120000));
// Resumes on the JobDone raised for this particular job, with the job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _h_eqsl);
this.state = 7;
return;
case 7:
this.state = 1;
_h_eqsl = (httpjob) result[0];
 if (true) break;

case 1:
this.state = 6;
// HTTP success only means a page came back. The upload counts as successful only if ParseHTML
// accepts the page text.
if (_h_eqsl._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_sresult = _h_eqsl._getstring();
_sucret = _parsehtml(_sresult);
 if (true) break;

case 5:
this.state = 6;
_sucret = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("841680926",_h_eqsl._errormessage,0);
 if (true) break;

case 6:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("841680929","Upload File Fin: "+BA.ObjectToString(Boolean.valueOf(_sucret)),0);
// The job is released on both branches before the result is raised.
_h_eqsl._release();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,eqsl_upload.getObject(),"UploadFile_Fin",_sucret);
 if (true) break;
}
}
}
}
/**
 * Empty target for JobDone. The waiting UploadFile sub receives the job instead.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
}
