package com.example.render;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Draws the active spell, mana, level and XP in the top left corner, from the values the last
 * sync_hud_data packet carried.
 */
public class SpellHudRenderer {

    private static String spellId = null;
    private static int activeSlot = 0;
    private static float mana = 0f;
    private static float maxMana = 0f;
    private static int level = 1;
    private static float xp = 0f;
    private static float nextLevelXP = 0f;

    public static void register() {
        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> render(drawContext));
    }

    /** spellId is null when the active slot is empty. */
    public static void updateHudData(String spellId, int activeSlot, float mana, float maxMana,
                                     int level, float xp, float nextLevelXP) {
        SpellHudRenderer.spellId = spellId;
        SpellHudRenderer.activeSlot = activeSlot;
        SpellHudRenderer.mana = mana;
        SpellHudRenderer.maxMana = maxMana;
        SpellHudRenderer.level = level;
        SpellHudRenderer.xp = xp;
        SpellHudRenderer.nextLevelXP = nextLevelXP;
    }

    private static void render(class_332 context) {
        class_327 text = class_310.method_1551().field_1772;
        class_2561 spell = spellId == null
                ? class_2561.method_43471("hud.hogwartscraft.no_spell")
                : class_2561.method_43471("spell.hogwartscraft." + spellId);
        context.method_27535(text, class_2561.method_43469("hud.hogwartscraft.spell", activeSlot + 1, spell), 5, 5, 0xFFFFFF);
        context.method_27535(text, class_2561.method_43469("hud.hogwartscraft.mana",
                (int) mana, (int) maxMana), 5, 17, 0x55AAFF);
        context.method_27535(text, class_2561.method_43469("hud.hogwartscraft.level",
                level, (int) xp, (int) nextLevelXP), 5, 29, 0xFFDD55);
    }
}
