// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots and the off hand; slot 0 of main is selected by default: not the real code.
package net.minecraft;

public class class_1661 implements class_1263 {
    public static final int OFF_HAND_SLOT = 36;
    private final class_1799[] slots = new class_1799[37];
    public int field_7545;

    public class_1661() { java.util.Arrays.fill(slots, class_1799.field_8037); }

    public int method_5439() { return slots.length; }
    public class_1799 method_5438(int slot) { return slots[slot]; }
    public void method_5447(int slot, class_1799 stack) { slots[slot] = stack; }

    /**
     * The stack is taken only whole into one slot and the argument is not shrunk; Minecraft splits
     * it across slots and shrinks it.
     */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < 36; i++) {
            class_1799 s = slots[i];
            if (!s.method_7960() && s.method_7909() == stack.method_7909() && s.method_7919() == 0 && stack.method_7919() == 0
                    && s.method_7947() + stack.method_7947() <= s.method_7914()) {
                s.method_7939(s.method_7947() + stack.method_7947());
                return true;
            }
        }
        for (int i = 0; i < 36; i++) {
            if (slots[i].method_7960()) {
                slots[i] = stack;
                return true;
            }
        }
        return false;
    }
}
