// Stand-in for the HTTP utilities service module: sends the jobs' requests on java.net.http and
// hands the answers back to the jobs on the message loop.
package b4j.udxlog_win;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import anywheresoftware.b4a.BA;

/**
 * Sends a job's GET or POST asynchronously and hands the body or the error back to the job on the
 * message loop; unlike the library, the udxlog.http.base property can reroute the request to
 * another host.
 */
public class httputils2service {
	private static final HttpClient client = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL)
			.connectTimeout(Duration.ofSeconds(30)).build();

	/** The address with scheme, host and port taken from the system property udxlog.http.base, when set. */
	static URI target(String url) {
		URI u = URI.create(url);
		String base = System.getProperty("udxlog.http.base", "");
		if (base.isEmpty())
			return u;
		return URI.create(base.replaceAll("/+$", "") + u.getRawPath() + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery()));
	}

	/** Sends a GET (body null) or a POST; the job gets the answer (or the error) later on the message loop. */
	static void submit(httpjob job, String url, String contentType, byte[] body, int timeout) {
		HttpRequest.Builder b = HttpRequest.newBuilder(target(url)).timeout(Duration.ofMillis(timeout));
		if (body != null)
			b.header("Content-Type", contentType).POST(HttpRequest.BodyPublishers.ofByteArray(body));
		client.sendAsync(b.build(), HttpResponse.BodyHandlers.ofByteArray()).whenComplete((r, e) -> BA.runLater(() -> {
			if (e != null)
				job.done(false, (e.getCause() != null ? e.getCause() : e).toString(), null);
			else if (r.statusCode() / 100 != 2)
				job.done(false, "HTTP " + r.statusCode() + ": " + new String(r.body(), StandardCharsets.UTF_8), null);
			else
				job.done(true, "", r.body());
		}));
	}
}
