/*
 * Adds the mod's controls to the accessibility options screen: a button that cycles the hand-sway
 * mode, sliders for camera and hand bobbing, and a mending-bob toggle, each saving the config when
 * changed. It also forces the vanilla view-bobbing option on and disables its button, so that
 * switch cannot be turned off from this screen.
 */
package jp.priredor.mixin;

import java.util.Locale;

import jp.priredor.VanillaOptions;
import jp.priredor.config.HandSwayConfig;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.AccessibilityOptionsScreen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AccessibilityOptionsScreen.class)
public abstract class AccessibilityOptionsScreenMixin extends OptionsSubScreen {

	protected AccessibilityOptionsScreenMixin(Screen lastScreen, Options options, Component title) {
		super(lastScreen, options, title);
	}

	/**
	 * Runs before vanilla adds its own options, so these rows are appended to the list ahead of
	 * them.
	 */
	@Inject(method = "addOptions", at = @At("HEAD"))
	private void prireDor$addOptionsFirst(CallbackInfo ci) {
		options.bobView().set(true);

		Button handSwayButton = Button.builder(prireDor$handSwayButtonText(), pressed -> {
			HandSwayConfig.nextMode();
			HandSwayConfig.save();
			// The label is rebuilt from the new mode; for example, pressing it at OFF advances to
			// LOW and shows the "low" translation.
			pressed.setMessage(prireDor$handSwayButtonText());
		}).build();
		list.addBig(handSwayButton);

		// The sliders are static and reused every time the screen opens, so they are refreshed
		// from the config before being added.
		VanillaOptions.syncFromConfig();
		list.addBig(VanillaOptions.CAMERA_BOBBING);
		list.addBig(VanillaOptions.HAND_BOBBING);

		Button mendingBobButton = Button.builder(prireDor$mendingBobButtonText(), pressed -> {
			HandSwayConfig.toggleMendingBob();
			HandSwayConfig.save();
			pressed.setMessage(prireDor$mendingBobButtonText());
		}).build();
		list.addBig(mendingBobButton);
	}

	@Inject(method = "init", at = @At("TAIL"))
	private void prireDor$disableVanillaViewBobbingButton(CallbackInfo ci) {
		options.bobView().set(true);
		// This runs at the end of init, after addOptions has filled the list; if the widget is not
		// found, nothing is disabled.
		AbstractWidget viewBobbingWidget = list.findOption(options.bobView());
		if (viewBobbingWidget != null) {
			viewBobbingWidget.active = false;
		}
	}

	private static Component prireDor$handSwayButtonText() {
		Component mode = Component.translatable("options.hand_sway_next.mode." + HandSwayConfig.getMode().name().toLowerCase(Locale.ROOT));
		return Component.translatable("options.hand_sway_next.hand_sway", mode);
	}

	private static Component prireDor$mendingBobButtonText() {
		Component state = Component.translatable(HandSwayConfig.isMendingBobEnabled() ? "options.on" : "options.off");
		return Component.translatable("options.hand_sway_next.mending_bob", state);
	}
}
