/*
 * Each test runs the game in a fresh folder on a short script of actions, then checks the printed
 * chat, sound, server, screen and error lines, and often the JSON the mod saved. Every play call
 * is a new JVM, so the only thing one run hands to the next is the config file.
 */
package jcwd;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static jcwd.Game.*;
import static org.junit.jupiter.api.Assertions.*;

/** One test a job of ../shared/JOBS.md, each started by the stand-in game in a fresh game folder. */
class JobsTest {
    /**
     * Every test gets its own empty folder, so no saved config carries over from another test.
     */
    @TempDir
    Path dir;

    @Test
    void startLoadsAndWritesTheDefaultConfig() throws Exception {
        // With no lines, only start-up runs; the config file must then exist and hold the default
        // mode "all".
        assertShows(play(dir), "[InventoryFullNotifier] Loaded. Use /invfull help for commands.");
        assertTrue(Files.exists(configFile(dir)));
        assertEquals("all", saved(dir).autosellMode);
    }

    @Test
    void joinGreetsWithTheConfigKey() throws Exception {
        assertShows(play(dir, "join"), "[chat] IFN+Autosell Active! Press [`] to see config!");
    }

    @Test
    void fullInventoryAlertsSellsAndReportsTheResult() throws Exception {
        // Filling all 36 slots and ticking gives the full alert and the sell command; the
        // inventory is then emptied, and the eleventh tick gives the success message with 36 slots
        // free.
        assertShows(play(dir, "join", "slots 36", "tick", "slots 0", "tick 11"),
                "[chat] [Inventory] Your inventory is full!",
                "[sound] field_14793 volume 1.0 pitch 0.8",
                "[chat] [Autosell] Selling items... Mode: all",
                "[server] /sell all",
                "[chat] [Autosell] Inventory sold! Now Empty! (36 slots free)",
                "[sound] field_14622 volume 1.0 pitch 2.0");
    }

    @Test
    void thresholdSendsTheModesSellCommand() throws Exception {
        // 32 used slots reach the default sell threshold without filling the inventory, so the
        // sell command goes out but the full alert does not.
        String out = play(dir, "join", "/autosell set handall", "slots 32", "tick");
        assertShows(out, "[server] /sell handall");
        assertFalse(out.contains("Your inventory is full!"), out);
    }

    @Test
    void milestonesAlertOnceUpAndOnceDownThenTheEmptyNotice() throws Exception {
        // Autosell is switched off first so that no sell starts at 32 slots. The script goes 18
        // used (18 left), 32 used (4 left), then 17 used, which drops below both milestones with
        // 19 left, then 0 used.
        String out = play(dir, "join", "/autosell", "slots 18", "tick", "tick", "slots 32", "tick", "tick",
                "slots 17", "tick", "tick", "slots 0", "tick 16");
        assertShows(out,
                "[chat] [Notifier] Inventory 50% full! (18 slots left)",
                "[chat] [Notifier] Inventory 88% full! (4 slots left)",
                "[chat] [Notifier] Inventory dropped below 50%! (19 slots left)",
                "[chat] [Notifier] Inventory dropped below 88%! (19 slots left)",
                "[chat] [Notifier] Inventory is empty! (36 slots left)");
        // Exactly five notices, although each level is ticked twice, show that each crossing is
        // announced once and not on every tick.
        assertEquals(5, count(out, "[chat] [Notifier] Inventory"), out);
    }

    @Test
    void autosellCommandToggles() throws Exception {
        // The first call switches autosell off and the second switches it back on, naming the
        // mode.
        assertShows(play(dir, "join", "/autosell", "/autosell"),
                "[chat] [Autosell] Disabled!", "[chat] [Autosell] Enabled! Mode: all");
    }

    @Test
    void autosellSetChoosesTheModeAndRefusesAnIncompleteOne() throws Exception {
        // The mode set with "set handall" sticks; "set" alone and "set custom" without a command
        // each fail, which gives the two errors.
        String out = play(dir, "join", "/autosell", "/autosell set handall", "/autosell set", "/autosell set custom");
        assertShows(out, "[chat] [Autosell] Enabled! Mode: handall");
        assertEquals(2, count(out, "[error] Incomplete command"), out);
        IFNConfig config = saved(dir);
        assertEquals("handall", config.autosellMode);
        assertTrue(config.autosellEnabled);
    }

    @Test
    void slotNotifyTogglesMilestones() throws Exception {
        // No join is needed, because the command works without a player and still saves the
        // setting.
        assertShows(play(dir, "/slotnotify"), "[chat] [Notifier] Milestone notifications disabled ❌");
        assertFalse(saved(dir).milestonesEnabled);
    }

