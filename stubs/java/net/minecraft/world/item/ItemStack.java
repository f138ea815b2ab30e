// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.DataComponents;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null);
	private final Item item;
	private final Set<DataComponents> components = EnumSet.noneOf(DataComponents.class);
	private int damage;

	public ItemStack(Item item) { this.item = item; }
	/**
	 * No stack count here; the game also treats air or a zero count as empty.
	 */
	public boolean isEmpty() { return item == null; }
	public Item getItem() { return item; }
	public int getDamageValue() { return damage; }
	public void setDamageValue(int damage) { this.damage = damage; }
	public boolean has(DataComponents component) { return components.contains(component); }
	public void set(DataComponents component) { components.add(component); }

	public ItemStack copy() {
		ItemStack copy = new ItemStack(item);
		copy.damage = damage;
		copy.components.addAll(components);
		return copy;
	}
}
