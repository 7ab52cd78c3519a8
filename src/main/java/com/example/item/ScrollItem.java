/*
 * When world.field_9236 is false, teaches the stored spell id via PlayerDataManager unless
 * hasSpell already reports it, then messages the player, plays a sound at their position and takes
 * one from the stack; a known spell only gets a notice.
 */
package com.example.item;

import com.example.spell.PlayerDataManager;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Büyü parşömeni — sağ tık ile büyüyü öğretir, eşya tüketilir.
 */
public class ScrollItem extends class_1792 {
    private final String spellId;

    public ScrollItem(class_1792.class_1793 settings, String spellId) {
        super(settings);
        this.spellId = spellId;
    }

    public String getSpellId() { return spellId; }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if (world.field_9236) return class_1271.method_22427(user.method_5998(hand));

        if (PlayerDataManager.hasSpell(user, spellId)) {
            user.method_7353(class_2561.method_43471("message.hogwartscraft.already_know"), true);
            // method_22431 is returned instead of method_22427 and the stack stays whole, so a
            // scroll for a known spell is not consumed.
            return class_1271.method_22431(user.method_5998(hand));
        }

        PlayerDataManager.learnSpell(user, spellId);
        // For spellId incendio the text is message.hogwartscraft.scroll_read followed by a copy of
        // spell.hogwartscraft.incendio formatted with class_124.field_1054.
        user.method_7353(
                class_2561.method_43471("message.hogwartscraft.scroll_read")
                        .method_10852(class_2561.method_43471("spell.hogwartscraft." + spellId).method_27661()
                                .method_27692(class_124.field_1054)),
                false);

        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_17481,
                class_3419.field_15248, 1.0f, 1.0f);

        class_1799 held = user.method_5998(hand);
        // Shrinks the stack by one after learning; with the max count of 1 set in ModItems, the
        // stack ends up empty.
        held.method_7934(1);
        return class_1271.method_22427(held);
    }
}
