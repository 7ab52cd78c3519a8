// Stand-in for Minecraft's SoundEvents (class_3417): the vanilla sounds the mod plays: not the real code.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14545 = register("entity.illusioner.cast_spell");
    public static final class_3414 field_14559 = register("block.anvil.use");
    public static final class_3414 field_14709 = register("entity.player.levelup");
    public static final class_3414 field_14873 = register("entity.snowball.throw");
    public static final class_3414 field_14879 = register("entity.enderman.teleport");
    public static final class_3414 field_15013 = register("item.firecharge.use");
    public static final class_3414 field_15081 = register("block.glass.break");
    public static final class_3414 field_15150 = register("item.shield.block");
    public static final class_3414 field_15155 = register("entity.ender_eye.launch");
    public static final class_3414 field_17265 = register("block.bell.use");
    public static final class_3414 field_17481 = register("item.book.page_turn");
    public static final class_3414 field_19152 = register("entity.villager.celebrate");
    public static final class_3414 field_26980 = register("block.amethyst_block.chime");

    private static class_3414 register(String id) {
        return class_2378.method_10230(class_7923.field_41172, new class_2960(id), new class_3414(new class_2960(id)));
    }
}
