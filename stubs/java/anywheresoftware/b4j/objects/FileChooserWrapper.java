// Stand-in for the B4J runtime's FileChooserWrapper (javafx FileChooser).
package anywheresoftware.b4j.objects;

import java.io.File;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

public class FileChooserWrapper extends AbsObjectWrapper<FileChooser> {
	public void Initialize() {
		setObject(new FileChooser());
	}

	/** "\" works like "/". */
	public void setInitialDirectory(String dir) {
		getObject().setInitialDirectory(new File(dir.replace('\\', '/')));
	}

	/** extensions: patterns like "*.db" */
	public void SetExtensionFilter(String description, List extensions) {
		java.util.List<String> ext = new java.util.ArrayList<>();
		for (int i = 0; i < extensions.getSize(); i++)
			ext.add(String.valueOf(extensions.Get(i)));
		getObject().getExtensionFilters().setAll(new FileChooser.ExtensionFilter(description, ext));
	}

	static Stage owner(Form form) {
		return form == null ? null : form.stage;
	}

	/** The chosen path, or "" when cancelled. */
	public String ShowOpen(Form owner) {
		File f = getObject().showOpenDialog(owner(owner));
		return f == null ? "" : f.getAbsolutePath();
	}

	public String ShowSave(Form owner) {
		File f = getObject().showSaveDialog(owner(owner));
		return f == null ? "" : f.getAbsolutePath();
	}

	/** The chosen paths; an uninitialized List when cancelled. */
	public List ShowOpenMultiple(Form owner) {
		java.util.List<File> files = getObject().showOpenMultipleDialog(owner(owner));
		List l = new List();
		if (files != null) {
			l.Initialize();
			for (File f : files)
				l.Add(f.getAbsolutePath());
		}
		return l;
	}
}
