/*
 * Checks the mod's rendering effects against the stub game. Each test renders a frame and reads
 * the translations of the camera pose and of the hand poses the collector received. Hand and
 * camera bobbing are checked as scalings of the vanilla offset, and hand sway is checked by mode
 * and by arm. The mending dip is checked by replaying an orb pickup packet, then a repair of the
 * held item.
 */
package jp.priredor;

import static net.minecraft.world.InteractionHand.*;
import static org.junit.jupiter.api.Assertions.*;

import jp.priredor.config.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.protocol.game.ClientboundTakeItemEntityPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import org.joml.*;
import org.junit.jupiter.api.*;

class RenderTest {

	/**
	 * Shared singleton, so the player, the hand heights and the options carry over between tests
	 * unless walkDistWithDefaults resets them.
	 */
	static final Minecraft MINECRAFT = Minecraft.getInstance();
	/**
	 * One Item instance reused as the repaired item. A fresh new Item() counts as a different
	 * item.
	 */
	static final Item PICKAXE = new Item();
	static final Entity ORB = new ExperienceOrb();

	@BeforeEach
	void walkWithDefaults() throws Exception {
		// Rewrites the config file and reloads it, so a setting changed by an earlier test does
		// not carry over.
		StartTest.load("[]");
		MINECRAFT.player = new AbstractClientPlayer();
		MINECRAFT.player.walkDist = 0.3F;
		// With walk distance 0.3 and bob 0.1, bobView translates by (sin(0.3π) * 0.1 * 0.5,
		// -|cos(0.3π) * 0.1|, 0) ≈ (0.040, -0.059, 0). This non-zero offset is the vanilla value
		// the tests scale.
		MINECRAFT.player.bob = 0.1F;
		// Each tick raises both hand heights by 0.4, capped at 1.0. Ten ticks leave the equip
		// offset at zero, so only bobbing moves the hands.
		tick(10);
	}

