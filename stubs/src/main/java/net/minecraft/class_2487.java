// Stand-in for Minecraft's NbtCompound (class_2487): not the real code.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2520 method_10566(String key, class_2520 value) { return entries.put(key, value); }
    public boolean method_10545(String key) { return entries.containsKey(key); }
    public Set<String> method_10541() { return entries.keySet(); }

    public void method_10569(String key, int v) { entries.put(key, new class_2497(v)); }
    /**
     * Only an int entry counts here; Minecraft's getInt also reads any stored number, such as a
     * byte or float, where this gives 0.
     */
    public int method_10550(String key) { return entries.get(key) instanceof class_2497 i ? i.value() : 0; }
    public void method_10548(String key, float v) { entries.put(key, new class_2494(v)); }
    public float method_10583(String key) { return entries.get(key) instanceof class_2494 f ? f.value() : 0; }
    public void method_10582(String key, String v) { entries.put(key, class_2519.method_23256(v)); }
    public String method_10558(String key) { return entries.get(key) instanceof class_2519 s ? s.method_10714() : ""; }

    /** UUIDs are kept as their text form. */
    public void method_25927(String key, UUID v) { method_10582(key, v.toString()); }
    /**
     * Parses the stored text; Minecraft keeps a UUID as an array of four ints, which this stub
     * cannot hold or read.
     */
    public UUID method_25926(String key) { return UUID.fromString(method_10558(key)); }

    public boolean method_25928(String key) {
        try {
            return entries.get(key) instanceof class_2519 && method_25926(key) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); }

    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 l && (l.isEmpty() || l.get(0).method_10711() == type)) return l;
        return new class_2499();
    }

    public byte method_10711() { return 10; }

    public void method_10713(DataOutput out) throws IOException {
        for (Map.Entry<String, class_2520> e : entries.entrySet()) {
            out.writeByte(e.getValue().method_10711());
            out.writeUTF(e.getKey());
            e.getValue().method_10713(out);
        }
        out.writeByte(0);
    }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }

    public class_2520 method_10707() { return method_10553(); }

    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }
    @Override public int hashCode() { return entries.hashCode(); }
    @Override public String toString() { return entries.toString(); }
}
