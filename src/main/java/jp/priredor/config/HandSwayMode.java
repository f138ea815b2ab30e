/*
 * Sway strength levels, cycled in declaration order, with capitalized display names.
 */
package jp.priredor.config;

public enum HandSwayMode {
    OFF,
    LOW,
    MEDIUM,
    HIGH;

    public HandSwayMode next() {
        HandSwayMode[] values = values();
        // Wraps around: HIGH has ordinal 3, 3 + 1 = 4, and 4 % 4 = 0 gives OFF.
        return values[(ordinal() + 1) % values.length];
    }

    @Override
    public String toString() {
        return switch (this) {
            case OFF -> "Off";
            case LOW -> "Low";
            case MEDIUM -> "Medium";
            case HIGH -> "High";
        };
    }
}
