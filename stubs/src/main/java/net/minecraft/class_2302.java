// Stand-in for Minecraft's CropBlock (class_2302): AGE 0-7 unless a crop names its own age property, bone meal
// adds 2-5: not the real code.
package net.minecraft;

public class class_2302 extends class_2248 implements class_2256 {
    public static final class_2758 field_10835 = class_2758.method_11867("age", 0, 7);

    public class_2302(class_4970.class_2251 settings) {
        super(settings);
        addProperty(method_9824(), 0);
    }

    public class_2758 method_9824() { return field_10835; }

    public int method_9827() { return 7; }

    public class_2680 method_9828(int age) { return method_9564().method_11657(method_9824(), age); }

    public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
        int age = Math.min(method_9827(), state.method_11654(method_9824()) + 2 + random.method_43048(4));
        world.method_8501(pos, state.method_11657(method_9824(), age));
    }
}
