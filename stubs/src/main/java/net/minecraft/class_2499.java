// Stand-in for Minecraft's NbtList (class_2499): not the real code.
package net.minecraft;

import java.util.ArrayList;

/**
 * Accepts mixed element types, unlike Minecraft's list, which rejects a mismatched one.
 */
public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    public byte method_10711() { return 9; }

    public void method_10713(java.io.DataOutput out) throws java.io.IOException {
        out.writeByte(isEmpty() ? 0 : get(0).method_10711());
        out.writeInt(size());
        for (class_2520 e : this) e.method_10713(out);
    }

    public class_2520 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 e : this) copy.add(e.method_10707());
        return copy;
    }
}
