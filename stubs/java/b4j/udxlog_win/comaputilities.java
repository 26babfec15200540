// Stand-in for the map view utilities module: the map model types and their factory subs.
// The _init* subs fill a type from their arguments; _instanceshape* give the map view's shape objects.
package b4j.udxlog_win;

import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class comaputilities {

	public static class _tmaplatlng {
		public double fLat, fLng;
	}

	public static class _tmapgps {
		public _tmaplatlng fLatLng;
		public double fAccuracy;
	}

	public static class _tmap {
		public _tmaplatlng fCenter;
		public int fZoom;
		public double fCompassDirection;
		public boolean fOfflineMode, fShowCompass, fShowGrid, fShowCenter, fShowCenterLatLng, fShowScale, fShowZoom,
				fShowMenu, fShowGps, fShowShapes;
		public List fLayers;
		public boolean fDragEnabled, fRotateEnabled;
		public _tmapgps fGps;

		/** back to the empty map: no center, zoom 0, no layers, every flag off */
		public void Initialize() {
			fCenter = new _tmaplatlng();
			fZoom = 0;
			fCompassDirection = 0;
			fOfflineMode = fShowCompass = fShowGrid = fShowCenter = fShowCenterLatLng = fShowScale = fShowZoom = false;
			fShowMenu = fShowGps = fShowShapes = fDragEnabled = fRotateEnabled = false;
			fLayers = new List();
			fLayers.Initialize();
			fGps = _initgps(new _tmaplatlng(), 0);
		}
	}

	public static class _tmaptilenumberoffset {
		public int fTileNumber;
		public double fOffset;

		@Override
		public String toString() {
			return "[fTileNumber=" + fTileNumber + ", fOffset=" + fOffset + "]";
		}
	}

	public static class _tmapshapeline {
		public _tmaplatlng fFrom, fTo;
		public int fColor, fStrokeWidth;
		public Object fName;
	}

	public static class _tmapshapeimage {
		public _tmaplatlng fLatLng;
		public B4XViewWrapper.B4XBitmapWrapper fBitmap;
		public double fAngle;
		public Object fName;
	}

	public static _tmaplatlng _initlatlng(double lat, double lng) {
		_tmaplatlng t = new _tmaplatlng();
		t.fLat = lat;
		t.fLng = lng;
		return t;
	}

	public static _tmapgps _initgps(_tmaplatlng latLng, double accuracy) {
		_tmapgps t = new _tmapgps();
		t.fLatLng = latLng;
		t.fAccuracy = accuracy;
		return t;
	}

	public static _tmap _initmap(_tmaplatlng center, int zoom, double compassDirection, boolean offlineMode,
			boolean showCompass, boolean showGrid, boolean showCenter, boolean showCenterLatLng, boolean showScale,
			boolean showZoom, boolean showMenu, boolean showGps, boolean showShapes, List layers,
			boolean dragEnabled, boolean rotateEnabled, _tmapgps gps) {
		_tmap t = new _tmap();
		t.fCenter = center;
		t.fZoom = zoom;
		t.fCompassDirection = compassDirection;
		t.fOfflineMode = offlineMode;
		t.fShowCompass = showCompass;
		t.fShowGrid = showGrid;
		t.fShowCenter = showCenter;
		t.fShowCenterLatLng = showCenterLatLng;
		t.fShowScale = showScale;
		t.fShowZoom = showZoom;
		t.fShowMenu = showMenu;
		t.fShowGps = showGps;
		t.fShowShapes = showShapes;
		t.fLayers = layers;
		t.fDragEnabled = dragEnabled;
		t.fRotateEnabled = rotateEnabled;
		t.fGps = gps;
		return t;
	}

	public static _tmapshapeline _initshapeline(_tmaplatlng from, _tmaplatlng to, int color, int strokeWidth,
			Object name) {
		_tmapshapeline t = new _tmapshapeline();
		t.fFrom = from;
		t.fTo = to;
		t.fColor = color;
		t.fStrokeWidth = strokeWidth;
		t.fName = name;
		return t;
	}

	public static _tmapshapeimage _initshapeimage(_tmaplatlng latLng, B4XViewWrapper.B4XBitmapWrapper bitmap,
			double angle, Object name) {
		_tmapshapeimage t = new _tmapshapeimage();
		t.fLatLng = latLng;
		t.fBitmap = bitmap;
		t.fAngle = angle;
		t.fName = name;
		return t;
	}

	/** the shape object of a line, for the map's layers */
	public static Object _instanceshapeline(cvmap map, _tmapshapeline shape) {
		return new cvmap.shape(shape);
	}

	/** the shape object of an image, for the map's layers */
	public static Object _instanceshapeimage(cvmap map, _tmapshapeimage shape) {
		return new cvmap.shape(shape);
	}
}
