/*
 * Shows a fixed two-column grid of conversion entries without scrolling and, on a left click,
 * sends the chosen source and target ids to the server. Each render redraws every entry, colours
 * it by whether the player holds its source item, and records the hovered entry if it can be
 * chosen. The click handler acts on that recorded index and then closes the screen.
 */
package com.example.screen;

import java.util.List;

import com.example.HogwartsCraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1074;
import net.minecraft.class_1792;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/**
 * İleri düzey eşya/blok dönüşüm menüsü.
 */
public class IleriDonusumScreen extends class_437 {

    /**
     * The server's list of block conversions. Twelve entries fill six rows of two with no
     * scrolling.
     */
    private static final List<String[]> CONVERSIONS = HogwartsCraft.ADVANCED_CONVERSIONS;

    /**
     * Index of the entry under the mouse in the last render, or -1; it is set only for entries
     * whose source item the player has.
     */
    private int hoveredIndex = -1;

    public IleriDonusumScreen() {
        super(class_2561.method_43471("gui.hogwartscraft.advanced_conversion.title"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        // Default widgets are drawn first, beneath the header and cards.
        super.method_25394(context, mouseX, mouseY, delta);

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        int cx = this.field_22789 / 2;
        int startY = 30;

        // Başlık Paneli
        context.method_25294(cx - 150, startY, cx + 150, startY + 20, 0xCC001A33);
        context.method_25294(cx - 150, startY + 19, cx + 150, startY + 20, 0xFF4488AA);

        context.method_25300(this.field_22793, "§3" + class_1074.method_4662("gui.hogwartscraft.advanced_conversion.title"), cx, startY + 6, 16777215);
        context.method_25300(this.field_22793, "§7" + class_1074.method_4662("gui.hogwartscraft.advanced_conversion.subtitle"), cx, startY + 25, 0xAAAAAA);

        // Cleared every frame so that moving off all cards cancels the selection.
        hoveredIndex = -1;
        for (int i = 0; i < CONVERSIONS.size(); i++) {
            String[] conv = CONVERSIONS.get(i);
            class_1792 fromItem = class_7923.field_41178.method_10223(new class_2960(conv[0]));
            // Holding one of the source item is enough for the entry to be selectable.
            boolean hasItem = client.field_1724.method_31548().method_18861(fromItem) > 0;

            int col = i % 2;
            int row = i / 2;
            
            int bx = cx - 145 + col * 152;
            // Cards start 50 px below the header top with 22 px per row; left cards span
            // cx-145..cx and right ones cx+7..cx+152. There is no scroll offset, so rows beyond
            // the screen height are drawn off-screen.
            int by = startY + 50 + row * 22;

            boolean hov = mouseX >= bx && mouseX <= bx + 145 && mouseY >= by && mouseY <= by + 18;
            if (hov && hasItem) hoveredIndex = i;

            int bg = (hov && hasItem) ? 0xCC003344 : (hasItem ? 0xCC001122 : 0xCC221111);
            int border = (hov && hasItem) ? 0xFF4488AA : (hasItem ? 0xFF224466 : 0xFF442222);

            context.method_25294(bx, by, bx + 145, by + 18, bg);
            context.method_25294(bx, by, bx + 2, by + 18, border);

            context.method_25303(this.field_22793, (hasItem ? "§b" : "§c") + class_1074.method_4662(conv[2]), bx + 5, by + 5, 16777215);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only a left click on the last hovered eligible entry converts; the packet uses the same
        // hogwartscraft:esya_donustur channel and field order as the other conversion screen.
        if (hoveredIndex >= 0 && button == 0) {
            String[] conv = CONVERSIONS.get(hoveredIndex);
            class_2540 buf = PacketByteBufs.create();
            buf.method_10814(conv[0]);
            buf.method_10814(conv[1]);
            ClientPlayNetworking.send(new class_2960("hogwartscraft", "esya_donustur"), buf);
            this.method_25419();
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25421() {
        // Returning false keeps the game running while the menu is open.
        return false;
    }
}
