/*
 * Adds five fixed spell-book trades to one villager profession at merchant levels 2, 3 and 4, each
 * paid for with a stack of the same vanilla item.
 */
package com.example;

import com.example.item.ModItems;

import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_3852;

public class VillagerTrades {

    /**
     * Calls are not in level order: level 2 ends up with the atlas and Sprout book, level 3 with
     * the Moody and McGonagall books, level 4 with the Flitwick book.
     */
    public static void register() {
        // Köylüye büyü kitabı takas teklifleri ekle (seviye 2-4)
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17060, 2,
                factories -> {
                    // The factory ignores the villager and the random source, so every such
                    // villager gets the same offer: 16 of the payment item for one atlas. The
                    // three numbers are the use limit, the experience granted and the price
                    // multiplier.
                    factories.add((entity, random) -> new class_1914(
                            new class_1799(class_1802.field_8687, 16),
                            new class_1799(ModItems.BASIC_SPELL_ATLAS),
                            5, 10, 0.05f));
                });

        TradeOfferHelper.registerVillagerOffers(class_3852.field_17060, 4,
                factories -> {
                    // The highest price, 32 items for one book, sits at the highest level with
                    // only 3 uses and 15 experience.
                    factories.add((entity, random) -> new class_1914(
                            new class_1799(class_1802.field_8687, 32),
                            new class_1799(ModItems.FLITWICK_BOOK),
                            3, 15, 0.05f));
                });

        TradeOfferHelper.registerVillagerOffers(class_3852.field_17060, 3,
                factories -> {
                    factories.add((entity, random) -> new class_1914(
                            new class_1799(class_1802.field_8687, 24),
                            new class_1799(ModItems.MOODY_BOOK),
                            3, 12, 0.05f));
                });

        TradeOfferHelper.registerVillagerOffers(class_3852.field_17060, 3,
                factories -> {
                    factories.add((entity, random) -> new class_1914(
                            new class_1799(class_1802.field_8687, 28),
                            new class_1799(ModItems.MCGONAGALL_BOOK),
                            3, 12, 0.05f));
                });

        TradeOfferHelper.registerVillagerOffers(class_3852.field_17060, 2,
                factories -> {
                    factories.add((entity, random) -> new class_1914(
                            new class_1799(class_1802.field_8687, 18),
                            new class_1799(ModItems.SPROUT_BOOK),
                            3, 10, 0.05f));
                });
    }
}
