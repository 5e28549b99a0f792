/*
 * Checks the exact rules that the jobs depend on: tick counts before results, the used-slot
 * threshold, how a custom command's slash is handled, per-alert switches, how an unknown mode
 * cycles, slider limits, rows shown only under conditions, and falling back on defaults.
 */
package jcwd;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static jcwd.Game.*;
import static org.junit.jupiter.api.Assertions.*;

/**
 * The rules that the jobs rest on. A "/mark" line prints an error, marking a point in the output
 * that what follows it is checked against.
 */
class RulesTest {
    /**
     * The dispatcher's error for the unknown command "mark", which the tests use only as a divider
     * in the output.
     */
    private static final String MARK = "[error] Unknown command at: mark";

    @TempDir
    Path dir;

    @Test
    void autosellResultComesElevenTicksAfterTheFullTickWithMilestonesHeldOffMeanwhile() throws Exception {
        // 20 used gives the 50% notice. The full tick starts the sell, then the inventory drops
        // back to 20 and ten ticks pass with neither a result nor a milestone. The eleventh tick
        // reports 16 free, and the following tick repeats the 50% notice. Filled again, the
        // inventory is still full eleven ticks later, which gives the no-sellable message.
        String out = play(dir, "join", "slots 20", "tick", "slots 36", "tick", "slots 20", "tick 10", "/mark", "tick", "tick",
                "slots 36", "tick", "tick 11");
        assertShows(out, "[chat] [Notifier] Inventory 50% full! (16 slots left)", MARK,
                "[chat] [Autosell] Items sold! (16 slots free)",
                "[chat] [Notifier] Inventory 50% full! (16 slots left)",
                "[server] /sell all",
                "[chat] [Autosell] No sellable items. Inventory still full.");
        assertEquals(1, count(out, "Items sold!"), out);
        assertEquals(2, count(out, "50% full!"), out);
    }

    @Test
    void sellCommandWaitsForTheThresholdAndStripsTheSlashOfACustomCommand() throws Exception {
        // 31 used sends nothing and 32 sends the command. A slash typed through the command is
        // removed before saving, a slash written into the file is not doubled, and an empty custom
        // command sends nothing.
        String out = play(dir, "join", "/autosell set custom /sell junk", "slots 31", "tick", "/mark", "slots 32", "tick");
        assertShows(out, MARK, "[server] /sell junk");
        assertEquals(1, count(out, "[server]"), out);
        assertEquals("sell junk", saved(dir).customCommand);

        writeConfig(dir, "{\"autosellMode\": \"custom\", \"customCommand\": \"/sell typed\"}");
        assertShows(play(dir, "join", "slots 32", "tick"), "[server] /sell typed");

        writeConfig(dir, "{\"autosellMode\": \"custom\", \"customCommand\": \"\"}");
        String none = play(dir, "join", "slots 32", "tick");
        assertFalse(none.contains("[server]"), none);
    }

    @Test
    void emptyNoticeComesFifteenTicksAfterEmptying() throws Exception {
        // The notice comes only on the tick after fifteen ticks at zero, and only once.
        String out = play(dir, "join", "/autosell", "slots 5", "tick", "slots 0", "tick 15", "/mark", "tick");
        assertShows(out, MARK, "[chat] [Notifier] Inventory is empty! (36 slots left)");
        assertEquals(1, count(out, "Inventory is empty!"), out);
    }

    @Test
    void eachAlertObeysItsOwnSetting() throws Exception {
        // Only the three named keys are set. With a full inventory, the 88% milestone still shows
        // (0 left) while the full alert and the 50% notice stay silent.
        writeConfig(dir, "{\"autosellEnabled\": false, \"inventoryFullNotificationEnabled\": false,"
                + " \"milestone50NotificationEnabled\": false}");
        String out = play(dir, "join", "slots 36", "tick");
        assertShows(out, "[chat] [Notifier] Inventory 88% full! (0 slots left)");
        assertFalse(out.contains("Your inventory is full!") || out.contains("50% full!"), out);
    }

    @Test
    void unknownModeCyclesBackToAll() throws Exception {
        // An unknown mode moves to "all" through both the key and the screen button; before the
        // click, the button shows the raw value in upper case.
        writeConfig(dir, "{\"autosellMode\": \"weird\"}");
        assertShows(play(dir, "join", "press IFN+Autosell Switch", "tick"),
                "[chat] [IFN+Autosell] Autosell mode switched to: all");

        writeConfig(dir, "{\"autosellMode\": \"weird\"}");
        assertShows(play(dir, "/invfull config", "click Mode"),
                "  button \"Mode: WEIRD\" at 103,175 size 220x20",
                "  button \"Mode: ALL\" at 103,175 size 220x20");
    }

    @Test
    void slidersClampAndRound() throws Exception {
        // 0 is raised to 1; 0.51 gives 19 and 0.99 gives 35, never 36.
        play(dir, "/invfull config", "slide Threshold 0", "slide Milestone 0");
        assertEquals(1, saved(dir).autosellThreshold);
        assertEquals(1, saved(dir).milestoneThreshold);

        play(dir, "/invfull config", "slide Threshold 0.51", "slide Milestone 0.99");
        assertEquals(19, saved(dir).autosellThreshold);
        assertEquals(35, saved(dir).milestoneThreshold);
    }

    @Test
    void configScreenShowsOptionalRowsOnlyWhenTheirSettingIsOn() throws Exception {
        // With both switches off, the settings link and the milestone row are hidden; with the
        // default mode, no custom command field appears either.
        writeConfig(dir, "{\"notificationsEnabled\": false, \"milestonesEnabled\": false}");
        String out = play(dir, "/invfull config");
        assertFalse(out.contains("Notification Settings...") || out.contains("Milestone Alert")
                || out.contains("Custom Command"), out);
    }

    @Test
    void unreadableConfigGivesTheDefaults() throws Exception {
        // Broken JSON prints the read error, and the screen then shows the defaults: mode ALL and
        // threshold 32 of 36.
        writeConfig(dir, "{ not json");
        String out = play(dir, "/invfull config");
        assertTrue(out.contains("[InventoryFullNotifier] Could not read"), out);
        assertShows(out, "  button \"Mode: ALL\" at 103,175 size 220x20",
                "  slider \"Threshold: 32/36 slots\" at 103,200 size 220x20");
    }
}
