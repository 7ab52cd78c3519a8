// Stand-in for Minecraft's EntityType (class_1299): factory, size, and the vanilla types the mod names: not the real code.
package net.minecraft;

public class class_1299<T extends class_1297> implements class_5575<class_1297, T> {
    public static final class_1299<class_1642> field_6051 = vanilla("zombie", class_1642::new, class_1311.field_6302, 0.6f, 1.95f);
    public static final class_1299<class_1551> field_6123 = vanilla("drowned", class_1551::new, class_1311.field_6302, 0.6f, 1.95f);
    public static final class_1299<class_1613> field_6137 = vanilla("skeleton", class_1613::new, class_1311.field_6302, 0.6f, 1.99f);
    public static final class_1299<class_1639> field_6076 = vanilla("wither_skeleton", class_1639::new, class_1311.field_6302, 0.7f, 2.4f);
    public static final class_1299<class_1614> field_6125 = vanilla("silverfish", class_1614::new, class_1311.field_6302, 0.4f, 0.3f);
    public static final class_1299<class_4836> field_22281 = vanilla("piglin", class_4836::new, class_1311.field_6302, 0.6f, 1.95f);
    public static final class_1299<class_5419> field_25751 = vanilla("piglin_brute", class_5419::new, class_1311.field_6302, 0.6f, 1.95f);
    public static final class_1299<class_1472> field_6115 = vanilla("sheep", class_1472::new, class_1311.field_6294, 0.9f, 1.3f);
    public static final class_1299<class_1428> field_6132 = vanilla("chicken", class_1428::new, class_1311.field_6294, 0.4f, 0.7f);
    public static final class_1299<class_1493> field_6055 = vanilla("wolf", class_1493::new, class_1311.field_6294, 0.6f, 0.85f);
    public static final class_1299<class_1453> field_6104 = vanilla("parrot", class_1453::new, class_1311.field_6294, 0.5f, 0.9f);
    public static final class_1299<class_1646> field_6077 = vanilla("villager", class_1646::new, class_1311.field_17715, 0.6f, 1.95f);
    public static final class_1299<class_1439> field_6147 = vanilla("iron_golem", class_1439::new, class_1311.field_17715, 1.4f, 2.7f);
    public static final class_1299<class_1542> field_6052 = vanilla("item", class_1542::new, class_1311.field_17715, 0.25f, 0.25f);
    public static final class_1299<class_1657> field_6097 = vanilla("player", null, class_1311.field_17715, 0.6f, 1.8f);

    private final class_4049<T> factory;
    public final float width, height;

    private class_1299(class_4049<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String id, class_4049<T> factory, class_1311 group, float w, float h) {
        class_1299<T> type = class_1300.method_5903(factory, group).method_17687(w, h).method_5905(id);
        return class_2378.method_10230(class_7923.field_41177, new class_2960(id), type);
    }

    public T method_5883(class_1937 world) { return factory == null ? null : factory.create(this, world); }

    public String method_5882() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return id == null ? "entity.unknown" : "entity." + id.method_12836() + "." + id.method_12832();
    }

    @SuppressWarnings("unchecked")
    public T method_31796(class_1297 entity) { return entity.method_5864() == this ? (T) entity : null; }

    public Class<? extends class_1297> method_31794() { return class_1297.class; }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6f, height = 1.8f;

        private class_1300(class_4049<T> factory) { this.factory = factory; }

        /**
         * The spawn group is dropped here; the game's builder keeps it for the built type.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The range is ignored here; the game stores it as the type's tracking range.
         */
        public class_1300<T> method_27299(int range) { return this; }

        /**
         * The id is ignored here; the game's builder uses it for data fixing.
         */
        public class_1299<T> method_5905(String id) { return new class_1299<>(factory, width, height); }
    }
}
