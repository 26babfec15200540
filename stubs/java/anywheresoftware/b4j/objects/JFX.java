// Stand-in for the B4J runtime's JFX object: screens, images, and the screen and font wrappers.
package anywheresoftware.b4j.objects;

import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.image.Image;
import javafx.scene.text.Font;
import javafx.stage.Screen;

public class JFX {
	/** The javafx Screen objects. */
	public BA.IterableList getScreens() {
		List l = new List();
		l.Initialize();
		l.getObject().addAll(Screen.getScreens());
		return l;
	}

	public ImageWrapper LoadImage(String dir, String file) throws Exception {
		try (InputStream in = (InputStream) Common.File.OpenInput(dir, file).getObject()) {
			ImageWrapper w = new ImageWrapper();
			w.setObject(new Image(in));
			return w;
		}
	}

	public static class ImageWrapper extends AbsObjectWrapper<Image> {
	}

	public static class FontWrapper extends AbsObjectWrapper<Font> {
	}

	/** Bounds are those of the screen's visual area. */
	public static class ScreenWrapper extends AbsObjectWrapper<Screen> {
		public double getMinX() {
			return getObject().getVisualBounds().getMinX();
		}

		public double getMaxX() {
			return getObject().getVisualBounds().getMaxX();
		}

		public double getMinY() {
			return getObject().getVisualBounds().getMinY();
		}

		public double getMaxY() {
			return getObject().getVisualBounds().getMaxY();
		}
	}
}
