// Stand-in for Minecraft's LookAtEntityGoal (class_1361): not the real code.
package net.minecraft;

public class class_1361 extends class_1352 {
    private final class_1308 mob;
    private final Class<? extends class_1309> targetType;
    private final float range;
    private class_1309 target;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this.mob = mob;
        this.targetType = targetType;
        this.range = range;
    }

    public boolean method_6264() {
        target = mob.method_37908().method_8390(targetType, mob.method_5829().method_1014(range), e -> e != mob)
                .stream().findFirst().orElse(null);
        return target != null;
    }

    /**
     * Snaps yaw only; the game turns the head gradually through its look control.
     */
    public void method_6268() {
        class_243 d = target.method_19538().method_1020(mob.method_19538());
        mob.method_36456((float) Math.toDegrees(Math.atan2(-d.field_1352, d.field_1350)));
    }
}
