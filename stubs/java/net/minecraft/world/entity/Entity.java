// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

public class Entity {
	private static int lastId;
	private final int id = ++lastId;
	public int tickCount;

	public int getId() { return id; }
}
