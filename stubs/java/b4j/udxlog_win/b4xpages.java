// Stand-in for the pages manager library module: pages by id, the main page in the main form,
// every other page in a Form of its own; raises the pages' lifecycle subs by name.
package b4j.udxlog_win;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import javafx.beans.value.ChangeListener;
import javafx.stage.Stage;

public class b4xpages {
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xpages", null);

	private static final String MAIN_ID = "MainPage";

	private static final class Page {
		final String id;
		final Object page;
		Form form;
		boolean created;

		Page(String id, Object page) {
			this.id = id;
			this.page = page;
		}
	}

	private static final ArrayList<Page> pages = new ArrayList<>();

	/** Registers the main page in the main form, creates it there, shows the form. */
	public static void _initialize(Form mainForm, Object mainPage) {
		Page p = register(MAIN_ID, mainPage);
		p.form = mainForm;
		create(p);
		mainForm.Show();
		raise(p, "B4XPage_Appear");
	}

	/** Registers a page; it is created when first shown. */
	public static void _addpage(String id, Object page) {
		register(id, page);
	}

	public static void _addpageandcreate(String id, Object page) {
		create(register(id, page));
	}

	public static Object _getpage(String id) {
		return byId(id).page;
	}

	public static void _showpage(String id) {
		Page p = byId(id);
		create(p);
		p.form.Show();
		p.form.stage.toFront();
		raise(p, "B4XPage_Appear");
	}

	/** Hides the page's Form (the main page stays). */
	public static void _closepage(Object page) {
		Page p = find(page);
		if (!p.id.equals(MAIN_ID) && p.form != null && p.form.stage.isShowing())
			close(p);
	}

	public static b4xmainpage _mainpage() {
		for (Page p : pages)
			if (p.id.equals(MAIN_ID))
				return (b4xmainpage) p.page;
		return null;
	}

	public static String _getpageid(Object page) {
		return find(page).id;
	}

	public static Form _getnativeparent(Object page) {
		Page p = find(page);
		create(p);
		return p.form;
	}

	public static void _settitle(Object page, String title) {
		_getnativeparent(page).setTitle(title);
	}

	private static Page register(String id, Object page) {
		Page p = new Page(id, page);
		pages.add(p);
		return p;
	}

	private static Page byId(String id) {
		for (Page p : pages)
			if (p.id.equalsIgnoreCase(id))
				return p;
		throw new RuntimeException("No page with id: " + id);
	}

	private static Page find(Object page) {
		for (Page p : pages)
			if (p.page == page)
				return p;
		throw new RuntimeException("Page not registered: " + page);
	}

	private static Object raise(Page p, String event, Object... args) {
		BA pb = BA.of(p.page);
		return pb.subExists(event) ? pb.raiseEvent(null, event, args) : null;
	}

	/** A Form of its own (unless it has one), B4XPage_Created with its root, then the window's events. */
	private static void create(Page p) {
		if (p.created)
			return;
		p.created = true;
		if (p.form == null) {
			p.form = new Form();
			p.form.Initialize("", 600, 500);
		}
		B4XViewWrapper root = new B4XViewWrapper();
		root.setObject(p.form.getRootPane().getObject());
		raise(p, "B4XPage_Created", root);
		Stage st = p.form.stage;
		st.setOnCloseRequest(e -> {
			e.consume();
			closeRequest(p);
		});
		ChangeListener<Number> size = (o, a, b) -> raise(p, "B4XPage_Resize", (int) st.getScene().getWidth(),
				(int) st.getScene().getHeight());
		st.getScene().widthProperty().addListener(size);
		st.getScene().heightProperty().addListener(size);
		st.iconifiedProperty().addListener((o, a, b) -> raise(p, b ? "B4XPage_Background" : "B4XPage_Foreground"));
	}

	/** The user closes the window: the page's B4XPage_CloseRequest, when it has one, decides. */
	private static void closeRequest(Page p) {
		if (!BA.of(p.page).subExists("B4XPage_CloseRequest")) {
			close(p);
			return;
		}
		Object wrapper = raise(p, "B4XPage_CloseRequest");
		Common.WaitFor("complete", ba, new BA.ResumableSub() {
			@Override
			public void resume(BA ba, Object[] result) {
				if (BA.ObjectToBoolean(result[0]))
					close(p);
			}
		}, wrapper);
	}

	/** Hides the Form and raises B4XPage_Disappear; closing the main page closes every window. */
	private static void close(Page p) {
		if (p.id.equals(MAIN_ID))
			for (Page o : pages)
				if (o != p && o.form != null && o.form.stage.isShowing())
					close(o);
		p.form.Close();
		raise(p, "B4XPage_Disappear");
	}
}
