/*
 * Creates eight client key bindings under one shared category string, registers them, and keeps
 * each returned binding in a public static field for other client code to read. All eight use the
 * same class_3675.class_307.field_1668 value. Their default keys are R, G, J, keypad 1 to 4 and V.
 */
package com.example.client;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class ModKeybinds {
    /**
     * Each field stays null until register runs, so reading any of them earlier yields null.
     */
    public static class_304 BASIC_CAST;
    public static class_304 SPELL_WHEEL;
    public static class_304 SPELL_WHEEL_EDIT;
    /**
     * SLOT_1 to SLOT_4 default to the numeric keypad keys, not the top-row digits.
     */
    public static class_304 SLOT_1;
    public static class_304 SLOT_2;
    public static class_304 SLOT_3;
    public static class_304 SLOT_4;
    public static class_304 PROTEGO;

    /**
     * Run during client setup before any binding is read. KeyBindingHelper.registerKeyBinding
     * registers each new binding with Fabric and returns it, and that return value is what the
     * static fields hold.
     */
    public static void register() {
        BASIC_CAST = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hogwartscraft.basic_cast",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_R,
                "category.hogwartscraft.spells"
        ));
        SPELL_WHEEL = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hogwartscraft.spell_wheel",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_G,
                "category.hogwartscraft.spells"
        ));
        SPELL_WHEEL_EDIT = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hogwartscraft.spell_wheel_edit",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_J,
                "category.hogwartscraft.spells"
        ));
        SLOT_1 = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hogwartscraft.slot_1",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_KP_1,
                "category.hogwartscraft.spells"
        ));
        SLOT_2 = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hogwartscraft.slot_2",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_KP_2,
                "category.hogwartscraft.spells"
        ));
        SLOT_3 = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hogwartscraft.slot_3",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_KP_3,
                "category.hogwartscraft.spells"
        ));
        SLOT_4 = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hogwartscraft.slot_4",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_KP_4,
                "category.hogwartscraft.spells"
        ));
        PROTEGO = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.hogwartscraft.protego",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_V,
                "category.hogwartscraft.spells"
        ));
    }
}
