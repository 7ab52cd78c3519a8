// Stand-in for Minecraft's SaplingBlock (class_2473): growing it puts up a small tree: not the real code.
package net.minecraft;

public class class_2473 extends class_2248 implements class_2256 {
    public class_2473(class_4970.class_2251 settings) { super(settings); }

    public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
        for (int i = 0; i < 4; i++) world.method_8501(pos.method_10069(0, i, 0), class_2246.field_10431.method_9564());
        class_2338 top = pos.method_10069(0, 4, 0);
        world.method_8501(top, class_2246.field_10503.method_9564());
        for (int[] d : new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}})
            world.method_8501(top.method_10069(d[0], -1, d[1]), class_2246.field_10503.method_9564());
    }
}
