package jp.priredor;

import net.fabricmc.loader.Launcher;
import org.junit.platform.launcher.*;

// Jupiter loads the tests through the launcher's class loader, so they see the mod loaded.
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
