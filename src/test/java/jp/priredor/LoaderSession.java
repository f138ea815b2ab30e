package jp.priredor;

import net.fabricmc.loader.Launcher;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Makes the stand-in launcher's class loader the context class loader, so that Jupiter loads the tests through
 * it and they run against the game with the mod loaded and its mixins applied.
 */
public class LoaderSession implements LauncherSessionListener {

	@Override
	public void launcherSessionOpened(LauncherSession session) {
		try {
			Thread.currentThread().setContextClassLoader(Launcher.boot());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
