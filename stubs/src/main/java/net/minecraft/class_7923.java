// Stand-in for Minecraft's Registries (class_7923): the registries, filled with the vanilla entries the mod names: not the real code.
package net.minecraft;

public class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>("air");
    public static final class_7922<class_2248> field_41175 = new class_7922<>("air");
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>("pig");
    public static final class_2378<class_1291> field_41174 = new class_2378<>();
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>();
    public static final class_2378<class_1761> field_44687 = new class_2378<>();
    public static final class_2378<class_3414> field_41172 = new class_2378<>();
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>();
    public static final class_2378<class_3852> field_41195 = new class_2378<>();

    static {
        // Vanilla content registers itself when its holder class is first loaded.
        class_2246.field_10340.getClass();
        class_1802.field_8477.getClass();
        class_1299.field_6051.getClass();
        class_1294.field_5912.getClass();
        class_3417.field_14545.getClass();
        class_2398.field_11211.getClass();
        class_3852.field_17060.getClass();
    }
}
