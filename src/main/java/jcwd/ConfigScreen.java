/*
 * Builds a settings screen whose rows are stacked top to bottom from a running yPos, with some
 * rows added only when the config enables them at the moment the widgets are created. Every
 * button, slider and text field writes straight into the IFNConfig object from
 * ConfigManager.getConfig() and calls ConfigManager.save() on each change, so there is no separate
 * apply step. The render method draws a backdrop, the title, a description and a separator whose
 * height is read back from where the autosell toggle was placed. Closing hands the display back to
 * the screen given to the constructor.
 */
package jcwd;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * GUI configuration screen for IFN + AutoSell
 */
public class ConfigScreen extends class_437 {
    /**
     * The screen shown again by method_25419; the /invfull config command passes null here.
     */
    private final class_437 parent;
    private class_342 customCommandField;
    private class_357 thresholdSlider;
    private class_357 milestoneSlider;
    private class_4185 autosellToggle;
    private class_4185 notificationsToggle;

    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43470("IFN + AutoSell Configuration"));
        this.parent = parent;
    }

    /**
     * Layout and optional rows are decided from the config as it stands when this runs, so
     * flipping notifications or the mode on this screen does not add or remove rows until this
     * method runs again. Example on a 240 px tall screen with every option on and mode custom:
     * rows start at 60, 90, 120, 150, 175, 200 and 225, yPos ends at 255, and Done lands at
     * max(275, 200) = 275.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        IFNConfig config = ConfigManager.getConfig();

        int centerX = this.field_22789 / 2;
        // Rows are at most 220 px wide but keep a 20 px margin on each side of narrow screens; at
        // width 200 they are 160 wide, centred by taking half of that off centerX.
        int buttonWidth = Math.min(220, this.field_22789 - 40);
        int buttonHeight = 20;
        int spacing = 25;
        int yPos = 60;

        // Notifications Toggle
        this.notificationsToggle = new class_4185.class_7840(
                class_2561.method_43470("Notifications: " + (config.notificationsEnabled ? "ON" : "OFF")),
                button -> {
                    // The lambda holds the config object read at build time and edits that
                    // instance directly.
                    config.notificationsEnabled = !config.notificationsEnabled;
                    button.method_25355(class_2561.method_43470("Notifications: " + (config.notificationsEnabled ? "ON" : "OFF")));
                    ConfigManager.save();
                })
                .method_46434(centerX - buttonWidth / 2, yPos, buttonWidth, buttonHeight + 5)
                .method_46431();
        this.method_37063(this.notificationsToggle);
        // The toggle is 25 px tall, so adding 30 leaves a 5 px gap before the next row.
        yPos += spacing + 5;

        // Notifications Settings Button
        if (config.notificationsEnabled) {
            this.method_37063(new class_4185.class_7840(
                    class_2561.method_43470("Notification Settings..."),
                    button -> {
                        // Passes this screen as the new screen's parent; nothing opens while
                        // field_22787 is null.
                        if (this.field_22787 != null) {
                            this.field_22787.method_1507(new NotificationSettingsScreen(this));
                        }
                    })
                    .method_46434(centerX - buttonWidth / 2, yPos, buttonWidth, buttonHeight)
                    .method_46431());
            yPos += spacing + 5;
        } else {
            yPos += 5;
        }

        
        // Shown only while milestone alerts are on; /slotnotify flips that flag, and the row
        // appears or disappears the next time the widgets are built.
        if (config.milestonesEnabled) {
            // Milestone Threshold Slider
            this.milestoneSlider = new class_357(
                    centerX - buttonWidth / 2,
                    yPos,
                    buttonWidth,
                    buttonHeight,
                    class_2561.method_43470("Milestone Alert: " + config.milestoneThreshold + " slots"),
                    config.milestoneThreshold / 36.0) {
                @Override
                protected void method_25346() {
                    // The label truncates, so 0.5 shows 18 and 0.99 shows 35. Only the far end
                    // shows 36, and the far left shows 1, the least that is stored.
                    method_25355(class_2561.method_43470("Milestone Alert: " + Math.max(1, (int) (field_22753 * 36)) + " slots"));
                }

                @Override
                protected void method_25344() {
                    // Truncates, then clamps to 1..36, so a drag to the left end still stores 1;
                    // for example 0.6 gives (int) 21.6 = 21 slots, and 1.0 gives 36.
                    int slots = (int) (field_22753 * 36);
                    if (slots < 1) slots = 1;
                    if (slots > 36) slots = 36;
                    config.milestoneThreshold = slots;
                    ConfigManager.save();
                }
            };
            this.method_37063(milestoneSlider);
            // The slider is 20 px tall, so adding 30 leaves a 10 px gap above the autosell toggle.
            yPos += spacing + 5;
        }

        
        // Created unconditionally and kept in a field, because method_25394 reads its position on
        // every frame.
        this.autosellToggle = new class_4185.class_7840(
                class_2561.method_43470("Auto Sell: " + (config.autosellEnabled ? "ON" : "OFF")),
                button -> {
                    config.autosellEnabled = !config.autosellEnabled;
                    button.method_25355(class_2561.method_43470("Auto Sell: " + (config.autosellEnabled ? "ON" : "OFF")));
                    ConfigManager.save();
                })
                .method_46434(centerX - buttonWidth / 2, yPos, buttonWidth, buttonHeight +  3)
                .method_46431();
        this.method_37063(autosellToggle);
        // The toggle is 23 px tall and only 25 is added, so the mode button sits 2 px below it.
        yPos += spacing;

        // Autosell Mode
        class_4185 modeButton = new class_4185.class_7840(
                class_2561.method_43470("Mode: " + config.autosellMode.toUpperCase()),
                button -> {
                    // Cycles all, handall, custom, then back to all; the match is case-sensitive,
                    // so any other stored value, including "ALL", drops to the final branch and
                    // becomes "all".
                    if (config.autosellMode.equals("all")) {
                        config.autosellMode = "handall";
                    } else if (config.autosellMode.equals("handall")) {
                        config.autosellMode = "custom";
                    } else if (config.autosellMode.equals("custom")) {
                        config.autosellMode = "all";
                    } else { config.autosellMode = "all";}


                    button.method_25355(class_2561.method_43470("Mode: " + config.autosellMode.toUpperCase()));
                    ConfigManager.save();
                })
                .method_46434(centerX - buttonWidth / 2, yPos, buttonWidth, buttonHeight)
                .method_46431();
        this.method_37063(modeButton);
        yPos += spacing;

        // Custom Command
        if (config.autosellMode.equals("custom")) {
            customCommandField = new class_342(
                    this.field_22793,
                    centerX - buttonWidth / 2,
                    yPos,
                    buttonWidth,
                    buttonHeight,
                    class_2561.method_43470("Custom Command"));
            customCommandField.method_1880(100);
            customCommandField.method_1852(config.customCommand);
            customCommandField.method_47404(class_2561.method_43470("Enter custom command..."));
            // Each edit is stored and saved at once, so a half-typed command is what
            // runAutosellCommand would send if a sale fired meanwhile; a leading slash is stripped
            // there, not here.
            customCommandField.method_1863(text -> {
                config.customCommand = text;
                ConfigManager.save();
            });
            this.method_37063(customCommandField);
            yPos += spacing;
        }

        // Autosell Threshold
        this.thresholdSlider = new class_357(
                centerX - buttonWidth / 2,
                yPos,
                buttonWidth,
                buttonHeight,
                class_2561.method_43470("Threshold: " + config.autosellThreshold + "/36 slots"),
                config.autosellThreshold / 36.0) {
            @Override
            protected void method_25346() {
                // Rounds up, unlike the milestone slider: 0.5 gives 18, 0.51 gives ceil(18.36) =
                // 19, and only exactly 0 falls below 1 and is raised to 1.
                int slots = (int) Math.ceil(field_22753 * 36);
                if (slots < 1) slots = 1;
                method_25355(class_2561.method_43470("AutoSell Threshold: " + slots + "/36 slots"));
            }

            @Override
            protected void method_25344() {
                // Same rounding as the label, so the stored count matches the number last shown.
                int slots = (int) Math.ceil(field_22753 * 36);
                if (slots < 1) slots = 1;
                // isAutosellThresholdReached compares used slots against this value to decide when
                // to sell.
                config.autosellThreshold = slots;
                ConfigManager.save();
            }
        };
        this.method_37063(thresholdSlider);
        // Done goes at least 20 px below the last row, or 40 px above the bottom edge when the
        // screen is tall enough for that to be lower.
        yPos += spacing + 5;

        // Calculate Done button position
        int doneButtonY = Math.max(yPos + 20, this.field_22790 - 40);

        // Done button
        this.method_37063(new class_4185.class_7840(
                class_2561.method_43470("Done"),
                button -> this.method_25419())
                .method_46434(centerX - buttonWidth / 2, doneButtonY, buttonWidth, buttonHeight + 3)
                .method_46431());
    }

    /**
     * The full-screen fill is drawn before super so the widgets paint over it; title at y 20 and
     * description at y 35 both sit above the first row at 60.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Render in background
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xC0101010);

        super.method_25394(context, mouseX, mouseY, delta);

        // Title
        context.method_27534(
                this.field_22793,
                this.field_22785,
                this.field_22789 / 2,
                20,
                0xFFFFFF);

        // Description
        context.method_27534(
                this.field_22793,
                class_2561.method_43470("Configure your inventory management settings"),
                this.field_22789 / 2,
                35,
                0xAAAAAA);

        // Dynamic Section separators
        int centerX = this.field_22789 / 2;
        // Half-width of the separator, which spans centerX minus this to centerX plus this; at
        // width 300 it is 100, giving a 200 px line, and it never exceeds 120 per side.
        int separatorWidth = Math.min(120, this.field_22789 / 3);

        // Autosell section separator
        // Midway in the 10 px gap above the autosell toggle, wherever the optional rows put it.
        int autosellSeparatorY = autosellToggle.method_46427() - 5;
        context.method_25294(centerX - separatorWidth, autosellSeparatorY,
                centerX + separatorWidth, autosellSeparatorY + 1, 0xFF444444);
    }

    /**
     * Returns to the stored parent through class_310.method_1551() rather than through
     * field_22787.
     */
    @Override
    public void method_25419() {
        class_310.method_1551().method_1507(parent);
    }
}
