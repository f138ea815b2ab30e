// Stand-in for Minecraft's SubmitNodeCollector.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.world.InteractionHand;
import org.joml.Matrix4f;

public class SubmitNodeCollector {
	public final Map<InteractionHand, Matrix4f> handPoses = new EnumMap<>(InteractionHand.class);

	/**
	 * Only stores a copy of each hand's pose.
	 */
	public void submitHand(InteractionHand hand, PoseStack poseStack) { handPoses.put(hand, new Matrix4f(poseStack.pose())); }
}
