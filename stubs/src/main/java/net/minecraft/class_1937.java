// Stand-in for Minecraft's World (class_1937; the view interfaces folded in): flat ground below y 64, air above; blocks, block entities and entities: not the real code.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1922 {
    public static final int GROUND_TOP = 64;
    public final boolean field_9236;
    /**
     * The fixed seed makes runs repeat, whereas Minecraft's world random is not seeded this way.
     */
    public final class_5819 field_9229 = new class_5819(42);
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    private final class_269 scoreboard = new class_269();
    private final class_8109 damageSources = new class_8109();
    protected long time;

    protected class_1937(boolean isClient) { this.field_9236 = isClient; }

    public boolean method_8608() { return field_9236; }
    public long method_8510() { return time; }
    public class_5819 method_8409() { return field_9229; }
    public class_269 method_8428() { return scoreboard; }
    public class_8109 method_48963() { return damageSources; }

    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state != null) return state;
        return (pos.method_10264() < GROUND_TOP ? class_2246.field_10340 : class_2246.field_10124).method_9564();
    }

    public boolean method_22347(class_2338 pos) { return method_8320(pos).method_26215(); }

    /**
     * Success is always reported and no neighbours are updated; Minecraft returns false when
     * nothing changed and sends block updates.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        class_2680 old = method_8320(pos);
        blocks.put(pos, state);
        if (old.method_26204() != state.method_26204()) {
            blockEntities.remove(pos);
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 be = provider.method_10123(pos, state);
                if (be != null) {
                    be.method_31662(this);
                    blockEntities.put(pos, be);
                }
            }
        }
        return true;
    }

    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    /** Blocks set since the world was made, for status printing. */
    public Map<class_2338, class_2680> changedBlocks() { return blocks; }

    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8501(pos, class_2246.field_10124.method_9564());
    }

    /**
     * The block's own item drops instead of Minecraft's loot-table drops, and the break effects
     * are skipped.
     */
    public boolean method_22352(class_2338 pos, boolean drop) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        method_8501(pos, class_2246.field_10124.method_9564());
        class_1792 item = state.method_26204().method_8389();
        if (drop && !field_9236 && item != class_1802.field_8162)
            method_8649(new class_1542(this, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, new class_1799(item)));
        return true;
    }

    /** Height of the first air block above the highest non-air block of the column. */
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        // The heightmap type is ignored, though in Minecraft the types differ, for instance on
        // leaves or fluids.
        int top = GROUND_TOP - 1;
        for (class_2338 p : blocks.keySet())
            if (p.method_10263() == x && p.method_10260() == z) top = Math.max(top, p.method_10264());
        for (int y = top; y >= -64; y--)
            if (!method_8320(new class_2338(x, y, z)).method_26215()) return y + 1;
        return -64;
    }

    public boolean method_8649(class_1297 entity) {
        if (entities.contains(entity)) return false;
        entity.setWorld(this);
        entity.unsetRemoved();
        entities.add(entity);
        return true;
    }

    public List<class_1297> getEntities() { return entities; }

    public class_1657 method_18470(UUID uuid) {
        for (class_1297 e : entities)
            if (e instanceof class_1657 p && p.method_5667().equals(uuid) && !p.method_31481()) return p;
        return null;
    }

    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : entities)
            if (e != except && !e.method_31481() && e.method_5829().method_994(box)) out.add(e);
        return out;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities)
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().method_994(box) && filter.test(type.cast(e)))
                out.add(type.cast(e));
        return out;
    }

    public <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities) {
            T t = filter.method_31796(e);
            if (t != null && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(t)) out.add(t);
        }
        return out;
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        if (!field_9236)
            System.out.printf(java.util.Locale.ROOT, "[sound] %s at %.1f %.1f %.1f%n", sound.method_14833(), x, y, z);
    }

    /**
     * The type is ignored, so blocks always break; in Minecraft the source type and game rules
     * decide that.
     */
    public class_1927 method_8437(class_1297 source, double x, double y, double z, float power, class_7867 type) {
        class_1927 explosion = new class_1927(this, source, x, y, z, power);
        if (!field_9236) explosion.explode();
        return explosion;
    }

    /** One world tick: entities, then block entities with a ticker. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        time++;
        for (class_1297 e : new ArrayList<>(entities)) if (!e.method_31481()) e.method_5773();
        entities.removeIf(class_1297::method_31481);
        for (class_2586 be : new ArrayList<>(blockEntities.values())) {
            class_2680 state = method_8320(be.method_11016());
            if (state.method_26204() instanceof class_2343 provider) {
                class_5558 ticker = provider.method_31645(this, state, be.method_11017());
                if (ticker != null) ticker.tick(this, be.method_11016(), state, be);
            }
        }
    }

    public enum class_7867 {
        field_40888, field_40891
    }
}
