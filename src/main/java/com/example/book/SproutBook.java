/*
 * Fills the Sprout book's static PAGES list with four BookPage objects when init runs. The first
 * is an intro page with no spell id or items. The other three form a linear chain, herbifors,
 * herbivicus, herbivicus_ileri, across tiers 1 to 3, where each page's fifth argument names the
 * previous page's sixth.
 */
package com.example.book;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

public class SproutBook {
    /**
     * Starts empty, and init only appends, so calling init twice doubles the list.
     */
    public static final List<BookPage> PAGES = new ArrayList<>();

    public static void init() {
        // ====== TIER 1 ======
        PAGES.add(new BookPage("sprout_intro",
                "book.hogwartscraft.sprout.intro.title",
                "book.hogwartscraft.sprout.intro.content",
                1, null, null,
                List.of()));

        // The root of the chain, with null as its fifth argument. The two later pages add a third
        // class_1799 value, and between tiers 2 and 3 the field_17503 number doubles from 8 to 16
        // and field_8324 from 4 to 8.
        PAGES.add(new BookPage("sprout_herbifors",
                "book.hogwartscraft.sprout.herbifors.title",
                "book.hogwartscraft.sprout.herbifors.content",
                1, null, "herbifors",
                List.of(
                    new class_1799(class_1802.field_8491, 3),
                    new class_1799(class_1802.field_8324, 4)
                )));

        // ====== TIER 2 ======
        PAGES.add(new BookPage("sprout_herbivicus",
                "book.hogwartscraft.sprout.herbivicus.title",
                "book.hogwartscraft.sprout.herbivicus.content",
                2, "herbifors", "herbivicus",
                List.of(
                    new class_1799(class_1802.field_17503, 8),
                    new class_1799(class_1802.field_8324, 4),
                    new class_1799(class_1802.field_8687, 1)
                )));

        // ====== TIER 3 ======
        PAGES.add(new BookPage("sprout_herbivicus_ileri",
                "book.hogwartscraft.sprout.herbivicus_ileri.title",
                "book.hogwartscraft.sprout.herbivicus_ileri.content",
                3, "herbivicus", "herbivicus_ileri",
                List.of(
                    new class_1799(class_1802.field_17503, 16),
                    new class_1799(class_1802.field_8324, 8),
                    new class_1799(class_1802.field_8477, 1)
                )));
    }
}
