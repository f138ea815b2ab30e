/*
 * Lets the Camera Bobbing percentage from HandSwayConfig weaken or remove the camera's view
 * bobbing on its own. The redirect overwrites bob on the camera entity render state, calls the
 * game's own bobView with that value and then restores it. The scaling is therefore confined to
 * that one call inside renderLevel.
 */
package jp.priredor.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import jp.priredor.config.HandSwayConfig;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.state.level.CameraEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(GameRenderer.class)
public abstract class GameRendererMixin {

	/**
	 * Calls GameRenderer's private bobView, so the camera still gets the game's transform, only
	 * with the scaled bob.
	 */
	@Shadow
	protected abstract void bobView(CameraRenderState cameraRenderState, PoseStack poseStack);

	// Scales the first bobView, the camera's: every term is linear in bob. The hands get the vanilla bob back.
	@Redirect(method = "renderLevel", at = @At(value = "INVOKE", ordinal = 0,
		target = "Lnet/minecraft/client/renderer/GameRenderer;bobView(Lnet/minecraft/client/renderer/state/level/CameraRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;)V"))
	private void prireDor$scaleCameraBobbing(GameRenderer gameRenderer, CameraRenderState cameraRenderState, PoseStack poseStack) {
		final CameraEntityRenderState entityState = cameraRenderState.entityRenderState;
		final float vanillaBob = entityState.bob;
		// Example: a bob of 0.1 with Camera Bobbing at 50 gives 0.1 * 50 / 100 = 0.05. At 100 the
		// value is unchanged, and at 0 every offset and rotation of the camera becomes zero.
		entityState.bob = vanillaBob * HandSwayConfig.getCameraBobbing() / 100.0F;
		bobView(cameraRenderState, poseStack);
		// The entity render state object is shared with the later bobView call in the same frame.
		// Without this restore, the hands would also receive the scaled bob.
		entityState.bob = vanillaBob;
	}
}
