// Stand-in for Minecraft's ClientboundTakeItemEntityPacket.
package net.minecraft.network.protocol.game;

public record ClientboundTakeItemEntityPacket(int itemId, int playerId, int amount) {
	public int getItemId() { return itemId; }
}
