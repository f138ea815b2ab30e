// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.world.entity.Entity;

public class ClientLevel {
	private final Map<Integer, Entity> entities = new HashMap<>();

	public void addEntity(Entity entity) { entities.put(entity.getId(), entity); }
	public Entity getEntity(int id) { return entities.get(id); }
	/**
	 * Takes no removal reason, unlike Minecraft's removeEntity.
	 */
	public void removeEntity(int id) { entities.remove(id); }
}
