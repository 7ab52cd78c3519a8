// Stand-in for Minecraft's ParticleTypes (class_2398): the vanilla particles the mod spawns: not the real code.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11212 = register("dust");
    public static final class_2400 field_11211 = register("happy_villager");
    public static final class_2400 field_11215 = register("enchant");
    public static final class_2400 field_11224 = register("note");
    public static final class_2400 field_11248 = register("firework");
    public static final class_2400 field_22246 = register("soul_fire_flame");

    private static class_2400 register(String id) {
        return class_2378.method_10230(class_7923.field_41180, new class_2960(id), new class_2400());
    }
}