    @Test
    void helpListsTheCommandsWithASound() throws Exception {
        assertShows(play(dir, "join", "/invfull help"),
                "[chat] =========== IFN+AutoSell v4 ===========",
                "[chat] /autosell set custom <cmd> - Switch custom command",
                "[chat] /slotnotify - Toggle milestone notifications",
                "[sound] field_14709 volume 0.4 pitch 1.0");
    }

    @Test
    void invfullConfigOpensTheConfigScreenWithNoParent() throws Exception {
        // Opened by command, the screen has no parent, so Done leaves no screen open.
        assertShows(play(dir, "/invfull config", "click Done"),
                "[screen] IFN + AutoSell Configuration", "[screen] none");
    }

    @Test
    void keysOpenTheConfigScreenAndCycleTheMode() throws Exception {
        // Key presses take effect at the next tick, so the screen opens after the tick that also
        // handles the first switch. The mode cycles all, handall, custom and back to all, and the
        // config screen opens only once.
        String out = play(dir, "join", "press IFN+Autosell Config", "press IFN+Autosell Switch", "tick",
                "press IFN+Autosell Switch", "tick", "press IFN+Autosell Switch", "tick");
        assertShows(out,
                "[chat] [IFN+Autosell] Autosell mode switched to: handall",
                "[screen] IFN + AutoSell Configuration",
                "[chat] [IFN+Autosell] Autosell mode switched to: custom",
                "[chat] [IFN+Autosell] Autosell mode switched to: all");
        assertEquals(1, count(out, "[screen] IFN + AutoSell Configuration"), out);
        assertEquals("all", saved(dir).autosellMode);
    }

    @Test
    void configScreenSavesEveryChange() throws Exception {
        // The field shows the command set by command. The typed value is saved with its slash;
        // both sliders at 0.5 give 18; Mode moves custom to all; and the two toggles turn off.
        String out = play(dir, "join", "/autosell set custom sell x", "/invfull config", "type /sell y",
                "slide Threshold 0.5", "slide Milestone 0.5", "click Mode", "click Auto Sell", "click Notifications");
        assertShows(out, "  field \"Custom Command\" text \"sell x\" at 103,200 size 220x20",
                "  button \"Notifications: OFF\" at 103,60 size 220x25");
        IFNConfig config = saved(dir);
        assertEquals("/sell y", config.customCommand);
        assertEquals(18, config.autosellThreshold);
        assertEquals(18, config.milestoneThreshold);
        assertEquals("all", config.autosellMode);
        assertFalse(config.autosellEnabled);
        assertFalse(config.notificationsEnabled);
    }

    @Test
    void notificationSettingsToggleEachAlertAndTheMaster() throws Exception {
        // All seven alerts are clicked off before Master, so all eight flags end false.
        String out = play(dir, "/invfull config", "click Notification Settings", "click Inventory Full",
                "click 🚀 Autosell Start", "click ✅ Autosell Complete", "click ❌ Autosell Fail",
                "click Inventory Empty", "click 50% Milestone", "click Custom Milestone", "click Master", "click ← Back");
        assertShows(out, "[screen] Notification Settings",
                "  text \"Enable master notifications to configure individual alerts\" centred at 213,120",
                "[screen] IFN + AutoSell Configuration");
        // This is the part drawn after Master was switched off, up to the return to the main
        // screen; it must list no alert rows.
        String masterOff = out.substring(out.lastIndexOf("[screen] Notification Settings"), out.lastIndexOf("[screen] IFN"));
        assertFalse(masterOff.contains("Alert:"), masterOff);
        IFNConfig config = saved(dir);
        assertFalse(config.notificationsEnabled || config.inventoryFullNotificationEnabled
                || config.autosellStartNotificationEnabled || config.autosellCompleteNotificationEnabled
                || config.autosellFailNotificationEnabled || config.inventoryEmptyNotificationEnabled
                || config.milestone50NotificationEnabled || config.milestoneCustomNotificationEnabled);
    }

    @Test
    void modMenuOpensTheConfigScreenAndDoneReturnsThere() throws Exception {
        // Opened from Mod Menu, the screen's parent is the "Mods" screen, so Done returns there
        // instead of to no screen.
        assertShows(play(dir, "modmenu", "click Done"), "[screen] IFN + AutoSell Configuration", "[screen] Mods");
    }

    @Test
    void settingsAreReadBackOnTheNextStart() throws Exception {
        // The first run saves the custom command and the milestone switch; the second run, a new
        // JVM, must read both back from the file.
        play(dir, "join", "/autosell set custom sell x", "/slotnotify");
        String out = play(dir, "join", "slots 32", "tick");
        assertShows(out, "[server] /sell x");
        assertFalse(out.contains("[Notifier]"), out);
    }
}
