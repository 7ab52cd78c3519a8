// Stand-in for Minecraft's ItemStack (class_1799): not the real code.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0);

    private final class_1792 item;
    private int count;
    /**
     * Damage is kept apart from the NBT, while Minecraft stores it in the stack's NBT, where
     * method_7969 would show it.
     */
    private int damage;
    private class_2487 nbt;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public boolean method_31574(class_1792 item) { return method_7909() == item; }
    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }
    public int method_7947() { return count; }
    public void method_7939(int count) { this.count = count; }
    public void method_7934(int amount) { count -= amount; }
    public int method_7914() { return method_7909().method_7882(); }

    public boolean method_7963() { return !method_7960() && item.method_7841() > 0; }
    public boolean method_7986() { return method_7963() && damage > 0; }
    public int method_7919() { return damage; }
    public void method_7974(int damage) { this.damage = Math.max(0, damage); }

    public boolean method_7985() { return nbt != null; }
    public class_2487 method_7969() { return nbt; }
    public void method_7980(class_2487 nbt) { this.nbt = nbt; }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.nbt = nbt == null ? null : nbt.method_10553();
        return copy;
    }

    /**
     * Any custom name in the NBT is ignored, which Minecraft's version shows first.
     */
    public class_2561 method_7964() { return class_2561.method_43471(method_7909().method_7876()); }

    @Override
    public String toString() {
        if (method_7960()) return "empty";
        return count + " " + class_7923.field_41178.method_10221(item) + (damage > 0 ? " (damage " + damage + ")" : "");
    }
}
