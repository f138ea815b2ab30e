// Stand-in for Minecraft's OptionsSubScreen.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class OptionsSubScreen extends Screen {
	protected final Options options;
	public OptionsList list;

	public OptionsSubScreen(Screen lastScreen, Options options, Component title) {
		super(title);
		this.options = options;
	}

	/**
	 * Skips the title and footer Minecraft's init also adds.
	 */
	public void init() {
		list = new OptionsList();
		addOptions();
	}

	protected abstract void addOptions();
}
