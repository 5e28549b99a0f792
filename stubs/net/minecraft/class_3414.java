package net.minecraft;

/** Stand-in for Minecraft's sound event: a name to print, since the stand-in plays no sound. */
public class class_3414 {
    final String name;

    class_3414(String name) {
        this.name = name;
    }
}
