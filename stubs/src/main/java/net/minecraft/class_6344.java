// Stand-in for Minecraft's EmptyEntityRenderer (class_6344): not the real code. Draws nothing.
package net.minecraft;

public class class_6344<T extends class_1297> extends class_897<T> {
    public class_6344(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public class_2960 method_3931(T entity) {
        return new class_2960("minecraft", "textures/atlas/blocks.png");
    }
}
