// Stand-in for Minecraft's BlockEntity (class_2586): not the real code.
package net.minecraft;

public class class_2586 {
    private final class_2591<?> type;
    protected final class_2338 pos;
    private class_2680 state;
    protected class_1937 world;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.pos = pos;
        this.state = state;
    }

    public class_2591<?> method_11017() { return type; }
    public class_2338 method_11016() { return pos; }
    public void method_31662(class_1937 world) { this.world = world; }

    /**
     * markDirty does nothing in this stub, while Minecraft's marks the chunk as needing a save
     * once the entity has a world.
     */
    public void method_5431() {}

    public void method_11007(class_2487 nbt) {}

    public void method_11014(class_2487 nbt) {}
}
