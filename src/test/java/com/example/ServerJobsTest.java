/*
 * Drives the mod's server-side work through launcher lines, direct packet delivery and
 * PlayerDataManager calls, and checks chat replies, printed output and stored data. out swaps
 * System.out to capture what the launcher prints, such as the HUD, screens, trades, item groups
 * and the startup report. restart quits and relaunches on the same run directory, so data saved by
 * one server is read by the next. send delivers a packet as if from the player and fails the test
 * if no handler took it.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.screen.TeamHogwartsScreen;
import com.example.spell.PlayerDataManager;
import com.example.spell.SpellProjectile;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** Server-side jobs: start and saving, /spell, the team screen, the per-tick work, trades/group/HUD, packets. */
class ServerJobsTest extends GameTest {
    /**
     * Unlike Runnable, this interface lets the captured action throw checked exceptions such as
     * the one from the Launcher constructor.
     */
    interface Action { void run() throws Exception; }

    /** What the actions print (HUD, screens, trades, groups, the host). */
    private static String out(Action action) throws Exception {
        // The finally block restores the old stream even when the action fails, so later output is
        // not lost. Both the stream and the decode use UTF-8, so symbols such as ✓ and ◈ survive.
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
        try { action.run(); } finally { System.setOut(old); }
        return buf.toString(StandardCharsets.UTF_8);
    }

    /**
     * Removes each "§" and the one character after it, the formatting codes, so replies compare as
     * plain text.
     */
    private String said() { return lastMessage().replaceAll("§.", ""); }

    private class_1309 summon(String type) {
        run("summon " + type + " 3 64 0");
        List<class_1297> all = game.server.method_30002().getEntities();
        // The summoned mob is taken to be the last entry in the world's entity list.
        return (class_1309) all.get(all.size() - 1);
    }

    private void send(String channel, String text) {
        class_2540 buf = PacketByteBufs.create();
        // With null text the buffer stays empty, which is how cast_protego is sent.
        if (text != null) buf.method_10814(text);
        assertTrue(ServerPlayNetworking.deliver(player, new class_2960("hogwartscraft", channel), buf));
    }

    private long projectiles() {
        return game.server.method_30002().getEntities().stream().filter(e -> e instanceof SpellProjectile).count();
    }

    private void restart() throws Exception {
        // The old game must be shut down before a new launcher opens the same run directory and
        // loads its saved data.
        game.quit();
        String host = out(() -> game = new Launcher(runDir));
        // The startup report must list every registered item, block, entity type, effect, command,
        // key and renderer each time the game starts.
        assertTrue(host.contains("loaded: 23 items, 3 blocks, 3 entity types, 2 effects, 2 block entity types, "
                + "2 commands, 8 keys, 3 renderers"), host);
        player = game.player;
    }

    @Test
    void startRegistersAndKeepsPlayerData() throws Exception {
        run("/spell learn lumos", "join Alex");
        game.server.save();
        run("leave Alex");
        assertTrue(PlayerDataManager.getInstance().method_79(), "leaving marks the data for saving");
        restart();
        // The default attributes registered for the patronus type must be in place after a
        // restart.
        assertEquals(1000, net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry
                .get(HogwartsCraft.PATRONUS).method_26864(class_5134.field_23716));
        run("/spell list");
        // lumos was learned before the restart and is still listed after it.
        assertEquals("Steve's spells: lumos", said());
    }

