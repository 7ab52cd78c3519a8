/*
 * Drives the mod's client-side features through typed launcher lines and hand-built packets, then
 * checks the shared player data, the open screen and the overworld. Each test builds its state
 * with run(...) lines such as learn, hold, press, click, render and tick. The helpers feed and
 * read that state: send and slot post packets on hogwartscraft channels, screen and shown read and
 * draw the open screen, and all and count inspect the overworld and the inventory. GameTest
 * supplies a fresh server and player for each test, but key bindings outlive it, so releaseKeys
 * runs first in every test.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.book.*;
import com.example.effect.ModEffects;
import com.example.entity.PatronusEntity;
import com.example.entity.StoneGuardianEntity;
import com.example.screen.*;
import com.example.spell.PlayerDataManager;
import java.util.List;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.*;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Keys, wheel, conversion screens, books and scrolls, Patronus and the stone guardian (jobs 6 to 10). */
class ClientJobsTest extends GameTest {

    /** Key bindings outlive a test (the mod loads once per JVM): let go of any key left held. */
    @BeforeEach
    void releaseKeys() {
        // Without this, a key pressed and never released in one test (keydown spell_wheel) would
        // still read as held when the next test starts, and it could open the wheel on its own.
        KeyBindingHelper.getKeyBindings().forEach(k -> k.setPressed(false));
    }

    /**
     * Creates a fresh buffer, lets body fill it, then sends it on the hogwartscraft identifier for
     * channel. This is the route the mod's own screens use, so the handler sees it as a client
     * request.
     */
    private void send(String channel, Consumer<class_2540> body) {
        class_2540 buf = PacketByteBufs.create();
        body.accept(buf);
        ClientPlayNetworking.send(new class_2960("hogwartscraft", channel), buf);
    }

    private void slot(int index, String spell) {
        // Writes the index first and the spell name second, the order the update_wheel_slot
        // handler reads them; index 0 is the slot read back as getSlots(player)[0].
        send("update_wheel_slot", b -> { b.writeInt(index); b.method_10814(spell); });
    }

    private class_437 screen() {
        // Null when no screen is open, which the tests use to check that a click or key release
        // closed it.
        return game.client.field_1755;
    }

    /** Draws the open screen with the mouse at x, y and returns what it shows. */
    private String shown(int x, int y) {
        // The drawing context records each drawn text as an "x,y: text" line, so tests can match
        // entries such as "354,53: 2" or "26,71: Wingardium Leviosa".
        class_332 ctx = new class_332();
        screen().method_25394(ctx, x, y, 0);
        return String.join("\n", ctx.lines());
    }

