// Stand-in for Minecraft's NbtString (class_2519): not the real code.
package net.minecraft;

public final class class_2519 implements class_2520 {
    private final String value;

    private class_2519(String value) { this.value = value; }

    public static class_2519 method_23256(String value) { return new class_2519(value); }

    public String method_10714() { return value; }

    public byte method_10711() { return 8; }
    public void method_10713(java.io.DataOutput out) throws java.io.IOException { out.writeUTF(value); }
    public class_2520 method_10707() { return this; }

    /**
     * Gives the raw text; Minecraft's gives it quoted and escaped.
     */
    @Override public String toString() { return value; }
}
