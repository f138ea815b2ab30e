// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public final class Mth {
	/**
	 * Exact Math.sin, while the game reads a lookup table.
	 */
	public static float sin(float value) { return (float) Math.sin(value); }
	public static float cos(float value) { return (float) Math.cos(value); }
	public static float clamp(float value, float min, float max) { return Math.max(min, Math.min(max, value)); }
	public static float lerp(float delta, float start, float end) { return start + delta * (end - start); }
}
