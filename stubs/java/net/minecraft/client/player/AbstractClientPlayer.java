// Stand-in for Minecraft's client player.
package net.minecraft.client.player;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;

public class AbstractClientPlayer extends Entity {
	public ItemStack mainHandItem = ItemStack.EMPTY;
	public ItemStack offhandItem = ItemStack.EMPTY;
	public HumanoidArm mainArm = HumanoidArm.RIGHT;
	public float walkDist;
	public float bob;

	public ItemStack getMainHandItem() { return mainHandItem; }
	public ItemStack getOffhandItem() { return offhandItem; }
	public HumanoidArm getMainArm() { return mainArm; }
}
