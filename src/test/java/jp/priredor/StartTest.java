/*
 * Checks how HandSwayConfig reads and writes its file. Tests write raw JSON to the config path,
 * call load and parse back what was saved. The single-quoted JSON is read leniently by Gson's
 * JsonParser. The load and saved helpers are also used by the other test classes.
 */
package jp.priredor;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import java.nio.file.*;
import jp.priredor.config.*;
import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;

class StartTest {

	static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve(PrireDor.MOD_ID + ".json");
	static final String CHANGED = "{'mode':'HIGH','cameraBobbing':5,'handBobbing':6,'mendingBob':false}";
	/**
	 * Compared as parsed JSON, so key order and whitespace in the saved file do not matter.
	 */
	static final JsonElement DEFAULTS = JsonParser.parseString("{'mode':'OFF','cameraBobbing':100,'handBobbing':100,'mendingBob':true}");

	static JsonElement load(String json) throws Exception {
		Files.writeString(FILE, json);
		HandSwayConfig.load();
		// Returns the file as it is after load, which shows whether load rewrote it.
		return saved();
	}

	static JsonElement saved() throws Exception {
		return JsonParser.parseString(Files.readString(FILE));
	}

	@Test
	void brokenFileOrUnknownModeResetsEveryValueAndRewritesTheFile() throws Exception {
		// A truncated document and an unknown mode, each loaded after CHANGED so that a reset is
		// visible. The valid handBobbing of 7 next to the bad mode is dropped as well.
		for (String broken : new String[] {"{'mode':", "{'mode':'wobbly','handBobbing':7}"}) {
			load(CHANGED);
			assertEquals(DEFAULTS, load(broken), broken);
		}
	}

	@Test
	void missingFileIsWrittenWithTheDefaults() throws Exception {
		load("[]");
		Files.delete(FILE);
		HandSwayConfig.load();
		assertEquals(DEFAULTS, saved());
	}

	@Test
	void absentKeysKeepTheirValueModeIgnoresCaseAndPercentagesAreClamped() throws Exception {
		load(CHANGED);
		// 150 clamps to 100 and -5 clamps to 0. mendingBob is absent, so it keeps the false it had
		// from CHANGED.
		load("{'mode':'mEdIuM','cameraBobbing':150,'handBobbing':-5}");
		assertEquals(HandSwayMode.MEDIUM, HandSwayConfig.getMode());
		assertEquals(100, HandSwayConfig.getCameraBobbing());
		assertEquals(0, HandSwayConfig.getHandBobbing());
		assertFalse(HandSwayConfig.isMendingBobEnabled());
	}

	@Test
	void idIsNamespacedByTheModId() {
		assertEquals("hand-sway-next:sway", PrireDor.id("sway").toString());
	}
}
