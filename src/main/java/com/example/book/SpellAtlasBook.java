package com.example.book;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

public class SpellAtlasBook {
    public static final List<BookPage> PAGES = new ArrayList<>();

    public static void init() {
        // ====== TIER 1 ======
        PAGES.add(new BookPage("atlas_intro",
                "book.hogwartscraft.atlas.intro.title",
                "book.hogwartscraft.atlas.intro.content",
                1, null, null,
                List.of()));

        PAGES.add(new BookPage("atlas_basic_cast",
                "book.hogwartscraft.atlas.basic_cast.title",
                "book.hogwartscraft.atlas.basic_cast.content",
                1, null, "basic_cast",
                List.of(
                        new class_1799(class_1802.field_8713, 1),
                        new class_1799(class_1802.field_8153, 1)
                )));

        // ====== TIER 2 ======
        PAGES.add(new BookPage("atlas_expelliarmus",
                "book.hogwartscraft.atlas.expelliarmus.title",
                "book.hogwartscraft.atlas.expelliarmus.content",
                2, "basic_cast", "expelliarmus",
                List.of(
                        new class_1799(class_1802.field_8620, 2),
                        new class_1799(class_1802.field_8153, 2)
                )));

        // ====== TIER 4 ======
        PAGES.add(new BookPage("atlas_bombarda",
                "book.hogwartscraft.atlas.bombarda.title",
                "book.hogwartscraft.atlas.bombarda.content",
                4, "expelliarmus", "bombarda",
                List.of(
                        new class_1799(class_1802.field_8713, 6),
                        new class_1799(class_1802.field_8620, 3)
                )));

        // ====== TIER 6 ======
        PAGES.add(new BookPage("atlas_apparition",
                "book.hogwartscraft.atlas.apparition.title",
                "book.hogwartscraft.atlas.apparition.content",
                6, "expelliarmus", "apparition",
                List.of(
                        new class_1799(class_1802.field_8449, 2),
                        new class_1799(class_1802.field_8687, 2),
                        new class_1799(class_1802.field_8614, 1)
                )));

        PAGES.add(new BookPage("flitwick_caterwauling",
                "book.hogwartscraft.flitwick.caterwauling.title",
                "book.hogwartscraft.flitwick.caterwauling.content",
                5, "alowhomora", "caterwauling",
                List.of(
                        new class_1799(class_1802.field_8276, 4),
                        new class_1799(class_1802.field_8449, 1)
                )));

        // ====== TIER 6 ======
        PAGES.add(new BookPage("flitwick_protego_maxima",
                "book.hogwartscraft.flitwick.protego_maxima.title",
                "book.hogwartscraft.flitwick.protego_maxima.content",
                6, "protego", "protego_maxima",
                List.of(
                        new class_1799(class_1802.field_8281, 4),
                        new class_1799(class_1802.field_8477, 3),
                        new class_1799(class_1802.field_8773, 1)
                )));
    }
}
