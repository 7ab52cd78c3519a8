// Stand-in for Minecraft's EntityAttribute (class_1320): not the real code.
package net.minecraft;

public class class_1320 {
    private final String key;
    private final double fallback;

    public class_1320(String key, double fallback) {
        this.key = key;
        this.fallback = fallback;
    }

    public double method_6228() { return fallback; }

    public String method_26830() { return key; }
}
