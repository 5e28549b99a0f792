package net.minecraft;

/** Stand-in for Minecraft's connection to the server: prints each command sent. */
public class class_634 {
    public void method_45730(String command) {
        System.out.println("[server] /" + command);
    }
}
