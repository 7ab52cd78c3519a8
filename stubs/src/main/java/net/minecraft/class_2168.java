// Stand-in for Minecraft's ServerCommandSource (class_2168): feedback and errors go to the player who ran the command: not the real code.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;

    public class_2168(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    public MinecraftServer method_9211() { return server; }
    public class_3222 method_44023() { return player; }

    /** The console (no player) and operators have level 4, other players level 0. */
    public boolean method_9259(int level) {
        return (player == null || server.method_3760().isOperator(player) ? 4 : 0) >= level;
    }

    public void method_9226(java.util.function.Supplier<class_2561> feedback, boolean broadcastToOps) { output(feedback.get().getString()); }

    public void method_9213(class_2561 message) { output("§c" + message.getString()); }

    private void output(String text) {
        if (player != null) player.method_43496(class_2561.method_43470(text));
        else System.out.println("[server] " + text.replaceAll("§.", ""));
    }
}
