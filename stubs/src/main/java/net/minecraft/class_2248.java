// Stand-in for Minecraft's Block (class_2248): not the real code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2248 extends class_4970 implements class_1935 {
    private final Map<class_2769<?>, Comparable<?>> defaults = new LinkedHashMap<>();
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) { super(settings); }

    protected <T extends Comparable<T>> void addProperty(class_2769<T> property, T value) {
        defaults.put(property, value);
        defaultState = null;
    }

    public class_2680 method_9564() {
        if (defaultState == null) defaultState = new class_2680(this, new LinkedHashMap<>(defaults));
        return defaultState;
    }

    public boolean isAir() { return settings.air; }
    public boolean isSolid() { return settings.solid; }

    /**
     * Looks the item up by the block's id; with no such item this gives null, unlike Minecraft,
     * which gives air.
     */
    public class_1792 method_8389() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return id == null ? class_1802.field_8162 : class_7923.field_41178.method_10223(id);
    }

    public String method_9539() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return id == null ? "block.unknown" : "block." + id.method_12836() + "." + id.method_12832();
    }

    @Override
    public String toString() { return String.valueOf(class_7923.field_41175.method_10221(this)); }
}
