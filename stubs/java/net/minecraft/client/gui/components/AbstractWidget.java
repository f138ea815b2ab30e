// Stand-in for Minecraft's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	public boolean active = true;
	private Component message;

	public Component getMessage() { return message; }
	public void setMessage(Component message) { this.message = message; }
}
