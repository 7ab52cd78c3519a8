// Stand-in for Fabric's FabricDefaultAttributeRegistry: not the real code.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1299;
import net.minecraft.class_1439;
import net.minecraft.class_1308;
import net.minecraft.class_5132;

public final class FabricDefaultAttributeRegistry {
    private static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();

    public static void register(class_1299<?> type, class_5132.class_5133 builder) {
        DEFAULTS.put(type, builder.method_26866());
    }

    /** Registered attributes of a type; iron golems get theirs, other vanilla mobs the mob defaults. */
    public static class_5132 get(class_1299<?> type) {
        class_5132 found = DEFAULTS.get(type);
        if (found != null) return found;
        return type == class_1299.field_6147 ? class_1439.method_26886().method_26866() : class_1308.method_26828().method_26866();
    }
}
