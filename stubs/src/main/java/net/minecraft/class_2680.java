// Stand-in for Minecraft's BlockState (class_2680; AbstractBlockState and State folded in): not the real code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() { return block; }
    public boolean method_26215() { return block.isAir(); }
    /**
     * World and pos are ignored in this stub, unlike Minecraft, where the answer can depend on
     * them.
     */
    public boolean method_26212(class_1922 world, class_2338 pos) { return block.isSolid(); }
    public boolean method_26164(class_6862<class_2248> tag) { return tag.contains(block); }
    public boolean method_27852(class_2248 other) { return block == other; }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property.name + " of " + block);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property.name + " of " + block);
        Map<class_2769<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        // Any value is accepted here, while Minecraft throws for a value the property does not
        // allow.
        copy.put(property, value);
        // A new state is built on each call, while Minecraft returns a shared cached instance;
        // here equality comes from equals, not identity.
        return new class_2680(block, copy);
    }

    @Override public boolean equals(Object o) { return o instanceof class_2680 s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(block));
        if (!values.isEmpty()) {
            sb.append('[');
            values.forEach((p, v) -> sb.append(p.name).append('=').append(v).append(','));
            sb.setCharAt(sb.length() - 1, ']');
        }
        return sb.toString();
    }
}
