// Stand-in for the B4J runtime's DirectoryChooserWrapper (javafx DirectoryChooser).
package anywheresoftware.b4j.objects;

import java.io.File;

import anywheresoftware.b4a.AbsObjectWrapper;
import javafx.stage.DirectoryChooser;

public class DirectoryChooserWrapper extends AbsObjectWrapper<DirectoryChooser> {
	public void Initialize() {
		setObject(new DirectoryChooser());
	}

	/** "\" works like "/". */
	public void setInitialDirectory(String dir) {
		getObject().setInitialDirectory(new File(dir.replace('\\', '/')));
	}

	/** The chosen folder, or "" when cancelled. */
	public String Show(Form owner) {
		File f = getObject().showDialog(FileChooserWrapper.owner(owner));
		return f == null ? "" : f.getAbsolutePath();
	}
}
