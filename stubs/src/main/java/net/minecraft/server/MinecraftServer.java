// Stand-in for Minecraft's MinecraftServer: not the real code. One overworld, its players, commands, ticking and saving.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    private static MinecraftServer current;
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324(this);
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private int ticks;

    public MinecraftServer(Path runDir) {
        current = this;
        overworld = new class_3218(this, runDir.resolve("world/data"));
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    public static MinecraftServer getCurrent() { return current; }

    /** Fires the start event once the world exists. */
    public void start() { ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this); }

    public class_3218 method_30002() { return overworld; }
    /**
     * Only the overworld here; Minecraft also lists the nether and the end.
     */
    public Iterable<class_3218> method_3738() { return List.of(overworld); }
    public class_3324 method_3760() { return playerManager; }
    public int method_3780() { return ticks; }
    public CommandDispatcher<class_2168> getDispatcher() { return dispatcher; }

    /**
     * Runs at once on the calling thread; Minecraft queues tasks from other threads for the server
     * thread.
     */
    public void execute(Runnable task) { task.run(); }

    public void tick() {
        ticks++;
        overworld.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void save() { overworld.method_17983().method_125(); }

    /** Disconnects everyone, fires the stopping event, then saves. */
    public void stop() {
        for (var p : List.copyOf(playerManager.method_14571())) playerManager.remove(p);
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        save();
        current = null;
    }
}
