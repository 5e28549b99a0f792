package net.minecraft;

/** Stand-in for Minecraft's client: the player and the open screen. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    class_437 currentScreen;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Opens a screen at the size of an 854x480 window at GUI scale 2, or closes the open one for null. */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) {
            screen.init(this, 427, 240);
        }
    }

    /** The stand-in game has one thread, so the task runs at once. */
    public void execute(Runnable task) {
        task.run();
    }
}
