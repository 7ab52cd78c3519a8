/*
 * Keeps a process-wide, ordered list of spell definitions, each pairing a string id with a
 * translation key, a colour string and a mana cost. registerAll fills the list through register,
 * and getSpell then looks entries up by id. The list is empty until registerAll runs, so lookups
 * made before that return null. Every method is static and works on the one shared SPELLS list.
 */
package com.example.spell;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1074;

public class SpellRegistry {

    /**
     * Groups one spell's data. All fields are final and set only by the constructor, so an entry
     * cannot be reassigned after it is built.
     */
    public static class SpellEntry {
        public final String id;
        public final String translationKey;
        public final String color; // hex color
        public final float manaCost;

        public SpellEntry(String id, String translationKey, String color, float manaCost) {
            this.id = id;
            this.translationKey = translationKey;
            this.color = color;
            this.manaCost = manaCost;
        }

        /**
         * Passes translationKey to class_1074.method_4662 and returns its result unchanged.
         * Nothing is cached, so the call is repeated each time.
         */
        public String getLocalizedName() {
            return class_1074.method_4662(translationKey);
        }
    }

    /**
     * Entries stay in registration order, and getSpell depends on that order to settle duplicate
     * ids. The list is public and mutable, so any caller can change it.
     */
    public static final List<SpellEntry> SPELLS = new ArrayList<>();

    /**
     * Scans the list in order and returns the first entry whose id equals the argument, or null if
     * none matches. A null id also yields null, because equals(null) is false.
     */
    public static SpellEntry getSpell(String id) {
        return SPELLS.stream().filter(s -> s.id.equals(id)).findFirst().orElse(null);
    }

    /**
     * Appends without checking for an existing id, so registering an id twice keeps both entries
     * and getSpell finds only the earlier one.
     */
    public static void register(String id, String translationKey, String color, float manaCost) {
        SPELLS.add(new SpellEntry(id, translationKey, color, manaCost));
    }

    /**
     * Adds 35 entries with costs from 5f to 25f. A second call appends another full copy, and
     * lookups keep returning the first copy.
     */
    public static void registerAll() {
        register("basic_cast",         "spell.hogwartscraft.basic_cast",       "#FFFFFF", 5f);
        register("leviosa",            "spell.hogwartscraft.leviosa",          "#AAAAFF", 8f);
        register("expelliarmus",       "spell.hogwartscraft.expelliarmus",     "#FF4444", 10f);
        register("bombarda",           "spell.hogwartscraft.bombarda",         "#FF8800", 15f);
        register("alowhomora",         "spell.hogwartscraft.alowhomora",       "#FFFF44", 6f);
        register("glacius",            "spell.hogwartscraft.glacius",          "#44FFFF", 10f);
        register("arresto_momentum",   "spell.hogwartscraft.arresto_momentum", "#44AAFF", 12f);
        register("incendio",           "spell.hogwartscraft.incendio",         "#FF4400", 10f);
        register("petrificus_totalus", "spell.hogwartscraft.petrificus_totalus","#AAAAAA", 12f);
        register("revelio",            "spell.hogwartscraft.revelio",          "#FFFFFF", 8f);
        register("accio",              "spell.hogwartscraft.accio",            "#AAFFAA", 8f);
        register("depulso",            "spell.hogwartscraft.depulso",          "#FF8844", 8f);
        register("caterwauling",       "spell.hogwartscraft.caterwauling",     "#FFFF00", 10f);
        register("piertotum_locomotor","spell.hogwartscraft.piertotum_locomotor","#888888", 20f);
        register("protego_maxima",     "spell.hogwartscraft.protego_maxima",   "#4444FF", 15f);
        register("reparo",             "spell.hogwartscraft.reparo",           "#AAAAAA", 8f);
        register("bukelemun", "spell.hogwartscraft.bukelemun", "#AAAAAA", 12f);
        register("revelio_maxima", "spell.hogwartscraft.revelio_maxima", "#FFFFFF", 15f);
        register("finite",            "spell.hogwartscraft.finite",           "#888888", 10f);
        register("vulnera_sanentur", "spell.hogwartscraft.vulnera_sanentur", "#FF4444", 12f);
        register("episkey", "spell.hogwartscraft.episkey", "#AAFFAA", 8f);
        register("basit_degisim", "spell.hogwartscraft.basit_degisim", "#44FF44", 10f);
        register("yaratik_yasi", "spell.hogwartscraft.yaratik_yasi", "#FFAA00", 12f);
        register("esya_donusum", "spell.hogwartscraft.esya_donusum", "#AAAAFF", 10f);
        register("obsidyen_lav", "spell.hogwartscraft.obsidyen_lav", "#FF4400", 15f);
        register("ileri_donusum", "spell.hogwartscraft.ileri_donusum", "#AAFFAA", 12f);
        register("mob_formu", "spell.hogwartscraft.mob_formu", "#FFAAFF", 15f);
        register("mob_formu_ileri", "spell.hogwartscraft.mob_formu_ileri", "#FF44FF", 20f);
        register("herbifors",        "spell.hogwartscraft.herbifors",        "#44FF44", 8f);
        register("herbivicus",       "spell.hogwartscraft.herbivicus",       "#22AA22", 10f);
        register("herbivicus_ileri", "spell.hogwartscraft.herbivicus_ileri", "#00FF00", 15f);
        register("apparition",        "spell.hogwartscraft.apparition",        "#AA44FF", 20f);
        register("protego",           "spell.hogwartscraft.protego",           "#88CCFF", 8f);
        register("lumos",             "spell.hogwartscraft.lumos",             "#FFFF88", 5f);
        register("patronus",          "spell.hogwartscraft.patronus",          "#C0E0FF", 25f);
    }
}
