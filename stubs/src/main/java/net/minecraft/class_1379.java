// Stand-in for Minecraft's WanderAroundGoal (class_1379): not the real code.
package net.minecraft;

public class class_1379 extends class_1352 {
    protected final class_1314 mob;
    protected final double speed;

    public class_1379(class_1314 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
    }

    public boolean method_6264() {
        return mob.method_5942().method_6357() && mob.method_37908().field_9229.method_43048(120) == 0;
    }

    public boolean method_6266() { return !mob.method_5942().method_6357(); }

    public void method_6269() {
        class_5819 r = mob.method_37908().field_9229;
        // The target keeps the mob's own y; Minecraft searches for a reachable spot instead.
        mob.method_5942().method_6337(mob.method_23317() + r.method_43048(21) - 10, mob.method_23318(),
                mob.method_23321() + r.method_43048(21) - 10, speed);
    }
}
