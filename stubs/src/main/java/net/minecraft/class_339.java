// Stand-in for Minecraft's ClickableWidget (class_339): not the real code. A box that takes left clicks while
// active and visible; setX/setY (class_8021) are folded in.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected class_2561 message;
    protected boolean focused;
    public boolean field_22763 = true;
    public boolean field_22764 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    protected boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763 || !field_22764 || button != 0 || !isMouseOver(mouseX, mouseY))
            return false;
        // No click sound plays in this stub, unlike Minecraft, which plays the button press sound
        // before onClick.
        onClick(mouseX, mouseY);
        return true;
    }

    protected void onClick(double mouseX, double mouseY) {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22764)
            renderWidget(context, mouseX, mouseY, delta);
    }

    protected abstract void renderWidget(class_332 context, int mouseX, int mouseY, float delta);
}
