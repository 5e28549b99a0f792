/*
 * Hooks into client start-up to load config, register keybinds, greet the player on joining,
 * register chat commands and run two inventory checks at the end of every client tick.
 * checkInventory runs first: it announces a full inventory, starts a sale, schedules a one-shot
 * result check, then handles milestone and empty alerts. checkInventoryAndAutoSell follows and
 * sells when used slots reach autosellThreshold. Both share static flags, notably
 * wasInventoryFull, which checkInventory writes before the second check reads it within the same
 * tick.
 */
package jcwd;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_746;

public class InventoryFullNotifierClient implements ClientModInitializer {

    /**
     * Edge flag, so a sale starts on the tick the condition becomes true rather than on every tick
     * it holds; checkInventory clears it on any tick with an empty slot, and
     * checkInventoryAndAutoSell sets and clears it by the threshold.
     */
    private static boolean wasInventoryFull = false;
    /**
     * True from the moment checkInventory starts a sale until that sale's result check runs;
     * milestone alerts are held off while it is set.
     */
    private static boolean autosellActive = false;

    /**
     * Which side of each milestone was last announced; cleared after a sale frees slots or when an
     * empty spell begins, so the next climb alerts again.
     */
    private static boolean hit50 = false;
    private static boolean hitCustomMilestone = false;
    /**
     * milestonesEnabled as it was before a sale turned it off; the result check puts it back.
     */
    private static boolean milestonesPrevState = true;

    /**
     * Used-slot count from the previous milestone pass and the wall-clock milliseconds when it
     * last changed.
     */
    private static int lastUsedSlots = 0;
    private static long lastInvUpdate = 0;
    /**
     * emptyNotified marks that the current empty spell has been handled; emptyMessageTicks is -1
     * when idle, otherwise the number of ticks counted toward the delayed empty message.
     */
    private static boolean emptyNotified = false;
    private static int emptyMessageTicks = -1;

    /**
     * Config is loaded first, before any listener that reads it is registered.
     */
    @Override
    public void onInitializeClient() {
        System.out.println("[InventoryFullNotifier] Loaded. Use /invfull help for commands.");

        // Load config
        ConfigManager.load();
        
        // Register keybinds
        KeybindManager.registerKeybinds();

        // Show mod instructions on join
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> client.execute(() -> {
            // The greeting is deferred through client.execute and skipped when field_1724 is null;
            // it names the config key as KeybindManager reports it.
            if (client.field_1724 != null) {
                String keybindName = KeybindManager.getConfigKeybindDisplayName();
                client.field_1724.method_7353(class_2561.method_43470("§6§lIFN+Autosell §r§aActive! §rPress §e[" + keybindName + "] §rto see config!"), false);
            }
        }));

