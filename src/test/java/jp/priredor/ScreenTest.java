package jp.priredor;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.options.AccessibilityOptionsScreen;
import org.junit.jupiter.api.Test;

class ScreenTest {

	static List<AbstractWidget> open() {
		AccessibilityOptionsScreen screen = new AccessibilityOptionsScreen(null, Minecraft.getInstance().options);
		screen.init();
		return screen.list.rows;
	}

	static String label(AbstractWidget row) {
		return row.getMessage().getString();
	}

	static String saved(String key) throws Exception {
		return JsonParser.parseString(Files.readString(StartTest.FILE)).getAsJsonObject().get(key).getAsString();
	}

	@Test
	void modRowsComeFirstWithEnglishLabelsAndStoredValues() throws Exception {
		StartTest.load("{\"mode\":\"low\",\"cameraBobbing\":30,\"handBobbing\":70,\"mendingBob\":false}");
		assertEquals(List.of("Hand Sway: Low", "Camera Bobbing: 30%", "Hand Bobbing: 70%", "Mending Bob: OFF", "View Bobbing: ON",
			"Hide Lightning Flashes: OFF"), open().stream().map(ScreenTest::label).toList());
	}

	@Test
	void handSwayPressesCycleSaveAndRelabel() throws Exception {
		StartTest.load("{\"mode\":\"off\"}");
		Button button = (Button) open().get(0);
		for (String mode : new String[] {"Low", "Medium", "High", "Off"}) {
			button.onPress();
			assertEquals("Hand Sway: " + mode, label(button));
			assertEquals(mode.toUpperCase(), saved("mode"));
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	void movingASliderSavesItsValueAndShowsPercent() throws Exception {
		StartTest.load(StartTest.CHANGED);
		List<AbstractWidget> rows = open();
		((OptionInstance<Integer>.Widget) rows.get(1)).moveTo(40);
		((OptionInstance<Integer>.Widget) rows.get(2)).moveTo(65);
		assertEquals("Camera Bobbing: 40%", label(rows.get(1)));
		assertEquals("Hand Bobbing: 65%", label(rows.get(2)));
		assertEquals("40", saved("cameraBobbing"));
		assertEquals("65", saved("handBobbing"));
	}

	@Test
	void mendingBobPressTogglesSavesAndRelabels() throws Exception {
		StartTest.load("{\"mendingBob\":true}");
		Button button = (Button) open().get(3);
		button.onPress();
		assertEquals("Mending Bob: OFF", label(button));
		assertEquals("false", saved("mendingBob"));
	}

	@Test
	void viewBobbingIsForcedOnAndGreyedOut() {
		Minecraft.getInstance().options.bobView().set(false);
		AbstractWidget row = open().get(4);
		assertTrue(Minecraft.getInstance().options.bobView().get());
		assertFalse(row.active);
		assertEquals("View Bobbing: ON", label(row));
	}
}
