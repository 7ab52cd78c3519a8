// Stand-in for Minecraft's ServerWorld (class_3218): particles counted, persistent state: not the real code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;
    /** Particles spawned, counted by particle type id. */
    public final Map<class_2960, Integer> particleCounts = new LinkedHashMap<>();

    public class_3218(MinecraftServer server, java.nio.file.Path dataDir) {
        super(false);
        this.server = server;
        this.persistentStateManager = new class_26(dataDir);
    }

    public class_26 method_17983() { return persistentStateManager; }
    public Iterable<class_1297> method_27909() { return new java.util.ArrayList<>(entities); }

    /**
     * Only counts the particles and returns count, while Minecraft sends them to nearby players
     * and returns how many players got them.
     */
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particleCounts.merge(class_7923.field_41180.method_10221(particle.method_10295()), count, Integer::sum);
        return count;
    }
}
