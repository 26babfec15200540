package b4j.udxlog_win;

import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.Form;
import javafx.application.Platform;

/** Runs the program in the test JVM: a data folder of its own, and calls on the JavaFX thread. */
final class Fx {
	private static boolean started;

	/** Starts the program once, as main does, in a fresh data folder. */
	static synchronized void startProgram() throws Exception {
		if (started)
			return;
		System.setProperty("b4j.datadir", Files.createTempDirectory("udxlog").toString());
		Platform.setImplicitExit(false);
		call(() -> main._appstart(new Form(), new String[0]));
		started = true;
	}

	/** Runs the code on the JavaFX thread and gives back its result. */
	static <T> T call(Callable<T> code) throws Exception {
		CompletableFuture<T> f = new CompletableFuture<>();
		BA.runLater(() -> {
			try {
				f.complete(code.call());
			} catch (Throwable e) {
				f.completeExceptionally(e);
			}
		});
		try {
			return f.get(30, TimeUnit.SECONDS);
		} catch (java.util.concurrent.ExecutionException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	/** Waits until the condition, checked on the JavaFX thread, holds. */
	static void waitUntil(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!call(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(50);
		}
	}
}
