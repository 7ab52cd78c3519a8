// Stand-in for Minecraft's Blocks (class_2246): the vanilla blocks the mod and its jobs use, under their vanilla ids: not the real code.
package net.minecraft;

import java.util.function.Function;

public class class_2246 {
    public static final class_2248 field_10124 = register("air", class_2248::new, set().method_26250());
    public static final class_2248 field_10340 = block("stone");
    public static final class_2248 field_10566 = block("dirt");
    public static final class_2248 field_10219 = block("grass_block");
    public static final class_2248 field_10445 = block("cobblestone");
    public static final class_2248 field_10102 = block("sand");
    /**
     * Water, lava and fire are plain blocks with no collision in this stub, unlike Minecraft,
     * where they have their own block classes and, for water and lava, a level property.
     */
    public static final class_2248 field_10382 = register("water", class_2248::new, set().method_9634());
    public static final class_2248 field_10164 = register("lava", class_2248::new, set().method_9634());
    public static final class_2248 field_10036 = register("fire", class_2248::new, set().method_9634());
    public static final class_2248 field_10295 = block("ice");
    public static final class_2248 field_10540 = block("obsidian");
    public static final class_2248 field_10166 = block("bone_block");
    public static final class_2248 field_10234 = block("emerald_block");
    public static final class_2248 field_10085 = block("iron_block");
    public static final class_2248 field_10033 = block("glass");
    public static final class_2248 field_10446 = block("white_wool");
    /**
     * Oak log and leaves are plain blocks here with no axis or leaf-distance properties, unlike
     * Minecraft.
     */
    public static final class_2248 field_10431 = block("oak_log");
    public static final class_2248 field_10503 = block("oak_leaves");
    public static final class_2248 field_10182 = register("dandelion", class_2248::new, set().method_9634());
    public static final class_2248 field_10449 = register("poppy", class_2248::new, set().method_9634());
    public static final class_2248 field_10394 = sapling("oak_sapling");
    public static final class_2248 field_10575 = sapling("birch_sapling");
    public static final class_2248 field_10217 = sapling("spruce_sapling");
    public static final class_2248 field_10276 = sapling("jungle_sapling");
    public static final class_2248 field_10385 = sapling("acacia_sapling");
    public static final class_2248 field_10160 = sapling("dark_oak_sapling");
    public static final class_2248 field_10293 = register("wheat", class_2302::new, set().method_9634());
    public static final class_2248 field_10341 = register("beetroots", class_2190::new, set().method_9634());
    public static final class_2248 field_10149 = register("oak_door", class_2323::new, set());
    public static final class_2248 field_10137 = register("oak_trapdoor", class_2533::new, set());
    public static final class_2248 field_10181 = register("furnace", class_3865::new, set());

    private static class_4970.class_2251 set() { return class_4970.class_2251.method_9637(); }

    private static class_2248 block(String id) { return register(id, class_2248::new, set()); }

    private static class_2248 sapling(String id) { return register(id, class_2473::new, set().method_9634()); }

    private static class_2248 register(String id, Function<class_4970.class_2251, class_2248> ctor, class_4970.class_2251 settings) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960(id), ctor.apply(settings));
    }
}
