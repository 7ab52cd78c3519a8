// Stand-in for Minecraft's AbstractBlock (class_4970) and its Settings (class_2251): not the real code.
package net.minecraft;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    public static class class_2251 {
        boolean air, solid = true;

        public static class_2251 method_9637() { return new class_2251(); }

        /** Air-like: isAir holds. */
        public class_2251 method_26250() { air = true; solid = false; return this; }

        /** Not a full solid block (plants, fluids, fire). */
        public class_2251 method_9634() { solid = false; return this; }
    }
}
