// Stand-in for Minecraft's StatusEffect (class_1291): not the real code.
package net.minecraft;

public class class_1291 {
    private final int color;

    protected class_1291(class_4081 category, int color) {
        this.color = color;
    }

    /** Runs when an instance of this effect ends on an entity. */
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {}

    public String method_5567() {
        class_2960 id = class_7923.field_41174.method_10221(this);
        return id == null ? "effect.unknown" : "effect." + id.method_12836() + "." + id.method_12832();
    }
}
