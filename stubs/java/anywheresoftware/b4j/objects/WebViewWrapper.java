// Stand-in for the B4J runtime's WebViewWrapper (javafx WebView).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import javafx.scene.web.WebView;

public class WebViewWrapper extends AbsObjectWrapper<WebView> {
	public void LoadHtml(String html) {
		getObject().getEngine().loadContent(html);
	}
}
