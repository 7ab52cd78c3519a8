// Stand-in for Minecraft's ServerPlayerEntity (class_3222): not the real code.
package net.minecraft;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public final class_3225 field_13974;

    public class_3222(MinecraftServer server, class_3218 world, String name, UUID uuid) {
        super(world, name, uuid);
        this.field_13995 = server;
        this.field_13974 = new class_3225(this);
    }

    public MinecraftServer method_5682() { return field_13995; }
}
