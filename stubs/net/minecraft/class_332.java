package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's draw context: keeps each text and widget drawn as a line. */
public class class_332 {
    final List<String> drawn = new ArrayList<>();

    /** Coloured fills are not kept: the stand-in draws no pixels. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        draw("text \"" + text.getString() + "\" centred at " + centerX + "," + y);
    }

    void draw(String line) {
        drawn.add(line);
    }
}
