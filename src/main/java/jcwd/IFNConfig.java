package jcwd;

/**
 * Mutable settings shared by the screens, the commands and the tick handler. Every caller runs
 * ConfigManager.save after changing a field.
 */
public class IFNConfig {
    public boolean autosellEnabled = true; // Default enabled
    /**
     * runAutosellCommand acts only on all, handall or custom.
     */
    public String autosellMode = "all"; // Default to sell all
    public boolean milestonesEnabled = true;
    public boolean slotNotifierEnabled = true;

    public String customCommand = ""; 
    /**
     * Slot count out of 36. The screen keeps it at 1 or more.
     */
    public int autosellThreshold = 32;
    
    // Notification settings
    public boolean notificationsEnabled = true;
    
    // Keybind settings (stored as string)
    public String configKeybind = "grave"; // Default: backtick ` (grave accent)
    
    // Milestone/Alert threshold in slots (default 32)
    public int milestoneThreshold = 32;
    
    // Specific notifications alerts
    public boolean inventoryFullNotificationEnabled = true;
    public boolean autosellStartNotificationEnabled = true;
    public boolean autosellCompleteNotificationEnabled = true;
    public boolean autosellPartialNotificationEnabled = true;
    public boolean autosellFailNotificationEnabled = true;
    public boolean autosellToggleNotificationEnabled = true;
    public boolean autosellModeNotificationEnabled = true;
    public boolean inventoryEmptyNotificationEnabled = true;
    public boolean milestone50NotificationEnabled = true;
    public boolean milestoneCustomNotificationEnabled = true;
}
