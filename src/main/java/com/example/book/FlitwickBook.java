package com.example.book;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

public class FlitwickBook {
    public static final List<BookPage> PAGES = new ArrayList<>();

    public static void init() {
        // ====== TIER 1 ======
        PAGES.add(new BookPage("flitwick_intro",
                "book.hogwartscraft.flitwick.intro.title",
                "book.hogwartscraft.flitwick.intro.content",
                1, null, null,
                List.of()));

        PAGES.add(new BookPage("flitwick_lumos",
                "book.hogwartscraft.flitwick.lumos.title",
                "book.hogwartscraft.flitwick.lumos.content",
                1, null, "lumos",
                List.of(
                        new class_1799(class_1802.field_8713, 2),
                        new class_1799(class_1802.field_8280, 1)
                )));

        PAGES.add(new BookPage("flitwick_leviosa",
                "book.hogwartscraft.flitwick.leviosa.title",
                "book.hogwartscraft.flitwick.leviosa.content",
                1, null, "leviosa",
                List.of(
                        new class_1799(class_1802.field_8153, 4),
                        new class_1799(class_1802.field_8276, 2)
                )));

        // ====== TIER 2 ======
        PAGES.add(new BookPage("flitwick_alowhomora",
                "book.hogwartscraft.flitwick.alowhomora.title",
                "book.hogwartscraft.flitwick.alowhomora.content",
                2, null, "alowhomora",
                List.of(
                        new class_1799(class_1802.field_8620, 2),
                        new class_1799(class_1802.field_8695, 1)
                )));

        PAGES.add(new BookPage("flitwick_reparo",
                "book.hogwartscraft.flitwick.reparo.title",
                "book.hogwartscraft.flitwick.reparo.content",
                2, null, "reparo",
                List.of(
                        new class_1799(class_1802.field_8620, 3),
                        new class_1799(class_1802.field_8276, 2)
                )));

        // ====== TIER 3 ======
        PAGES.add(new BookPage("flitwick_accio",
                "book.hogwartscraft.flitwick.accio.title",
                "book.hogwartscraft.flitwick.accio.content",
                3, "leviosa", "accio",
                List.of(
                        new class_1799(class_1802.field_8153, 3),
                        new class_1799(class_1802.field_8620, 2)
                )));

        PAGES.add(new BookPage("flitwick_incendio",
                "book.hogwartscraft.flitwick.incendio.title",
                "book.hogwartscraft.flitwick.incendio.content",
                3, "lumos", "incendio",
                List.of(
                        new class_1799(class_1802.field_8713, 4),
                        new class_1799(class_1802.field_8187, 1)
                )));

        // ====== TIER 4 ======
        PAGES.add(new BookPage("flitwick_depulso",
                "book.hogwartscraft.flitwick.depulso.title",
                "book.hogwartscraft.flitwick.depulso.content",
                4, "accio", "depulso",
                List.of(
                        new class_1799(class_1802.field_8153, 4),
                        new class_1799(class_1802.field_8695, 2)
                )));

        PAGES.add(new BookPage("flitwick_glacius",
                "book.hogwartscraft.flitwick.glacius.title",
                "book.hogwartscraft.flitwick.glacius.content",
                4, null, "glacius",
                List.of(
                        new class_1799(class_1802.field_8280, 4),
                        new class_1799(class_1802.field_8155, 3)
                )));

        // ====== TIER 5 ======
        PAGES.add(new BookPage("flitwick_protego",
                "book.hogwartscraft.flitwick.protego.title",
                "book.hogwartscraft.flitwick.protego.content",
                5, null, "protego",
                List.of(
                        new class_1799(class_1802.field_8773, 1),
                        new class_1799(class_1802.field_8477, 1)
                )));
    }
}
