// Stand-in for Minecraft's ClientPacketListener.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.game.ClientboundTakeItemEntityPacket;

public class ClientPacketListener {
	private ClientLevel level;

	public ClientPacketListener(ClientLevel level) { this.level = level; }
	/**
	 * Only removes the entity. Minecraft also animates the pickup.
	 */
	public void handleTakeItemEntity(ClientboundTakeItemEntityPacket packet) { level.removeEntity(packet.getItemId()); }
}
