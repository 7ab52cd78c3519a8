/*
 * Lets the player choose a Patronus animal from eight boxes drawn directly onto the screen, not as
 * button widgets. Each render lays out a four-column grid and records which box is under the mouse
 * in hoveredIndex. The click handler reads that index, sends the animal id on the set_patronus
 * channel and closes the screen. The screen neither pauses the game nor closes on Escape.
 */
package com.example.screen;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Schermata per la selezione dell'animale del Patronus.
 * Permette al giocatore di scegliere quale animale usare come Patronus.
 */
public class PatronusSelectScreen extends class_437 {

    // Lista degli animali disponibili per il Patronus
    private static final List<String[]> ANIMALS = List.of(
        new String[]{"cat", "gui.hogwartscraft.patronus.cat"},
        new String[]{"wolf", "gui.hogwartscraft.patronus.wolf"},
        new String[]{"polar_bear", "gui.hogwartscraft.patronus.polar_bear"},
        new String[]{"sniffer", "gui.hogwartscraft.patronus.sniffer"},
        new String[]{"horse", "gui.hogwartscraft.patronus.horse"},
        new String[]{"rabbit", "gui.hogwartscraft.patronus.rabbit"},
        new String[]{"silverfish", "gui.hogwartscraft.patronus.silverfish"},
        new String[]{"spider", "gui.hogwartscraft.patronus.spider"}
    );

    /**
     * Index into ANIMALS of the box under the mouse at the last render, or -1. The click handler
     * acts on this value instead of hit-testing the click position.
     */
    private int hoveredIndex = -1;

    public PatronusSelectScreen() {
        super(class_2561.method_43471("gui.hogwartscraft.patronus_select.title"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);

        // Titolo
        int centerX = this.field_22789 / 2;
        context.method_27534(this.field_22793, 
            class_2561.method_43471("gui.hogwartscraft.patronus_select.header"), 
            centerX, 20, 0xFFD700);
            
        context.method_27534(this.field_22793, 
            class_2561.method_43471("gui.hogwartscraft.patronus_select.subtitle"),
            centerX, 35, 0xAAAAAA);

        // Disegna i bottoni degli animali
        int buttonWidth = 80;
        int buttonHeight = 40;
        int padding = 10;
        int columns = 4;
        // Four 80-pixel boxes with 10-pixel gaps total 350 pixels, so startX is centerX - 175 and
        // the grid is centred.
        int totalWidth = columns * (buttonWidth + padding) - padding;
        int startX = centerX - totalWidth / 2;
        int startY = 70;

        // Reset every frame, so moving off all the boxes clears the hover.
        hoveredIndex = -1;
        
        for (int i = 0; i < ANIMALS.size(); i++) {
            int col = i % columns;
            // Eight animals in four columns make two rows. Index 5 falls in column 1 of row 1, at
            // startX + 90 and y 120.
            int row = i / columns;
            
            int buttonX = startX + col * (buttonWidth + padding);
            int buttonY = startY + row * (buttonHeight + padding);
            
            boolean isHovered = mouseX >= buttonX && mouseX <= buttonX + buttonWidth
                             && mouseY >= buttonY && mouseY <= buttonY + buttonHeight;
            
            if (isHovered) {
                hoveredIndex = i;
            }

            // Sfondo bottone
            int bgColor = isHovered ? 0xCCFFD700 : 0xCC222222;
            int borderColor = isHovered ? 0xFFFFD700 : 0xFF555555;
            int textColor = isHovered ? 0x000000 : 0xFFFFFF;

            context.method_25294(buttonX, buttonY, buttonX + buttonWidth, buttonY + buttonHeight, bgColor);
            context.method_49601(buttonX, buttonY, buttonWidth, buttonHeight, borderColor);

            // Testo del bottone
            context.method_27534(this.field_22793,
                class_2561.method_43471(ANIMALS.get(i)[1]),
                buttonX + buttonWidth / 2,
                buttonY + buttonHeight / 2 - 4,
                textColor);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only a left click (button 0) while a box was hovered during the last render picks an
        // animal. Other clicks fall through to super.
        if (hoveredIndex >= 0 && button == 0) {
            // Element 0 is the id sent in the packet; element 1 is only the translation key for
            // the label.
            String animalId = ANIMALS.get(hoveredIndex)[0];
            
            // Invia il pacchetto con l'animale scelto
            class_2540 buf = PacketByteBufs.create();
            buf.method_10814(animalId);
            ClientPlayNetworking.send(new class_2960("hogwartscraft", "set_patronus"), buf);
            
            // Chiudi la schermata
            this.method_25419();
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25421() {
        // The game keeps running behind this screen.
        return false;
    }

    @Override
    public boolean method_25422() {
        // Escape does not close this screen.
        return false;
    }
}
