// Stand-in for Minecraft's BeetrootsBlock (class_2190): a crop with its own AGE 0-3: not the real code.
package net.minecraft;

public class class_2190 extends class_2302 {
    public static final class_2758 field_9962 = class_2758.method_11867("age", 0, 3);

    public class_2190(class_4970.class_2251 settings) { super(settings); }

    @Override
    public class_2758 method_9824() { return field_9962; }

    @Override
    public int method_9827() { return 3; }
}
