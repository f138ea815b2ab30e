// Stand-in for Fabric Loader's FabricLoader.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	public static FabricLoader getInstance() { return INSTANCE; }
	/**
	 * A fixed path here. Fabric Loader derives it from the game directory.
	 */
	public Path getConfigDir() { return Path.of("run", "config"); }
}
