// Stand-in for Minecraft's EntityRendererFactory (class_5617): not the real code.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5617.class_5618 ctx);

    /** The renderer context; nothing in it is used here. */
    class class_5618 {
    }
}
