// Stand-in for Minecraft's OptionInstance.
package net.minecraft.client;

import java.util.function.Consumer;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public final class OptionInstance<T> {
	private final Component caption;
	private final CaptionBasedToString<T> toString;
	private final ValueSet<T> values;
	private final Consumer<T> onValueUpdate;
	private T value;

	/**
	 * Drops the tooltip, which Minecraft's OptionInstance keeps.
	 */
	public OptionInstance(String key, TooltipSupplier<T> tooltip, CaptionBasedToString<T> toString, ValueSet<T> values, T initialValue, Consumer<T> onValueUpdate) {
		this.caption = Component.translatable(key);
		this.toString = toString;
		this.values = values;
		this.value = initialValue;
		this.onValueUpdate = onValueUpdate;
	}

	public static <T> TooltipSupplier<T> noTooltip() { return value -> null; }
	public T get() { return value; }
	public AbstractWidget createButton() { return new Widget(); }

	/**
	 * Ignores an invalid value; Minecraft falls back to the initial value.
	 */
	public void set(T newValue) {
		if (values.isValid(newValue) && !newValue.equals(value)) {
			value = newValue;
			onValueUpdate.accept(newValue);
		}
	}

	public interface TooltipSupplier<T> { Component apply(T value); }
	public interface CaptionBasedToString<T> { Component toString(Component caption, T value); }
	public interface ValueSet<T> { boolean isValid(T value); }

	public record IntRange(int minInclusive, int maxInclusive) implements ValueSet<Integer> {
		public boolean isValid(Integer value) { return value >= minInclusive && value <= maxInclusive; }
	}

	// The option's row: moving it sets the option.
	public final class Widget extends AbstractWidget {
		public void moveTo(T newValue) { set(newValue); }
		public Component getMessage() { return toString.toString(caption, value); }
	}
}
