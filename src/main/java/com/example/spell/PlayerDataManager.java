package com.example.spell;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_18;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.server.MinecraftServer;

/**
 * Saved state that keeps every player's PlayerSpellData by UUID. get(server) loads it from the
 * overworld's persistent state manager and keeps it as the instance the static accessors use; the
 * client reads the same instance, as in single player. With no instance yet, getters give the
 * defaults and setters do nothing. Arrests and Protego shields last seconds and are not saved.
 */
public class PlayerDataManager extends class_18 {

    private static final String ID = "hogwartscraft_player_data";
    private static final int ARREST_TICKS = 100;
    private static final int PROTEGO_TICKS = 100;

    private static PlayerDataManager instance;

    /**
     * True for a player whose shield was cast while sneaking; HogwartsCraft ends such a shield
     * when the player stops sneaking.
     */
    public Map<UUID, Boolean> protegoSneaking = new HashMap<>();

    private final Map<UUID, PlayerSpellData> players = new HashMap<>();
    private final Map<UUID, Arrest> arrests = new HashMap<>();
    // World time at which each shield ends; Long.MAX_VALUE for a sneaking cast.
    private final Map<UUID, Long> protegoUntil = new HashMap<>();

    private static class Arrest {
        final class_243 pos;
        int ticksLeft = ARREST_TICKS;

        Arrest(class_243 pos) {
            this.pos = pos;
        }
    }

    public static PlayerDataManager get(MinecraftServer server) {
        instance = server.method_30002().method_17983().method_17924(
                PlayerDataManager::fromNbt, PlayerDataManager::new, ID);
        return instance;
    }

    public static PlayerDataManager getInstance() {
        return instance;
    }

    public static PlayerDataManager fromNbt(class_2487 nbt) {
        PlayerDataManager manager = new PlayerDataManager();
        class_2487 players = nbt.method_10562("players");
        for (String key : players.method_10541()) {
            manager.players.put(UUID.fromString(key), PlayerSpellData.fromNbt(players.method_10562(key)));
        }
        return manager;
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        class_2487 players = new class_2487();
        this.players.forEach((uuid, data) -> players.method_10566(uuid.toString(), data.toNbt()));
        nbt.method_10566("players", players);
        return nbt;
    }

    private static PlayerSpellData data(UUID uuid) {
        if (instance == null) return new PlayerSpellData();
        return instance.players.computeIfAbsent(uuid, k -> new PlayerSpellData());
    }

    private static PlayerSpellData data(class_1657 player) {
        return data(player.method_5667());
    }

    private static void edit(class_1657 player, Consumer<PlayerSpellData> change) {
        if (instance == null) return;
        change.accept(data(player));
        instance.method_80();
    }

    // ── Mana ──

    public static float getCurrentMana(class_1657 player) {
        return data(player).mana;
    }

    public static float getMaxMana(class_1657 player) {
        return data(player).maxMana;
    }

    /** Adds a twentieth of the per-second regeneration, up to the maximum. */
    public static void tickMana(class_1657 player) {
        if (getCurrentMana(player) < getMaxMana(player)) {
            edit(player, d -> d.mana = Math.min(d.maxMana, d.mana + d.manaRegen / 20f));
        }
    }

    /** Spends the cost and returns true, or spends nothing and returns false when short. */
    public static boolean useMana(class_1657 player, float cost) {
        if (instance == null || getCurrentMana(player) < cost) return false;
        edit(player, d -> d.mana -= cost);
        return true;
    }

    public static void setMaxMana(class_1657 player, float value) {
        edit(player, d -> {
            d.maxMana = value;
            d.mana = Math.min(d.mana, value);
        });
    }

    public static void setManaRegen(class_1657 player, float perSecond) {
        edit(player, d -> d.manaRegen = Math.max(0f, perSecond));
    }

    public static void addManaRegen(class_1657 player, float perSecond) {
        edit(player, d -> d.manaRegen = Math.max(0f, d.manaRegen + perSecond));
    }

    // ── XP, level, focus points ──

    public static int getLevel(class_1657 player) {
        return data(player).level;
    }

    public static float getCurrentXP(class_1657 player) {
        return data(player).xp;
    }

    public static int getFocusPoints(class_1657 player) {
        return data(player).focusPoints;
    }

    /** XP needed to go from this level to the next. */
    public static float getXPForLevel(int level) {
        return 100f * level;
    }

    public static void setXP(class_1657 player, float xp) {
        edit(player, d -> {
            d.xp = xp;
            levelUp(d);
        });
    }

    public static void addXP(class_1657 player, float amount) {
        edit(player, d -> {
            d.xp += amount;
            levelUp(d);
        });
    }

    /** Each level reached gives one focus point; the XP left over carries on. */
    private static void levelUp(PlayerSpellData d) {
        while (d.xp >= getXPForLevel(d.level)) {
            d.xp -= getXPForLevel(d.level);
            d.level++;
            d.focusPoints++;
        }
    }

