// Stand-in for Minecraft's DataComponents: the component types that an ItemStack is asked about.
package net.minecraft.core.component;

public enum DataComponents { MAP_ID }
