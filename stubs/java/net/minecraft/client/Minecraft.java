// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.GameRenderer;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public final Options options = new Options();
	public final GameRenderer gameRenderer = new GameRenderer();
	/**
	 * Typed AbstractClientPlayer here. Minecraft's field is a LocalPlayer.
	 */
	public AbstractClientPlayer player;

	public static Minecraft getInstance() { return INSTANCE; }
}