    @Test
    void spellCommandForSelfAndNamedPlayer() {
        run("/spell learn lumos");
        assertEquals("✓ Steve learned the spell: Lumos", said());
        run("/spell learn nope");
        assertEquals("Spell not found: nope", said());
        run("/spell learn lumos");
        assertEquals("Steve already knows this spell!", said());
        run("join Alex", "/spell list Alex");
        assertEquals("Alex hasn't learned any spells yet!", said());
        run("/spell learn lumos Alex", "/spell list Alex");
        assertEquals("Alex's spells: lumos", said());
        class_3222 alex = game.server.method_3760().method_14566("Alex");
        // The second player is not an operator, so the command is refused and only lumos remains.
        run("as Alex /spell learn bombarda");
        assertEquals(List.of("lumos"), PlayerDataManager.getLearnedSpells(alex), "only operators may use /spell");

        run("/spell mana set 40", "/spell mana set -5");
        // The float argument has a floor of 0, so -5 is rejected and max mana stays at 40.
        assertTrue(said().startsWith("Float must not be less than 0.0"), said());
        assertEquals(40, PlayerDataManager.getMaxMana(player));
        // Setting the maximum to 40 also brought the current 100 down to 40.
        assertEquals(40, PlayerDataManager.getCurrentMana(player));
        // The command without a name changes only the caller's data.
        assertEquals(100, PlayerDataManager.getMaxMana(alex));

        // Regeneration 3 + 2 per second; taking more than there is leaves none.
        run("/spell regeneration set 3", "/spell regeneration add_total 2");
        // Mana falls from 40 to 20. Over 20 ticks, which is one second, regeneration of 3 + 2 = 5
        // brings it to 25.
        PlayerDataManager.useMana(player, 20);
        run("tick 20");
        assertEquals(25, PlayerDataManager.getCurrentMana(player), 0.01);
        // Removing 9 from a rate of 5 leaves none, so a further second adds nothing.
        run("/spell regeneration delete_remove 9", "tick 20");
        assertEquals(25, PlayerDataManager.getCurrentMana(player), 0.01);

        // Level 1 needs 100 XP, level 2 needs 200; each level gives a focus point.
        run("/spell xp set 150");
        // 150 XP pays the 100 for level 1 and leaves 50, giving level 2.
        assertEquals(2, PlayerDataManager.getLevel(player));
        assertEquals(50, PlayerDataManager.getCurrentXP(player));
        run("/spell xp add_total 310 Alex");
        assertEquals("Alex's XP increased by +310.0.", said());
        // 310 pays 100 and then 200 and leaves 10. That is two level-ups, which give level 3 and 2
        // focus points.
        assertEquals(3, PlayerDataManager.getLevel(alex));
        assertEquals(10, PlayerDataManager.getCurrentXP(alex));
        assertEquals(2, PlayerDataManager.getFocusPoints(alex));
        run("/spell xp add_total -1");
        assertTrue(said().startsWith("Float must not be less than 0.0"), said());
        // The rejected -1 leaves the earlier 50 XP untouched.
        assertEquals(50, PlayerDataManager.getCurrentXP(player));

        // Completion offers only the learned spell that starts with "lu".
        assertEquals(List.of("lumos"), game.server.getDispatcher().getCompletionSuggestions("spell learn lu",
                new class_2168(game.server, player)));
    }

    @Test
    void teamScreenChangesAreKeptAndSyncedBack() throws Exception {
        run("/teamhogwarts");
        assertInstanceOf(TeamHogwartsScreen.class, game.client.field_1755);
        // Neutral toggle, type two names and add each, attack behavior, then remove the first name.
        run("click 100 95", "click 70 205", "type Alex", "click 210 205", "type Bob", "click 210 205",
                "click 370 130", "click 100 224", "esc");
        // monster was on by default; the neutral toggle adds neutral.
        assertEquals(Set.of("monster", "neutral"), PlayerDataManager.getEnemyCategories(player));
        // Both names were added, then the click at 100,224 removed the first.
        assertEquals(Set.of("Bob"), PlayerDataManager.getEnemyPlayers(player));
        assertEquals("attack", PlayerDataManager.getGuardianBehavior(player));

        // This changes the data directly, not through the screen; reopening the screen must show
        // the change.
        PlayerDataManager.toggleEnemyCategory(player, "player");
        run("/teamhogwarts", "click 70 205", "type Carol");
        String screen = out(() -> run("render 0 0"));
        // Carol is typed but never added, so she appears only in the text field and the count of
        // enemy players stays at 1. The 3 categories are monster, neutral and player.
        assertTrue(screen.contains(": Carol") && screen.contains("[x] ◈ Neutral mobs") && screen.contains("[x] ☻ Players")
                && screen.contains("✖ Bob") && !screen.contains("✖ Alex")
                && screen.contains("Behavior: Attack | Categories: 3 | Enemy players: 1"), screen);
    }

    @Test
    void everyTickRegeneratesSyncsHudHoldsArrestsAndEndsShields() throws Exception {
        PlayerDataManager.useMana(player, 50);
        run("tick 20");
        String hud = out(() -> run("hud"));
        // 100 less 50 leaves 50; one second of default regeneration adds 2, giving 52.
        assertEquals(52, PlayerDataManager.getCurrentMana(player), 0.01);
        assertTrue(hud.contains("Mana: " + (int) PlayerDataManager.getCurrentMana(player) + " / 100"), hud);

        class_1309 zombie = summon("minecraft:zombie");
        // The arrest pins the zombie to this point. The teleport that follows is undone on the
        // next ticks, and the pin ends between 50 and 100 ticks.
        PlayerDataManager.setArrested(zombie, new class_243(3, 64, 0));
        zombie.method_5814(8, 64, 8);
        run("tick 50");
        assertEquals(new class_243(3, 64, 0).toString(), zombie.method_19538().toString());
        assertTrue(PlayerDataManager.isArrested(zombie));
        run("tick 50");
        assertFalse(PlayerDataManager.isArrested(zombie));

        run("sneak on");
        // Protego started while sneaking lasts as long as the sneak does, even 150 ticks, and ends
        // one tick after the sneak ends.
        PlayerDataManager.activateProtego(player, true);
        run("tick 150");
        assertTrue(PlayerDataManager.isProtegoActive(player));
        assertTrue(player.method_6059(class_1294.field_5907), "the shield gives resistance");
        run("sneak off", "tick 1");
        assertFalse(PlayerDataManager.isProtegoActive(player));

        // Protego started without sneaking lasts exactly 100 ticks: still up after 99 and gone
        // after the 100th.
        PlayerDataManager.activateProtego(player, false);
        run("tick 99");
        assertTrue(PlayerDataManager.isProtegoActive(player));
        run("tick 1");
        assertFalse(PlayerDataManager.isProtegoActive(player));
    }

