/*
 * Mod entry point: on initialization it loads the saved hand-sway settings from disk, creating the
 * file with defaults if it is missing, and offers a helper that builds identifiers under the mod's
 * namespace.
 */
package jp.priredor;

import jp.priredor.config.HandSwayConfig;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrireDor implements ModInitializer {

	public static final String MOD_ID = "hand-sway-next";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		HandSwayConfig.load();
		LOGGER.info("Hand Sway Next initialized.");
	}

	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
