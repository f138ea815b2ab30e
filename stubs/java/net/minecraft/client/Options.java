// Stand-in for Minecraft's Options.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

/**
 * Holds only the view bobbing option, unlike Minecraft's Options.
 */
public class Options {
	private final OptionInstance<Boolean> bobView = new OptionInstance<>("options.viewBobbing", OptionInstance.noTooltip(),
		(caption, value) -> genericValueLabel(caption, Component.translatable(value ? "options.on" : "options.off")), value -> true, true, value -> {});

	public OptionInstance<Boolean> bobView() { return bobView; }

	public static Component genericValueLabel(Component caption, Component value) {
		return Component.translatable("options.generic_value", caption, value);
	}
}
