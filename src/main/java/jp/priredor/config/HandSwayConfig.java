/*
 * Keeps the mod's settings in static fields (sway mode, camera and hand bobbing percentages, and
 * the mending-bob switch) and stores them as pretty-printed JSON in the loader's config directory.
 * load applies whichever keys are present on top of the current values; on any read or parse error
 * it restores every default and rewrites the file. save writes every field and ignores I/O
 * failures. The setters normalize input, turning a null mode into OFF and clamping percentages to
 * 0–100, so stored values stay in range.
 */
package jp.priredor.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.fabricmc.loader.api.FabricLoader;

public final class HandSwayConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance()
        .getConfigDir()
        .resolve("hand-sway-next.json");

    /**
     * These defaults must match the reset values in load's error path.
     */
    private static HandSwayMode mode = HandSwayMode.OFF;
    private static int cameraBobbing = 100;
    private static int handBobbing = 100;
    private static boolean mendingBob = true;

    private HandSwayConfig() {
    }

    public static HandSwayMode getMode() {
        return mode;
    }

    public static void setMode(HandSwayMode newMode) {
        mode = newMode == null ? HandSwayMode.OFF : newMode;
    }

    public static void nextMode() {
        mode = mode.next();
    }

    public static int getCameraBobbing() {
        return cameraBobbing;
    }

    public static void setCameraBobbing(int value) {
        cameraBobbing = clampPercentage(value);
    }

    public static int getHandBobbing() {
        return handBobbing;
    }

    public static void setHandBobbing(int value) {
        handBobbing = clampPercentage(value);
    }

    public static boolean isMendingBobEnabled() {
        return mendingBob;
    }

    public static void setMendingBobEnabled(boolean enabled) {
        mendingBob = enabled;
    }

    public static void toggleMendingBob() {
        mendingBob = !mendingBob;
    }

    /**
     * For example, 150 becomes 100 and -5 becomes 0.
     */
    private static int clampPercentage(int value) {
        return Math.max(0, Math.min(100, value));
    }

    public static void load() {
        // A missing file is not read; it is created from the current in-memory values instead.
        if (!Files.exists(CONFIG_PATH)) {
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(CONFIG_PATH, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            if (root.has("mode")) {
                // Mode names match case-insensitively, so "low" loads as LOW; an unknown name
                // throws and falls into the reset path below.
                setMode(HandSwayMode.valueOf(root.get("mode").getAsString().toUpperCase(Locale.ROOT)));
            }
            if (root.has("cameraBobbing")) {
                setCameraBobbing(root.get("cameraBobbing").getAsInt());
            }
            if (root.has("handBobbing")) {
                setHandBobbing(root.get("handBobbing").getAsInt());
            }
            if (root.has("mendingBob")) {
                setMendingBobEnabled(root.get("mendingBob").getAsBoolean());
            }
        } catch (Exception ignored) {
            // Fields applied before a failure are reset too, so a half-read file never leaves
            // mixed values, and the bad file is overwritten.
            mode = HandSwayMode.OFF;
            cameraBobbing = 100;
            handBobbing = 100;
            mendingBob = true;
            save();
        }
    }

    public static void save() {
        JsonObject root = new JsonObject();
        root.addProperty("mode", mode.name());
        root.addProperty("cameraBobbing", cameraBobbing);
        root.addProperty("handBobbing", handBobbing);
        root.addProperty("mendingBob", mendingBob);

        try {
            // Write failures are swallowed, so the settings still take effect in memory for the
            // session.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH, StandardCharsets.UTF_8)) {
                GSON.toJson(root, writer);
            }
        } catch (IOException ignored) {
        }
    }
}
