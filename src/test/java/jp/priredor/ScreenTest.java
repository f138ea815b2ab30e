/*
 * Checks the rows the mod adds to the accessibility options screen. It covers their order and
 * English labels, that each button press or slider move writes the config file, and that the
 * game's View Bobbing row is forced on and disabled. Each test loads a config, builds a new screen
 * and reads the widgets from its list.
 */
package jp.priredor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.options.AccessibilityOptionsScreen;
import org.junit.jupiter.api.Test;

class ScreenTest {

	static List<AbstractWidget> open() {
		// The parent screen is null. The options are the shared instance's, so the View Bobbing
		// value persists between tests.
		AccessibilityOptionsScreen screen = new AccessibilityOptionsScreen(null, Minecraft.getInstance().options);
		screen.init();
		return screen.list.rows;
	}

	static String shown(AbstractWidget row, String key) throws Exception {
		// Joins the row's label with the value now stored in the file, so one assert checks both
		// what is shown and what was saved.
		return row.getMessage().getString() + " " + StartTest.saved().getAsJsonObject().get(key).getAsString();
	}

	@Test
	void modRowsComeFirstWithEnglishLabelsAndStoredValues() throws Exception {
		StartTest.load("{'mode':'low','cameraBobbing':30,'handBobbing':70,'mendingBob':false}");
		// This order is the one the other tests index by: 0 sway, 1 camera, 2 hand, 3 mending, 4
		// View Bobbing.
		assertEquals(List.of("Hand Sway: Low", "Camera Bobbing: 30%", "Hand Bobbing: 70%", "Mending Bob: OFF", "View Bobbing: ON"),
			open().stream().map(row -> row.getMessage().getString()).toList());
	}

	@Test
	void handSwayPressesCycleSaveAndRelabel() throws Exception {
		StartTest.load("{'mode':'off'}");
		Button button = (Button) open().get(0);
		// Starting from off, four presses cycle through Low, Medium, High and back to Off. The
		// file stores the mode name in upper case.
		for (String mode : new String[] {"Low", "Medium", "High", "Off"}) {
			button.onPress();
			// Locale.ROOT keeps the expected upper-case name independent of the machine's default
			// locale.
			assertEquals("Hand Sway: " + mode + " " + mode.toUpperCase(Locale.ROOT), shown(button, "mode"));
		}
	}

	@Test
	void movingASliderSavesItsValueAndShowsPercent() throws Exception {
		// Starts from CHANGED, where camera is 5 and hand is 6, so the new values 40 and 65 are
		// visible as changes.
		StartTest.load(StartTest.CHANGED);
		List<AbstractWidget> rows = open();
		((OptionInstance<Integer>.Widget) rows.get(1)).moveTo(40);
		((OptionInstance<Integer>.Widget) rows.get(2)).moveTo(65);
		assertEquals("Camera Bobbing: 40% 40", shown(rows.get(1), "cameraBobbing"));
		assertEquals("Hand Bobbing: 65% 65", shown(rows.get(2), "handBobbing"));
	}

	@Test
	void mendingBobPressTogglesSavesAndRelabels() throws Exception {
		StartTest.load("{'mendingBob':true}");
		Button button = (Button) open().get(3);
		button.onPress();
		assertEquals("Mending Bob: OFF false", shown(button, "mendingBob"));
	}

	@Test
	void viewBobbingIsForcedOnAndGreyedOut() {
		// Turned off first, so the assert shows that opening the screen sets it back on.
		Minecraft.getInstance().options.bobView().set(false);
		AbstractWidget row = open().get(4);
		assertTrue(Minecraft.getInstance().options.bobView().get() && !row.active);
		assertEquals("View Bobbing: ON", row.getMessage().getString());
	}
}
