// Stand-in for Minecraft's GameRenderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.state.GameRenderState;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.util.Mth;
import org.joml.Matrix4f;

public class GameRenderer {
	public final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
	private final GameRenderState gameRenderState = new GameRenderState();
	private final CameraRenderState camera = gameRenderState.levelRenderState.cameraRenderState;
	public Matrix4f cameraPose;

	public GameRenderState gameRenderState() { return gameRenderState; }

	public void renderLevel(float partialTick, SubmitNodeCollector collector) {
		Minecraft minecraft = Minecraft.getInstance();
		CameraEntityRenderState state = camera.entityRenderState = new CameraEntityRenderState();
		state.isPlayer = true;
		// Copies walkDist and bob as they stand, without the partial-tick interpolation Minecraft
		// applies.
		state.backwardsInterpolatedWalkDistance = minecraft.player.walkDist;
		state.bob = minecraft.player.bob;
		PoseStack level = new PoseStack();
		PoseStack hands = new PoseStack();
		if (minecraft.options.bobView().get()) {
			bobView(camera, level);
			bobView(camera, hands);
		}
		cameraPose = level.pose();
		itemInHandRenderer.renderHandsWithItems(partialTick, hands, collector, minecraft.player, 0xF000F0);
	}

	private void bobView(CameraRenderState camera, PoseStack poseStack) {
		float walk = camera.entityRenderState.backwardsInterpolatedWalkDistance * (float) Math.PI;
		float bob = camera.entityRenderState.bob;
		poseStack.translate(Mth.sin(walk) * bob * 0.5F, -Math.abs(Mth.cos(walk) * bob), 0.0F);
		poseStack.mulPose(Axis.ZP.rotationDegrees(Mth.sin(walk) * bob * 3.0F));
		poseStack.mulPose(Axis.XP.rotationDegrees(Math.abs(Mth.cos(walk - 0.2F) * bob) * 5.0F));
	}
}
