// Stand-in for Minecraft's OptionsList.
package net.minecraft.client.gui.components;

import java.util.*;
import net.minecraft.client.OptionInstance;

public class OptionsList {
	public final List<AbstractWidget> rows = new ArrayList<>();
	private final Map<OptionInstance<?>, AbstractWidget> optionRows = new HashMap<>();

	public void addBig(AbstractWidget widget) { rows.add(widget); }
	public AbstractWidget findOption(OptionInstance<?> option) { return optionRows.get(option); }

	public void addBig(OptionInstance<?> option) {
		optionRows.put(option, option.createButton());
		rows.add(optionRows.get(option));
	}
}
