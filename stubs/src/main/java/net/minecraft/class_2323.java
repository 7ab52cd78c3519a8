// Stand-in for Minecraft's DoorBlock (class_2323): not the real code.
package net.minecraft;

public class class_2323 extends class_2248 {
    public static final class_2746 field_10945 = class_2746.method_11825("open");

    public class_2323(class_4970.class_2251 settings) {
        super(settings);
        addProperty(field_10945, false);
    }

    /**
     * Sets the state only, without Minecraft's sound and game event.
     */
    public void method_10033(class_1297 entity, class_1937 world, class_2680 state, class_2338 pos, boolean open) {
        if (state.method_27852(this) && state.method_11654(field_10945) != open)
            world.method_8501(pos, state.method_11657(field_10945, open));
    }
}
