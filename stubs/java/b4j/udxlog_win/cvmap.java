// Stand-in for the tile map custom view (map view library): keeps the map model and draws its layers
// (lines, images) and the center, grid, zoom and scale overlays in Web Mercator on a canvas, without
// tiles; raises its events (Ready, MapClicked, ShapesClicked, MenuClicked, ...) from clicks.
package b4j.udxlog_win;

import java.util.Locale;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.geometry.VPos;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.Button;
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.text.TextAlignment;

public class cvmap extends B4AClass.ImplB4AClass {
	private static final double TILE = 256, EARTH = 40075016.686;
	private static final int MAX_ZOOM = 19;
	private BA owner;
	private String eventName;
	private Canvas canvas;
	private Button menu;
	private comaputilities._tmap map;
	private byte offlineModeMulti;
	private double pressX, pressY, pressWX, pressWY;

	/** A shape of the map's layers: a line or an image; answers getShape_Data and getShape_Type. */
	public static class shape extends B4AClass.ImplB4AClass {
		final Object data;

		shape(Object data) {
			ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.cvmap$shape", this);
			ba.loadHtSubs(getClass());
			this.data = data;
		}

		public String _getshape_data() {
			return BA.ObjectToString(data instanceof comaputilities._tmapshapeline ? ((comaputilities._tmapshapeline) data).fName
					: ((comaputilities._tmapshapeimage) data).fName);
		}

		public String _getshape_type() {
			return data instanceof comaputilities._tmapshapeline ? "line" : "image";
		}
	}

	public cvmap() {
	}