    @Test
    void manaIsSpentOnlyWhenThereIsEnough() {
        run("/spell mana set 10", "hold hogwartscraft:mese_asa");
        send("cast_spell_by_name", "protego");
        // 10 less protego's cost of 8 leaves 2.
        assertEquals(2, PlayerDataManager.getCurrentMana(player));
        assertTrue(PlayerDataManager.isProtegoActive(player));
        PlayerDataManager.deactivateProtego(player);
        send("cast_spell_by_name", "protego");
        assertEquals("Not enough mana!", said());
        // With 2 left, the second cast is refused and takes nothing, not even the 2.
        assertEquals(2, PlayerDataManager.getCurrentMana(player));
        assertFalse(PlayerDataManager.isProtegoActive(player));
        run("tick 200");
        // 200 ticks regenerate more than the missing 8, but mana stops at its maximum of 10.
        assertEquals(10, PlayerDataManager.getCurrentMana(player));
    }

    @Test
    void enemiesFollowCategoriesAndNames() {
        class_3218 world = game.server.method_30002();
        class_1309 zombie = summon("minecraft:zombie"), sheep = summon("minecraft:sheep"),
                villager = summon("minecraft:villager");
        run("join Alex");
        class_3222 alex = game.server.method_3760().method_14566("Alex");
        // Asks whether the entity is an enemy for the caller, looked up by UUID. Only the caller's
        // lists decide the answer, never the target's.
        java.util.function.Predicate<class_1309> enemy = e -> HogwartsCraft.isEnemyByUuid(player.method_5667(), e, world);
        assertTrue(enemy.test(zombie));
        // By default only monsters are enemies: the sheep, the villager and both players are not.
        assertFalse(enemy.test(sheep) || enemy.test(villager) || enemy.test(alex) || enemy.test(player));

        PlayerDataManager.toggleEnemyCategory(player, "monster");
        PlayerDataManager.toggleEnemyCategory(player, "passive");
        PlayerDataManager.addEnemyPlayer(player, "Alex");
        assertFalse(enemy.test(zombie) || enemy.test(villager));
        assertTrue(enemy.test(sheep) && enemy.test(alex));
        assertFalse(HogwartsCraft.isEnemyByUuid(alex.method_5667(), player, world), "enemies are one-sided");

        PlayerDataManager.removeEnemyPlayer(player, "Alex");
        assertFalse(enemy.test(alex));
        // The villager becomes an enemy through the neutral category. The second player is an
        // enemy through the player category even after the name was removed.
        PlayerDataManager.toggleEnemyCategory(player, "neutral");
        PlayerDataManager.toggleEnemyCategory(player, "player");
        assertTrue(enemy.test(villager) && enemy.test(alex));
        assertFalse(enemy.test(player), "never one's own enemy");
    }

    @Test
    void playerDataSurvivesSaveAndLoad() throws Exception {
        PlayerDataManager.setSlot(player, 2, "lumos");
        PlayerDataManager.setActiveSlot(player, 2);
        PlayerDataManager.setMaxMana(player, 80);
        // 80 less 30 leaves 50. With regeneration 0 saved, the value must still be 50 after a
        // restart and a second of ticks.
        PlayerDataManager.useMana(player, 30);
        PlayerDataManager.setManaRegen(player, 0);
        // 120 XP gives level 2 with 20 left and one focus point.
        PlayerDataManager.addXP(player, 120);
        PlayerDataManager.setPatronusAnimal(player, "stag");
        PlayerDataManager.toggleEnemyCategory(player, "monster");
        PlayerDataManager.toggleEnemyCategory(player, "player");
        PlayerDataManager.addEnemyPlayer(player, "Alex");
        PlayerDataManager.setGuardianBehavior(player, "wait");
        restart();
        assertEquals("lumos", PlayerDataManager.getActiveSpell(player));
        // Only slot 2 was set, so slot 0 is still empty.
        assertNull(PlayerDataManager.getSlots(player)[0]);
        assertEquals(50, PlayerDataManager.getCurrentMana(player));
        assertEquals(80, PlayerDataManager.getMaxMana(player));
        run("tick 20");
        assertEquals(50, PlayerDataManager.getCurrentMana(player), "regeneration 0 was kept");
        assertEquals(2, PlayerDataManager.getLevel(player));
        assertEquals(20, PlayerDataManager.getCurrentXP(player));
        assertEquals(1, PlayerDataManager.getFocusPoints(player));
        assertEquals("stag", PlayerDataManager.getPatronusAnimal(player));
        assertEquals(Set.of("player"), PlayerDataManager.getEnemyCategories(player));
        assertEquals(Set.of("Alex"), PlayerDataManager.getEnemyPlayers(player));
        assertEquals("wait", PlayerDataManager.getGuardianBehavior(player));
        run("join Alex");
        // A newly joined player has no stored animal and gets no one else's.
        assertFalse(PlayerDataManager.hasPatronusAnimal(game.server.method_3760().method_14566("Alex")));
    }

