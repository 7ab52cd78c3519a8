// Stand-in for Minecraft's DefaultAttributeContainer (class_5132): not the real code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5132 {
    private final Map<class_1320, Double> values;

    private class_5132(Map<class_1320, Double> values) { this.values = values; }

    public boolean method_27310(class_1320 attribute) { return values.containsKey(attribute); }

    public double method_26864(class_1320 attribute) {
        Double v = values.get(attribute);
        // Names the attribute by its translation key here; Minecraft names it by its registry id.
        if (v == null) throw new IllegalArgumentException("Can't find attribute " + attribute.method_26830());
        return v;
    }

    public static class_5133 method_26861() { return new class_5133(); }

    public static class class_5133 {
        private final Map<class_1320, Double> values = new HashMap<>();

        public class_5133 method_26868(class_1320 attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public class_5133 method_26867(class_1320 attribute) { return method_26868(attribute, attribute.method_6228()); }

        public class_5132 method_26866() { return new class_5132(new HashMap<>(values)); }
    }
}
