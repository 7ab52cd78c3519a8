// Stand-in for Minecraft's NbtInt (class_2497): not the real code.
package net.minecraft;

public record class_2497(int value) implements class_2520 {
    public byte method_10711() { return 3; }
    public void method_10713(java.io.DataOutput out) throws java.io.IOException { out.writeInt(value); }
    public class_2520 method_10707() { return this; }
}