	public void _initialize(BA _ba, String eventName) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.cvmap", this);
		ba.loadHtSubs(getClass());
		owner = _ba;
		this.eventName = eventName;
		map = new comaputilities._tmap();
		map.Initialize();
	}

	/** The canvas fills the base pane, the menu button sits top right; Ready follows on the loop. */
	public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
		Pane pane = (Pane) base;
		canvas = new Canvas();
		canvas.setManaged(false);
		canvas.widthProperty().bind(pane.widthProperty());
		canvas.heightProperty().bind(pane.heightProperty());
		canvas.widthProperty().addListener((o, a, b) -> _draw());
		canvas.heightProperty().addListener((o, a, b) -> _draw());
		canvas.setOnMousePressed(this::pressed);
		canvas.setOnMouseDragged(this::dragged);
		canvas.setOnMouseReleased(e -> {
			if (!e.isStillSincePress() && map.fDragEnabled)
				raise("CenterLatLngChanged", latLng(map.fCenter.fLat, map.fCenter.fLng));
		});
		canvas.setOnMouseClicked(this::clicked);
		menu = new Button("\u2630");
		menu.setFocusTraversable(false);
		menu.layoutXProperty().bind(pane.widthProperty().subtract(44));
		menu.setLayoutY(8);
		menu.setOnAction(e -> raise("MenuClicked"));
		pane.getChildren().addAll(canvas, menu);
		BA.runLater(() -> raise("Ready"));
	}

	private Object raise(String event, Object... args) {
		return owner.raiseEvent(this, eventName + "_" + event, args);
	}

	public void _setofflinemode_multi(byte mode) {
		offlineModeMulti = mode;
	}

	public byte _getofflinemode_multi() {
		return offlineModeMulti;
	}

	public void _setofflinemode(boolean offline) {
		map.fOfflineMode = offline;
	}

	public boolean _getofflinemode() {
		return map.fOfflineMode;
	}

	public void _setshowgrid(boolean show) {
		map.fShowGrid = show;
		_draw();
	}

	public boolean _getshowgrid() {
		return map.fShowGrid;
	}

	public void _setshowcenter(boolean show) {
		map.fShowCenter = show;
		_draw();
	}

	public boolean _getshowcenter() {
		return map.fShowCenter;
	}

	public void _setshowcenterlatlng(boolean show) {
		map.fShowCenterLatLng = show;
		_draw();
	}

	public boolean _getshowcenterlatlng() {
		return map.fShowCenterLatLng;
	}

	public void _setshowzoom(boolean show) {
		map.fShowZoom = show;
		_draw();
	}

	public boolean _getshowzoom() {
		return map.fShowZoom;
	}

	public void _setshowscale(boolean show) {
		map.fShowScale = show;
		_draw();
	}

	public boolean _getshowscale() {
		return map.fShowScale;
	}

	public void _setcenterlatlng(comaputilities._tmaplatlng center) {
		map.fCenter = center;
	}

	public void _setcompassdirection(double direction) {
		map.fCompassDirection = direction;
	}

	public int _getzoomlevel() {
		return map.fZoom;
	}

	/** Zoom within 0..19; a change raises ZoomLevelChanged. */
	public void _setzoomlevel(int level) {
		int z = Math.max(0, Math.min(MAX_ZOOM, level));
		if (z != map.fZoom) {
			map.fZoom = z;
			raise("ZoomLevelChanged", z);
		}
	}

	/** The view shows this map (kept, not copied: later changes of its fields show at the next draw). */
	public void _setmap(comaputilities._tmap newMap) {
		map = newMap;
		map.fZoom = Math.max(0, Math.min(MAX_ZOOM, map.fZoom));
	}

	/** Empties the offline cache folder of the tiles. */
	public void _emptydb() {
		java.io.File[] files = cacheFolder().listFiles();
		if (files != null)
			for (java.io.File f : files)
				f.delete();
	}

	/** the folder of the tiles kept for offline use */
	static java.io.File cacheFolder() {
		java.io.File f = new java.io.File(Common.File.DirData("UDXLog_Win"), "MapCache");
		f.mkdirs();
		return f;
	}

	/** tile row of the latitude at the zoom, with the pixel offset within the 256-pixel tile */
	public comaputilities._tmaptilenumberoffset _lattotiley(double lat, byte zoom) {
		return tile(worldY(lat, zoom));
	}

	/** tile column of the longitude at the zoom, with the pixel offset within the 256-pixel tile */
	public comaputilities._tmaptilenumberoffset _lngtotilex(double lng, byte zoom) {
		return tile(worldX(lng, zoom));
	}

	private static comaputilities._tmaptilenumberoffset tile(double pixel) {
		comaputilities._tmaptilenumberoffset t = new comaputilities._tmaptilenumberoffset();
		t.fTileNumber = (int) Math.floor(pixel / TILE);
		t.fOffset = pixel - t.fTileNumber * TILE;
		return t;
	}

	/** Web Mercator: the pixel of the world at the zoom */
	private static double worldX(double lng, double zoom) {
		return (lng + 180) / 360 * TILE * Math.pow(2, zoom);
	}

	private static double worldY(double lat, double zoom) {
		double s = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
		return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * TILE * Math.pow(2, zoom);
	}

	private static comaputilities._tmaplatlng latLng(double lat, double lng) {
		return comaputilities._initlatlng(lat, lng);
	}

	/** the position under a point of the canvas */
	private comaputilities._tmaplatlng toLatLng(double x, double y) {
		double size = TILE * Math.pow(2, map.fZoom);
		double wx = worldX(map.fCenter.fLng, map.fZoom) + x - canvas.getWidth() / 2;
		double wy = worldY(map.fCenter.fLat, map.fZoom) + y - canvas.getHeight() / 2;
		return latLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size)))), wx / size * 360 - 180);
	}

	private double screenX(comaputilities._tmaplatlng p) {
		return canvas.getWidth() / 2 + worldX(p.fLng, map.fZoom) - worldX(map.fCenter.fLng, map.fZoom);
	}

	private double screenY(comaputilities._tmaplatlng p) {
		return canvas.getHeight() / 2 + worldY(p.fLat, map.fZoom) - worldY(map.fCenter.fLat, map.fZoom);
	}

	private double metersPerPixel() {
		return EARTH * Math.cos(Math.toRadians(map.fCenter.fLat)) / (TILE * Math.pow(2, map.fZoom));
	}

	/** Draws the map: background, grid, layers, then the center, lat/lng, zoom and scale overlays. */
	public void _draw() {
		if (canvas == null)
			return;
		GraphicsContext g = canvas.getGraphicsContext2D();
		double w = canvas.getWidth(), h = canvas.getHeight();
		g.setFill(Color.rgb(230, 236, 224));
		g.fillRect(0, 0, w, h);
		g.setTextBaseline(VPos.TOP);
		g.setTextAlign(TextAlignment.LEFT);
		if (map.fShowGrid) {
			double x0 = worldX(map.fCenter.fLng, map.fZoom) - w / 2, y0 = worldY(map.fCenter.fLat, map.fZoom) - h / 2;
			g.setStroke(Color.gray(0.6));
			g.setLineWidth(1);
			g.setFill(Color.gray(0.4));
			for (int tx = (int) Math.floor(x0 / TILE); tx * TILE < x0 + w; tx++)
				for (int ty = (int) Math.floor(y0 / TILE); ty * TILE < y0 + h; ty++) {
					g.strokeRect(tx * TILE - x0, ty * TILE - y0, TILE, TILE);
					g.fillText(map.fZoom + "/" + tx + "/" + ty, tx * TILE - x0 + 4, ty * TILE - y0 + 4);
				}
		}
		if (map.fShowShapes && map.fLayers != null && map.fLayers.IsInitialized())
			for (int i = 0; i < map.fLayers.getSize(); i++) {
				Object d = ((shape) map.fLayers.Get(i)).data;
				if (d instanceof comaputilities._tmapshapeline) {
					comaputilities._tmapshapeline l = (comaputilities._tmapshapeline) d;
					int c = l.fColor;
					g.setStroke(Color.rgb((c >> 16) & 0xFF, (c >> 8) & 0xFF, c & 0xFF, ((c >>> 24) & 0xFF) / 255.0));
					g.setLineWidth(l.fStrokeWidth);
					g.strokeLine(screenX(l.fFrom), screenY(l.fFrom), screenX(l.fTo), screenY(l.fTo));
				} else {
					comaputilities._tmapshapeimage m = (comaputilities._tmapshapeimage) d;
					Image img = (Image) m.fBitmap.getObject();
					g.drawImage(img, screenX(m.fLatLng) - img.getWidth() / 2, screenY(m.fLatLng) - img.getHeight());
				}
			}
		g.setLineWidth(2);
		g.setStroke(Color.rgb(60, 60, 60));
		if (map.fShowCenter) {
			g.strokeLine(w / 2 - 10, h / 2, w / 2 + 10, h / 2);
			g.strokeLine(w / 2, h / 2 - 10, w / 2, h / 2 + 10);
		}
		if (map.fShowCenterLatLng)
			label(g, String.format(Locale.US, "%.5f, %.5f", map.fCenter.fLat, map.fCenter.fLng), w / 2 - 80, 8, 160);
		if (map.fShowZoom)
			label(g, "Zoom " + map.fZoom, 8, 8, 70);
		if (map.fShowScale) {
			double m = metersPerPixel() * 128;
			g.strokeLine(10, h - 12, 138, h - 12);
			g.strokeLine(10, h - 18, 10, h - 6);
			g.strokeLine(138, h - 18, 138, h - 6);
			g.setFill(Color.rgb(40, 40, 40));
			g.fillText(m >= 1000 ? String.format(Locale.US, "%.1f km", m / 1000) : Math.round(m) + " m", 14, h - 34);
		}
		menu.setVisible(map.fShowMenu);
	}

	private static void label(GraphicsContext g, String text, double x, double y, double width) {
		g.setFill(Color.rgb(255, 255, 255, 0.85));
		g.fillRect(x, y, width, 22);
		g.setFill(Color.rgb(40, 40, 40));
		g.setTextAlign(TextAlignment.CENTER);
		g.fillText(text, x + width / 2, y + 4);
		g.setTextAlign(TextAlignment.LEFT);
	}

	private void pressed(MouseEvent e) {
		pressX = e.getX();
		pressY = e.getY();
		pressWX = worldX(map.fCenter.fLng, map.fZoom);
		pressWY = worldY(map.fCenter.fLat, map.fZoom);
	}

	/** Dragging moves the map (when drag is on). */
	private void dragged(MouseEvent e) {
		if (!map.fDragEnabled)
			return;
		double size = TILE * Math.pow(2, map.fZoom);
		double wx = pressWX - (e.getX() - pressX), wy = pressWY - (e.getY() - pressY);
		map.fCenter = latLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size)))), wx / size * 360 - 180);
		_draw();
	}

	/**
	 * A click on the center (cross or lat/lng) raises CenterLatLngClicked, on the scale ScaleClicked
	 * (meters of 256 pixels), on shapes ShapesClicked with them, else MapClicked.
	 */
	private void clicked(MouseEvent e) {
		if (!e.isStillSincePress())
			return;
		double x = e.getX(), y = e.getY(), w = canvas.getWidth(), h = canvas.getHeight();
		comaputilities._tmaplatlng at = toLatLng(x, y);
		if ((map.fShowCenter && Math.abs(x - w / 2) <= 10 && Math.abs(y - h / 2) <= 10)
				|| (map.fShowCenterLatLng && Math.abs(x - w / 2) <= 80 && y >= 8 && y <= 30)) {
			raise("CenterLatLngClicked", latLng(map.fCenter.fLat, map.fCenter.fLng));
			return;
		}
		if (map.fShowScale && x >= 10 && x <= 138 && y >= h - 36) {
			raise("ScaleClicked", metersPerPixel() * 256);
			return;
		}
		List hit = new List();
		hit.Initialize();
		if (map.fShowShapes && map.fLayers != null && map.fLayers.IsInitialized())
			for (int i = 0; i < map.fLayers.getSize(); i++)
				if (hits((shape) map.fLayers.Get(i), x, y))
					hit.Add(map.fLayers.Get(i));
		if (hit.getSize() > 0)
			raise("ShapesClicked", at, hit);
		else
			raise("MapClicked", at);
	}

	private boolean hits(shape s, double x, double y) {
		if (s.data instanceof comaputilities._tmapshapeimage) {
			comaputilities._tmapshapeimage m = (comaputilities._tmapshapeimage) s.data;
			Image img = (Image) m.fBitmap.getObject();
			double px = screenX(m.fLatLng), py = screenY(m.fLatLng);
			return Math.abs(x - px) <= img.getWidth() / 2 && y >= py - img.getHeight() && y <= py;
		}
		comaputilities._tmapshapeline l = (comaputilities._tmapshapeline) s.data;
		double ax = screenX(l.fFrom), ay = screenY(l.fFrom), bx = screenX(l.fTo), by = screenY(l.fTo);
		double len = (bx - ax) * (bx - ax) + (by - ay) * (by - ay);
		double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((x - ax) * (bx - ax) + (y - ay) * (by - ay)) / len));
		return Math.hypot(x - ax - t * (bx - ax), y - ay - t * (by - ay)) <= l.fStrokeWidth / 2.0 + 4;
	}
}
