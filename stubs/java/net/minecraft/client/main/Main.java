// Stand-in for Minecraft's client main.
package net.minecraft.client.main;

import java.nio.file.*;
import java.text.DecimalFormat;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.*;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.options.AccessibilityOptionsScreen;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.network.protocol.game.ClientboundTakeItemEntityPacket;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.*;
import org.joml.*;

/** Plays the player's part once and prints what came back. */
public class Main {
	private static final Minecraft MINECRAFT = Minecraft.getInstance();
	private static final AccessibilityOptionsScreen SCREEN = new AccessibilityOptionsScreen(null, MINECRAFT.options);

	/**
	 * Runs a fixed script that prints the screen rows, the config files and the poses. Minecraft's
	 * main starts the game client instead.
	 */
	public static void main(String[] args) throws Exception {
		SCREEN.init();
		show();
		press(40, 60);
		MINECRAFT.player = new AbstractClientPlayer();
		MINECRAFT.player.mainHandItem = new ItemStack(new Item());
		MINECRAFT.player.mainHandItem.setDamageValue(20);
		MINECRAFT.player.walkDist = 0.3F;
		MINECRAFT.player.bob = 0.1F;
		tick(3, "Walking");
		press(0, 0);
		tick(1, "Walking");
		ClientLevel level = new ClientLevel();
		ExperienceOrb orb = new ExperienceOrb();
		level.addEntity(orb);
		new ClientPacketListener(level).handleTakeItemEntity(new ClientboundTakeItemEntityPacket(orb.getId(), MINECRAFT.player.getId(), 1));
		MINECRAFT.player.mainHandItem.setDamageValue(12);
		System.out.println("An orb was picked up and mended the held item's damage from 20 to 12");
		for (int tick = 1; tick <= 5; tick++) {
			tick(1, "Tick " + tick);
		}
	}

	private static void press(int cameraBobbing, int handBobbing) throws Exception {
		System.out.println("Pressing Hand Sway and Mending Bob, moving Camera Bobbing to " + cameraBobbing + " and Hand Bobbing to " + handBobbing);
		((Button) SCREEN.list.rows.get(0)).onPress();
		((Button) SCREEN.list.rows.get(3)).onPress();
		((OptionInstance<Integer>.Widget) SCREEN.list.rows.get(1)).moveTo(cameraBobbing);
		((OptionInstance<Integer>.Widget) SCREEN.list.rows.get(2)).moveTo(handBobbing);
		show();
	}

	private static void show() throws Exception {
		SCREEN.list.rows.forEach(row -> System.out.println("  " + row.getMessage().getString() + (row.active ? "" : " (greyed out)")));
		for (Path file : Files.newDirectoryStream(FabricLoader.getInstance().getConfigDir())) {
			System.out.println(file + ": " + Files.readString(file).replaceAll("\\s+", " "));
		}
	}

	private static void tick(int ticks, String what) {
		for (int tick = 0; tick < ticks; tick++) {
			MINECRAFT.player.tickCount++;
			MINECRAFT.gameRenderer.itemInHandRenderer.tick();
		}
		SubmitNodeCollector collector = new SubmitNodeCollector();
		MINECRAFT.gameRenderer.renderLevel(0.0F, collector);
		System.out.print(what + ": camera at " + at(MINECRAFT.gameRenderer.cameraPose) + ", hands at");
		collector.handPoses.values().forEach(pose -> System.out.print(" " + at(pose)));
		System.out.println();
	}

	private static String at(Matrix4f pose) {
		return pose.getTranslation(new Vector3f()).toString(new DecimalFormat("0.000"));
	}
}