    @Test
    void tradesGroupAndHudShowTheMod() throws Exception {
        String trades = out(() -> run("trades librarian"));
        for (String offer : List.of("level 2: 16 minecraft:emerald -> 1 hogwartscraft:basic_spell_atlas",
                "level 2: 18 minecraft:emerald -> 1 hogwartscraft:sprout_book",
                "level 3: 24 minecraft:emerald -> 1 hogwartscraft:moody_book",
                "level 3: 28 minecraft:emerald -> 1 hogwartscraft:mcgonagall_book",
                "level 4: 32 minecraft:emerald -> 1 hogwartscraft:flitwick_book"))
            assertTrue(trades.contains(offer), trades);
        String group = out(() -> run("group hogwartscraft:hogwarts_craft"));
        // Counts the group's one-item entries with the mod's namespace; 22 of them must appear.
        assertEquals(22, group.lines().filter(l -> l.startsWith("1 hogwartscraft:")).count(), group);
        assertTrue(group.contains("hogwartscraft:mese_asa") && group.contains("hogwartscraft:gri_parsomen"));

        PlayerDataManager.setSlot(player, 0, "lumos");
        // 100 XP reaches level 2 with 0 of the 200 needed for the next level; the two ticks let
        // the HUD update.
        run("/spell xp set 100", "tick 2");
        String hud = out(() -> run("hud"));
        assertTrue(hud.contains("Spell [1]: Lumos") && hud.contains("Level 2 | XP: 0 / 200"), hud);
    }

    @Test
    void castPacketsSpawnHealAndShield() {
        run("/spell learn incendio", "/spell learn episkey", "/spell regeneration set 0");
        send("cast_spell", "incendio");
        send("cast_protego", null);
        // Without the wand, neither the cast packet nor the protego packet may spawn a projectile
        // or start a timer.
        assertEquals(0, projectiles(), "no wand, no cast");
        assertFalse(HogwartsCraft.PROTEGO_TIMERS.containsKey(player.method_5667()), "no wand, no shield");
        run("hold hogwartscraft:mese_asa");
        send("cast_spell", "bombarda");
        assertEquals(0, projectiles(), "not learned, not cast");
        send("cast_spell", "incendio");
        assertEquals(1, projectiles());
        // Regeneration was set to 0, so 100 less incendio's 10 shows exactly 90.
        assertEquals(90, PlayerDataManager.getCurrentMana(player));

        player.method_6033(10);
        run("sneak on");
        send("cast_spell", "episkey");
        // Health rises from 10 to 14 and mana falls from 90 to 82; no new projectile spawns.
        assertEquals(14, player.method_6032());
        assertEquals(1, projectiles(), "a sneaking episkey heals instead");
        assertEquals(82, PlayerDataManager.getCurrentMana(player));
        run("sneak off");

        send("cast_protego", null);
        assertEquals(74, PlayerDataManager.getCurrentMana(player));
        // 82 less 8 leaves 74, and the timer starts at 30.
        assertEquals(30, HogwartsCraft.PROTEGO_TIMERS.get(player.method_5667()));
        // A zombie-owned incendio is placed at eye height in front of the player and moves slowly
        // toward them.
        SpellProjectile incoming = new SpellProjectile(game.server.method_30002(), summon("minecraft:zombie"), "incendio", 1);
        incoming.method_5814(0.5, 65.6, 3);
        incoming.method_18800(0, 0, -0.05);
        game.server.method_30002().method_8649(incoming);
        run("tick 1");
        assertEquals(29, HogwartsCraft.PROTEGO_TIMERS.get(player.method_5667()));
        // After one tick the timer is 29, and the projectile now moves 1.5 along the player's
        // look.
        assertEquals(1.5, incoming.method_18798().field_1350, 0.01, "deflected along the look");
        run("tick 30");
        // The timer runs out after 30 ticks in all, and the player's entry is removed.
        assertFalse(HogwartsCraft.PROTEGO_TIMERS.containsKey(player.method_5667()));
    }
}
