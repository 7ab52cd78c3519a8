/*
 * Builds the Moody book's page list the same way: init appends ten BookPage objects to the static
 * PAGES list, with tiers that never decrease from 1 to 6 in insertion order. Four pages name an
 * earlier page through their fifth argument. They form the chain bukelemun, revelio,
 * revelio_maxima, patronus and the pair finite, vulnera. PAGES stays empty until init is called.
 */
package com.example.book;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

public class MoodyBook {
    /**
     * Mutable, and only init appends to it, so repeated init calls duplicate every entry.
     */
    public static final List<BookPage> PAGES = new ArrayList<>();

    public static void init() {
        // The intro page is the only one here with no spell id and an empty list of class_1799
        // values.
        PAGES.add(new BookPage("moody_intro",
                "book.hogwartscraft.moody.intro.title",
                "book.hogwartscraft.moody.intro.content",
                1, null, null,
                List.of()));

        PAGES.add(new BookPage("moody_petrificus",
                "book.hogwartscraft.moody.petrificus.title",
                "book.hogwartscraft.moody.petrificus.content",
                1, null, "petrificus_totalus",
                List.of(
                        new class_1799(class_1802.field_20391, 4),
                        new class_1799(class_1802.field_8276, 2)
                )));

        // The only tier 2 page, and it names no earlier page.
        PAGES.add(new BookPage("moody_arresto",
                "book.hogwartscraft.moody.arresto.title",
                "book.hogwartscraft.moody.arresto.content",
                2, null, "arresto_momentum",
                List.of(
                        new class_1799(class_1802.field_8153, 4),
                        new class_1799(class_1802.field_8620, 2)
                )));

        // Starts the four-page chain: its sixth argument, bukelemun, is what the revelio page
        // below passes as its fifth. It is also the only page in this list with three class_1799
        // values.
        PAGES.add(new BookPage("moody_bukelemun",
                "book.hogwartscraft.moody.bukelemun.title",
                "book.hogwartscraft.moody.bukelemun.content",
                3, null, "bukelemun",
                List.of(
                        new class_1799(class_1802.field_8680, 2),
                        new class_1799(class_1802.field_8280, 3),
                        new class_1799(class_1802.field_8695, 1)
                )));

        // Shares tier 3 with the bukelemun page it names, so a linked page is not always in a
        // higher tier. Its item list repeats the last two entries of the bukelemun page's list.
        PAGES.add(new BookPage("moody_revelio",
                "book.hogwartscraft.moody.revelio.title",
                "book.hogwartscraft.moody.revelio.content",
                3, "bukelemun", "revelio",
                List.of(
                        new class_1799(class_1802.field_8280, 3),
                        new class_1799(class_1802.field_8695, 1)
                )));

        PAGES.add(new BookPage("moody_revelio_maxima",
                "book.hogwartscraft.moody.revelio_maxima.title",
                "book.hogwartscraft.moody.revelio_maxima.content",
                4, "revelio", "revelio_maxima",
                List.of(
                        new class_1799(class_1802.field_8449, 2),
                        new class_1799(class_1802.field_8477, 1)
                )));

        // Uses the same sixth argument, patronus, as a tier 6 page in McGonagallBook, but here the
        // page sits in tier 5 and names revelio_maxima.
        PAGES.add(new BookPage("moody_patronus",
                "book.hogwartscraft.moody.patronus.title",
                "book.hogwartscraft.moody.patronus.content",
                5, "revelio_maxima", "patronus",
                List.of(
                        new class_1799(class_1802.field_8614, 2),
                        new class_1799(class_1802.field_8477, 2)
                )));

        PAGES.add(new BookPage("moody_finite",
                "book.hogwartscraft.moody.finite.title",
                "book.hogwartscraft.moody.finite.content",
                5, null, "finite",
                List.of(
                        new class_1799(class_1802.field_8620, 3),
                        new class_1799(class_1802.field_8155, 2)
                )));

        // Names finite, the other tier 5 page, which itself passes null.
        PAGES.add(new BookPage("moody_vulnera",
                "book.hogwartscraft.moody.vulnera.title",
                "book.hogwartscraft.moody.vulnera.content",
                6, "finite", "vulnera_sanentur",
                List.of(
                        new class_1799(class_1802.field_8597, 2),
                        new class_1799(class_1802.field_8477, 1)
                )));

        // The final page: episkey names no earlier page, and it shares field_8597 with
        // vulnera_sanentur, using the number 1 rather than 2.
        PAGES.add(new BookPage("moody_episkey",
                "book.hogwartscraft.moody.episkey.title",
                "book.hogwartscraft.moody.episkey.content",
                6, null, "episkey",
                List.of(
                        new class_1799(class_1802.field_8597, 1),
                        new class_1799(class_1802.field_8695, 2)
                )));
    }
}
