// Stand-in for Minecraft's MinecraftClient (class_310): not the real code. The one client: its player, world,
// open screen (sized 480x270) and text renderer. Creating it makes it the instance method_1551 returns.
package net.minecraft;

public class class_310 {
    public static final int SCREEN_WIDTH = 480;
    public static final int SCREEN_HEIGHT = 270;
    private static class_310 instance;

    public class_746 field_1724;
    public class_1937 field_1687;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** setScreen: null closes the open screen; otherwise the screen is sized and initialised. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null)
            screen.init(this, SCREEN_WIDTH, SCREEN_HEIGHT);
    }

    public void execute(Runnable task) {
        task.run();
    }
}
