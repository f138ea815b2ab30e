// Stand-in for Minecraft's client main: plays the player's part once and prints what came back.
package net.minecraft.client.main;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Objects;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.options.AccessibilityOptionsScreen;
import net.minecraft.client.renderer.ItemInHandRenderer;

import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

public class Main {
	public static void main(String[] args) throws Exception {
		for (Class<?> target : new Class<?>[] {AccessibilityOptionsScreen.class, ItemInHandRenderer.class}) {
			System.out.println("Mixins applied to " + target.getSimpleName() + ": " + Arrays.stream(target.getDeclaredMethods())
				.map(method -> method.getAnnotation(MixinMerged.class)).filter(Objects::nonNull).map(MixinMerged::mixin)
				.collect(Collectors.toCollection(TreeSet::new)));
		}
		printConfig();
	}

	private static void printConfig() throws Exception {
		try (Stream<Path> files = Files.list(FabricLoader.getInstance().getConfigDir())) {
			for (Path file : files.toList()) {
				System.out.println(file + ":\n" + Files.readString(file));
			}
		}
	}
}
