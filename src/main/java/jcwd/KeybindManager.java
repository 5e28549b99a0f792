package jcwd;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

/**
 * Registers two key bindings and the tick listener that polls them; each call adds another
 * listener, so registerKeybinds should run once.
 */
public class KeybindManager {
    private static class_304 configScreenKey;
    private static class_304 autosellSwitchKey;
    
    public static void registerKeybinds() {
        // Register config screen keybind (defaults to the grave accent key, user can change this in Minecraft's settings)
        configScreenKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "IFN+Autosell Config",
            class_3675.class_307.field_1668,
            96,
            "IFN+Autosell"
        ));
        
        // Register autosell mode switch keybind
        autosellSwitchKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "IFN+Autosell Switch",
            class_3675.class_307.field_1668,
            class_3675.field_16237.method_1444(),
            "IFN+Autosell"
        ));
        
        // Register tick event to check for keybind presses
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Polled once at the end of every client tick, so a press acts within one tick.
            if (configScreenKey.method_1436()) {
                // No parent screen is passed, since this path is not opened from another screen.
                class_310.method_1551().method_1507(new ConfigScreen(null));
            }
            
            if (autosellSwitchKey.method_1436()) {
                switchAutosellMode();
            }
        });
    }
    
    private static void switchAutosellMode() {
        IFNConfig config = ConfigManager.getConfig();
        
        // Cycle through modes: all -> handall -> custom -> all
        switch (config.autosellMode) {
            case "all":
                config.autosellMode = "handall";
                break;
            case "handall":
                config.autosellMode = "custom";
                break;
            case "custom":
                config.autosellMode = "all";
                break;
            // Any value other than the three known modes resets to "all".
            default:
                config.autosellMode = "all";
                break;
        }
        
        // Saved before notifying, so the new mode persists even when no player is present to see
        // the message.
        ConfigManager.save();
        
        // Show notification in-game
        class_310 client = class_310.method_1551();
        // The mode changes either way; only the chat line depends on a player existing and the
        // per-mode setting.
        if (client.field_1724 != null && config.autosellModeNotificationEnabled) {
            client.field_1724.method_7353(class_2561.method_43470("§6[IFN+Autosell]§r Autosell mode switched to: §e" + config.autosellMode), false);
        }
    }
    
    /**
     * Get the display name of the config screen keybind
     */
    public static String getConfigKeybindDisplayName() {
        // Fallback for calls made before registerKeybinds has run.
        if (configScreenKey == null) return "~";
        return configScreenKey.method_16007().getString();
    }
    
    /**
     * Get the display name of the autosell switch keybind
     */
    public static String getAutosellSwitchKeybindDisplayName() {
        if (autosellSwitchKey == null) return "Not Bound";
        return autosellSwitchKey.method_16007().getString();
    }
}
