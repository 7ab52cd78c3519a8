// Stand-in for Minecraft's IntProperty (class_2758): not the real code.
package net.minecraft;

public class class_2758 extends class_2769<Integer> {
    public final int min, max;

    private class_2758(String name, int min, int max) {
        super(name);
        this.min = min;
        this.max = max;
    }

    public static class_2758 method_11867(String name, int min, int max) { return new class_2758(name, min, max); }
}
