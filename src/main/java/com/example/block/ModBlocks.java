package com.example.block;

import com.example.HogwartsCraft;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1747;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class ModBlocks {

    /**
     * The statue Piertotum Locomotor wakes into a stone guardian. It also gets a block item so
     * players can place it.
     */
    public static final class_2248 STONE_GUARDIAN_BLOCK = register("stone_guardian_statue",
            new class_2248(class_4970.class_2251.method_9637()));

    // Placed by the protego_maxima and caterwauling spells; their block entities do the work.
    public static final class_2248 PROTEGO_MAXIMA = register("protego_maxima",
            new ProtegoMaximaBlock(class_4970.class_2251.method_9637()));

    public static final class_2248 CATERWAULING = register("caterwauling",
            new CaterwaulingBlock(class_4970.class_2251.method_9637()));

    static {
        class_2378.method_10230(class_7923.field_41178, new class_2960(HogwartsCraft.MOD_ID, "stone_guardian_statue"),
                new class_1747(STONE_GUARDIAN_BLOCK, new FabricItemSettings()));
    }

    private static class_2248 register(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960(HogwartsCraft.MOD_ID, name), block);
    }

    /** Calling this runs the static registrations above. */
    public static void registerModBlocks() {
        HogwartsCraft.LOGGER.info("Registering blocks");
    }
}
