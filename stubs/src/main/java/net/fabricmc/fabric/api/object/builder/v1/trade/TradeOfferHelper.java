// Stand-in for Fabric's TradeOfferHelper: not the real code.
package net.fabricmc.fabric.api.object.builder.v1.trade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.HashMap;
import java.util.function.Consumer;
import net.minecraft.class_3852;
import net.minecraft.class_3853;

/**
 * Fabric merges offers into the vanilla trade tables; this stub keeps them in its own map, read
 * back through getOffers.
 */
public final class TradeOfferHelper {
    private static final Map<class_3852, TreeMap<Integer, List<class_3853.class_1652>>> OFFERS = new HashMap<>();

    public static void registerVillagerOffers(class_3852 profession, int level, Consumer<List<class_3853.class_1652>> factories) {
        factories.accept(OFFERS.computeIfAbsent(profession, p -> new TreeMap<>()).computeIfAbsent(level, l -> new ArrayList<>()));
    }

    /** The trade factories of a profession, by level. */
    public static TreeMap<Integer, List<class_3853.class_1652>> getOffers(class_3852 profession) {
        return OFFERS.getOrDefault(profession, new TreeMap<>());
    }
}
