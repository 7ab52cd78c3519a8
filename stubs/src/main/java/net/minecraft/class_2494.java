// Stand-in for Minecraft's NbtFloat (class_2494): not the real code.
package net.minecraft;

public record class_2494(float value) implements class_2520 {
    public byte method_10711() { return 5; }
    public void method_10713(java.io.DataOutput out) throws java.io.IOException { out.writeFloat(value); }
    public class_2520 method_10707() { return this; }
}
