// Stand-in for Minecraft's NbtByte (class_2481): not the real code.
package net.minecraft;

public record class_2481(byte value) implements class_2520 {
    public byte method_10711() { return 1; }
    public void method_10713(java.io.DataOutput out) throws java.io.IOException { out.writeByte(value); }
    public class_2520 method_10707() { return this; }
}
