// Stand-in for Minecraft's Items (class_1802): the vanilla items the mod names, the tools and blocks the conversion screens look up, and block items: not the real code.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = item("air");
    public static final class_1792 field_20391 = block("stone", class_2246.field_10340);
    public static final class_1792 field_8281 = block("obsidian", class_2246.field_10540);
    public static final class_1792 field_8280 = block("glass", class_2246.field_10033);
    public static final class_1792 field_8773 = block("iron_block", class_2246.field_10085);
    public static final class_1792 field_17503 = block("oak_leaves", class_2246.field_10503);
    public static final class_1792 field_17535 = block("oak_sapling", class_2246.field_10394);
    public static final class_1792 field_8491 = block("dandelion", class_2246.field_10182);
    public static final class_1792 field_22021 = item("netherite_scrap");
    public static final class_1792 field_8153 = item("feather");
    public static final class_1792 field_8155 = item("quartz");
    /**
     * This stacks to 64 here; Minecraft's lava bucket stacks to 1 and places lava when used.
     */
    public static final class_1792 field_8187 = item("lava_bucket");
    public static final class_1792 field_8276 = item("string");
    public static final class_1792 field_8324 = item("bone_meal");
    public static final class_1792 field_8449 = item("ender_eye");
    public static final class_1792 field_8477 = item("diamond");
    public static final class_1792 field_8511 = item("rotten_flesh");
    public static final class_1792 field_8597 = item("glistering_melon_slice");
    public static final class_1792 field_8614 = item("phantom_membrane");
    public static final class_1792 field_8620 = item("iron_ingot");
    public static final class_1792 field_8680 = item("spider_eye");
    public static final class_1792 field_8687 = item("emerald");
    public static final class_1792 field_8695 = item("gold_ingot");
    public static final class_1792 field_8713 = item("coal");
    public static final class_1792 field_8861 = item("wheat");
    /**
     * These are plain items with durability only, while Minecraft's tools are their own item
     * classes with mining speed and attack damage.
     */
    public static final class_1792 field_8403 = tool("iron_pickaxe", 250);
    public static final class_1792 field_8475 = tool("iron_axe", 250);
    public static final class_1792 field_8699 = tool("iron_shovel", 250);
    public static final class_1792 field_8377 = tool("diamond_pickaxe", 1561);
    public static final class_1792 field_8556 = tool("diamond_axe", 1561);
    public static final class_1792 field_8250 = tool("diamond_shovel", 1561);

    static {
        String[][] tiers = {{"wooden", "59"}, {"stone", "131"}, {"iron", "250"}, {"golden", "32"}, {"diamond", "1561"}, {"netherite", "2031"}};
        for (String[] tier : tiers)
            for (String kind : new String[]{"sword", "pickaxe", "axe", "shovel", "hoe"})
                if (!class_7923.field_41178.method_10235().contains(new class_2960(tier[0] + "_" + kind)))
                    tool(tier[0] + "_" + kind, Integer.parseInt(tier[1]));
        // These are registered as plain items, though in Minecraft all but flint and nether_brick
        // are block items that place their block.
        for (String id : new String[]{"sandstone", "gravel", "flint", "netherrack", "nether_brick", "snow_block", "clay", "terracotta", "oak_planks"})
            item(id);
        block("sand", class_2246.field_10102);
        block("cobblestone", class_2246.field_10445);
        block("dirt", class_2246.field_10566);
        block("grass_block", class_2246.field_10219);
        block("ice", class_2246.field_10295);
        block("oak_log", class_2246.field_10431);
        block("white_wool", class_2246.field_10446);
        block("bone_block", class_2246.field_10166);
        block("emerald_block", class_2246.field_10234);
        block("wheat_seeds", class_2246.field_10293);
    }

    private static class_1792 item(String id) { return register(id, new class_1792(new class_1792.class_1793())); }

    private static class_1792 tool(String id, int durability) {
        return register(id, new class_1792(new class_1792.class_1793().method_7895(durability)));
    }

    private static class_1792 block(String id, class_2248 block) { return register(id, new class_1747(block, new class_1792.class_1793())); }

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960(id), item);
    }
}
