// Stand-in for Minecraft's ProjectileUtil (class_1675): the first entity box or non-air block along this tick's motion: not the real code.
package net.minecraft;

import java.util.function.Predicate;

public class class_1675 {
    public static class_239 method_49997(class_1297 entity, Predicate<class_1297> canHit) {
        class_1937 world = entity.method_37908();
        class_243 from = entity.method_19538();
        class_243 motion = entity.method_18798();
        class_243 to = from.method_1019(motion);
        // Points are sampled along the motion rather than ray cast exactly as in Minecraft, so a
        // box or block between samples can be passed over.
        int steps = Math.max(1, (int) Math.ceil(motion.method_1033() * 10));
        class_238 sweep = new class_238(from.field_1352, from.field_1351, from.field_1350, to.field_1352, to.field_1351, to.field_1350)
                .method_1014(0.5);
        var candidates = world.method_8335(entity, sweep).stream().filter(canHit).toList();
        for (int i = 0; i <= steps; i++) {
            class_243 p = from.method_1019(motion.method_1021((double) i / steps));
            for (class_1297 e : candidates)
                if (e.method_5829().method_1014(0.1).method_1006(p)) return new class_3966(e);
            class_2338 bp = class_2338.ofFloored(p.field_1352, p.field_1351, p.field_1350);
            if (!world.method_8320(bp).method_26215()) return new class_3965(p, bp, false);
        }
        return new class_3965(to, class_2338.ofFloored(to.field_1352, to.field_1351, to.field_1350), true);
    }
}
