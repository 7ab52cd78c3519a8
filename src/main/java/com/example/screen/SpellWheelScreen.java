/*
 * A radial picker of 12 slots filled from server data through updateSlotsFromPack. Each draw pass
 * turns the mouse's angle around the screen centre into selectedSlot, with a 30 px dead zone where
 * nothing is selected. Releasing any mouse button sends the chosen index in
 * select_active_spell_slot, if there is one, and then calls method_25419.
 */
package com.example.screen;

import com.example.spell.SpellRegistry;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Spell wheel screen - 12 slot radial selector.
 * Shows 12 slots in a circle, mouse position selects slot; releasing the mouse confirms and closes.
 */
public class SpellWheelScreen extends class_437 {

    /**
     * -1 means no slot. Recomputed every draw pass and read on mouse release.
     */
    private int selectedSlot = -1;
    private static final int SLOT_COUNT = 12;
    private static final int RADIUS = 80;
    private static final int SLOT_SIZE = 24;

    /**
     * A null or empty entry is an empty slot and is drawn as its 1-based number.
     */
    private String[] slots = new String[SLOT_COUNT];

    public SpellWheelScreen() {
        super(class_2561.method_43471("screen.hogwartscraft.spell_wheel.title"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Request player spell pack data from server
        if (class_310.method_1551().field_1724 != null) {
            ClientPlayNetworking.send(new class_2960("hogwartscraft", "request_player_spell_data"), PacketByteBufs.create());
        }
    }

    /**
     * Stores the server's array reference as is.
     */
    public void updateSlotsFromPack(String[] serverSlots) {
        this.slots = serverSlots;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // Calculate which slot the mouse is pointing to
        double angle = Math.atan2(mouseY - centerY, mouseX - centerX);
        // Rotate so 0 (North/top) is aligned, and by half a slot so each drawn slot is centred in its sector
        double degrees = Math.toDegrees(angle) + 90 + 180.0 / SLOT_COUNT;
        // atan2 yields -180 to 180 degrees, so degrees falls between -165 and 285. Only the
        // upper-left sector goes negative and is wrapped here.
        if (degrees < 0) degrees += 360;
        // Each sector is 30 degrees. Mouse to the right: 0 + 90 + 15 = 105, and 105 / 30 gives
        // slot 3. Straight up: -90 + 90 + 15 = 15, giving slot 0. At -110 degrees: -5 wraps to
        // 355, giving slot 11.
        selectedSlot = (int) (degrees / (360.0 / SLOT_COUNT)) % SLOT_COUNT;

        // Check if mouse is near center for no selection
        double dist = Math.sqrt(Math.pow(mouseX - centerX, 2) + Math.pow(mouseY - centerY, 2));
        // A cursor within 30 px of the centre selects nothing. At the exact centre atan2 returns
        // 0, which would otherwise pick slot 3.
        if (dist < 30) {
            selectedSlot = -1;
        }

        // Draw 12 slots in a circle
        for (int i = 0; i < SLOT_COUNT; i++) {
            double slotAngle = Math.toRadians((i * 360.0 / SLOT_COUNT) - 90);
            // Uses the same placement formula as the edit screen but with RADIUS 80, so slot i
            // here matches slot i there.
            int x = (int) (centerX + Math.cos(slotAngle) * RADIUS);
            int y = (int) (centerY + Math.sin(slotAngle) * RADIUS);

            boolean selected = (i == selectedSlot);
            int bgColor = selected ? 0xCCFFD700 : 0x99000000;
            int borderColor = selected ? 0xFFFFD700 : 0xFF444444;

            // Draw slot box
            context.method_25294(x - SLOT_SIZE / 2, y - SLOT_SIZE / 2, x + SLOT_SIZE / 2, y + SLOT_SIZE / 2, bgColor);
            context.method_49601(x - SLOT_SIZE / 2, y - SLOT_SIZE / 2, SLOT_SIZE, SLOT_SIZE, borderColor);

            // Draw slot content
            if (slots[i] != null && !slots[i].isEmpty()) {
                SpellRegistry.SpellEntry spell = SpellRegistry.getSpell(slots[i]);
                if (spell != null) {
                    // Short spell name
                    String shortName = spell.getLocalizedName().length() > 6
                        ? spell.getLocalizedName().substring(0, 6) : spell.getLocalizedName();
                    // Names are cut to 6 characters here, not the 5 used on the edit screen.
                    context.method_25300(this.field_22793, shortName,
                        x, y - 4, selected ? 0x000000 : 0xFFFFFF);
                }
            } else {
                context.method_25300(this.field_22793,
                    String.valueOf(i + 1), x, y - 4, 0x888888);
            }
        }

        // Draw selected slot info in center
        if (selectedSlot >= 0 && slots[selectedSlot] != null && !slots[selectedSlot].isEmpty()) {
            // The centre shows the full localized name of the pointed slot. Empty or unknown slots
            // fall back to the select prompt.
            SpellRegistry.SpellEntry spell = SpellRegistry.getSpell(slots[selectedSlot]);
            if (spell != null) {
                context.method_27534(this.field_22793,
                    class_2561.method_43470(spell.getLocalizedName()), centerX, centerY - 6, 0xFFFFD700);
            }
        } else {
            context.method_27534(this.field_22793,
                class_2561.method_43471("screen.hogwartscraft.spell_wheel.select_spell"), centerX, centerY - 6, 0x888888);
        }
    }

    /**
     * Any release ends the screen. A release in the dead zone, or without a player, sends nothing
     * before method_25419 runs.
     */
    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (selectedSlot >= 0 && class_310.method_1551().field_1724 != null) {
            // Send slot selection to server
            class_2540 outBuf = PacketByteBufs.create();
            // Only the slot index is sent, not the spell id.
            outBuf.writeInt(selectedSlot);
            ClientPlayNetworking.send(new class_2960("hogwartscraft", "select_active_spell_slot"), outBuf);
        }
        this.method_25419();
        return true;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public boolean method_25422() {
        return true;
    }
}
