package net.minecraft;

/** Stand-in for Minecraft's item stack: how many items a slot holds. */
public class class_1799 {
    private final int count;

    class_1799(int count) {
        this.count = count;
    }

    public boolean method_7960() {
        return count <= 0;
    }
}
