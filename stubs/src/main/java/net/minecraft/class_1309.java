// Stand-in for Minecraft's LivingEntity (class_1309): health, damage, status effects, hands, attributes: not the real code.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public abstract class class_1309 extends class_1297 {
    private final class_5131 attributes;
    private float health;
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private class_1799 mainHand = class_1799.field_8037, offHand = class_1799.field_8037;
    private class_1309 attacking, attacker;
    private boolean baby;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = FabricDefaultAttributeRegistry.get(type);
        this.attributes = new class_5131(defaults != null ? defaults : method_26827().method_26866());
        this.health = method_6063();
    }

    public static class_5132.class_5133 method_26827() {
        return class_5132.method_26861().method_26867(class_5134.field_23716).method_26867(class_5134.field_23719);
    }

    public class_5131 method_6127() { return attributes; }
    public double method_26825(class_1320 attribute) { return attributes.method_26852(attribute); }

    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = Math.max(0, Math.min(method_6063(), health)); }
    public float method_6063() { return (float) attributes.method_26852(class_5134.field_23716); }
    public void method_6025(float amount) { if (health > 0) method_6033(health + amount); }

    @Override
    public boolean method_5805() { return super.method_5805() && health > 0; }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Only invulnerability, Resistance and death are handled; the game also applies armor,
        // enchantments, a hurt cooldown and knockback.
        if (method_5655() || health <= 0) return false;
        if (method_6059(class_1294.field_5907))
            amount *= Math.max(0, 1 - 0.2f * (effects.get(class_1294.field_5907).method_5578() + 1));
        method_6033(health - amount);
        if (source.method_5529() instanceof class_1309 by) {
            attacker = by;
            by.attacking = this;
        }
        if (health <= 0) method_6078(source);
        return true;
    }

    /**
     * Removes the entity at once; the game plays a 20-tick death animation before removing it, and
     * drops loot.
     */
    protected void method_6078(class_1282 source) { method_31472(); }

    public class_1309 method_6052() { return attacking; }
    public class_1309 method_6065() { return attacker; }

    public boolean method_18395(class_1309 target) { return target != this && target.method_5805(); }

    @Override
    public void method_5773() {
        super.method_5773();
        for (class_1293 e : new ArrayList<>(effects.values())) {
            if (!e.tickDown() && effects.remove(e.method_5579()) != null)
                e.method_5579().method_5562(this, attributes, e.method_5578());
        }
        // Simple movement of its own: gravity of 0.08, a lift onto the block top when the next
        // spot is below the heightmap, then drag; the game resolves movement through block
        // collisions.
        if (!method_5740()) method_18799(method_18798().method_1031(0, -0.08, 0));
        class_243 v = method_18798();
        if (v.method_1033() > 1.0E-3 && !method_37908().field_9236) {
            class_243 next = method_19538().method_1019(v);
            if (next.field_1351 < method_37908().method_8624(class_2902.class_2903.field_13203,
                    (int) Math.floor(next.field_1352), (int) Math.floor(next.field_1350))) {
                next = new class_243(next.field_1352, Math.max(method_23318(), Math.floor(next.field_1351) + 1), next.field_1350);
                v = new class_243(v.field_1352, 0, v.field_1350);
            }
            method_33574(next);
        }
        method_18799(new class_243(v.field_1352 * 0.6, v.field_1351 * 0.98, v.field_1350 * 0.6));
    }

    /**
     * Returns true even when the existing effect is kept; the game returns false then.
     */
    public boolean method_6092(class_1293 effect) {
        class_1293 old = effects.get(effect.method_5579());
        if (old == null || effect.method_5578() > old.method_5578()
                || (effect.method_5578() == old.method_5578() && effect.method_5584() > old.method_5584())) {
            effects.put(effect.method_5579(), effect);
        }
        return true;
    }

    public boolean method_6059(class_1291 effect) { return effects.containsKey(effect); }
    public class_1293 method_6112(class_1291 effect) { return effects.get(effect); }
    public java.util.Collection<class_1293> method_6026() { return effects.values(); }

    public boolean method_6012() {
        if (effects.isEmpty()) return false;
        for (class_1293 e : new ArrayList<>(effects.values())) {
            effects.remove(e.method_5579());
            e.method_5579().method_5562(this, attributes, e.method_5578());
        }
        return true;
    }

    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }
    public class_1799 method_6079() { return method_5998(class_1268.field_5810); }

    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? mainHand : offHand; }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) mainHand = stack;
        else offHand = stack;
    }

    public boolean method_6109() { return baby; }
    public void method_7217(boolean baby) { this.baby = baby; }
}
