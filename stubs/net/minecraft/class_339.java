package net.minecraft;

/** Stand-in for Minecraft's widget: a label with a place and a size, drawn as a line of text. */
public abstract class class_339 {
    private final String kind;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private class_2561 message;

    protected class_339(String kind, int x, int y, int width, int height, class_2561 message) {
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46427() {
        return y;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    String label() {
        return message.getString();
    }

    String describe() {
        return kind + " \"" + label() + "\"";
    }

    /**
     * Records a text line in the draw context instead of rendering, unlike Minecraft, which draws
     * the widget on screen.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.draw(describe() + " at " + x + "," + y + " size " + width + "x" + height);
    }
}
