// Stand-in for Minecraft's PlayerManager (class_3324): not the real code.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private final Set<UUID> operators = new HashSet<>();

    public class_3324(MinecraftServer server) { this.server = server; }

    public List<class_3222> method_14571() { return players; }

    public class_3222 method_14566(String name) {
        // Names match case-sensitively here, while Minecraft compares them ignoring case.
        for (class_3222 p : players) if (p.method_5477().getString().equals(name)) return p;
        return null;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    /** A player joins: placed on the ground at the world origin. */
    public class_3222 join(String name, UUID uuid) {
        class_3218 world = server.method_30002();
        class_3222 player = new class_3222(server, world, name, uuid);
        player.method_5808(0.5, class_1937.GROUND_TOP, 0.5, 0, 0);
        players.add(player);
        world.method_8649(player);
        System.out.println(name + " joined the game");
        return player;
    }

    public void addOperator(UUID uuid) { operators.add(uuid); }

    public boolean isOperator(class_3222 player) { return operators.contains(player.method_5667()); }

    public void remove(class_3222 player) {
        players.remove(player);
        player.method_31472();
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), server);
        System.out.println(player.method_5477().getString() + " left the game");
    }
}
