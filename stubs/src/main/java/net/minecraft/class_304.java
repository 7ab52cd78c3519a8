// Stand-in for Minecraft's KeyBinding (class_304): not the real code. Counts presses and keeps the held state.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final int code;
    private int timesPressed;
    private boolean pressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public int getCode() {
        return code;
    }

    /** One key press: counted until method_1436 consumes it. */
    public void press() {
        timesPressed++;
    }

    /** Key held down (true) or let go (false). */
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean method_1436() {
        if (timesPressed == 0)
            return false;
        timesPressed--;
        return true;
    }

    public boolean method_1434() {
        return pressed;
    }
}
