// Stand-in for the HTTP job class of the HTTP utilities library: declarations only for now.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;

public class httpjob extends B4AClass.ImplB4AClass {
	public boolean _success;
	public String _errormessage = "";

	/** a file part of a multipart post */
	public static class _multipartfiledata {
		public String Dir, FileName, KeyName, ContentType;

		public void Initialize() {
		}
	}

	/** the request of a job */
	public static class HttpRequest {
		public int timeout;

		public void setTimeout(int ms) {
			timeout = ms;
		}
	}

	public httpjob() {
	}

	public void _initialize(BA _ba, String name, Object target) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.httpjob", this);
		ba.loadHtSubs(getClass());
	}

	public void _download(String url) {
	}

	public void _postmultipart(String url, Map nameValues, List files) {
	}

	public HttpRequest _getrequest() {
		return null;
	}

	public String _getstring() {
		return "";
	}

	public File.InputStreamWrapper _getinputstream() {
		return null;
	}

	public void _release() {
	}
}