	static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			MINECRAFT.gameRenderer.itemInHandRenderer.tick();
		}
	}

	static Matrix4f render(InteractionHand hand) {
		SubmitNodeCollector collector = new SubmitNodeCollector();
		// Uses a partial tick of 0. The collector stores one pose per InteractionHand.
		MINECRAFT.gameRenderer.renderLevel(0.0F, collector);
		return collector.handPoses.get(hand);
	}

	static Vector3f moved(Matrix4f pose) {
		// Only translation is compared. Rotations from bobbing or sway are ignored.
		return pose.getTranslation(new Vector3f());
	}

	static void assertMoved(Vector3f expected, float scale, Matrix4f pose) {
		// The product goes into a new vector, so expected is left unchanged. This matters because
		// tests pass the same vanilla vector more than once.
		assertTrue(moved(pose).equals(expected.mul(scale, new Vector3f()), 1e-6F), scale + " x " + expected + " != " + pose);
	}

	@Test
	void handBobbingScalesTheHeldItemsBobAndAMapKeepsFifteenPercent() {
		Vector3f vanilla = moved(render(MAIN_HAND));
		HandSwayConfig.setHandBobbing(0);
		// At 0 the hand pose must be the identity. The vanilla offset had a real downward y, so
		// this check cannot pass trivially.
		assertTrue(render(MAIN_HAND).equals(new Matrix4f(), 1e-6F) && vanilla.y < -0.01F);
		HandSwayConfig.setHandBobbing(50);
		assertMoved(vanilla, 0.5F, render(MAIN_HAND));
		HandSwayConfig.setHandBobbing(100);
		MINECRAFT.player.mainHandItem = new ItemStack(PICKAXE);
		MINECRAFT.player.mainHandItem.set(DataComponents.MAP_ID);
		// A stack carrying a map id keeps 15% even at Hand Bobbing 100: 0.15 * (0.040, -0.059) ≈
		// (0.006, -0.009).
		assertMoved(vanilla, 0.15F, render(MAIN_HAND));
	}

	@Test
	void cameraBobbingScalesTheCamerasBobAndNotTheHands() {
		Vector3f hand = moved(render(MAIN_HAND));
		Vector3f camera = moved(MINECRAFT.gameRenderer.cameraPose);
		HandSwayConfig.setCameraBobbing(50);
		// The camera percentage must leave the hand at its full vanilla offset.
		assertMoved(hand, 1.0F, render(MAIN_HAND));
		assertMoved(camera, 0.5F, MINECRAFT.gameRenderer.cameraPose);
		HandSwayConfig.setCameraBobbing(0);
		render(MAIN_HAND);
		assertTrue(MINECRAFT.gameRenderer.cameraPose.equals(new Matrix4f(), 1e-6F) && camera.y < -0.01F);
	}

	@Test
	void handSwayGrowsWithTheModeAndTheLeftArmIsOutOfPhase() {
		// A bob of 0 removes view bobbing, so only sway moves the hands. The fixed tickCount
		// renders every mode at the same moment.
		MINECRAFT.player.bob = 0.0F;
		MINECRAFT.player.tickCount = 40;
		// Starts at -1 so that OFF, whose length is 0, still passes the strictly-greater check.
		// This relies on values() listing OFF first and the stronger modes after it.
		float previous = -1.0F;
		for (HandSwayMode mode : HandSwayMode.values()) {
			HandSwayConfig.setMode(mode);
			Vector3f right = moved(render(MAIN_HAND));
			assertTrue(right.length() > previous && (mode == HandSwayMode.OFF) == (right.length() == 0.0F), mode.name());
			// The two arms must differ for every mode except OFF, where both offsets are zero.
			assertEquals(mode == HandSwayMode.OFF, right.equals(moved(render(OFF_HAND)), 1e-4F), mode.name());
			previous = right.length();
		}
	}

	// Holds a pickaxe at damage 20, sees the entity taken, waits, holds the item at damage 10: the hand's height.
	static float heightAfterRepair(InteractionHand hand, Entity taken, int wait, Item item) {
		MINECRAFT.player.bob = 0.0F;
		hold(hand, PICKAXE, 20);
		ClientLevel level = new ClientLevel();
		level.addEntity(taken);
		// Goes through the mixin, which records a pickup only when taken is an experience orb.
		new ClientPacketListener(level).handleTakeItemEntity(new ClientboundTakeItemEntityPacket(taken.getId(), 0, 1));
		tick(wait);
		// Damage drops from 20 to 10 on the held stack. This is the repair the mod must link to
		// the pickup; with a different or null item it is a swap instead.
		hold(hand, item, 10);
		// With a bob of 0, the only translation is -0.6 * (1 - height), so height = 1 + m31 / 0.6.
		// For example, m31 = -0.36 gives 0.4, and m31 = 0 gives 1.0.
		return 1.0F + render(hand).m31() / 0.6F;
	}

	static void hold(InteractionHand hand, Item item, int damage) {
		ItemStack stack = new ItemStack(item);
		stack.setDamageValue(damage);
		if (hand == MAIN_HAND) {
			MINECRAFT.player.mainHandItem = stack;
		} else {
			MINECRAFT.player.offhandItem = stack;
		}
		// Every change is followed by one tick, so the height update runs with the new stack in
		// hand.
		tick(1);
	}

	@Test
	void mendingAfterAnOrbPickupDipsEitherHandWhichRisesBackSlowerThanVanilla() {
		float dipped = heightAfterRepair(MAIN_HAND, ORB, 0, PICKAXE);
		// One tick after the repair, the hand must be above 0 but lower than the vanilla height
		// given in the message.
		assertTrue(dipped > 0.0F && dipped < 0.4F, "vanilla: 0.4");
		// A 3-tick wait on the off hand must give the same dip. The next test shows that a wait of
		// 4 ticks gives none.
		assertEquals(dipped, heightAfterRepair(OFF_HAND, ORB, 3, PICKAXE), 1e-6F);
	}

	@Test
	void noDipWithoutARecentOrbPickupOrWithoutARepairOfTheSameItem() {
		// Cases with no dip: a plain Entity instead of an orb, a wait of 4 ticks, a different
		// item, a null item, and mending bob turned off.
		assertEquals(1.0F, heightAfterRepair(MAIN_HAND, new Entity(), 0, PICKAXE));
		assertEquals(1.0F, heightAfterRepair(MAIN_HAND, ORB, 4, PICKAXE));
		assertEquals(1.0F, heightAfterRepair(MAIN_HAND, ORB, 0, new Item()));
		assertEquals(1.0F, heightAfterRepair(MAIN_HAND, ORB, 0, null));
		HandSwayConfig.setMendingBobEnabled(false);
		assertEquals(1.0F, heightAfterRepair(MAIN_HAND, ORB, 0, PICKAXE));
	}
}
