package net.minecraft;

/** Stand-in for Minecraft's slider: a value from 0 to 1 that the subclass applies and shows. */
public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super("slider", x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    /** Moves the slider as a drag would: a changed value is applied, then the label follows. */
    void slide(double value) {
        double moved = Math.max(0, Math.min(1, value));
        if (moved != field_22753) {
            field_22753 = moved;
            method_25344();
        }
        method_25346();
    }
}
