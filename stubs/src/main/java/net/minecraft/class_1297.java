// Stand-in for Minecraft's Entity (class_1297): position, motion, flags, removal and NBT: not the real code.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private final class_1299<?> type;
    protected class_1937 world;
    private double x, y, z;
    private class_243 velocity = class_243.field_1353;
    private float yaw, pitch;
    protected UUID uuid = UUID.randomUUID();
    public int field_6012;
    public boolean field_6037;
    private boolean removed, noGravity, invulnerable, silent, sneaking;
    private int fireTicks;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.method_5693();
    }

    /**
     * Empty here; abstract in the game's Entity.
     */
    protected void method_5693() {}

    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public void setWorld(class_1937 world) { this.world = world; }

    /**
     * Only counts age and fire down; the game's tick runs the base tick, with fire damage, water
     * and portal checks.
     */
    public void method_5773() {
        field_6012++;
        if (fireTicks > 0) fireTicks--;
    }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.ofFloored(x, y, z); }
    public class_243 method_33571() { return new class_243(x, y + type.height * 0.85, z); }

    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void method_33574(class_243 pos) { method_5814(pos.field_1352, pos.field_1351, pos.field_1350); }
    public void method_20620(double x, double y, double z) { method_5814(x, y, z); }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }

    public class_243 method_5720() {
        double p = Math.toRadians(pitch), w = Math.toRadians(yaw);
        return new class_243(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 v) { velocity = v; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    public void method_5762(double x, double y, double z) { velocity = velocity.method_1031(x, y, z); }

    public class_238 method_5829() {
        double hw = type.width / 2;
        return new class_238(x - hw, y, z - hw, x + hw, y + type.height, z + hw);
    }

    public double method_5649(double ox, double oy, double oz) {
        double dx = x - ox, dy = y - oy, dz = z - oz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 o) { return method_5649(o.x, o.y, o.z); }

    public UUID method_5667() { return uuid; }

    public class_2561 method_5477() { return class_2561.method_43471(type.method_5882()); }

    /** The name the scoreboard keeps this entity under: its UUID (a player's is its name). */
    public String method_5820() { return uuid.toString(); }

    public void method_43496(class_2561 message) {}

    public void method_31472() { removed = true; }
    public boolean method_31481() { return removed; }
    public void unsetRemoved() { removed = false; }
    public boolean method_5805() { return !removed; }

    public boolean method_5643(class_1282 source, float amount) { return false; }

    public void method_5639(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); }
    public boolean method_5809() { return fireTicks > 0; }

    public void method_5648(boolean v) {}
    public void method_5875(boolean v) { noGravity = v; }
    public boolean method_5740() { return noGravity; }
    public void method_5684(boolean v) { invulnerable = v; }
    public boolean method_5655() { return invulnerable; }
    public void method_5803(boolean v) { silent = v; }
    public void method_5834(boolean v) {}
    public void method_5660(boolean v) { sneaking = v; }
    public boolean method_5715() { return sneaking; }
    public boolean method_5810() { return true; }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        if (!silent) world.method_43128(null, x, y, z, sound, class_3419.field_15254, volume, pitch);
    }

    /**
     * Empty here; abstract in the game's Entity.
     */
    protected void method_5652(class_2487 nbt) {}

    /**
     * Empty here; abstract in the game's Entity.
     */
    protected void method_5749(class_2487 nbt) {}

    @Override
    public String toString() {
        return method_5477().getString() + " at " + method_24515();
    }
}
