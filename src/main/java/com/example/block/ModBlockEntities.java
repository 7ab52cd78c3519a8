package com.example.block;

import com.example.HogwartsCraft;

import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlockEntities {

    // Reading ModBlocks here initializes it first, so the blocks exist before their types.
    public static final class_2591<CaterwaulingBlockEntity> CATERWAULING_BE = class_2378.method_10230(
            class_7923.field_41181,
            new class_2960(HogwartsCraft.MOD_ID, "caterwauling"),
            class_2591.class_2592.method_20528(CaterwaulingBlockEntity::new, ModBlocks.CATERWAULING).method_11034(null));

    public static final class_2591<ProtegoMaximaBlockEntity> PROTEGO_MAXIMA_BE = class_2378.method_10230(
            class_7923.field_41181,
            new class_2960(HogwartsCraft.MOD_ID, "protego_maxima"),
            class_2591.class_2592.method_20528(ProtegoMaximaBlockEntity::new, ModBlocks.PROTEGO_MAXIMA).method_11034(null));

    /** Calling this runs the static registrations above. */
    public static void registerAll() {
        HogwartsCraft.LOGGER.info("Registering block entities");
    }
}
