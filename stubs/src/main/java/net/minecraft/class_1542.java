// Stand-in for Minecraft's ItemEntity (class_1542): not the real code.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.field_6052, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() { return stack; }

    @Override
    public class_2561 method_5477() { return stack.method_7964(); }

    /**
     * The item falls and lands only on its column's top surface; Minecraft's item also collides
     * with blocks and merges with nearby matching stacks.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        class_243 v = method_18798().method_1031(0, -0.04, 0);
        class_243 next = method_19538().method_1019(v);
        int top = method_37908().method_8624(class_2902.class_2903.field_13203,
                (int) Math.floor(next.field_1352), (int) Math.floor(next.field_1350));
        if (next.field_1351 < top) {
            next = new class_243(next.field_1352, top, next.field_1350);
            v = class_243.field_1353;
        }
        method_33574(next);
        method_18799(v.method_1021(0.98));
        if (field_6012 >= 6000) method_31472();
    }

    @Override
    public String toString() { return "item " + stack + " at " + method_24515(); }
}
