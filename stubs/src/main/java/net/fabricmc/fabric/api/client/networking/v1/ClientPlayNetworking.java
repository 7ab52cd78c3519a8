// Stand-in for Fabric's ClientPlayNetworking: in one process, a packet from the client reaches the server receivers as the client's server player: not the real code.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;
import net.minecraft.server.MinecraftServer;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_2960 channel, class_2540 buf) {
        class_310 client = class_310.method_1551();
        MinecraftServer server = MinecraftServer.getCurrent();
        if (client == null || client.field_1724 == null || server == null) return;
        class_3222 player = server.method_3760().method_14602(client.field_1724.method_5667());
        if (player != null) ServerPlayNetworking.deliver(player, channel, buf);
    }

    /** A packet from the server for this player reaches the client if the client plays as that player. */
    public static void deliver(class_3222 player, class_2960 channel, class_2540 buf) {
        class_310 client = class_310.method_1551();
        PlayChannelHandler handler = RECEIVERS.get(channel);
        if (handler == null || client == null || client.field_1724 == null
                || !client.field_1724.method_5667().equals(player.method_5667())) return;
        handler.receive(client, new class_634(), buf, (PacketSender) ClientPlayNetworking::send);
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
