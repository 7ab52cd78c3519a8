/*
 * Registers one item group under hogwartscraft:hogwarts_craft whose icon is the MESE_ASA wand and
 * whose entries are the items declared in ModItems. The key is built once as a static constant,
 * then registerItemGroups passes it, together with a FabricItemGroup builder, to
 * class_2378.method_39197 on class_7923.field_44687. The builder's lambdas read ModItems fields
 * only when they are invoked, not when registerItemGroups runs.
 */
package com.example.item;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItemGroups {
    /**
     * Namespace and path here match the translation key passed to method_47321,
     * itemGroup.hogwartscraft.hogwarts_craft.
     */
    public static final class_5321<class_1761> HOGWARTS_GROUP = class_5321.method_29179(
            class_7924.field_44688,
            new class_2960("hogwartscraft", "hogwarts_craft")
    );

    public static void registerItemGroups() {
        // The icon supplier and the entries callback are lambdas, so a new class_1799 is made each
        // time the icon is requested and the list is rebuilt whenever the callback is invoked.
        class_2378.method_39197(class_7923.field_44687, HOGWARTS_GROUP,
                FabricItemGroup.builder()
                        .method_47320(() -> new class_1799(ModItems.MESE_ASA))
                        .method_47321(class_2561.method_43471("itemGroup.hogwartscraft.hogwarts_craft"))
                        .method_47317((context, entries) -> {
                            // Asa çekirdeği
                            entries.method_45421(ModItems.WAND_CORE);
                            // Meşe, Huş, Ladin, Akasya, Kiraz, Orman/Jungle, Mangrov, Koyu Meşe
                            entries.method_45421(ModItems.MESE_ASA);
                            entries.method_45421(ModItems.HUS_ASA);
                            entries.method_45421(ModItems.LADIN_ASA);
                            entries.method_45421(ModItems.AKASYA_ASA);
                            entries.method_45421(ModItems.KIRAZ_ASA);
                            entries.method_45421(ModItems.ORMAN_ASA);
                            entries.method_45421(ModItems.MANGROV_ASA);
                            entries.method_45421(ModItems.KOYU_MESE_ASA);
                            // Each of the 22 items in ModItems is added once, in this order: core,
                            // eight wands, atlas, four books, eight scrolls; an item not named in
                            // this callback is not shown in the group.
                            entries.method_45421(ModItems.BASIC_SPELL_ATLAS);
                            entries.method_45421(ModItems.FLITWICK_BOOK);
                            entries.method_45421(ModItems.MOODY_BOOK);
                            entries.method_45421(ModItems.MCGONAGALL_BOOK);
                            entries.method_45421(ModItems.SPROUT_BOOK);
                            entries.method_45421(ModItems.KIRMIZI_PARSOMEN);
                            entries.method_45421(ModItems.SARI_PARSOMEN);
                            entries.method_45421(ModItems.YESIL_PARSOMEN);
                            entries.method_45421(ModItems.YESIL_ACIK_PARSOMEN);
                            entries.method_45421(ModItems.TURKUAZ_PARSOMEN);
                            entries.method_45421(ModItems.LACIVERT_PARSOMEN);
                            entries.method_45421(ModItems.MOR_PARSOMEN);
                            entries.method_45421(ModItems.GRI_PARSOMEN);
                        })
                        .method_47324()
        );
    }
}
