// Stand-in for Minecraft's Component: a literal text, or a key resolved from the lang/en_us.json files under assets/.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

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
	public String toString() { return getString(); }

	public String getString() {
		if (args == null) {
			return text;
		}
		Object[] values = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray();
		return String.format(language().getOrDefault(text, text), values);
	}

	@SuppressWarnings("unchecked")
	private static synchronized Map<String, String> language() {
		if (language == null) {
			language = new HashMap<>();
			try {
				for (URL assets : Collections.list(Component.class.getClassLoader().getResources("assets"))) {
					try (Stream<Path> namespaces = Files.list(Path.of(assets.toURI()))) {
						for (Path file : (Iterable<Path>) namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::exists)::iterator) {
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
