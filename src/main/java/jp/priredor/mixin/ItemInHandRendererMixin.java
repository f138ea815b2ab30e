/*
 * Changes first-person hand rendering in three ways. At the start of each renderer tick it
 * compares the held stacks with last tick's copies. While mending bob is on and a pickup is
 * recent, it replays the item-used dip for any hand whose item lost damage, and at the end of the
 * tick it slows that hand's rise back up. Before each arm is drawn, it swaps vanilla walk bobbing
 * for the configured percentage and adds a time-based idle sway whose strength follows the mode.
 * Per-hand state lives in this renderer's fields and carries across ticks.
 */
package jp.priredor.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import jp.priredor.config.HandSwayConfig;
import jp.priredor.mending.MendingBobState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.CameraEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandRenderer.class)
public abstract class ItemInHandRendererMixin {

	@Shadow
	private float mainHandHeight;

	@Shadow
	private float offHandHeight;

	@Shadow
	public abstract void itemUsed(InteractionHand hand);

	/**
	 * Copies of each hand's stack and its damage from the previous tick, used as the baseline for
	 * repair detection.
	 */
	private ItemStack prireDor$previousMainHand = ItemStack.EMPTY;
	private ItemStack prireDor$previousOffHand = ItemStack.EMPTY;
	private int prireDor$previousMainHandDamage = 0;
	private int prireDor$previousOffHandDamage = 0;

	/**
	 * Factor applied to the return speed: 0.68 when the hand is fully lowered, falling toward 0.40
	 * as it nears rest height.
	 */
	private static final float MENDING_BOB_RETURN_MAX_SPEED_MULTIPLIER = 0.68F;
	private static final float MENDING_BOB_RETURN_MIN_SPEED_MULTIPLIER = 0.40F;

	/**
	 * Set when a mending dip starts for a hand and cleared once its height is back to at least
	 * 0.995.
	 */
	private boolean prireDor$mainHandMendingBobReturning = false;
	private boolean prireDor$offHandMendingBobReturning = false;
	private float prireDor$mainHandHeightBeforeTick = 0.0F;
	private float prireDor$offHandHeightBeforeTick = 0.0F;

	@Inject(method = "tick", at = @At("HEAD"))
	private void prireDor$applyMendingBob(CallbackInfo ci) {
		Minecraft minecraft = Minecraft.getInstance();
		// With no player, the history is reset so the first stacks seen later act as a baseline
		// rather than a repair; the damage fields need no reset because an empty previous stack
		// already blocks detection.
		if (minecraft.player == null) {
			prireDor$previousMainHand = ItemStack.EMPTY;
			prireDor$previousOffHand = ItemStack.EMPTY;
			MendingBobState.clear();
			return;
		}

		ItemStack currentMainHand = minecraft.player.getMainHandItem();
		ItemStack currentOffHand = minecraft.player.getOffhandItem();

		// A hand counts only when the same item's damage dropped since last tick inside the pickup
		// window; for example, damage going from 40 to 38 starts the dip.
		if (HandSwayConfig.isMendingBobEnabled() && MendingBobState.isExperiencePickupRecent()) {
			if (prireDor$wasRepaired(prireDor$previousMainHand, prireDor$previousMainHandDamage, currentMainHand)) {
				// itemUsed sets this hand's height to zero, which is the dip that the TAIL hook
				// then slows on its way back up.
				this.itemUsed(InteractionHand.MAIN_HAND);
				prireDor$mainHandMendingBobReturning = true;
			}
			if (prireDor$wasRepaired(prireDor$previousOffHand, prireDor$previousOffHandDamage, currentOffHand)) {
				this.itemUsed(InteractionHand.OFF_HAND);
				prireDor$offHandMendingBobReturning = true;
			}
		}

		prireDor$previousMainHand = currentMainHand.copy();
		prireDor$previousMainHandDamage = currentMainHand.getDamageValue();
		prireDor$previousOffHand = currentOffHand.copy();
		prireDor$previousOffHandDamage = currentOffHand.getDamageValue();

		// The countdown advances here, after detection has read it, so one pickup can trigger
		// detection on up to four ticks.
		MendingBobState.tick();

		// Vanilla ItemInHandRenderer.tick() runs between HEAD and TAIL.
		// Keep the height value before vanilla changes it so TAIL can slow only the return motion.
		prireDor$mainHandHeightBeforeTick = mainHandHeight;
		prireDor$offHandHeightBeforeTick = offHandHeight;
	}

