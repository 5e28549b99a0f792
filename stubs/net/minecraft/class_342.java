package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for Minecraft's text field: text up to a length, a placeholder and a change listener. */
public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;
    private Consumer<String> listener;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super("field", x, y, width, height, message);
    }

    /**
     * This only stores the limit, while Minecraft also cuts text already in the field down to the
     * new limit.
     */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (listener != null) {
            listener.accept(this.text);
        }
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    @Override
    String describe() {
        return super.describe() + (text.isEmpty() && placeholder != null
                ? " placeholder \"" + placeholder.getString() + "\""
                : " text \"" + text + "\"");
    }
}
