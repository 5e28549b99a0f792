package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for Minecraft's button: runs its action when pressed. */
public class class_4185 extends class_339 {
    private final Consumer<class_4185> onPress;

    private class_4185(int x, int y, int width, int height, class_2561 message, Consumer<class_4185> onPress) {
        super("button", x, y, width, height, message);
        this.onPress = onPress;
    }

    void press() {
        onPress.accept(this);
    }

    /** Stand-in for the button builder. */
    public static class class_7840 {
        private final class_2561 message;
        private final Consumer<class_4185> onPress;
        private int x;
        private int y;
        /**
         * Width and height start at zero here, while Minecraft's builder starts them at 150 and
         * 20.
         */
        private int width;
        private int height;

        public class_7840(class_2561 message, Consumer<class_4185> onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
