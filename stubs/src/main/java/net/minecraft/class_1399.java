// Stand-in for Minecraft's RevengeGoal (class_1399): targets whoever last hurt the mob, if the mob may target it: not the real code.
package net.minecraft;

public class class_1399 extends class_1352 {
    private final class_1314 mob;

    public class_1399(class_1314 mob) { this.mob = mob; }

    public boolean method_6264() {
        class_1309 attacker = mob.method_6065();
        return attacker != null && attacker != mob.method_5968() && attacker.method_5805() && mob.method_18395(attacker);
    }

    public void method_6268() { mob.method_5980(mob.method_6065()); }
}
