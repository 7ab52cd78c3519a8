// Stand-in for Minecraft's MeleeAttackGoal (class_1366): not the real code.
package net.minecraft;

public class class_1366 extends class_1352 {
    private final class_1314 mob;
    private final double speed;
    private int cooldown;

    /**
     * pauseWhenIdle is ignored here; the game's goal stores and uses it.
     */
    public class_1366(class_1314 mob, double speed, boolean pauseWhenIdle) {
        this.mob = mob;
        this.speed = speed;
    }

    public boolean method_6264() {
        return mob.method_5968() != null && mob.method_5968().method_5805();
    }

    public void method_6268() {
        class_1309 target = mob.method_5968();
        mob.method_5942().method_6335(target, speed);
        if (cooldown > 0) cooldown--;
        double reach = mob.method_5864().width * 2 + target.method_5864().width;
        if (cooldown == 0 && mob.method_5858(target) <= reach * reach) {
            mob.method_6121(target);
            cooldown = 20;
        }
    }
}
