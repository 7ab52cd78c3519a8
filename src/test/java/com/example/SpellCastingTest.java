/*
 * Casts each spell the way a player would and checks what it does to mana, entities, blocks and
 * the caster. select learns a spell, puts it in wheel slot 3 through packets and activates that
 * slot. cast then runs any setup lines, uses the wand and ticks 6 times so the projectile can
 * land. The table tests give one record per spell with a check for its effect. Each iteration
 * clears the world and moves to a fresh spot, so one spell's leftovers do not reach the next.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.block.CaterwaulingBlockEntity;
import com.example.block.ModBlocks;
import com.example.block.ProtegoMaximaBlockEntity;
import com.example.entity.StoneGuardianEntity;
import com.example.spell.PlayerDataManager;
import com.example.spell.SpellProjectile;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class SpellCastingTest extends GameTest {
    private class_3218 world() { return game.server.method_30002(); }

    private void send(String channel, Consumer<class_2540> write) {
        class_2540 buf = PacketByteBufs.create();
        write.accept(buf);
        ClientPlayNetworking.send(new class_2960("hogwartscraft", channel), buf);
    }

    /** Learns the spell, puts it in wheel slot 3 and makes that slot active, as the wheel screens do. */
    private void select(String spell) {
        run("/spell learn " + spell);
        // writeInt returns the buffer, so the spell name is chained after the slot index, the
        // order the handler reads.
        send("update_wheel_slot", b -> b.writeInt(3).method_10814(spell));
        // Without this packet the spell would sit in slot 3 while the wand still cast whatever
        // slot was active.
        send("select_active_spell_slot", b -> b.writeInt(3));
    }

    private void cast(String spell, String... lines) {
        select(spell);
        run(lines);
        // Six ticks give a thrown projectile time to reach a target a few blocks away before the
        // check runs.
        run("use", "tick 6");
    }

    /**
     * Resolves a translation key to the text the player sees, so message checks follow the
     * language file.
     */
    private String text(String key) { return class_2561.method_43471(key).getString(); }

    private class_2680 block(int x, int y, int z) { return world().method_8320(new class_2338(x, y, z)); }

    private <T> List<T> all(Class<T> type) {
        // Unlike the helpers in the other tests, this one skips removed entities, so checks after
        // a hit see only what remains.
        return world().getEntities().stream().filter(e -> type.isInstance(e) && !e.method_31481()).map(type::cast).toList();
    }

    private class_1297 newest() { return world().getEntities().get(world().getEntities().size() - 1); }

    private String out(String... lines) {
        PrintStream old = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            run(lines);
        } finally {
            System.setOut(old);
        }
        return bytes.toString();
    }

    @Test
    void wandCastsTheActiveSpellForManaWithACooldown() {
        run("hold hogwartscraft:mese_asa", "/spell regeneration set 0", "use");
        // With no spell active the wand only sends a message and takes no mana.
        assertEquals(text("message.hogwartscraft.no_spell"), lastMessage());
        assertEquals(100f, PlayerDataManager.getCurrentMana(player));
        select("basic_cast");
        run("use");
        // basic_cast costs 5, which takes 100 to 95, and spawns one projectile.
        assertEquals(95f, PlayerDataManager.getCurrentMana(player));
        assertEquals(1, all(SpellProjectile.class).size());
        // An immediate second use is refused while cooling down; two ticks later it succeeds and
        // takes 90 more down to 85... here 95 to 90.
        assertTrue(out("use").contains("(cooling down)"));
        run("tick 2", "use");
        assertEquals(90f, PlayerDataManager.getCurrentMana(player));
        run("/spell mana set 4", "tick 2", "use");
        assertEquals(text("message.hogwartscraft.not_enough_mana"), lastMessage());
        // 4 is below basic_cast's cost of 5, so the cast is refused and the 4 stays.
        assertEquals(4f, PlayerDataManager.getCurrentMana(player));
        select("nox");
        assertEquals("basic_cast", PlayerDataManager.getActiveSpell(player), "an unlearned spell is not placed");
        // setSlot writes the unlearned spell directly, bypassing the learned-spell check that
        // refused the packet.
        PlayerDataManager.setSlot(player, 3, "nox"); // no registry entry: no mana is asked, and the wand says it is not implemented
        run("tick 2", "use");
        assertEquals(class_2561.method_43469("message.hogwartscraft.spell_not_implemented",
                class_2561.method_43471("spell.hogwartscraft.nox")).getString(), lastMessage());
        assertEquals(4f, PlayerDataManager.getCurrentMana(player));
        run("tick 80");
        // 80 ticks are long enough for the earlier projectiles to expire without hitting anything.
        assertTrue(all(SpellProjectile.class).isEmpty(), "a projectile that hits nothing expires");
    }

    /**
     * setup is the launcher line that spawns the target, prep changes the target before the cast,
     * and check asserts the spell's effect on it.
     */
    private record Hit(String spell, String setup, Consumer<class_1297> prep, Consumer<class_1297> check) {}

    @Test
    void projectileSpellsAffectTheEntitiesTheyHit() {
        class_1792 sword = class_7923.field_41178.method_10223(new class_2960("iron_sword"));
        List<Hit> hits = List.of(
                new Hit("basic_cast", "summon zombie", e -> {}, e -> assertEquals(16f, ((class_1309) e).method_6032())),
                new Hit("incendio", "summon zombie", e -> {}, e -> {
                    assertTrue(e.method_5809());
                    assertEquals(18f, ((class_1309) e).method_6032());
                }),
                new Hit("expelliarmus", "summon zombie", e -> ((class_1309) e).method_6122(class_1268.field_5808, new class_1799(sword)), e -> {
                    assertTrue(((class_1309) e).method_6047().method_7960());
                    assertEquals(sword, all(class_1542.class).get(0).method_6983().method_7909());
                }),
                new Hit("leviosa", "summon zombie", e -> {}, e -> assertTrue(((class_1309) e).method_6059(class_1294.field_5902))),
                new Hit("glacius", "summon zombie", e -> {}, e -> assertTrue(world().changedBlocks().containsValue(class_2246.field_10295.method_9564()))),
                new Hit("petrificus_totalus", "summon zombie", e -> {}, e -> assertEquals(255, ((class_1309) e).method_6112(class_1294.field_5909).method_5578())),
                new Hit("arresto_momentum", "summon zombie", e -> {}, e -> {
                    assertTrue(PlayerDataManager.isArrested((class_1309) e));
                    assertEquals(66.0, e.method_23318(), 0.01);
                }),
                new Hit("revelio", "summon zombie", e -> {}, e -> assertTrue(((class_1309) e).method_6059(class_1294.field_5912))),
                new Hit("accio", "summon sheep", e -> {}, e -> assertTrue(e.method_23321() < 3, "pulled: " + e)),
                new Hit("depulso", "summon sheep", e -> {}, e -> assertTrue(e.method_23321() > 6, "pushed: " + e)),
                new Hit("vulnera_sanentur", "summon zombie", e -> ((class_1309) e).method_6033(10), e -> assertEquals(16f, ((class_1309) e).method_6032())),
                new Hit("finite", "summon zombie", e -> ((class_1309) e).method_6092(new class_1293(class_1294.field_5911, 200, 0)),
                        e -> assertTrue(((class_1309) e).method_6026().isEmpty())),
                new Hit("yaratik_yasi", "summon sheep", e -> {}, e -> assertTrue(((class_1309) e).method_6109())),
                new Hit("mob_formu", "summon zombie", e -> {}, e -> {
                    assertTrue(e.method_31481());
                    assertEquals(1, all(class_1551.class).size());
                }),
                new Hit("mob_formu_ileri", "summon sheep", e -> {}, e -> {
                    assertTrue(e.method_31481());
                    assertEquals(class_2246.field_10446, world().method_8320(e.method_24515()).method_26204());
                }),
                new Hit("esya_donusum", "drop iron_pickaxe", e -> {}, e -> {
                    assertTrue(e.method_31481());
                    assertEquals(class_1802.field_8699, all(class_1542.class).get(0).method_6983().method_7909());
                }));
        // The wand is aimed slightly down so the projectile meets a target 4 blocks ahead. The
        // large regeneration keeps mana from running out over the whole table.
        run("hold hogwartscraft:mese_asa", "/spell regeneration set 10000", "look 0 20");
        for (Hit hit : hits) {
            // Removes everything but the player, so each spell meets only its own target.
            world().getEntities().stream().filter(e -> e != player).forEach(class_1297::method_31472);
            // The block in front is cleared first, in case an earlier spell such as glacius left
            // one. For example "summon zombie" becomes "summon minecraft:zombie 0.5 64 4.5".
            run("setblock 0 64 4 minecraft:air", hit.setup.replaceFirst(" ", " minecraft:") + " 0.5 64 4.5");
            // The target is the entity just spawned, which is last in the world's list.
            class_1297 target = newest();
            hit.prep.accept(target);
            if (hit.spell.equals("esya_donusum")) { // the wand opens its screen; the cast_spell packet throws it
                run("/spell learn esya_donusum");
                send("cast_spell", b -> b.method_10814("esya_donusum"));
                run("tick 6");
            } else {
                cast(hit.spell);
            }
            try {
                hit.check.accept(target);
            } catch (AssertionError e) {
                // The spell name is added to the message, so a failure shows which table entry
                // broke.
                throw new AssertionError(hit.spell + ": " + e.getMessage(), e);
            }
        }
    }

    /**
     * check gets the x of the column where the spell was cast and reads the blocks around it.
     */
    private record BlockHit(String spell, String block, Consumer<Integer> check) {}

    @Test
    void projectileSpellsChangeTheBlocksTheyHit() {
        List<BlockHit> hits = List.of(
                new BlockHit("alowhomora", "oak_door", x -> assertTrue(block(x, 63, 0).method_11654(class_2323.field_10945))),
                new BlockHit("alowhomora", "oak_trapdoor", x -> assertTrue(block(x, 63, 0).method_11654(class_2533.field_11631))),
                new BlockHit("incendio", "furnace", x -> assertEquals("4 minecraft:coal",
                        ((class_2609) world().method_8321(new class_2338(x, 63, 0))).method_5438(1).toString())),
                new BlockHit("incendio", "stone", x -> assertEquals(class_2246.field_10036, block(x, 64, 0).method_26204())),
                new BlockHit("glacius", "water", x -> {
                    assertEquals(class_2246.field_10295, block(x, 63, 0).method_26204());
                    assertEquals(class_2246.field_10295, block(x + 2, 63, -2).method_26204());
                }),
                new BlockHit("bombarda", "stone", x -> assertTrue(block(x, 63, 0).method_26215() && block(x + 1, 62, 0).method_26215())),
                new BlockHit("piertotum_locomotor", "hogwartscraft:stone_guardian_statue", x -> {
                    assertTrue(block(x, 63, 0).method_26215());
                    assertEquals(x + 0.5, all(StoneGuardianEntity.class).get(0).method_23317());
                }),
                new BlockHit("protego_maxima", "stone", x -> assertEquals(player.method_5667(),
                        ((ProtegoMaximaBlockEntity) world().method_8321(new class_2338(x, 64, 0))).getOwnerUuid())),
                new BlockHit("caterwauling", "stone", x -> assertEquals(player.method_5667(),
                        ((CaterwaulingBlockEntity) world().method_8321(new class_2338(x, 64, 0))).getOwnerUuid())),
                new BlockHit("basit_degisim", "oak_sapling", x -> assertEquals(class_2246.field_10575, block(x, 63, 0).method_26204())),
                new BlockHit("basit_degisim", "dark_oak_sapling", x -> assertEquals(class_2246.field_10394, block(x, 63, 0).method_26204())),
                new BlockHit("obsidyen_lav", "obsidian", x -> assertEquals(class_2246.field_10164, block(x, 63, 0).method_26204())),
                new BlockHit("obsidyen_lav", "lava", x -> assertEquals(class_2246.field_10540, block(x, 63, 0).method_26204())),
                new BlockHit("mob_formu_ileri", "white_wool", x -> {
                    assertTrue(block(x, 63, 0).method_26215());
                    assertEquals(1, all(class_1472.class).size());
                }),
                new BlockHit("herbifors", "wheat", x -> assertTrue(block(x, 63, 0).method_11654(class_2302.field_10835) >= 2)),
                new BlockHit("herbivicus", "beetroots", x -> assertEquals(((class_2302) class_2246.field_10341).method_9828(3), block(x, 63, 0))),
                new BlockHit("herbivicus_ileri", "beetroots", x -> assertEquals(((class_2302) class_2246.field_10341).method_9828(3), block(x + 3, 63, -3))));
        // The player looks straight down, so each spell lands on the block under their feet at y
        // 63.
        run("hold hogwartscraft:mese_asa", "/spell regeneration set 10000", "look 0 90");
        int x = 0;
        for (BlockHit hit : hits) {
            // Each entry gets a column 10 blocks further along x, so area effects from earlier
            // entries cannot reach it.
            x += 10;
            // The test block goes under the player and also at 2 and 3 blocks diagonally. This is
            // where the glacius and herbivicus_ileri checks look for their spread.
            for (int[] d : new int[][] {{0, 0}, {2, -2}, {3, -3}})
                run("setblock " + (x + d[0]) + " 63 " + d[1] + " " + hit.block);
            all(class_1297.class).stream().filter(e -> e != player).forEach(class_1297::method_31472);
            run("move " + (x + 0.5) + " 64 0.5");
            cast(hit.spell);
            try {
                hit.check.accept(x);
            } catch (AssertionError | RuntimeException e) {
                throw new AssertionError(hit.spell + " on " + hit.block + ": " + e.getMessage(), e);
            }
        }
        // apparition while sneaking throws a projectile and lands the caster above the block it hits
        run("move 0.5 64 0.5", "look 0 45", "sneak on");
        cast("apparition");
        // With a 45-degree look from 0.5, the projectile lands two blocks ahead, and the caster
        // ends at z 2.5 on top of it at y 64.
        assertEquals(2.5, player.method_23321(), 0.01);
        assertEquals(64, player.method_23318(), 0.01);
    }

    @Test
    void selfSpellsActOnTheCaster() {
        // Sneaking makes episkey, vulnera_sanentur, finite and protego act on the caster instead
        // of throwing a projectile.
        run("hold hogwartscraft:mese_asa", "/spell regeneration set 10000", "sneak on");
        player.method_6033(10);
        cast("episkey");
        // 10 health plus episkey's 4 gives 14; vulnera_sanentur then brings it to the full 20.
        assertEquals(14f, player.method_6032());
        assertEquals(text("message.hogwartscraft.self_heal"), lastMessage());
        cast("vulnera_sanentur");
        assertEquals(20f, player.method_6032());
        run("effect me minecraft:slowness 200");
        cast("finite");
        assertTrue(player.method_6026().isEmpty());
        cast("protego");
        assertTrue(PlayerDataManager.isProtegoActive(player));
        run("sneak off");
        cast("bukelemun");
        assertTrue(player.method_6059(class_1294.field_5905));
        run("summon minecraft:zombie 5.5 64 0.5", "join Alex");
        class_1309 zombie = (class_1309) all(class_1642.class).get(0);
        cast("revelio_maxima");
        assertTrue(zombie.method_6059(class_1294.field_5912));
        // revelio_maxima marks the zombie nearby but never the caster.
        assertFalse(player.method_6059(class_1294.field_5912));
        cast("lumos");
        // lumos reaches every player in the world, including the one who just joined.
        for (class_1657 p : all(class_1657.class)) assertTrue(p.method_6059(class_1294.field_5925), p.toString());
        cast("reparo");
        assertEquals(text("message.hogwartscraft.reparo_fail"), lastMessage());
        run("offhand iron_pickaxe 1 50");
        cast("reparo");
        // The damaged off-hand pickaxe is fully repaired after the first reparo failed with an
        // empty off hand.
        assertEquals(0, player.method_6079().method_7919());
        cast("apparition");
        double d = Math.hypot(player.method_23317() - 0.5, player.method_23321() - 0.5);
        // Without sneaking, apparition moves the caster between 8 and 20 blocks horizontally from
        // the start.
        assertTrue(d >= 8 && d <= 20, "apparated " + d + " blocks");
    }

    @Test
    void caterwaulingAlarmsOnEnemiesAndProtegoMaximaGuards() {
        run("hold hogwartscraft:mese_asa", "/spell regeneration set 10000", "look 0 90");
        cast("caterwauling");
        run("summon minecraft:sheep 3.5 64 0.5");
        // The sheep is not an enemy under the default categories, so no bell sounds.
        assertFalse(out("tick 40").contains("block.bell.use"), "a sheep is no enemy by default");
        run("summon minecraft:zombie 3.5 64 0.5");
        assertTrue(out("tick 20").contains("[sound] minecraft:block.bell.use"));
        // Breaking the alarm block yields nothing, and no item entity drops.
        assertTrue(out("break 0 64 0").contains("(nothing broken)"), "the wand removes it before the break");
        assertTrue(block(0, 64, 0).method_26215());
        assertTrue(all(class_1542.class).isEmpty());

        all(class_1297.class).stream().filter(e -> e != player).forEach(class_1297::method_31472);
        run("move 0.5 64 0.5");
        cast("protego_maxima");
        assertEquals(ModBlocks.PROTEGO_MAXIMA, block(0, 64, 0).method_26204());
        run("summon minecraft:zombie 0.5 64 5.5", "summon minecraft:sheep 0.5 64 -3.5", "look 0 0");
        class_1309 zombie = all(class_1642.class).get(0);
        cast("basic_cast");
        // The dome removes the projectile before it reaches the zombie at z 5.5, so the zombie
        // keeps 20 health.
        assertEquals(20f, zombie.method_6032(), "the shield removed the projectile");
        assertTrue(zombie.method_6059(class_1294.field_5909), "an enemy inside the shield is slowed");
        // The sheep behind the player is not an enemy, so it gets no effects at all.
        assertTrue(all(class_1472.class).get(0).method_6026().isEmpty());
    }

    @Test
    void transfigurationTransformsParrotsWolvesAndDrownedWhenItEnds() {
        run("summon minecraft:parrot 3.5 64 0.5", "summon minecraft:wolf 6.5 64 0.5",
                "summon minecraft:drowned 9.5 64 0.5", "summon minecraft:zombie 12.5 64 0.5");
        List<class_1308> mobs = all(class_1308.class);
        for (String type : new String[] {"parrot", "wolf", "drowned", "zombie"})
            run("effect " + type + " hogwartscraft:transfiguration 5");
        run("tick 3");
        // Three ticks in, the effect is still running and no mob has changed.
        assertTrue(mobs.stream().noneMatch(class_1297::method_31481), "nothing changes before the effect ends");
        run("tick 3");
        assertEquals(class_2246.field_10503, world().method_8320(mobs.get(0).method_24515()).method_26204());
        assertEquals(class_2246.field_10166, world().method_8320(mobs.get(1).method_24515()).method_26204());
        // The parrot and the wolf each leave a block where they stood. The drowned is removed as
        // well, while the plain zombie stays.
        assertTrue(mobs.get(0).method_31481() && mobs.get(1).method_31481() && mobs.get(2).method_31481());
        assertFalse(mobs.get(3).method_31481());
        assertTrue(all(class_1551.class).isEmpty());
        // The zombie class now counts two: the original zombie and the one the drowned turned
        // into.
        assertEquals(2, all(class_1642.class).size());
    }
}
