// Stand-in for Minecraft's TextFieldWidget (class_342): not the real code. Text is typed at the end while
// focused; backspace (key 259) deletes the last character.
package net.minecraft;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private boolean drawsBackground = true;
    private class_2561 placeholder;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() {
        return text;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1858(boolean drawsBackground) {
        this.drawsBackground = drawsBackground;
    }

    private boolean editing() {
        return field_22764 && field_22763 && focused;
    }

    @Override
    public boolean charTyped(char chr, int modifiers) {
        if (!editing() || chr == '§' || chr < ' ' || chr == 127)
            return false;
        // Characters always go at the end here, while Minecraft inserts at the cursor and replaces
        // any selection.
        if (text.length() < maxLength)
            text += chr;
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Only backspace is handled, deleting the last character; Minecraft also moves the cursor
        // and handles selection, delete and shortcuts.
        if (!editing() || keyCode != 259)
            return false;
        if (!text.isEmpty())
            text = text.substring(0, text.length() - 1);
        return true;
    }

    @Override
    protected void renderWidget(class_332 context, int mouseX, int mouseY, float delta) {
        if (drawsBackground) {
            context.method_25294(x - 1, y - 1, x + width + 1, y + height + 1, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
            context.method_25294(x, y, x + width, y + height, 0xFF000000);
        }
        int textX = drawsBackground ? x + 4 : x;
        int textY = drawsBackground ? y + (height - 8) / 2 : y;
        // The whole text is drawn here, while Minecraft draws only the part that fits the field's
        // inner width.
        if (text.isEmpty() && placeholder != null && !focused)
            context.method_27535(textRenderer, placeholder, textX, textY, 0x707070);
        else if (!text.isEmpty())
            context.method_25303(textRenderer, text, textX, textY, 0xE0E0E0);
    }
}
