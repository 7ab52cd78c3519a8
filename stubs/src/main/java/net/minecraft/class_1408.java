// Stand-in for Minecraft's EntityNavigation (class_1408): walks straight toward its target at the mob's speed: not the real code.
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_1297 targetEntity;
    private class_243 targetPos;
    private double speed;

    public class_1408(class_1308 mob) { this.mob = mob; }

    /**
     * This always returns true, while Minecraft returns false when no path is found.
     */
    public boolean method_6335(class_1297 entity, double speed) {
        this.targetEntity = entity;
        this.targetPos = null;
        this.speed = speed;
        return true;
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.targetPos = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }

    public void method_6340() { targetEntity = null; targetPos = null; }

    public boolean method_6357() { return targetEntity == null && targetPos == null; }

    /**
     * The mob moves in a straight line through blocks at a fixed height, where Minecraft follows a
     * computed path.
     */
    public void method_6360() {
        class_243 goal = targetEntity != null ? targetEntity.method_19538() : targetPos;
        if (goal == null) return;
        class_243 delta = goal.method_1020(mob.method_19538());
        double flat = Math.sqrt(delta.field_1352 * delta.field_1352 + delta.field_1350 * delta.field_1350);
        double step = speed * mob.method_26825(class_5134.field_23719);
        if (flat <= Math.max(step, 0.5)) {
            if (targetPos != null) mob.method_5814(goal.field_1352, mob.method_23318(), goal.field_1350);
            method_6340();
            return;
        }
        mob.method_5814(mob.method_23317() + delta.field_1352 / flat * step, mob.method_23318(),
                mob.method_23321() + delta.field_1350 / flat * step);
        mob.method_36456((float) Math.toDegrees(Math.atan2(-delta.field_1352, delta.field_1350)));
    }
}
