// Stand-in for Minecraft's AccessibilityOptionsScreen.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class AccessibilityOptionsScreen extends OptionsSubScreen {
	public AccessibilityOptionsScreen(Screen lastScreen, Options options) {
		super(lastScreen, options, Component.translatable("options.accessibility.title"));
	}

	public void init() { super.init(); }

	/**
	 * Adds only View Bobbing here. Minecraft lists many accessibility options.
	 */
	protected void addOptions() { list.addBig(options.bobView()); }
}
