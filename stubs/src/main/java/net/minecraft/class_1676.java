// Stand-in for Minecraft's ProjectileEntity (class_1676): owner, launch velocity and hit dispatch: not the real code.
package net.minecraft;

import java.util.UUID;

public abstract class class_1676 extends class_1297 {
    private UUID ownerUuid;
    private class_1297 owner;

    public class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
        this.ownerUuid = owner == null ? null : owner.method_5667();
    }

    public class_1297 method_24921() {
        if (owner != null && !owner.method_31481()) return owner;
        // Only players are found by UUID here, while Minecraft's server lookup finds any entity.
        return ownerUuid == null ? null : method_37908().method_18470(ownerUuid);
    }

    /**
     * Divergence is ignored, unlike Minecraft, which adds random spread scaled by it.
     */
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        method_18799(new class_243(x, y, z).method_1029().method_1021(speed));
    }

    protected boolean method_26958(class_1297 entity) {
        return entity instanceof class_1309 && entity.method_5805() && entity != method_24921();
    }

    protected void method_7488(class_239 hit) {
        if (hit instanceof class_3966 e) method_7454(e);
        else if (hit instanceof class_3965 b && hit.method_17783() == class_239.class_240.field_1332) method_24920(b);
    }

    protected void method_7454(class_3966 hit) {}

    protected void method_24920(class_3965 hit) {}
}
