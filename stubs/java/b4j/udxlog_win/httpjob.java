// Stand-in for the HTTP job class of the HTTP utilities library: one GET or multipart POST; when the
// answer is in, JobDone(job) is raised on the target module with the job as sender.
package b4j.udxlog_win;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;

public class httpjob extends B4AClass.ImplB4AClass {
	public boolean _success;
	public String _errormessage = "";
	private Object target;
	private HttpRequest request;
	private byte[] answer;

	/** a file part of a multipart post */
	public static class _multipartfiledata {
		public String Dir, FileName, KeyName, ContentType;

		public void Initialize() {
		}
	}

	/** the request of a job; it is sent on the next turn of the message loop, so its timeout can still be set */
	public static class HttpRequest {
		int timeout = 30000;

		public void setTimeout(int ms) {
			timeout = ms;
		}
	}

	public httpjob() {
	}

	/**
	 * The name argument is ignored in this stub; the library's HttpJob keeps it in its JobName
	 * field.
	 */
	public void _initialize(BA _ba, String name, Object target) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.httpjob", this);
		ba.loadHtSubs(getClass());
		this.target = target;
	}

	public void _download(String url) {
		send(url, null, null);
	}

	/** multipart/form-data: the text parts of nameValues, then the files */
	public void _postmultipart(String url, Map nameValues, List files) throws IOException {
		String boundary = "----udxlog" + System.nanoTime();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (nameValues != null && nameValues.IsInitialized())
			for (java.util.Map.Entry<Object, Object> e : nameValues.getObject().entrySet())
				part(out, boundary, "name=\"" + e.getKey() + "\"", null, String.valueOf(e.getValue()).getBytes(StandardCharsets.UTF_8));
		if (files != null && files.IsInitialized())
			for (int i = 0; i < files.getSize(); i++) {
				_multipartfiledata fd = (_multipartfiledata) files.Get(i);
				part(out, boundary, "name=\"" + fd.KeyName + "\"; filename=\"" + fd.FileName + "\"", fd.ContentType,
						Files.readAllBytes(File.toJavaFile(fd.Dir, fd.FileName).toPath()));
			}
		out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		send(url, "multipart/form-data; boundary=" + boundary, out.toByteArray());
	}

	private static void part(ByteArrayOutputStream out, String boundary, String disposition, String type, byte[] data)
			throws IOException {
		out.write(("--" + boundary + "\r\nContent-Disposition: form-data; " + disposition + "\r\n"
				+ (type == null ? "" : "Content-Type: " + type + "\r\n") + "\r\n").getBytes(StandardCharsets.UTF_8));
		out.write(data);
		out.write("\r\n".getBytes(StandardCharsets.UTF_8));
	}

	private void send(String url, String contentType, byte[] body) {
		HttpRequest r = request = new HttpRequest();
		BA.runLater(() -> {
			try {
				httputils2service.submit(this, url, contentType, body, r.timeout);
			} catch (IllegalArgumentException e) {
				done(false, e.toString(), null);
			}
		});
	}

	/** the answer (on the message loop): raises JobDone on the target */
	void done(boolean success, String error, byte[] answer) {
		_success = success;
		_errormessage = error;
		this.answer = answer;
		BA.of(target).raiseEvent(this, "JobDone", this);
	}

	public HttpRequest _getrequest() {
		return request;
	}

	public String _getstring() {
		return new String(answer, StandardCharsets.UTF_8);
	}

	public File.InputStreamWrapper _getinputstream() {
		File.InputStreamWrapper in = new File.InputStreamWrapper();
		in.setObject(new ByteArrayInputStream(answer));
		return in;
	}

	public void _release() {
		answer = null;
	}
}
