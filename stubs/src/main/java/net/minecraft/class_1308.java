// Stand-in for Minecraft's MobEntity (class_1308): goals, navigation, target, melee attack: not the real code.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    private final class_1408 navigation = new class_1408(this);
    private class_1309 target;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        method_5959();
    }

    protected void method_5959() {}

    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827().method_26867(class_5134.field_23717);
    }

    public class_1408 method_5942() { return navigation; }
    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }

    public boolean method_5931(class_1657 player) { return true; }

    /**
     * Falls back to 2 when the mob lacks attack damage; the game reads the attribute directly and
     * also applies knockback and enchantment bonuses.
     */
    public boolean method_6121(class_1297 target) {
        float damage = method_6127().method_27306(class_5134.field_23721)
                ? (float) method_26825(class_5134.field_23721) : 2f;
        return target.method_5643(method_37908().method_48963().method_48812(this), damage);
    }

    @Override
    public void method_5773() {
        if (!method_37908().field_9236) {
            if (target != null && !target.method_5805()) target = null;
            field_6185.method_6275();
            field_6201.method_6275();
            navigation.method_6360();
        }
        super.method_5773();
    }
}