	@Inject(method = "tick", at = @At("TAIL"))
	private void prireDor$slowMendingBobReturn(CallbackInfo ci) {
		// Vanilla moves the heights during the tick; for a returning hand only an upward move is
		// scaled, and a falling height passes through unchanged.
		mainHandHeight = prireDor$slowReturnForHand(prireDor$mainHandMendingBobReturning, prireDor$mainHandHeightBeforeTick, mainHandHeight);
		offHandHeight = prireDor$slowReturnForHand(prireDor$offHandMendingBobReturning, prireDor$offHandHeightBeforeTick, offHandHeight);

		// Snapping to 1.0 ends the return state, after which vanilla motion applies unscaled
		// again.
		if (prireDor$mainHandMendingBobReturning && mainHandHeight >= 0.995F) {
			mainHandHeight = 1.0F;
			prireDor$mainHandMendingBobReturning = false;
		}
		if (prireDor$offHandMendingBobReturning && offHandHeight >= 0.995F) {
			offHandHeight = 1.0F;
			prireDor$offHandMendingBobReturning = false;
		}
	}

	/**
	 * Scales this tick's rise by a factor that depends on how low the hand started. For example,
	 * moving from 0.2 to 0.6 gives remaining 0.8, a factor of 0.40 + 0.8 × 0.28 = 0.624, and a
	 * result of 0.2 + 0.4 × 0.624 ≈ 0.45.
	 */
	private static float prireDor$slowReturnForHand(boolean returning, float beforeTick, float afterTick) {
		if (!returning || afterTick <= beforeTick) {
			return afterTick;
		}

		float remaining = Mth.clamp(1.0F - beforeTick, 0.0F, 1.0F);
		float speedMultiplier = Mth.lerp(remaining, MENDING_BOB_RETURN_MIN_SPEED_MULTIPLIER, MENDING_BOB_RETURN_MAX_SPEED_MULTIPLIER);
		return beforeTick + (afterTick - beforeTick) * speedMultiplier;
	}

	/**
	 * True only for two non-empty stacks of the same item whose damage fell from a positive value;
	 * a previous damage of 0 never counts.
	 */
	private static boolean prireDor$wasRepaired(ItemStack previousStack, int previousDamage, ItemStack currentStack) {
		if (previousStack.isEmpty() || currentStack.isEmpty()) {
			return false;
		}
		if (previousStack.getItem() != currentStack.getItem()) {
			return false;
		}
		return previousDamage > 0 && currentStack.getDamageValue() < previousDamage;
	}

	/**
	 * Injected right after the arm's pose is pushed, so both transforms stay inside this arm's
	 * pose and do not leak into other rendering.
	 */
	@Inject(
		method = "submitArmWithItem",
		at = @At(
			value = "INVOKE",
			target = "Lcom/mojang/blaze3d/vertex/PoseStack;pushPose()V",
			shift = At.Shift.AFTER
		)
	)
	private void prireDor$applyHandTransforms(
		final AbstractClientPlayer player,
		final float partialTick,
		final float pitch,
		final InteractionHand hand,
		final float swingProgress,
		final ItemStack itemStack,
		final float equippedProgress,
		final PoseStack poseStack,
		final SubmitNodeCollector submitNodeCollector,
		final int packedLight,
		final CallbackInfo ci
	) {
		prireDor$applyConfiguredHandBobbing(itemStack, poseStack);
		prireDor$applyHandSway(player, partialTick, hand, poseStack);
	}

	// HandBobbing の % 設定を反映する。
	private static void prireDor$applyConfiguredHandBobbing(final ItemStack itemStack, final PoseStack poseStack) {
		// Without a player camera entity in the render state, vanilla bobbing is left as it is.
		final CameraRenderState cameraRenderState = Minecraft.getInstance().gameRenderer.gameRenderState().levelRenderState.cameraRenderState;
		if (cameraRenderState == null || cameraRenderState.entityRenderState == null) {
			return;
		}

		final CameraEntityRenderState entityState = cameraRenderState.entityRenderState;
		if (!entityState.isPlayer) {
			return;
		}

		final float walkDistance = entityState.backwardsInterpolatedWalkDistance;
		final float vanillaBob = entityState.bob;
		final float configuredMultiplier = HandSwayConfig.getHandBobbing() / 100.0F;
		// A held map gets 15% of the setting; for example, hand bobbing at 80 gives 0.8 × 0.15 =
		// 0.12 of the vanilla bob.
		final float targetMultiplier = itemStack.has(DataComponents.MAP_ID)
			? configuredMultiplier * MAP_HAND_BOBBING_MULTIPLIER
			: configuredMultiplier;
		final float targetBob = vanillaBob * targetMultiplier;

		prireDor$replaceBobbingTransform(poseStack, walkDistance, vanillaBob, targetBob);
	}