        // Main tick handler
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Order matters: checkInventory updates wasInventoryFull before
            // checkInventoryAndAutoSell reads it, and autosellEnabled is read again after
            // checkInventory has run.
            if (client.field_1724 != null) {
                checkInventory(client.field_1724);

                IFNConfig config = ConfigManager.getConfig();
                if (config.autosellEnabled) {
                    checkInventoryAndAutoSell(client.field_1724);
                }
            }
        });

        // Client commands
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            // Both config and help register an "invfull" literal; Brigadier merges nodes that
            // share a name, so /invfull config and /invfull help both work.
            registerAutosellCommand(dispatcher);
            registerSlotNotifyCommand(dispatcher);
            registerHelpCommand(dispatcher);
            registerConfigCommand(dispatcher);
        });
    }

    private void registerConfigCommand(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        dispatcher.register(ClientCommandManager.literal("invfull")
            .then(ClientCommandManager.literal("config")
                .executes(ctx -> {
                    class_310.method_1551().method_1507(new ConfigScreen(null));
                    return 1;
                })));
    }

    private void registerAutosellCommand(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        // Bare /autosell flips autosellEnabled and always reports the new state, unlike setMode,
        // whose message depends on autosellToggleNotificationEnabled.
        dispatcher.register(ClientCommandManager.literal("autosell")
            .executes(ctx -> {
                    class_746 player = class_310.method_1551().field_1724;
                    if (player != null) {
                        IFNConfig config = ConfigManager.getConfig();
                        config.autosellEnabled = !config.autosellEnabled;
                        ConfigManager.save();
                        player.method_7353(class_2561.method_43470(config.autosellEnabled
                            ? "§e[Autosell] §aEnabled! Mode: " + config.autosellMode
                            : "§e[Autosell] §cDisabled!"), false);
                    }
                    return 1;
            })
            .then(ClientCommandManager.literal("set")
                .then(ClientCommandManager.literal("all")
                    .executes(ctx -> {
                        setMode("all");
                        return 1;
                    }))
                .then(ClientCommandManager.literal("handall")
                    .executes(ctx -> {
                        setMode("handall");
                        return 1;
                    }))
                .then(ClientCommandManager.literal("custom")
                    .then(ClientCommandManager.argument("command", StringArgumentType.greedyString())
                        .executes(ctx -> {
                            class_746 player = class_310.method_1551().field_1724;
                            if (player == null) return 1;
                            String customCmd = StringArgumentType.getString(ctx, "command");
                            // greedyString takes the rest of the line, spaces included; one
                            // leading slash is dropped, so "/sell hand" and "sell hand" store the
                            // same value.
                            if (customCmd.startsWith("/")) customCmd = customCmd.substring(1);
                            IFNConfig config = ConfigManager.getConfig();
                            // Setting a custom command also switches the mode and turns autosell
                            // on, even if it was off.
                            config.autosellMode = "custom";
                            config.customCommand = customCmd;
                            config.autosellEnabled = true;
                            ConfigManager.save();
                            player.method_7353(class_2561.method_43470("§e[Autosell] §aEnabled! Custom command set to: §f/" + customCmd), false);
                            return 1;
                        })))
            ));
    }

    // set autosell mode and enable it
    private static void setMode(String mode) {
        // Without a player nothing changes, not even the saved config.
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;
        IFNConfig config = ConfigManager.getConfig();
        config.autosellMode = mode;
        config.autosellEnabled = true;
        ConfigManager.save();
        if (config.autosellToggleNotificationEnabled) {
            player.method_7353(class_2561.method_43470("§e[Autosell] §aEnabled! Mode: §b" + config.autosellMode), false);
        }
    }
    // run autosell command
    private static void runAutosellCommand(class_746 player) {
        IFNConfig config = ConfigManager.getConfig();
        if (player == null || !config.autosellEnabled) return;
        // Modes match ignoring case, so "ALL" sends "sell all"; commands are sent without a
        // leading slash, which is why the custom one is stripped. Custom mode with a null or empty
        // command, or any unknown mode, sends nothing.
        if ("all".equalsIgnoreCase(config.autosellMode)) {
            player.field_3944.method_45730("sell all");
        } else if ("handall".equalsIgnoreCase(config.autosellMode)) {
            player.field_3944.method_45730("sell handall");
        } else if ("custom".equalsIgnoreCase(config.autosellMode) && config.customCommand != null && !config.customCommand.isEmpty()) {
            String cmd = config.customCommand;
            if (cmd.startsWith("/")) cmd = cmd.substring(1);
            player.field_3944.method_45730(cmd);
        }
    }

    // autosell threshold check
    private static boolean isAutosellThresholdReached(class_746 player) {
        if (player == null) return false;
        IFNConfig config = ConfigManager.getConfig();
        // With the default threshold of 32, holding 32 of 36 slots counts as reached.
        int filledSlots = InventoryUtil.countUsedSlots(player);
        return filledSlots >= config.autosellThreshold;
    }

    // autosell when inventory fills up
    private static void checkInventoryAndAutoSell(class_746 player) {
        // Unlike checkInventory, this starts no result check and leaves milestone alerts alone; it
        // sells only when autosellMode is non-empty.
        boolean thresholdReached = isAutosellThresholdReached(player);
        IFNConfig config = ConfigManager.getConfig();
        if (thresholdReached && !wasInventoryFull) {
            wasInventoryFull = true;
            if (config.autosellMode != null && !config.autosellMode.isEmpty()) {
                performAutoSell(player);
            }
        } else if (!thresholdReached) {
            wasInventoryFull = false;
        }
    }

    private static void performAutoSell(class_746 player) {
        runAutosellCommand(player);
    }

    private void registerSlotNotifyCommand(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        dispatcher.register(ClientCommandManager.literal("slotnotify")
            .executes(ctx -> {
                IFNConfig config = ConfigManager.getConfig();
                // If toggled while a sale is pending, the result check later overwrites this with
                // the value it saved before the sale.
                config.milestonesEnabled = !config.milestonesEnabled;
                ConfigManager.save();
                ctx.getSource().sendFeedback(class_2561.method_43470("§e[Notifier] §rMilestone notifications "
                    + (config.milestonesEnabled ? "§aenabled ✅" : "§cdisabled ❌")));
                return 1;
            })
        );
    }
    private void registerHelpCommand(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        dispatcher.register(ClientCommandManager.literal("invfull")
            .then(ClientCommandManager.literal("help")
                .executes(context -> {
                    // Prints the command list as chat lines and plays a sound at volume 0.4;
                    // nothing happens without a player.
                    class_746 player = class_310.method_1551().field_1724;
                    if (player != null) {
                        player.method_7353(class_2561.method_43470("§e=========== IFN+AutoSell v4 ==========="), false);
                        player.method_7353(class_2561.method_43470("§bModrinth: §7https://mods.example/mod/example-mod"), false);
                        player.method_7353(class_2561.method_43470("§bSuggestions & Issues: §7https://code.example/example-dev/example-mod/issues"), false);
                        player.method_7353(class_2561.method_43470(""), false);
                        player.method_7353(class_2561.method_43470("§eCommands:"), false);
                        player.method_7353(class_2561.method_43470("§a/autosell §r- Enable/Disables autosell"), false);
                        player.method_7353(class_2561.method_43470("§a/autosell set all §r- Switch autosell to /sell all"), false);
                        player.method_7353(class_2561.method_43470("§a/autosell set handall §r- Switch autosell to /sell handall"), false);
                        player.method_7353(class_2561.method_43470("§a/autosell set custom <cmd> §r- Switch custom command"), false);
                        player.method_7353(class_2561.method_43470("§a/slotnotify §r- Toggle milestone notifications"), false);
                        player.method_7353(class_2561.method_43470(""), false);
                        player.method_7353(class_2561.method_43470("§7IFN+Autosell Author: example-dev"), false);
                        player.method_7353(class_2561.method_43470("§e=================================="), false);
                        player.method_5783(class_3417.field_14709, 0.4f, 1.0f);
                    }
                    return 1;
                })));
    }

    // Inventory fullness logic
    private void checkInventory(class_746 player) {
        // Two parts: the full-inventory edge with its sale, then milestone and empty alerts, which
        // are skipped entirely while milestonesEnabled is false, and that includes any pending
        // sale.
        IFNConfig config = ConfigManager.getConfig();
        boolean isFull = InventoryUtil.isInventoryWithoutEmptySlots(player);

        // Only the tick on which the inventory turns full acts; wasInventoryFull then stays true
        // until a tick with a free slot.
        if (isFull && !wasInventoryFull) {
            if (config.inventoryFullNotificationEnabled) {
                player.method_7353(class_2561.method_43470("§e[Inventory] Your inventory is full!"), false);
                player.method_5783(class_3417.field_14793.comp_349(), 1.0f, 0.8f);
            }

            if (config.autosellEnabled) {
                // A sale whose result is still pending has already saved the milestone flag.
                boolean salePending = autosellActive;
                autosellActive = true;
                if (config.autosellStartNotificationEnabled) {
                    player.method_7353(class_2561.method_43470("§b[Autosell] Selling items... Mode: " + config.autosellMode), false);
                }
                runAutosellCommand(player);

                // Example: milestones on, the first sale saves true and switches them off; if the
                // inventory fills again before that sale's check runs, salePending is true, so the
                // saved true is not overwritten with the current false.
                if (!salePending) milestonesPrevState = config.milestonesEnabled;
                config.milestonesEnabled = false;

                // A one-element array lets the listener change its counter, since a lambda can
                // only capture effectively final locals.
                int[] ticksWaited = new int[] { 0 };

                // Check the result once after 10 ticks; MIN_VALUE marks this listener as finished
                ClientTickEvents.END_CLIENT_TICK.register(client -> {
                    if (ticksWaited[0] == Integer.MIN_VALUE) return;
                    // Post-increment: the listener sees 0 through 9 without acting and acts when
                    // it reads 10, on its eleventh run; after that, MIN_VALUE makes every later
                    // run return at once.
                    if (ticksWaited[0]++ >= 10) {
                        int freeSlots = InventoryUtil.countFreeSlots(player);
                        // 36 or more free counts as emptied: the empty flags are set so the
                        // delayed empty message is not sent as well, and both milestones are
                        // re-armed.
                        if (freeSlots >= 36) {
                            if (config.autosellCompleteNotificationEnabled) {
                                player.method_7353(class_2561.method_43470("§a[Autosell] Inventory sold! Now Empty! §r(" + freeSlots + " slots free)"), false);
                                player.method_5783(class_3417.field_14622.comp_349(), 1.0f, 2.0f);
                            }
                            emptyNotified = true;
                            emptyMessageTicks = -1;
                            hit50 = false;
                            hitCustomMilestone = false;
                        } else if (freeSlots > 0) {
                            if (config.autosellPartialNotificationEnabled) {
                                player.method_7353(class_2561.method_43470("§a[Autosell] Items sold! §r(" + freeSlots + " slots free)"), false);
                            }
                            hit50 = false;
                            hitCustomMilestone = false;
                        } else {
                            if (config.autosellFailNotificationEnabled) {
                                player.method_7353(class_2561.method_43470("§c[Autosell] No sellable items. §rInventory still full."), false);
                            }
                        }
                        // Restores the saved flag and ends the pending state whatever the outcome.
                        config.milestonesEnabled = milestonesPrevState;
                        autosellActive = false;
                        ticksWaited[0] = Integer.MIN_VALUE;
                    }
                });
            }
            wasInventoryFull = true;
        } else if (!isFull) {
            wasInventoryFull = false;
        }

        if (config.milestonesEnabled) {
            int used = InventoryUtil.countUsedSlots(player);
            // Figures assume 36 slots; for example, 18 used gives 18 free and 50.0 percent.
            int free = 36 - used;
            float percent = (used / 36f) * 100f;

            if (used != lastUsedSlots) {
                lastInvUpdate = System.currentTimeMillis();
                lastUsedSlots = used;
            }

            boolean suppressMilestones = false;

            // The first empty tick sets the count to 0, and the else-if below raises it to 1. The
            // message fires when the count reads 15, on the sixteenth consecutive empty tick, and
            // the count then idles at -1 until an item ends the spell.
            if (used == 0) {
                if (!emptyNotified) {
                    emptyNotified = true;
                    hit50 = false;
                    hitCustomMilestone = false;
                    emptyMessageTicks = 0;
                }

                if (emptyMessageTicks >= 15) {
                    if (config.inventoryEmptyNotificationEnabled) {
                        player.method_7353(class_2561.method_43470("§a[Notifier] Inventory is empty! §r(" + free + " slots left)"), false);
                        player.method_5783(class_3417.field_14622.comp_349(), 1.0f, 2.0f);
                    }
                    emptyMessageTicks = -1;
                } else if (emptyMessageTicks >= 0) {
                    emptyMessageTicks++;
                }

                // Milestone checks are skipped while empty; the hit flags were already cleared
                // when this empty spell began.
                suppressMilestones = true;

            } else {
                // Any item ends the empty spell, so a later return to empty starts the count again
                // from 0.
                emptyNotified = false;
                emptyMessageTicks = -1;
            }

            if (!suppressMilestones && !autosellActive && config.milestonesEnabled) {
                // Converts the slot threshold to a percent: 32 slots gives 88.88..., and at 32
                // used the percent is computed the same way, so the alert fires and the message
                // shows (int) 88.
                float thresholdPercent = (config.milestoneThreshold / 36f) * 100f;
                
                // 50% milestone - only if enabled
                if (percent >= 50 && !hit50) {
                    // Each milestone alerts once when crossed going up and once when crossed going
                    // down. hit50 and hitCustomMilestone record which side was last announced. 50% is
                    // 18 slots.
                    hit50 = true;
                    if (config.milestone50NotificationEnabled) {
                        player.method_7353(class_2561.method_43470("§e[Notifier] Inventory 50% full! §r(" + free + " slots left)"), false);
                        player.method_5783(class_3417.field_14622.comp_349(), 1.0f, 1.2f);
                    }
                } else if (percent < 50 && hit50) {
                    hit50 = false;
                    if (config.milestone50NotificationEnabled) {
                        player.method_7353(class_2561.method_43470("§a[Notifier] Inventory dropped below 50%! §r(" + free + " slots left)"), false);
                        player.method_5783(class_3417.field_14622.comp_349(), 1.0f, 1.8f);
                    }
                }
                
                // Custom milestone - only if enabled
                if (percent >= thresholdPercent && !hitCustomMilestone) {
                    hitCustomMilestone = true;
                    if (config.milestoneCustomNotificationEnabled) {
                        player.method_7353(class_2561.method_43470("§6[Notifier] Inventory " + (int) thresholdPercent + "% full! §r(" + free + " slots left)"), false);
                        player.method_5783(class_3417.field_14627, 1.0f, 0.6f);
                    }
                } else if (percent < thresholdPercent && hitCustomMilestone) {
                    hitCustomMilestone = false;
                    if (config.milestoneCustomNotificationEnabled) {
                        player.method_7353(class_2561.method_43470("§a[Notifier] Inventory dropped below " + (int) thresholdPercent + "%! §r(" + free + " slots left)"), false);
                        player.method_5783(class_3417.field_14622.comp_349(), 1.0f, 1.5f);
                    }
                }
            }
        }
    }
}
