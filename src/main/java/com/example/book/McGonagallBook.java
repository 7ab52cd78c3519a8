/*
 * Fills a shared static list with the McGonagall book's pages: init appends ten BookPage objects
 * in a fixed order, each with an id, a title and content translation key, a tier number from 1 to
 * 6, an optional fifth argument, an optional spell id and a list of class_1799 values. Pages are
 * appended in nondecreasing tier order. Each non-null fifth argument repeats the sixth argument of
 * a page added earlier in the same call, so a page that is named always comes before the page
 * naming it. PAGES stays empty until init runs.
 */
package com.example.book;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

public class McGonagallBook {
    /**
     * Public and mutable, and init only appends to it without clearing, so a second init call
     * would leave each of the ten pages in the list twice.
     */
    public static final List<BookPage> PAGES = new ArrayList<>();

    /**
     * Must run before PAGES is read. The intro page is the only one with null fifth and sixth
     * arguments and an empty list. Every other page passes two or three class_1799 values, each
     * built from a class_1802 field and a number.
     */
    public static void init() {
        // ====== TIER 1 ======
        PAGES.add(new BookPage("mcgonagall_intro",
                "book.hogwartscraft.mcgonagall.intro.title",
                "book.hogwartscraft.mcgonagall.intro.content",
                1, null, null,
                List.of()));

        // Its sixth argument, basit_degisim, is the value the tier 3 esya_donusum page passes as
        // its fifth argument, which links the two pages.
        PAGES.add(new BookPage("mcgonagall_basit_degisim",
                "book.hogwartscraft.mcgonagall.basit_degisim.title",
                "book.hogwartscraft.mcgonagall.basit_degisim.content",
                1, null, "basit_degisim",
                List.of(
                        new class_1799(class_1802.field_17535, 2),
                        new class_1799(class_1802.field_8324, 3)
                )));

        // ====== TIER 2 ======
        PAGES.add(new BookPage("mcgonagall_yaratik_yasi",
                "book.hogwartscraft.mcgonagall.yaratik_yasi.title",
                "book.hogwartscraft.mcgonagall.yaratik_yasi.content",
                2, null, "yaratik_yasi",
                List.of(
                        new class_1799(class_1802.field_8861, 4),
                        new class_1799(class_1802.field_8695, 1)
                )));

        // ====== TIER 3 ======
        PAGES.add(new BookPage("mcgonagall_esya_donusum",
                "book.hogwartscraft.mcgonagall.esya_donusum.title",
                "book.hogwartscraft.mcgonagall.esya_donusum.content",
                3, "basit_degisim", "esya_donusum",
                List.of(
                        new class_1799(class_1802.field_8620, 3),
                        new class_1799(class_1802.field_8477, 1)
                )));

        // Unlike esya_donusum in the same tier, this page passes null as its fifth argument, so it
        // names no earlier page.
        PAGES.add(new BookPage("mcgonagall_obsidyen_lav",
                "book.hogwartscraft.mcgonagall.obsidyen_lav.title",
                "book.hogwartscraft.mcgonagall.obsidyen_lav.content",
                3, null, "obsidyen_lav",
                List.of(
                        new class_1799(class_1802.field_8281, 4),
                        new class_1799(class_1802.field_8187, 1)
                )));

        // ====== TIER 4 ======
        PAGES.add(new BookPage("mcgonagall_piertotum",
                "book.hogwartscraft.mcgonagall.piertotum.title",
                "book.hogwartscraft.mcgonagall.piertotum.content",
                4, "esya_donusum", "piertotum_locomotor",
                List.of(
                        new class_1799(class_1802.field_8773, 2),
                        new class_1799(class_1802.field_8477, 2)
                )));

        // ====== TIER 5 ======
        PAGES.add(new BookPage("mcgonagall_ileri_donusum",
                "book.hogwartscraft.mcgonagall.ileri_donusum.title",
                "book.hogwartscraft.mcgonagall.ileri_donusum.content",
                5, "esya_donusum", "ileri_donusum",
                List.of(
                        new class_1799(class_1802.field_8477, 3),
                        new class_1799(class_1802.field_8687, 2)
                )));

        // The two tier 5 pages are linked differently: ileri_donusum names esya_donusum, while
        // mob_formu passes null and is itself named by mob_formu_ileri in tier 6.
        PAGES.add(new BookPage("mcgonagall_mob_formu",
                "book.hogwartscraft.mcgonagall.mob_formu.title",
                "book.hogwartscraft.mcgonagall.mob_formu.content",
                5, null, "mob_formu",
                List.of(
                        new class_1799(class_1802.field_8511, 4),
                        new class_1799(class_1802.field_8687, 2)
                )));

        // ====== TIER 6 ======
        PAGES.add(new BookPage("mcgonagall_mob_formu_ileri",
                "book.hogwartscraft.mcgonagall.mob_formu_ileri.title",
                "book.hogwartscraft.mcgonagall.mob_formu_ileri.content",
                6, "mob_formu", "mob_formu_ileri",
                List.of(
                        new class_1799(class_1802.field_8477, 4),
                        new class_1799(class_1802.field_8687, 3),
                        new class_1799(class_1802.field_22021, 1)
                )));

        // MoodyBook also adds a page with the sixth argument "patronus". That page names
        // revelio_maxima instead of null, and it gives field_8477 the number 2 rather than 3.
        PAGES.add(new BookPage("mcgonagall_patronus",
                "book.hogwartscraft.mcgonagall.patronus.title",
                "book.hogwartscraft.mcgonagall.patronus.content",
                6, null, "patronus",
                List.of(
                        new class_1799(class_1802.field_8614, 2),
                        new class_1799(class_1802.field_8477, 3)
                )));
    }
}
