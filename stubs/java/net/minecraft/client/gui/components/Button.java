// Stand-in for Minecraft's Button.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
	private final OnPress onPress;

	private Button(Component message, OnPress onPress) {
		setMessage(message);
		this.onPress = onPress;
	}

	/**
	 * Returns the button itself. Minecraft returns a Button.Builder.
	 */
	public static Button builder(Component message, OnPress onPress) { return new Button(message, onPress); }
	public Button build() { return this; }
	public void onPress() { onPress.onPress(this); }
	public interface OnPress { void onPress(Button button); }
}
