// Stand-in for Minecraft's LookAroundGoal (class_1376): not the real code.
package net.minecraft;

public class class_1376 extends class_1352 {
    private final class_1308 mob;

    public class_1376(class_1308 mob) { this.mob = mob; }

    public boolean method_6264() { return mob.method_37908().field_9229.method_43057() < 0.02f; }

    public void method_6268() { mob.method_36456(mob.method_37908().field_9229.method_43057() * 360); }
}
