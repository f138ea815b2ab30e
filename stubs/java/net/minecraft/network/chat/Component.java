// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import java.net.URL;
import java.nio.file.*;
import java.util.*;

public final class Component {
	private static Map<String, String> language;
	private final String text;
	private final Object[] args;

	private Component(String text, Object[] args) {
		this.text = text;
		this.args = args;
	}

	public static Component literal(String text) { return new Component(text, null); }
	public static Component translatable(String key, Object... args) { return new Component(key, args); }

	public String getString() {
		if (args == null) {
			return text;
		}
		Object[] values = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray();
		// Looks keys up only in the en_us.json files found under classpath assets, not the game's
		// selected language; an unknown key is shown as the key itself.
		return String.format(language().getOrDefault(text, text), values);
	}

	private static synchronized Map<String, String> language() {
		if (language == null) {
			language = new HashMap<>();
			try {
				for (URL assets : Collections.list(Component.class.getClassLoader().getResources("assets"))) {
					for (Path namespace : Files.newDirectoryStream(Path.of(assets.toURI()))) {
						Path file = namespace.resolve("lang/en_us.json");
						if (Files.exists(file)) {
							language.putAll(new Gson().fromJson(Files.readString(file), Map.class));
						}
					}
				}
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return language;
	}
}
