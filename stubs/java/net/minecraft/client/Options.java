// Stand-in for Minecraft's Options: the vanilla options that Accessibility Settings shows here.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public class Options {
	private final OptionInstance<Boolean> bobView = toggle("options.viewBobbing", true);
	private final OptionInstance<Boolean> hideLightningFlash = toggle("options.hideLightningFlashes", false);

	public OptionInstance<Boolean> bobView() { return bobView; }
	public OptionInstance<Boolean> hideLightningFlash() { return hideLightningFlash; }

	public static Component genericValueLabel(Component caption, Component value) {
		return Component.translatable("options.generic_value", caption, value);
	}

	private static OptionInstance<Boolean> toggle(String key, boolean initialValue) {
		return new OptionInstance<>(key, OptionInstance.noTooltip(),
			(caption, value) -> genericValueLabel(caption, Component.translatable(value ? "options.on" : "options.off")),
			value -> true, initialValue, value -> {});
	}
}
