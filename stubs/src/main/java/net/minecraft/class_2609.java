// Stand-in for Minecraft's AbstractFurnaceBlockEntity (class_2609): input, fuel and output slots: not the real code.
package net.minecraft;

public abstract class class_2609 extends class_2586 implements class_1263 {
    private final class_1799[] slots = {class_1799.field_8037, class_1799.field_8037, class_1799.field_8037};

    protected class_2609(class_2591<?> type, class_2338 pos, class_2680 state) { super(type, pos, state); }

    public int method_5439() { return slots.length; }
    public class_1799 method_5438(int slot) { return slots[slot]; }

    public void method_5447(int slot, class_1799 stack) {
        slots[slot] = stack;
        method_5431();
    }
}
