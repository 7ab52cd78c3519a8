package com.example.spell;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2520;

/**
 * One player's spell data: the record PlayerDataManager keeps by UUID and saves with its NBT. This
 * is the only home of that data; PlayerDataManager's static accessors read and change it, and
 * getBasicCastPower derives the base spell power from it.
 */
public class PlayerSpellData {

    final List<String> learnedSpells = new ArrayList<>();
    final String[] slots = new String[12];
    int activeSlot = 0;
    float mana = 100f;
    float maxMana = 100f;
    float manaRegen = 2f; // per second
    int level = 1;
    float xp = 0f;
    int focusPoints = 0;
    float powerMultiplier = 1f;
    String patronusAnimal; // null until chosen
    final Set<String> enemyCategories = new LinkedHashSet<>(List.of("monster"));
    final Set<String> enemyPlayers = new LinkedHashSet<>();
    String guardianBehavior = "follow";

    /**
     * Base power of a cast: 1.0 at level 1, plus 0.1 for each level above it.
     */
    public static float getBasicCastPower(class_1657 player) {
        return 1.0f + 0.1f * (PlayerDataManager.getLevel(player) - 1);
    }

    class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_10566("learnedSpells", stringList(learnedSpells));
        class_2499 slotList = new class_2499();
        for (String slot : slots) slotList.add(class_2519.method_23256(slot == null ? "" : slot));
        nbt.method_10566("slots", slotList);
        nbt.method_10569("activeSlot", activeSlot);
        nbt.method_10548("mana", mana);
        nbt.method_10548("maxMana", maxMana);
        nbt.method_10548("manaRegen", manaRegen);
        nbt.method_10569("level", level);
        nbt.method_10548("xp", xp);
        nbt.method_10569("focusPoints", focusPoints);
        nbt.method_10548("powerMultiplier", powerMultiplier);
        nbt.method_10582("patronusAnimal", patronusAnimal == null ? "" : patronusAnimal);
        nbt.method_10566("enemyCategories", stringList(enemyCategories));
        nbt.method_10566("enemyPlayers", stringList(enemyPlayers));
        nbt.method_10582("guardianBehavior", guardianBehavior);
        return nbt;
    }

    static PlayerSpellData fromNbt(class_2487 nbt) {
        PlayerSpellData data = new PlayerSpellData();
        data.learnedSpells.addAll(strings(nbt.method_10554("learnedSpells", 8)));
        List<String> slotIds = strings(nbt.method_10554("slots", 8));
        for (int i = 0; i < slotIds.size() && i < 12; i++) {
            data.slots[i] = slotIds.get(i).isEmpty() ? null : slotIds.get(i);
        }
        data.activeSlot = nbt.method_10550("activeSlot");
        data.mana = nbt.method_10583("mana");
        data.maxMana = nbt.method_10583("maxMana");
        data.manaRegen = nbt.method_10583("manaRegen");
        data.level = nbt.method_10550("level");
        data.xp = nbt.method_10583("xp");
        data.focusPoints = nbt.method_10550("focusPoints");
        data.powerMultiplier = nbt.method_10583("powerMultiplier");
        String animal = nbt.method_10558("patronusAnimal");
        data.patronusAnimal = animal.isEmpty() ? null : animal;
        data.enemyCategories.clear();
        data.enemyCategories.addAll(strings(nbt.method_10554("enemyCategories", 8)));
        data.enemyPlayers.addAll(strings(nbt.method_10554("enemyPlayers", 8)));
        data.guardianBehavior = nbt.method_10558("guardianBehavior");
        return data;
    }

    private static class_2499 stringList(Iterable<String> values) {
        class_2499 list = new class_2499();
        for (String value : values) list.add(class_2519.method_23256(value));
        return list;
    }

    private static List<String> strings(class_2499 list) {
        List<String> values = new ArrayList<>();
        for (class_2520 element : list) values.add(((class_2519) element).method_10714());
        return values;
    }
}
