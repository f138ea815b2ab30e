// Stand-in for Minecraft's Screen: a titled screen that builds its rows in init().
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;

	protected Screen(Component title) { this.title = title; }
	public Component getTitle() { return title; }
	public void init() {}
}
