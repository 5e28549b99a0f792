package net.minecraft;

/** Stand-in for Minecraft's client player: prints its chat lines and sounds, and holds its inventory. */
public class class_746 {
    public final class_634 field_3944 = new class_634();
    private final class_1661 inventory = new class_1661();

    public class_1661 method_31548() {
        return inventory;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        chat(message);
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        System.out.println("[sound] " + sound.name + " volume " + volume + " pitch " + pitch);
    }

    /** Prints a chat line as the game shows it, without its formatting codes. */
    static void chat(class_2561 message) {
        System.out.println("[chat] " + message.getString().replaceAll("§.", ""));
    }
}
