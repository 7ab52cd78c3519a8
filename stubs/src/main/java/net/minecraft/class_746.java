// Stand-in for Minecraft's ClientPlayerEntity (class_746): the client's copy of a player, sharing its UUID and inventory: not the real code.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_1937 clientWorld, class_1657 serverPlayer) {
        super(clientWorld, serverPlayer.method_5477().getString(), serverPlayer.method_5667());
        this.inventory = serverPlayer.method_31548();
    }
}
