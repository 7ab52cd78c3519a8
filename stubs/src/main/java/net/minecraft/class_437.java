// Stand-in for Minecraft's Screen (class_437): not the real code. Keeps drawable children, draws them, and
// passes clicks, releases and scrolls to them; typed keys go to the focused child (Esc closes the screen).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_364, class_4068 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Called by class_310.method_1507: sets client, size and text renderer, then rebuilds the children. */
    public void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        drawables.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_364 & class_4068> T method_37063(T child) {
        children.add(child);
        drawables.add(child);
        return child;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4068 drawable : drawables)
            drawable.method_25394(context, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 context) {
        // Fills one solid colour in this stub; Minecraft draws a gradient over a world, or a dirt
        // texture without one.
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    /** A child that takes the click becomes the focused one. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : children) {
            if (child.method_25402(mouseX, mouseY, button)) {
                if (focused instanceof class_339 old)
                    old.setFocused(false);
                focused = child;
                if (child instanceof class_339 widget)
                    widget.setFocused(true);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        for (class_364 child : children)
            if (child.method_25406(mouseX, mouseY, button))
                return true;
        return false;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        for (class_364 child : children)
            if (child.method_25401(mouseX, mouseY, amount))
                return true;
        return false;
    }

    @Override
    public boolean charTyped(char chr, int modifiers) {
        return focused != null && focused.charTyped(chr, modifiers);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Only Esc is handled before the focused child here; Minecraft's screen also moves focus
        // with Tab and the arrow keys.
        if (keyCode == 256 && method_25422()) {
            method_25419();
            return true;
        }
        return focused != null && focused.keyPressed(keyCode, scanCode, modifiers);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    public boolean method_25422() {
        return true;
    }
}