    private <T> List<T> all(Class<T> type) {
        // Searches only the overworld's entity list and keeps its order, so get(0) is the earliest
        // spawned entity of that type.
        return game.server.method_30002().getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    private int count(String item) {
        // Resolves the id through the item registry, then counts that item across the whole
        // inventory, not only the held stack.
        return player.method_31548().method_18861(class_7923.field_41178.method_10223(new class_2960(item)));
    }

    @Test
    void wandKeysCastShieldAndPickWheelSlots() {
        run("/spell learn lumos", "/spell learn leviosa", "hold hogwartscraft:mese_asa", "summon minecraft:zombie 0.5 64 4",
                "press basic_cast", "tick 3");
        // A zombie starts at 20 health, so 16 here is 20 less the bolt's 4 damage.
        assertEquals(16f, all(class_1642.class).get(0).method_6032(), "R casts a basic_cast bolt (4 damage)");
        assertEquals(100f, PlayerDataManager.getCurrentMana(player));

        run("press protego");
        assertTrue(PlayerDataManager.isProtegoActive(player));
        // 92 is the starting 100 less protego's cost of 8, the same cost that takes 10 mana to 2
        // in ServerJobsTest.
        assertEquals(92f, PlayerDataManager.getCurrentMana(player), 0.2f);

        // Each pair of clicks picks a learned spell on the left and then a wheel slot on the
        // right, which puts lumos in slot 0 and leviosa in slot 1.
        run("press spell_wheel_edit", "click 30 70", "click 312 45", "click 30 92", "click 357 57");
        assertInstanceOf(SpellWheelEditScreen.class, screen());
        assertArrayEquals(new String[] {"lumos", "leviosa"}, java.util.Arrays.copyOf(PlayerDataManager.getSlots(player), 2));
        run("render 357 57");
        // Button 1 is the right mouse button; a right click on a slot empties it instead of
        // assigning a spell.
        screen().method_25402(357, 57, 1); // right click clears
        assertNull(PlayerDataManager.getSlots(player)[1]);
        assertTrue(shown(0, 0).contains("354,53: 2"));

        // The slot_4 key selects zero-based slot 3, as the next assertion shows.
        run("esc", "press slot_4");
        assertEquals(3, PlayerDataManager.getActiveSlot(player));
        run("keydown spell_wheel");
        assertInstanceOf(SpellWheelScreen.class, screen());
        // The release point lies in the first slot's sector, so lumos becomes the active spell and
        // the wheel closes with the key.
        run("mouseup 236 60", "keyup spell_wheel"); // counter-clockwise half of slot 1's box
        assertNull(screen());
        assertEquals("lumos", PlayerDataManager.getActiveSpell(player));
    }

    @Test
    void wheelDataSyncsToOpenScreensAndMissesDoNothing() {
        run("/spell learn leviosa");
        slot(5, "leviosa");
        // The wand is not held yet, so neither the cast key nor the wheel key may do anything.
        run("press basic_cast", "keydown spell_wheel", "tick 3");
        assertNull(screen(), "no wand: no wheel");
        assertTrue(all(com.example.spell.SpellProjectile.class).isEmpty(), "no wand: no cast");

        run("keyup spell_wheel", "press spell_wheel_edit");
        String edit = shown(0, 0);
        // The left list shows the full name, and slot 5 on the right shows it cut short to
        // "Winga".
        assertTrue(edit.contains("26,71: Wingardium Leviosa") && edit.contains("342,208: Winga"), edit);
        // Clicking a slot with no spell chosen on the left must leave that slot empty.
        run("render 312 45", "click 312 45"); // no spell chosen on the left
        assertNull(PlayerDataManager.getSlots(player)[0]);

        run("esc", "hold hogwartscraft:mese_asa", "press slot_3", "keydown spell_wheel");
        assertTrue(shown(240, 135).contains("Wingar"));
        // A release in the centre picks nothing, so the active slot stays at index 2, the one
        // slot_3 chose.
        run("mouseup 240 135", "keyup spell_wheel"); // centre: nothing chosen
        assertNull(screen());
        assertEquals(2, PlayerDataManager.getActiveSlot(player));
    }

    @Test
    void conversionScreensConvertHeldItems() {
        // The sword is given with a damage value of 37, and the test later expects that value on
        // the converted tool.
        run("/spell learn esya_donusum", "/spell learn ileri_donusum", "hold hogwartscraft:mese_asa",
                "give minecraft:iron_sword 1 37", "give minecraft:sand 5");
        slot(0, "esya_donusum");
        slot(1, "ileri_donusum");
        // Use opens the screen for slot 0. The first click is on an entry for a sword the player
        // is not holding, so the screen stays open and nothing converts.
        run("use", "click 100 75"); // wooden sword: not held
        assertInstanceOf(EsyaDonusumScreen.class, screen());
        run("render 100 185", "click 100 185");
        assertNull(screen());
        class_1799 tool = player.method_31548().method_5438(1);
        // The held iron sword has become an iron pickaxe that keeps its damage of 37.
        assertEquals("minecraft:iron_pickaxe 37", class_7923.field_41178.method_10221(tool.method_7909()) + " " + tool.method_7919());

        run("press slot_2", "use");
        assertInstanceOf(IleriDonusumScreen.class, screen());
        run("render 100 85", "click 100 85");
        // The whole stack of 5 sand became 5 sandstone in one click.
        assertEquals(5, count("minecraft:sandstone"));
        assertEquals(0, count("minecraft:sand"));
        // The pair is sent straight to the server without the screen. A pair that no screen offers
        // must be refused, so the inventory stays as it was.
        send("esya_donustur", b -> { b.method_10814("minecraft:sandstone"); b.method_10814("minecraft:netherite_sword"); });
        assertEquals(5, count("minecraft:sandstone"), "only a conversion the screens offer");
    }

    @Test
    void booksOpenAndResearchAndScrollsTeachOnce() {
        // books, screens and pages are parallel arrays: index i pairs a book item with the screen
        // it opens and the page list that screen must show.
        String[] books = {"basic_spell_atlas", "flitwick_book", "moody_book", "mcgonagall_book", "sprout_book"};
        Class<?>[] screens = {SpellAtlasScreen.class, FlitwickBookScreen.class, MoodyBookScreen.class,
                McGonagallBookScreen.class, SproutBookScreen.class};
        List<?>[] pages = {SpellAtlasBook.PAGES, FlitwickBook.PAGES, MoodyBook.PAGES, McGonagallBook.PAGES, SproutBook.PAGES};
        for (int i = 0; i < books.length; i++) {
            run("hold hogwartscraft:" + books[i], "use");
            assertInstanceOf(screens[i], screen(), books[i]);
            // Counts the text rows drawn at x 14. The y value is parsed from after "14," up to the
            // colon, and a row counts only if y + 8 still fits inside the screen height.
            long onScreen = shown(0, 0).lines().filter(l -> l.matches("14,\\d+: .*")
                    && Integer.parseInt(l.substring(3, l.indexOf(':'))) + 8 <= screen().field_22790).count();
            assertEquals(pages[i].size(), onScreen, books[i] + ": every page is drawn inside the screen");
        }
        // Click 20,89 opens a locked page and 300,230 is the research button. The player is still
        // level 1 here, so the click only shows the level requirement.
        run("hold hogwartscraft:basic_spell_atlas", "give minecraft:coal 3", "give minecraft:feather 1", "use",
                "click 20 89", "render 300 230", "click 300 230");
        assertTrue(shown(0, 0).contains("Requires level 2"));
        run("click 20 65");
        assertTrue(shown(0, 0).contains("Reward: Basic Cast"));
        run("render 300 230", "click 300 230");
        assertTrue(PlayerDataManager.hasSpell(player, "basic_cast"));
        assertFalse(PlayerDataManager.hasSpell(player, "expelliarmus"), "locked page refused");
        // Researching basic_cast took one coal and the single feather: 3 coal became 2 and 1
        // feather became 0.
        assertEquals(2, count("minecraft:coal"));
        assertEquals(0, count("minecraft:feather"));
        assertTrue(shown(0, 0).contains("Already learned"), "research reply reaches the open atlas");
        // 100 XP reaches level 2; the reopened page now shows basic_cast as a met prerequisite.
        run("/spell xp set 100", "use", "click 20 89");
        assertTrue(shown(0, 0).contains("✓ Prerequisite: Basic Cast"));

        run("hold hogwartscraft:kirmizi_parsomen", "use");
        assertTrue(PlayerDataManager.hasSpell(player, "incendio"));
        // The scroll is used up after teaching incendio, so the hand is empty.
        assertTrue(player.method_6047().method_7960());
        run("hold hogwartscraft:kirmizi_parsomen", "use");
        assertEquals("You already know this spell.", lastMessage());
        // A second scroll of the same spell is refused and stays in the hand.
        assertEquals(1, player.method_6047().method_7947());
    }

    /**
     * Sends only the page id, the way the atlas research button does; the server checks level,
     * prerequisite and materials itself.
     */
    private void research(String page) {
        send("research_spell", b -> b.method_10814(page));
    }

    @Test
    void researchChecksLevelPrerequisiteAndMaterials() {
        run("give minecraft:feather 3", "give minecraft:iron_ingot 5", "/spell xp set 100"); // level 2
        research("atlas_basic_cast"); // no coal
        assertEquals("You do not have the required materials.", lastMessage());
        // All materials for expelliarmus are present, but basic_cast is not known, so the request
        // is refused and nothing is taken.
        research("atlas_expelliarmus"); // all materials, but basic_cast not known
        assertTrue(PlayerDataManager.getLearnedSpells(player).isEmpty());
        assertEquals(3, count("minecraft:feather"), "nothing taken on a refusal");
        assertEquals(5, count("minecraft:iron_ingot"));

        run("give minecraft:coal 7");
        research("atlas_basic_cast");
        research("atlas_expelliarmus");
        assertEquals(List.of("basic_cast", "expelliarmus"), PlayerDataManager.getLearnedSpells(player));
        // The counts trace the costs. basic_cast took 1 coal and 1 feather (7 to 6, 3 to 2), and
        // expelliarmus took 2 iron and 2 feathers (5 to 3, 2 to 0).
        assertEquals(6, count("minecraft:coal"));
        assertEquals(3, count("minecraft:iron_ingot"));
        assertEquals(0, count("minecraft:feather"));

        research("atlas_bombarda"); // materials and prerequisite present, level 2 of 4
        run("give minecraft:feather 1");
        research("atlas_basic_cast"); // already known
        assertFalse(PlayerDataManager.hasSpell(player, "bombarda"));
        assertEquals(6, count("minecraft:coal"));
        // Both requests are refused: bombarda for level and basic_cast as already known. Neither
        // takes the 6 coal or the newly given feather.
        assertEquals(1, count("minecraft:feather"));
    }

    @Test
    void patronusIsChosenSummonedFollowsAndLeaves() {
        run("/spell learn patronus", "hold hogwartscraft:mese_asa");
        slot(0, "patronus");
        run("use");
        assertInstanceOf(PatronusSelectScreen.class, screen());
        // The click at 190,90 picks the wolf, stores it as the player's animal and closes the
        // screen.
        run("render 190 90", "click 190 90");
        assertEquals("wolf", PlayerDataManager.getPatronusAnimal(player));
        assertNull(screen());

        run("tick 3", "join Alex");
        class_3218 world = game.server.method_30002();
        // One patronus is owned by the second player and one has no owner. Both exist before the
        // summon, so the test checks that neither one counts as the caller's.
        PatronusEntity alexs = new PatronusEntity(HogwartsCraft.PATRONUS, world);
        alexs.setOwner(game.server.method_3760().method_14566("Alex"));
        alexs.method_5814(0.5, 64, 3.5);
        world.method_8649(alexs);
        world.method_8649(new PatronusEntity(HogwartsCraft.PATRONUS, world)); // no owner, as after a reload
        run("use");
        PatronusEntity patronus = all(PatronusEntity.class).stream().filter(p -> p.getOwner() == player).findFirst()
                .orElseThrow(() -> new AssertionError("another player's patronus does not block the summon"));
        assertEquals("wolf", patronus.getAnimalType());
        assertTrue(player.method_6059(ModEffects.PATRONUS));
        // A second use must not add another, and after three ticks the foreign and ownerless ones
        // are gone.
        run("tick 3", "use");
        assertEquals(1, all(PatronusEntity.class).size(), "one patronus at a time; one without its owner's effect or an owner leaves");

        var particles = game.server.method_30002().particleCounts;
        // Reads the dust count before a single tick, so the difference counts only what this
        // patronus draws in that tick.
        int before = particles.getOrDefault(new class_2960("dust"), 0);
        run("tick 1");
        assertEquals(36, particles.get(new class_2960("dust")) - before, "the wolf shape: 18 points");

        run("move 10.5 64 0.5");
        double far = patronus.method_5858(player);
        run("tick 40");
        // The patronus must close at least 20 units of the distance measure over 40 ticks after
        // the owner moves 10 blocks away.
        assertTrue(patronus.method_5858(player) < far - 20, "follows its owner");

        // After 3600 ticks the effect has run out, and the patronus leaves with it.
        run("tick 3600");
        assertFalse(player.method_6059(ModEffects.PATRONUS));
        assertTrue(all(PatronusEntity.class).isEmpty());
    }

    @Test
    void stoneGuardianFollowsBehaviorAndAttacksOnlyEnemies() {
        run("/spell learn piertotum_locomotor", "hold hogwartscraft:mese_asa",
                "setblock 0 65 4 hogwartscraft:stone_guardian_statue");
        slot(0, "piertotum_locomotor");
        run("use", "tick 3");
        StoneGuardianEntity guardian = all(StoneGuardianEntity.class).get(0);
        // Bringing the statue to life removes the statue block, which leaves air.
        assertTrue(game.server.method_30002().method_8320(new class_2338(0, 65, 4)).method_26215());

        run("move 20.5 64 0.5", "tick 2"); // sets off after its owner
        // Sent straight to the server; the guardian should stop while the owner stays 20 blocks
        // away.
        send("set_guardian_behavior", b -> b.method_10814("wait"));
        run("tick 40");
        assertTrue(guardian.method_5858(player) > 300, "waits");
        send("set_guardian_behavior", b -> b.method_10814("follow"));
        run("tick 60");
        assertTrue(guardian.method_5858(player) < 100, "follows");

        // Monsters are enemies by default, so toggling the monster category turns it off; the next
        // toggle turns it back on.
        send("toggle_enemy_category", b -> b.method_10814("monster")); // monsters off
        run("summon minecraft:zombie 22.5 64 3.5", "summon minecraft:villager 18.5 64 3.5");
        class_1642 zombie = all(class_1642.class).get(0);
        class_1646 villager = all(class_1646.class).get(0);
        run("tick 60");
        // With monsters off, the zombie keeps its full 20 health for 60 ticks.
        assertEquals(20f, zombie.method_6032());
        send("toggle_enemy_category", b -> b.method_10814("monster"));
        run("tick 60");
        // The zombie counts as hit if it has lost health or has already been removed.
        assertTrue(zombie.method_6032() < 20f || zombie.method_31481(), "attacks a monster once monsters are enemies");
        assertEquals(20f, villager.method_6032(), "leaves the villager alone");
    }
}
