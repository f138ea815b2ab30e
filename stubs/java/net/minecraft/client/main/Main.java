// Stand-in for Minecraft's client main: plays the player's part once and prints what came back.
package net.minecraft.client.main;

import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.*;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.options.AccessibilityOptionsScreen;
import net.minecraft.client.renderer.ItemInHandRenderer;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

public class Main {
	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		for (Class<?> target : new Class<?>[] {AccessibilityOptionsScreen.class, ItemInHandRenderer.class}) {
			System.out.println("Mixins applied to " + target.getSimpleName() + ": " + Arrays.stream(target.getDeclaredMethods())
				.map(method -> method.getAnnotation(MixinMerged.class)).filter(Objects::nonNull).map(MixinMerged::mixin)
				.collect(Collectors.toCollection(TreeSet::new)));
		}
		printConfig();

		AccessibilityOptionsScreen screen = new AccessibilityOptionsScreen(null, Minecraft.getInstance().options);
		screen.init();
		printRows(screen);
		System.out.println("Pressing Hand Sway and Mending Bob, moving Camera Bobbing to 40 and Hand Bobbing to 60");
		((Button) screen.list.rows.get(0)).onPress();
		((Button) screen.list.rows.get(3)).onPress();
		((OptionInstance<Integer>.Widget) screen.list.rows.get(1)).moveTo(40);
		((OptionInstance<Integer>.Widget) screen.list.rows.get(2)).moveTo(60);
		printRows(screen);
		printConfig();
	}

	private static void printRows(AccessibilityOptionsScreen screen) {
		System.out.println(screen.getTitle());
		screen.list.rows.forEach(row -> System.out.println("  " + row.getMessage() + (row.active ? "" : " (greyed out)")));
	}

	private static void printConfig() throws Exception {
		try (Stream<Path> files = Files.list(FabricLoader.getInstance().getConfigDir())) {
			for (Path file : files.toList()) {
				System.out.println(file + ":\n" + Files.readString(file));
			}
		}
	}
}