	// バニラ bobView の適用値を、目標値の適用にスワップする。
	private static void prireDor$replaceBobbingTransform(
		final PoseStack poseStack,
		final float walkDistance,
		final float vanillaBob,
		final float targetBob
	) {
		// Both sets of terms use the same formulas and differ only in the bob amount, so at 100%
		// with no map the target equals vanilla and the net change is nothing, while at 0% every
		// target term is zero.
		final float walkRadians = walkDistance * (float) Math.PI;

		final float vanillaTranslateX = Mth.sin(walkRadians) * vanillaBob * 0.5F;
		final float vanillaTranslateY = -Math.abs(Mth.cos(walkRadians) * vanillaBob);
		final float vanillaRotateZ = Mth.sin(walkRadians) * vanillaBob * 3.0F;
		final float vanillaRotateX = Math.abs(Mth.cos(walkRadians - 0.2F) * vanillaBob) * 5.0F;

		final float targetTranslateX = Mth.sin(walkRadians) * targetBob * 0.5F;
		final float targetTranslateY = -Math.abs(Mth.cos(walkRadians) * targetBob);
		final float targetRotateZ = Mth.sin(walkRadians) * targetBob * 3.0F;
		final float targetRotateX = Math.abs(Mth.cos(walkRadians - 0.2F) * targetBob) * 5.0F;

		// Remove vanilla bobbing/bobView, then apply the configured target bobbing.
		poseStack.mulPose(Axis.XP.rotationDegrees(-vanillaRotateX));
		poseStack.mulPose(Axis.ZP.rotationDegrees(-vanillaRotateZ));
		poseStack.translate(-vanillaTranslateX, -vanillaTranslateY, 0.0F);

		// Reapplied in the order translate, Z rotation, X rotation, the exact reverse of the undo
		// steps above, because matrix products only cancel when undone in reverse.
		poseStack.translate(targetTranslateX, targetTranslateY, 0.0F);
		poseStack.mulPose(Axis.ZP.rotationDegrees(targetRotateZ));
		poseStack.mulPose(Axis.XP.rotationDegrees(targetRotateX));
	}

	/**
	 * Radians added to both sine arguments when the left arm is drawn.
	 */
	private static final float LEFT_HAND_PHASE_OFFSET = 0.65F;

	/**
	 * The share of the hand bobbing setting used while a map is held.
	 */
	private static final float MAP_HAND_BOBBING_MULTIPLIER = 0.15F;

	private static void prireDor$applyHandSway(
		final AbstractClientPlayer player,
		final float partialTick,
		final InteractionHand hand,
		final PoseStack poseStack
	) {
		// The mode sets the sway amplitude; OFF skips the transform entirely.
		float multiplier = switch (HandSwayConfig.getMode()) {
			case OFF -> 0.0F;
			case LOW -> 0.5F;
			case MEDIUM -> 1.0F;
			case HIGH -> 2.0F;
		};
		if (multiplier == 0.0F) {
			return;
		}

		// Use the arm that is actually rendered on this pass, not just player.getMainArm().
		final HumanoidArm renderedArm = hand == InteractionHand.MAIN_HAND
			? player.getMainArm()
			: player.getMainArm().getOpposite();

		// The left arm sways with a phase offset from the right arm.
		final float phaseOffset = renderedArm == HumanoidArm.LEFT ? LEFT_HAND_PHASE_OFFSET : 0.0F;

		// Time in seconds at 20 ticks per second, smoothed by partialTick. At MEDIUM the sway
		// peaks at 1/256 sideways and 1/64 vertically, and the vertical wave runs faster (1.5
		// against 0.86 radians per second); HIGH doubles both amplitudes.
		final float t = (player.tickCount + partialTick) / 20.0F;
		final float swayX = (multiplier * (float) Math.sin(t * 0.86F + phaseOffset)) / 256.0F;
		final float swayY = (multiplier * (float) Math.cos(t * 1.5F + phaseOffset)) / 64.0F;
		poseStack.translate(swayX, swayY, 0.0F);
	}
}
