// Stand-in for Minecraft's TameableEntity (class_1321): not the real code.
package net.minecraft;

import java.util.UUID;

public class class_1321 extends class_1429 {
    public class_1321(class_1299<? extends class_1321> type, class_1937 world) { super(type, world); }

    public void method_6174(UUID owner) {}
    public void method_6173(boolean tamed) {}
}
