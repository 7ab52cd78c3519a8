/*
 * Declares and registers every item of the hogwartscraft namespace as static final fields, each
 * built inline through register. Registration happens during class initialization, in field
 * declaration order, the first time ModItems is touched, whether by registerModItems or by
 * ModItemGroups reading a field. Stack limits are set per item: 16 for WAND_CORE, 1 for all
 * others.
 */
package com.example.item;

import com.example.HogwartsCraft;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {

    /**
     * Registers item in class_7923.field_41178 under hogwartscraft:name and returns that same
     * value typed as T, so each field keeps its concrete class, for example ScrollItem rather than
     * class_1792.
     */
    private static <T extends class_1792> T register(String name, T item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("hogwartscraft", name), item);
    }

    // --- Büyücü Sopaları / Çekirdeği ---
    public static final WandCoreItem WAND_CORE = register("wand_core",
            new WandCoreItem(new FabricItemSettings().maxCount(16)));

    /**
     * Each wand pairs a registry path with a string handed to WandItem's constructor, for example
     * mese_asa with oak; max count 1 keeps wands from stacking.
     */
    public static final WandItem MESE_ASA = register("mese_asa",
            new WandItem(new FabricItemSettings().maxCount(1), "oak"));

    public static final WandItem HUS_ASA = register("hus_asa",
            new WandItem(new FabricItemSettings().maxCount(1), "birch"));

    public static final WandItem LADIN_ASA = register("ladin_asa",
            new WandItem(new FabricItemSettings().maxCount(1), "spruce"));

    public static final WandItem AKASYA_ASA = register("akasya_asa",
            new WandItem(new FabricItemSettings().maxCount(1), "acacia"));

    public static final WandItem KIRAZ_ASA = register("kiraz_asa",
            new WandItem(new FabricItemSettings().maxCount(1), "cherry"));

    public static final WandItem ORMAN_ASA = register("orman_asa",
            new WandItem(new FabricItemSettings().maxCount(1), "jungle"));

    public static final WandItem MANGROV_ASA = register("mangrov_asa",
            new WandItem(new FabricItemSettings().maxCount(1), "mangrove"));

    public static final WandItem KOYU_MESE_ASA = register("koyu_mese_asa",
            new WandItem(new FabricItemSettings().maxCount(1), "dark_oak"));

    /**
     * Its body only logs, but calling it forces ModItems to initialize, which runs every register
     * call in the class, including BASIC_SPELL_ATLAS and the books and scrolls declared after this
     * method.
     */
    public static void registerModItems() {
        HogwartsCraft.LOGGER.info("Asalar kaydediliyor...");
    }

    // --- Aksesuarlar ---
    public static final BasicSpellAtlasItem BASIC_SPELL_ATLAS = register("basic_spell_atlas",
            new BasicSpellAtlasItem(new FabricItemSettings().maxCount(1)));

    // --- Ders Kitapları (öğretmenler) ---
    public static final MoodyBookItem         MOODY_BOOK       = register("moody_book",         new MoodyBookItem(new FabricItemSettings().maxCount(1)));
    public static final McGonagallBookItem    MCGONAGALL_BOOK   = register("mcgonagall_book",   new McGonagallBookItem(new FabricItemSettings().maxCount(1)));
    public static final SproutBookItem        SPROUT_BOOK      = register("sprout_book",        new SproutBookItem(new FabricItemSettings().maxCount(1)));
    /**
     * Registration order here is Moody, McGonagall, Sprout, Flitwick, while ModItemGroups lists
     * Flitwick first; the group's display order comes only from that list.
     */
    public static final FlitwickBookItem FLITWICK_BOOK = register("flitwick_book",
            new FlitwickBookItem(new FabricItemSettings().maxCount(1)));

    // --- Büyü Parşömenleri ---
    public static final ScrollItem KIRMIZI_PARSOMEN  = register("kirmizi_parsomen",
            new ScrollItem(new FabricItemSettings().maxCount(1), "incendio"));
    /**
     * Each scroll's second argument is the spell id ScrollItem stores; it is the key given to
     * PlayerDataManager and the suffix of spell.hogwartscraft.<id>, so SARI_PARSOMEN shows
     * spell.hogwartscraft.alowhomora.
     */
    public static final ScrollItem SARI_PARSOMEN     = register("sari_parsomen",
            new ScrollItem(new FabricItemSettings().maxCount(1), "alowhomora"));
    public static final ScrollItem YESIL_PARSOMEN    = register("yesil_parsomen",
            new ScrollItem(new FabricItemSettings().maxCount(1), "herbifors"));
    public static final ScrollItem YESIL_ACIK_PARSOMEN = register("yesil_acik_parsomen",
            new ScrollItem(new FabricItemSettings().maxCount(1), "herbivicus"));
    public static final ScrollItem TURKUAZ_PARSOMEN  = register("turkuaz_parsomen",
            new ScrollItem(new FabricItemSettings().maxCount(1), "glacius"));
    public static final ScrollItem LACIVERT_PARSOMEN = register("lacivert_parsomen",
            new ScrollItem(new FabricItemSettings().maxCount(1), "arresto_momentum"));
    public static final ScrollItem MOR_PARSOMEN      = register("mor_parsomen",
            new ScrollItem(new FabricItemSettings().maxCount(1), "apparition"));
    public static final ScrollItem GRI_PARSOMEN      = register("gri_parsomen",
            new ScrollItem(new FabricItemSettings().maxCount(1), "finite"));
}
