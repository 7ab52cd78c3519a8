// Stand-in for Minecraft's EntityRenderer (class_897): not the real code. Built from the renderer context;
// subclasses name the texture.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected final class_5617.class_5618 ctx;

    protected class_897(class_5617.class_5618 ctx) {
        this.ctx = ctx;
    }

    public abstract class_2960 method_3931(T entity);
}
