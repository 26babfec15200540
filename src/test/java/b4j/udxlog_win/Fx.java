/*
 * Starts the program once inside the test JVM. It gives tests ways to run code on the JavaFX
 * thread, poll conditions, await resumable subs, and find and answer JavaFX message boxes. call is
 * the base of the rest: it queues the code with BA.runLater and blocks the test thread on a
 * future. waitUntil and box poll through call, so every check reads UI state on the JavaFX thread.
 */
package b4j.udxlog_win;

import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.Form;
import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.stage.Window;

/** Runs the program in the test JVM: a data folder of its own, and calls on the JavaFX thread. */
final class Fx {
	/**
	 * Only read and written inside the synchronized startProgram, so test classes sharing the JVM
	 * start the program once.
	 */
	private static boolean started;

	/** Starts the program once, as main does, in a fresh data folder. */
	static synchronized void startProgram() throws Exception {
		if (started)
			return;
		// Set before appstart, so the program's files land in the fresh temporary folder.
		System.setProperty("b4j.datadir", Files.createTempDirectory("udxlog").toString());
		// Keeps the JavaFX runtime alive when the last window closes, since later tests still need
		// the thread.
		Platform.setImplicitExit(false);
		call(() -> main._appstart(new Form(), new String[0]));
		started = true;
	}

	/** Runs the code on the JavaFX thread and gives back its result. */
	static <T> T call(Callable<T> code) throws Exception {
		CompletableFuture<T> f = new CompletableFuture<>();
		BA.runLater(() -> {
			try {
				// Any throwable, assertion errors included, completes the future exceptionally, so
				// the test thread sees the failure.
				f.complete(code.call());
			} catch (Throwable e) {
				f.completeExceptionally(e);
			}
		});
		try {
			// Waits 30 seconds at most; a blocked UI thread turns into a TimeoutException.
			return f.get(30, TimeUnit.SECONDS);
		} catch (java.util.concurrent.ExecutionException e) {
			// Rethrows the code's own exception. An Error such as AssertionError is not an
			// Exception, so it stays wrapped in the ExecutionException.
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	/** Waits until the condition, checked on the JavaFX thread, holds. */
	static void waitUntil(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		// Each check is a separate call, repeated every 50 ms; after 20 seconds the wait fails
		// with an AssertionError.
		while (!call(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(50);
		}
	}

	/** What a resumable sub of the program completes with. */
	static Object await(Callable<Common.ResumableSubWrapper> sub) throws Exception {
		CompletableFuture<Object> f = new CompletableFuture<>();
		call(() -> {
			// The sub is started and the waiter registered in the same call, so the sub cannot
			// complete before anyone waits for it.
			Common.WaitFor("complete", main.ba, new BA.ResumableSub() {
				@Override
				public void resume(BA ba, Object[] result) {
					f.complete(result[0]);
				}
			}, sub.call());
			return null;
		});
		return f.get(20, TimeUnit.SECONDS);
	}

	/** The showing message box whose text holds the given text, or null. */
	static DialogPane findBox(String text) {
		for (Window w : Window.getWindows())
			if (w.isShowing() && w.getScene().getRoot() instanceof DialogPane
					&& ((DialogPane) w.getScene().getRoot()).getContentText().contains(text))
				return (DialogPane) w.getScene().getRoot();
		return null;
	}

	/** Waits for the showing message box whose text holds the given text. */
	static DialogPane box(String text) throws Exception {
		waitUntil(() -> findBox(text) != null);
		return call(() -> findBox(text));
	}

	/** Presses the message box's button with that text. */
	static void press(DialogPane box, String button) throws Exception {
		call(() -> {
			for (ButtonType t : box.getButtonTypes())
				if (t.getText().equals(button))
					((Button) box.lookupButton(t)).fire();
			return null;
		});
	}

	/** Waits for the message box whose text holds the given text, closes it and gives its text. */
	static String message(String text) throws Exception {
		DialogPane box = box(text);
		return call(() -> {
			((Button) box.lookupButton(box.getButtonTypes().get(0))).fire();
			return box.getContentText();
		});
	}
}
