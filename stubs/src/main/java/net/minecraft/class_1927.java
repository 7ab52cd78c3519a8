// Stand-in for Minecraft's Explosion (class_1927): breaks blocks in a sphere and hurts living entities nearby: not the real code.
package net.minecraft;

public class class_1927 {
    private final class_1937 world;
    private final class_1297 source;
    private final double x, y, z;
    private final float power;

    public class_1927(class_1937 world, class_1297 source, double x, double y, double z, float power) {
        this.world = world;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.power = power;
    }

    public void explode() {
        int r = (int) Math.ceil(power);
        class_2338 center = class_2338.ofFloored(x, y, z);
        for (int dx = -r; dx <= r; dx++)
            for (int dy = -r; dy <= r; dy++)
                for (int dz = -r; dz <= r; dz++)
                    if (dx * dx + dy * dy + dz * dz <= power * power) {
                        class_2338 p = center.method_10069(dx, dy, dz);
                        // Only obsidian is spared and nothing drops; Minecraft traces rays weighed
                        // by each block's blast resistance.
                        if (world.method_8320(p).method_26204() != class_2246.field_10540) world.method_22352(p, false);
                    }
        double reach = power * 2;
        class_238 box = new class_238(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach);
        for (class_1309 e : world.method_8390(class_1309.class, box, e -> true)) {
            double dist = Math.sqrt(e.method_5649(x, y, z)) / reach;
            if (dist > 1) continue;
            double impact = 1 - dist;
            // There is no exposure factor or knockback here, unlike Minecraft.
            e.method_5643(world.method_48963().method_48807(source), (float) ((impact * impact + impact) / 2 * 7 * reach + 1));
        }
        System.out.printf(java.util.Locale.ROOT, "[explosion] power %.1f at %.1f %.1f %.1f%n", power, x, y, z);
    }
}
