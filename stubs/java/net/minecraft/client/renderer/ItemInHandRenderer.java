// Stand-in for Minecraft's ItemInHandRenderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
	private float mainHandHeight;
	private float offHandHeight;

	public void tick() {
		// Always rises 0.4 toward 1 here. Minecraft moves the height toward a target that drops
		// when the held stack changes.
		mainHandHeight = Math.min(1.0F, mainHandHeight + 0.4F);
		offHandHeight = Math.min(1.0F, offHandHeight + 0.4F);
	}

	public void itemUsed(InteractionHand hand) {
		if (hand == InteractionHand.MAIN_HAND) {
			mainHandHeight = 0.0F;
		} else {
			offHandHeight = 0.0F;
		}
	}

	public void renderHandsWithItems(float partialTick, PoseStack poseStack, SubmitNodeCollector collector, AbstractClientPlayer player, int packedLight) {
		submitArmWithItem(player, partialTick, 0.0F, InteractionHand.MAIN_HAND, 0.0F, player.getMainHandItem(), 1.0F - mainHandHeight, poseStack, collector, packedLight);
		submitArmWithItem(player, partialTick, 0.0F, InteractionHand.OFF_HAND, 0.0F, player.getOffhandItem(), 1.0F - offHandHeight, poseStack, collector, packedLight);
	}

	private void submitArmWithItem(AbstractClientPlayer player, float partialTick, float pitch, InteractionHand hand, float swingProgress,
		ItemStack itemStack, float equippedProgress, PoseStack poseStack, SubmitNodeCollector collector, int packedLight) {
		poseStack.pushPose();
		poseStack.translate(0.0F, -0.6F * equippedProgress, 0.0F);
		collector.submitHand(hand, poseStack);
		poseStack.popPose();
	}
}
