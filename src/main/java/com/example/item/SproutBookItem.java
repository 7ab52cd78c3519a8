package com.example.item;

import com.example.screen.SproutBookScreen;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_310;

/** Pomona Sprout ders kitabı — sağ tık ile kitap ekranını açar. */
public class SproutBookItem extends class_1792 {
    public SproutBookItem(class_1792.class_1793 s) { super(s); }

    /**
     * SproutBookScreen opens only when world.field_9236 is set. The held stack is returned
     * unchanged on both sides, so the book stays.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        if (world.field_9236) {
            class_310.method_1551().method_1507(new SproutBookScreen());
        }
        return class_1271.method_22427(player.method_5998(hand));
    }
}
