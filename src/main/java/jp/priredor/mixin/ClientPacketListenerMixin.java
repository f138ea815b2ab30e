/*
 * Spots an experience orb being picked up on the client. Before the game handles a take-item
 * packet, it looks up the taken entity in the listener's level. If that entity is an
 * ExperienceOrb, it records the pickup in MendingBobState.
 */
package jp.priredor.mixin;

import jp.priredor.mending.MendingBobState;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundTakeItemEntityPacket;
import net.minecraft.world.entity.ExperienceOrb;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public abstract class ClientPacketListenerMixin {

	/**
	 * Mixin binds this to the listener's own level field, which is the level the packet's entity
	 * id is looked up in.
	 */
	@Shadow
	private ClientLevel level;

	// Runs before vanilla removes the taken entity, so the orb can still be found.
	@Inject(method = "handleTakeItemEntity", at = @At("HEAD"))
	private void prireDor$onTakeItemEntity(ClientboundTakeItemEntityPacket packet, CallbackInfo ci) {
		// instanceof is false for null, so an id that is not in the level records nothing, and
		// neither does any other kind of entity.
		if (level.getEntity(packet.getItemId()) instanceof ExperienceOrb) {
			MendingBobState.onExperienceOrbPickup();
		}
	}
}
