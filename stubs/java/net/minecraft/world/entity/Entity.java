// Stand-in for Minecraft's Entity: an id and an age in ticks.
package net.minecraft.world.entity;

public class Entity {
	private static int lastId;
	private final int id = ++lastId;
	public int tickCount;

	public int getId() { return id; }
}
