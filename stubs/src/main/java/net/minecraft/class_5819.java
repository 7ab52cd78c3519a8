// Stand-in for Minecraft's Random (class_5819): not the real code.
package net.minecraft;

public class class_5819 {
    private final java.util.Random random;

    public class_5819(long seed) { random = new java.util.Random(seed); }

    public double method_43058() { return random.nextDouble(); }

    public int method_43048(int bound) { return random.nextInt(bound); }

    public float method_43057() { return random.nextFloat(); }
}
