package com.example.effect;

import com.example.HogwartsCraft;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_7923;

public class ModEffects {

    /** Given with a patronus summon; the patronus leaves when its owner no longer has it. */
    public static final class_1291 PATRONUS = new class_1291(class_4081.field_18271, 0xC0E0FF) {};

    public static final class_1291 TRANSFIGURATION = new TransfigurationEffect();

    public static void register() {
        class_2378.method_10230(class_7923.field_41174, new class_2960(HogwartsCraft.MOD_ID, "patronus"), PATRONUS);
        class_2378.method_10230(class_7923.field_41174, new class_2960(HogwartsCraft.MOD_ID, "transfiguration"), TRANSFIGURATION);
    }
}
