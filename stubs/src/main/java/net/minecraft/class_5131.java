// Stand-in for Minecraft's AttributeContainer (class_5131): one entity's attribute values: not the real code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5131 {
    private final class_5132 defaults;
    private final Map<class_1320, Double> overrides = new HashMap<>();

    public class_5131(class_5132 defaults) { this.defaults = defaults; }

    public boolean method_27306(class_1320 attribute) { return overrides.containsKey(attribute) || defaults.method_27310(attribute); }

    public double method_26852(class_1320 attribute) {
        Double v = overrides.get(attribute);
        return v != null ? v : defaults.method_26864(attribute);
    }
}
