// Stand-in for Minecraft's ItemCooldownManager (class_1796): not the real code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> cooldowns = new HashMap<>();

    public void method_7906(class_1792 item, int ticks) { cooldowns.put(item, ticks); }

    public boolean method_7904(class_1792 item) { return cooldowns.getOrDefault(item, 0) > 0; }

    /**
     * Counts are lowered once per call; Minecraft compares against a stored end tick instead.
     */
    public void method_7903() { cooldowns.replaceAll((item, t) -> t - 1); cooldowns.values().removeIf(t -> t <= 0); }
}