    public static float getPowerMultiplier(class_1657 player) {
        return data(player).powerMultiplier;
    }

    // ── Spells and the wheel ──

    public static List<String> getLearnedSpells(class_1657 player) {
        return data(player).learnedSpells;
    }

    public static boolean hasSpell(class_1657 player, String spellId) {
        return data(player).learnedSpells.contains(spellId);
    }

    public static void learnSpell(class_1657 player, String spellId) {
        if (!hasSpell(player, spellId)) edit(player, d -> d.learnedSpells.add(spellId));
    }

    /** The 12 wheel slots; an empty slot is null. */
    public static String[] getSlots(class_1657 player) {
        return data(player).slots;
    }

    public static void setSlot(class_1657 player, int index, String spellId) {
        if (index >= 0 && index < 12) edit(player, d -> d.slots[index] = spellId);
    }

    public static int getActiveSlot(class_1657 player) {
        return data(player).activeSlot;
    }

    public static void setActiveSlot(class_1657 player, int slot) {
        if (slot >= 0 && slot < 12) edit(player, d -> d.activeSlot = slot);
    }

    /** The spell in the active slot, or null. */
    public static String getActiveSpell(class_1657 player) {
        PlayerSpellData d = data(player);
        return d.slots[d.activeSlot];
    }

    // ── Patronus ──

    public static boolean hasPatronusAnimal(class_1657 player) {
        return data(player).patronusAnimal != null;
    }

    public static String getPatronusAnimal(class_1657 player) {
        return data(player).patronusAnimal;
    }

    public static void setPatronusAnimal(class_1657 player, String animal) {
        edit(player, d -> d.patronusAnimal = animal);
    }

    // ── Team Hogwarts: enemies and guardian behavior ──

    /** Enemy categories switched on: any of monster, neutral, passive, player. */
    public static Set<String> getEnemyCategories(class_1657 player) {
        return data(player).enemyCategories;
    }

    public static boolean isEnemyCategory(UUID owner, String category) {
        return data(owner).enemyCategories.contains(category);
    }

    public static void toggleEnemyCategory(class_1657 player, String category) {
        edit(player, d -> {
            if (!d.enemyCategories.remove(category)) d.enemyCategories.add(category);
        });
    }

    public static Set<String> getEnemyPlayers(class_1657 player) {
        return data(player).enemyPlayers;
    }

    public static boolean isEnemyPlayer(UUID owner, String name) {
        return data(owner).enemyPlayers.contains(name);
    }

    public static void addEnemyPlayer(class_1657 player, String name) {
        edit(player, d -> d.enemyPlayers.add(name));
    }

    public static void removeEnemyPlayer(class_1657 player, String name) {
        edit(player, d -> d.enemyPlayers.remove(name));
    }

    public static String getGuardianBehavior(class_1657 player) {
        return getGuardianBehavior(player.method_5667());
    }

    public static String getGuardianBehavior(UUID owner) {
        return data(owner).guardianBehavior;
    }

    public static void setGuardianBehavior(class_1657 player, String behavior) {
        edit(player, d -> d.guardianBehavior = behavior);
    }

    // ── Arrest (any living entity, not saved) ──

    public static void setArrested(class_1309 entity, class_243 pos) {
        if (instance != null) instance.arrests.put(entity.method_5667(), new Arrest(pos));
    }

    public static boolean isArrested(class_1309 entity) {
        return instance != null && instance.arrests.containsKey(entity.method_5667());
    }

    /** Holds the entity still at its arrest position, and lets it go when the time is up. */
    public static void tickArrested(class_1309 entity) {
        Arrest arrest = instance == null ? null : instance.arrests.get(entity.method_5667());
        if (arrest == null) return;
        if (--arrest.ticksLeft <= 0) {
            instance.arrests.remove(entity.method_5667());
            return;
        }
        entity.method_20620(arrest.pos.field_1352, arrest.pos.field_1351, arrest.pos.field_1350);
        entity.method_18800(0.0, 0.0, 0.0);
        entity.field_6037 = true;
    }

    // ── Protego (not saved) ──

    /** A sneaking cast lasts until sneaking stops; any other ends after PROTEGO_TICKS. */
    public static void activateProtego(class_1657 player, boolean sneaking) {
        if (instance == null) return;
        long now = player.method_37908().method_8510();
        instance.protegoSneaking.put(player.method_5667(), sneaking);
        instance.protegoUntil.put(player.method_5667(), sneaking ? Long.MAX_VALUE : now + PROTEGO_TICKS);
    }

    public static boolean isProtegoActive(class_1657 player) {
        Long until = instance == null ? null : instance.protegoUntil.get(player.method_5667());
        if (until == null) return false;
        if (player.method_37908().method_8510() < until) return true;
        deactivateProtego(player);
        return false;
    }

    public static void deactivateProtego(class_1657 player) {
        if (instance == null) return;
        instance.protegoUntil.remove(player.method_5667());
        instance.protegoSneaking.remove(player.method_5667());
    }
}
