/*
 * Holds two percentage sliders, one for camera bobbing and one for hand bobbing, whose changes go
 * straight into HandSwayConfig and are saved at once; syncFromConfig pushes the stored values back
 * into these shared static sliders before a screen shows them.
 */
package jp.priredor;

import java.util.function.IntConsumer;

import jp.priredor.config.HandSwayConfig;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.network.chat.Component;

public final class VanillaOptions {

    private VanillaOptions() {
    }

    public static final OptionInstance<Integer> CAMERA_BOBBING = percentageOption(
        "options.hand_sway_next.camera_bobbing",
        HandSwayConfig::setCameraBobbing
    );

    public static final OptionInstance<Integer> HAND_BOBBING = percentageOption(
        "options.hand_sway_next.hand_bobbing",
        HandSwayConfig::setHandBobbing
    );

    /**
     * Builds a slider ranging from 0 to 100 with a default of 100 and a label such as "Caption:
     * 75%"; on each change the setter clamps the value and the whole config file is rewritten.
     */
    private static OptionInstance<Integer> percentageOption(
        String translationKey,
        IntConsumer setter
    ) {
        return new OptionInstance<>(
            translationKey,
            OptionInstance.noTooltip(),
            (optionCaption, value) -> Options.genericValueLabel(optionCaption, Component.literal(value + "%")),
            new OptionInstance.IntRange(0, 100),
            100,
            value -> {
                setter.accept(value);
                HandSwayConfig.save();
            }
        );
    }

    /**
     * The static instances otherwise keep their default of 100 or the last value set, whatever the
     * loaded config holds.
     */
    public static void syncFromConfig() {
        CAMERA_BOBBING.set(HandSwayConfig.getCameraBobbing());
        HAND_BOBBING.set(HandSwayConfig.getHandBobbing());
    }
}
