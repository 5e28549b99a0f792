package jcwd;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Keeps the one shared IFNConfig as JSON in the game's config folder.
 */
public class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static IFNConfig config = new IFNConfig();

    private static Path configFile() {
        return FabricLoader.getInstance().getConfigDir().resolve("inventoryfullnotifier.json");
    }

    /**
     * Reads the config file. A missing file gives the defaults and is written; an unreadable one
     * gives the defaults and is left as it is.
     */
    public static void load() {
        Path file = configFile();
        if (!Files.exists(file)) {
            config = new IFNConfig();
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            IFNConfig loaded = GSON.fromJson(reader, IFNConfig.class);
            config = loaded != null ? loaded : new IFNConfig();
        } catch (IOException | JsonParseException e) {
            System.out.println("[InventoryFullNotifier] Could not read " + file + ", using defaults: " + e.getMessage());
            config = new IFNConfig();
        }
    }

    public static void save() {
        Path file = configFile();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(config));
        } catch (IOException e) {
            System.out.println("[InventoryFullNotifier] Could not save " + file + ": " + e.getMessage());
        }
    }

    public static IFNConfig getConfig() {
        return config;
    }
}
