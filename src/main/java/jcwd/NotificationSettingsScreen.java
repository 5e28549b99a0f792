/*
 * Builds a menu of on/off toggles over the shared IFNConfig notification flags, writing each
 * change through ConfigManager.save() at once. The master flag decides in method_25426 whether the
 * seven per-alert buttons are added at all. method_25394 draws the background, title, divider and,
 * when the master flag is off, a hint text in the gap left by the missing buttons. method_25419
 * hands control back to the screen given to the constructor.
 */
package jcwd;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class NotificationSettingsScreen extends class_437 {
    /**
     * Screen passed to method_1507 in method_25419, so leaving here returns to whichever screen
     * opened this one.
     */
    private final class_437 parent;
    
    public NotificationSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("Notification Settings"));
        this.parent = parent;
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        IFNConfig config = ConfigManager.getConfig();
        
        int centerX = this.field_22789 / 2;
        // Keeps 20 pixels of margin on each side on narrow windows: a width of 200 gives min(240,
        // 160) = 160, while any width of 280 or more gives 240.
        int buttonWidth = Math.min(240, this.field_22789 - 40);
        int buttonHeight = 20;
        int spacing = 25;
        // Layout runs top to bottom; yPos is advanced after each button so the next one stacks
        // beneath it.
        int yPos = 80;
        
        // Master notifications toggle
        this.method_37063(new class_4185.class_7840(
            class_2561.method_43470("Master Notifications: " + (config.notificationsEnabled ? "ON" : "OFF")),
            button -> {
                // The flag is flipped before the label is rebuilt, so the new text reads the
                // updated value rather than the old one.
                config.notificationsEnabled = !config.notificationsEnabled;
                button.method_25355(class_2561.method_43470("Master Notifications: " + (config.notificationsEnabled ? "ON" : "OFF")));
                // Saved before method_41843 so the stored config already holds the new master
                // value when that call runs.
                ConfigManager.save();
                this.method_41843(); // Refresh to show/hide sub-options
            })
            .method_46434(centerX - buttonWidth / 2, yPos, buttonWidth, buttonHeight + 5)
            .method_46431());
        
        // Moves yPos from 80 to 120, which clears the 25-pixel-tall master button at 80 plus a
        // 15-pixel gap.
        yPos += spacing + 15; // Add some extra spacing after master toggle
        
        // With the master flag off, none of the seven per-alert buttons are created, so their
        // flags can only be changed after switching the master back on.
        if (config.notificationsEnabled) {
            // Inventory Full Notifications
            this.method_37063(new class_4185.class_7840(
                class_2561.method_43470("Inventory Full Alert: " + (config.inventoryFullNotificationEnabled ? "ON" : "OFF")),
                button -> {
                    config.inventoryFullNotificationEnabled = !config.inventoryFullNotificationEnabled;
                    button.method_25355(class_2561.method_43470("Inventory Full Alert: " + (config.inventoryFullNotificationEnabled ? "ON" : "OFF")));
                    ConfigManager.save();
                })
                .method_46434(centerX - buttonWidth / 2, yPos, buttonWidth, buttonHeight)
                .method_46431());
            // Every per-alert handler follows the same flip, relabel, save sequence as the master
            // toggle, and each button sits 25 pixels below the previous one.
            yPos += spacing;
            
            // Autosell Start Notifications
            this.method_37063(new class_4185.class_7840(
                class_2561.method_43470("🚀 Autosell Start Alert: " + (config.autosellStartNotificationEnabled ? "ON" : "OFF")),
                button -> {
                    config.autosellStartNotificationEnabled = !config.autosellStartNotificationEnabled;
                    button.method_25355(class_2561.method_43470("🚀 Autosell Start Alert: " + (config.autosellStartNotificationEnabled ? "ON" : "OFF")));
                    ConfigManager.save();
                })
                .method_46434(centerX - buttonWidth / 2, yPos, buttonWidth, buttonHeight)
                .method_46431());
            yPos += spacing;
            
            // Autosell Complete Notifications
            this.method_37063(new class_4185.class_7840(
                class_2561.method_43470("✅ Autosell Complete Alert: " + (config.autosellCompleteNotificationEnabled ? "ON" : "OFF")),
                button -> {
                    config.autosellCompleteNotificationEnabled = !config.autosellCompleteNotificationEnabled;
                    button.method_25355(class_2561.method_43470("✅ Autosell Complete Alert: " + (config.autosellCompleteNotificationEnabled ? "ON" : "OFF")));
                    ConfigManager.save();
                })
                .method_46434(centerX - buttonWidth / 2, yPos, buttonWidth, buttonHeight)
                .method_46431());
            yPos += spacing;
            
            // Autosell Fail Notifications
            this.method_37063(new class_4185.class_7840(
                class_2561.method_43470("❌ Autosell Fail Alert: " + (config.autosellFailNotificationEnabled ? "ON" : "OFF")),
                button -> {
                    config.autosellFailNotificationEnabled = !config.autosellFailNotificationEnabled;
                    button.method_25355(class_2561.method_43470("❌ Autosell Fail Alert: " + (config.autosellFailNotificationEnabled ? "ON" : "OFF")));
                    ConfigManager.save();
                })
                .method_46434(centerX - buttonWidth / 2, yPos, buttonWidth, buttonHeight)
                .method_46431());
            yPos += spacing;
            
            // Inventory Empty Notifications
            this.method_37063(new class_4185.class_7840(
                class_2561.method_43470("Inventory Empty Alert: " + (config.inventoryEmptyNotificationEnabled ? "ON" : "OFF")),
                button -> {
                    config.inventoryEmptyNotificationEnabled = !config.inventoryEmptyNotificationEnabled;
                    button.method_25355(class_2561.method_43470("Inventory Empty Alert: " + (config.inventoryEmptyNotificationEnabled ? "ON" : "OFF")));
                    ConfigManager.save();
                })
                .method_46434(centerX - buttonWidth / 2, yPos, buttonWidth, buttonHeight)
                .method_46431());
            yPos += spacing;
            
            // 50% Milestone Notifications
            this.method_37063(new class_4185.class_7840(
                class_2561.method_43470("50% Milestone Alert: " + (config.milestone50NotificationEnabled ? "ON" : "OFF")),
                button -> {
                    config.milestone50NotificationEnabled = !config.milestone50NotificationEnabled;
                    button.method_25355(class_2561.method_43470("50% Milestone Alert: " + (config.milestone50NotificationEnabled ? "ON" : "OFF")));
                    ConfigManager.save();
                })
                .method_46434(centerX - buttonWidth / 2, yPos, buttonWidth, buttonHeight)
                .method_46431());
            yPos += spacing;
            
            // Custom Milestone Notifications
            this.method_37063(new class_4185.class_7840(
                class_2561.method_43470("Custom Milestone Alert: " + (config.milestoneCustomNotificationEnabled ? "ON" : "OFF")),
                button -> {
                    config.milestoneCustomNotificationEnabled = !config.milestoneCustomNotificationEnabled;
                    button.method_25355(class_2561.method_43470("Custom Milestone Alert: " + (config.milestoneCustomNotificationEnabled ? "ON" : "OFF")));
                    ConfigManager.save();
                })
                .method_46434(centerX - buttonWidth / 2, yPos, buttonWidth, buttonHeight)
                .method_46431());
            // With all seven buttons added, the last sits at 120 + 6 * 25 = 270, and this step
            // moves yPos to 310.
            yPos += spacing + 15; // Extra spacing after sub-options
        } else {
            // Leaves yPos at 140, so the band from 120 down holds no buttons; method_25394 draws
            // its hint text at y = 120 inside that band.
            yPos += 20;
        }
        
        // Back button - always at bottom with some padding
        int backButtonY = Math.max(yPos + 20, this.field_22790 - 60);
        // backButtonY is the larger of 20 pixels below the last button and 60 pixels above the
        // bottom edge; with sub-options on and a height of 480 that is max(330, 420) = 420, and on
        // a short window of 300 it is max(330, 240) = 330.
        this.method_37063(new class_4185.class_7840(
            class_2561.method_43470("← Back"),
            button -> this.method_25419())
            .method_46434(centerX - buttonWidth / 2, backButtonY, buttonWidth, buttonHeight + 3)
            .method_46431());
    }
    
    @Override
    public void method_25419() {
        // method_1507 is reached only through field_22787, so nothing happens when that field is
        // null.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Render full-screen background
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xC0101010);
        
        // The full-screen fill comes first so the widgets drawn by super land on top of it, and
        // the title, subtitle and divider come after so they are not covered.
        super.method_25394(context, mouseX, mouseY, delta);
        
        // Draw title
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);
        
        // Draw subtitle
        context.method_27534(this.field_22793, 
            class_2561.method_43470("Configure individual notification alerts"), 
            this.field_22789 / 2, 35, 0xAAAAAA);
        
        // Subtle divider line  
        int centerX = this.field_22789 / 2;
        // The divider spans separatorWidth on each side of center, so a width of 300 gives
        // min(140, 100) = 100 and a line from x = 50 to 250.
        int separatorWidth = Math.min(140, this.field_22789 / 3);
        context.method_25294(centerX - separatorWidth, 60, centerX + separatorWidth, 61, 0xFF444444); // One pixel height
        
        // Show disabled message if master is off
        IFNConfig config = ConfigManager.getConfig();
        // The config is read again on every frame, so the hint follows the current master value.
        if (!config.notificationsEnabled) {
            context.method_27534(this.field_22793, 
                class_2561.method_43470("Enable master notifications to configure individual alerts"), 
                this.field_22789 / 2, 120, 0x888888);
        }
    }
}
