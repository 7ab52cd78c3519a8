/*
 * Shows a two-column, scrollable list of conversion entries and, on a left click, sends the chosen
 * pair to the server. Each frame the render method redraws every entry, marks those whose source
 * item the player holds, and records in hoveredIndex the one under the mouse. The click handler
 * reads that value, so a click acts on the entry hovered in the last rendered frame. Scrolling is
 * a pixel offset shared by the init, render and scroll methods, all bounded by getMaxScroll.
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
import net.minecraft.class_3532;
import net.minecraft.class_437;
import net.minecraft.class_7923;

public class EsyaDonusumScreen extends class_437 {
    /**
     * The server's list of tool conversions. List order fixes grid placement: even indexes go to
     * the left column, odd ones to the right.
     */
    private static final List<String[]> CONVERSIONS = HogwartsCraft.ITEM_CONVERSIONS;

    /**
     * Scroll offset in pixels. The mouse-scroll handler and method_25426 keep it within
     * 0..getMaxScroll().
     */
    private double scrollAmount = 0;
    /**
     * Index into CONVERSIONS of the card under the mouse, or -1; it is set only for cards whose
     * source item is in the inventory.
     */
    private int hoveredIndex = -1;
    
    private final int topClip = 65;
    /**
     * Bottom edge of the visible list area. It stays 0 until method_25426 sets it from the screen
     * height, so before then getMaxScroll works with a negative view height.
     */
    private int bottomClip = 0;
    private final int itemHeight = 22;
    private int totalRows = 0;

    public EsyaDonusumScreen() {
        super(class_2561.method_43471("gui.hogwartscraft.conversion.title"));
        // Two cards per row, so an odd count leaves a half row: 5 entries give ceil(2.5) = 3 rows.
        this.totalRows = (int) Math.ceil(CONVERSIONS.size() / 2.0);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Runs on every open and resize, so the clip bottom follows the new height and the offset
        // is clamped again; at height 240 the list area is 65..220, which is 155 px tall.
        this.bottomClip = this.field_22790 - 20;
        this.scrollAmount = class_3532.method_15350(this.scrollAmount, 0, getMaxScroll());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        int cx = this.field_22789 / 2;
        
        // Başlık Paneli
        context.method_25294(cx - 160, 15, cx + 160, 35, 0xCC1A3300);
        context.method_25294(cx - 160, 34, cx + 160, 35, 0xFF44AA44);

        context.method_25300(this.field_22793, "§2" + class_1074.method_4662("gui.hogwartscraft.conversion.title"), cx, 21, 16777215);
        context.method_25300(this.field_22793, "§7" + class_1074.method_4662("gui.hogwartscraft.conversion.subtitle"), cx, 42, 0xAAAAAA);

        // Reset before the loop so that moving the mouse off every card clears the selection.
        hoveredIndex = -1;
        
        // Kaydırma Alanı (Kırpma efekti)
        context.method_44379(cx - 160, topClip, cx + 160, bottomClip);

        for (int i = 0; i < CONVERSIONS.size(); i++) {
            String[] conv = CONVERSIONS.get(i);
            String fromId = conv[0];
            String labelKey = conv[2];
            
            class_2960 id = new class_2960(fromId);
            class_1792 fromItem = class_7923.field_41178.method_10223(id);
            // One of the source item in the inventory is enough; entries without it are drawn red
            // and cannot be chosen.
            boolean hasItem = client.field_1724.method_31548().method_18861(fromItem) > 0;

            // 2 Sütunlu tam sığacak şekilde düzenlenmiş Kart Listesi
            int col = i % 2;
            int row = i / 2;
            int bx = cx - 150 + col * 152;
            // Left cards span cx-150..cx-5 and right ones cx+2..cx+147, rows are 22 px apart, and
            // the whole grid shifts up by the scroll offset.
            int by = 70 + row * itemHeight - (int) scrollAmount;

            // Hover kontrolünde topClip sınırını da dikkate alıyoruz!
            boolean hov = mouseX >= bx && mouseX <= bx + 145 && mouseY >= by && mouseY <= by + 18 && mouseY >= topClip && mouseY <= bottomClip;
            // The hover test also requires the pointer to be inside the clip area, so a card
            // scrolled out of view under the pointer is never picked.
            if (hov && hasItem) hoveredIndex = i;

            // Kart arka planı ve kenarlık
            int bg = (hov && hasItem) ? 0xCC224422 : (hasItem ? 0xCC112211 : 0xCC221111);
            int border = (hov && hasItem) ? 0xFF44AA44 : (hasItem ? 0xFF226622 : 0xFF442222);

            context.method_25294(bx, by, bx + 145, by + 18, bg);
            context.method_25294(bx, by, bx + 2, by + 18, border);

            context.method_25303(this.field_22793, (hasItem ? "§a" : "§c") + class_1074.method_4662(labelKey), bx + 5, by + 5, 16777215);
        }
        
        context.method_44380();

        // Aşağı / Yukarı Kaydır Çubuğu Çizimi
        int maxScroll = getMaxScroll();
        if (maxScroll > 0) {
            int scrollbarX = cx + 154;
            int scrollbarHeight = bottomClip - topClip;
            int contentHeight = totalRows * itemHeight;
            // Thumb length is the visible share of the content: a 155 px view over 10 rows (220
            // px) gives 155/220*155 = 109, which is then kept between 15 and the track length.
            int barHeight = (int) (((float) scrollbarHeight / contentHeight) * scrollbarHeight);
            barHeight = class_3532.method_15340(barHeight, 15, scrollbarHeight);
            // Maps the offset onto the free track: with maxScroll 75 and a 109 px thumb, full
            // scroll puts the thumb at 65 + 46 = 111, so it ends exactly at 220.
            int barY = topClip + (int) (scrollAmount / (float) maxScroll * (scrollbarHeight - barHeight));
            
            context.method_25294(scrollbarX, topClip, scrollbarX + 4, bottomClip, 0x33000000);
            context.method_25294(scrollbarX, barY, scrollbarX + 4, barY + barHeight, 0xFF44AA44);
        }

        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        int maxScroll = getMaxScroll();
        if (maxScroll > 0) {
            // One notch of amount 1 moves the list by 14 px; positive amounts lower the offset
            // toward the top.
            scrollAmount = class_3532.method_15350(scrollAmount - (amount * 14), 0, maxScroll);
            return true;
        }
        // When everything fits there is nothing to scroll, so the event goes to the default
        // handling.
        return super.method_25401(mouseX, mouseY, amount);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Relies on the hover state from the last render, so only a left click on an entry whose
        // item the player holds triggers a conversion.
        if (hoveredIndex >= 0 && button == 0) {
            String[] conv = CONVERSIONS.get(hoveredIndex);
            
            class_2540 buf = PacketByteBufs.create();
            buf.method_10814(conv[0]); // fromItem
            buf.method_10814(conv[1]); // toItem
            // Sends the source id and then the target id on the hogwartscraft:esya_donustur
            // channel, then closes the screen.
            ClientPlayNetworking.send(new class_2960("hogwartscraft", "esya_donustur"), buf);
            
            this.method_25419();
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    private int getMaxScroll() {
        int contentHeight = totalRows * itemHeight;
        int viewHeight = bottomClip - topClip;
        // The extra 10 px lets the last row scroll clear of the bottom edge: 10 rows in a 155 px
        // view give 220 - 155 + 10 = 75, and the result is 0 when all rows fit.
        return Math.max(0, contentHeight - viewHeight + 10); // Ufak alt payı bonusu
    }

    @Override
    public boolean method_25421() {
        // Returning false keeps the game running while this screen is open.
        return false;
    }
}
