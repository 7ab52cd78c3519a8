// Stand-in for Minecraft's StatusEffects (class_1294): the vanilla effects the mod applies: not the real code.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5901 = register("mining_fatigue", class_4081.field_18272);
    public static final class_1291 field_5902 = register("levitation", class_4081.field_18272);
    public static final class_1291 field_5905 = register("invisibility", class_4081.field_18271);
    public static final class_1291 field_5907 = register("resistance", class_4081.field_18271);
    public static final class_1291 field_5909 = register("slowness", class_4081.field_18272);
    public static final class_1291 field_5911 = register("weakness", class_4081.field_18272);
    public static final class_1291 field_5912 = register("glowing", class_4081.field_18273);
    public static final class_1291 field_5920 = register("wither", class_4081.field_18272);
    public static final class_1291 field_5925 = register("night_vision", class_4081.field_18271);

    private static class_1291 register(String id, class_4081 category) {
        // Every effect here gets color 0; the game gives each effect its own color.
        return class_2378.method_10230(class_7923.field_41174, new class_2960(id), new class_1291(category, 0));
    }
}
