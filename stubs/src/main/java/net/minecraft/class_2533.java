// Stand-in for Minecraft's TrapdoorBlock (class_2533): not the real code.
package net.minecraft;

public class class_2533 extends class_2248 {
    public static final class_2746 field_11631 = class_2746.method_11825("open");

    public class_2533(class_4970.class_2251 settings) {
        super(settings);
        addProperty(field_11631, false);
    }
}
