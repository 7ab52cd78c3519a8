/*
 * Item whose use handler opens a FlitwickBookScreen via class_310.method_1551().method_1507 only
 * when world.field_9236 is true, then wraps the hand's stack in class_1271.method_22427 on both
 * branches.
 */
package com.example.item;

import com.example.screen.FlitwickBookScreen;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_310;

/** Filius Flitwick ders kitabı — sağ tık ile kitap ekranını açar. */
public class FlitwickBookItem extends class_1792 {
    public FlitwickBookItem(class_1792.class_1793 s) { super(s); }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        if (world.field_9236) {
            class_310.method_1551().method_1507(new FlitwickBookScreen());
        }
        // Nothing is removed from the stack, so the book can be reopened any number of times.
        return class_1271.method_22427(player.method_5998(hand));
    }
}
