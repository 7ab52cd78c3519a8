// Stand-in for Minecraft's MathHelper (class_3532): not the real code.
package net.minecraft;

public class class_3532 {
    public static int method_15340(int v, int min, int max) { return Math.max(min, Math.min(max, v)); }

    public static double method_15350(double v, double min, double max) { return Math.max(min, Math.min(max, v)); }
}
