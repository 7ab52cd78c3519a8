// Stand-in for Minecraft's DrawContext (class_332): not the real code. Records drawn texts ("x,y: text", § codes
// stripped) in order; inside a scissor area only what overlaps it is kept, and an opaque fill drawn later hides
// the texts it covers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final List<String> lines = new ArrayList<>();
    private final List<int[]> boxes = new ArrayList<>();
    private int[] scissor;

    /** What was drawn, one "x,y: text" line per text, in drawing order. */
    public List<String> lines() {
        return lines;
    }

    private boolean visible(int x1, int y1, int x2, int y2) {
        return scissor == null
                || (x1 < scissor[2] && x2 > scissor[0] && y1 < scissor[3] && y2 > scissor[1]);
    }

    private int text(class_327 renderer, String text, int x, int y) {
        String shown = class_327.strip(text);
        int width = renderer.getWidth(shown);
        if (visible(x, y, x + width, y + 9)) {
            lines.add(x + "," + y + ": " + shown);
            boxes.add(new int[] {x, y, x + width, y + 9});
        }
        return x + width;
    }

    /**
     * Reversed corners cover nothing in this stub, while Minecraft swaps them before filling.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        // A fill that is not fully opaque is not recorded and hides nothing in this stub;
        // Minecraft draws it blended.
        if (color >>> 24 != 0xFF) return;
        if (scissor != null) {
            x1 = Math.max(x1, scissor[0]); y1 = Math.max(y1, scissor[1]);
            x2 = Math.min(x2, scissor[2]); y2 = Math.min(y2, scissor[3]);
        }
        for (int i = boxes.size() - 1; i >= 0; i--) {
            int[] b = boxes.get(i);
            if (b[0] >= x1 && b[1] >= y1 && b[2] <= x2 && b[3] <= y2) {
                boxes.remove(i);
                lines.remove(i);
            }
        }
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        method_25294(x, y, x + width, y + 1, color);
        method_25294(x, y + height - 1, x + width, y + height, color);
        method_25294(x, y + 1, x + 1, y + height - 1, color);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        // The new area replaces any earlier one here, while Minecraft stacks areas, cutting each
        // to the one below, and method_44380 pops just the top one.
        scissor = new int[] {x1, y1, x2, y2};
    }

    public void method_44380() {
        scissor = null;
    }

    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        return text(renderer, text, x, y);
    }

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        return text(renderer, text.getString(), x, y);
    }

    public int method_35720(class_327 renderer, class_5481 text, int x, int y, int color) {
        return text(renderer, text.getString(), x, y);
    }

    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        text(renderer, text, centerX - renderer.getWidth(text) / 2, y);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_25300(renderer, text.getString(), centerX, y, color);
    }
}
