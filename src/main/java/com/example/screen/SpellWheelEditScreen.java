/*
 * Edits the 12-slot spell wheel: a scrollable list of learned spells on the left and a ring of
 * slots on the right. Init sends request_player_spell_data, and updateDataFromPack replaces the
 * level, focus points, learned list and slot array. Clicking a list row sets selectedListIndex. A
 * left click on a ring slot then writes that spell's id locally and sends update_wheel_slot, and a
 * right click clears the slot the same way. Ring clicks use hoveredWheelSlot from the last draw
 * pass, so a slot can only be hit after a frame has drawn it under the cursor.
 */
package com.example.screen;

import com.example.spell.SpellRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_437;

/**
 * 快捷咒语轮盘布局配置屏幕
 * 提供双面板（左侧已修行列表，右侧12格轮盘配置区）
 */
public class SpellWheelEditScreen extends class_437 {

    private static final int SLOT_COUNT = 12;
    private static final int RADIUS = 90;
    private static final int SLOT_SIZE = 28;

    // 列表项高度和显示区域
    private static final int LIST_ITEM_HEIGHT = 22;
    private static final int VISIBLE_ITEMS = 8;

    /**
     * -1 means nothing is chosen. The value indexes the filtered list from getLearnedSpellEntries,
     * not syncLearnedSpells, and it is not reset when updateDataFromPack brings a new list.
     */
    private int selectedListIndex = -1;
    /**
     * Reset to -1 and recomputed on each draw pass. The click handler reads it instead of testing
     * the click coordinates against the ring.
     */
    private int hoveredWheelSlot = -1;
    
    // 同步本地缓存的数据
    private int syncLevel = 0;
    private int syncFocusPoints = 0;
    private List<String> syncLearnedSpells = new ArrayList<>();
    /**
     * A null or empty entry is an unassigned slot and is drawn as its 1-based number.
     */
    private String[] slots = new String[SLOT_COUNT];

    /**
     * Measured in list rows, bounded by 0 and size - 8. With 11 learned spells the maximum is 3,
     * showing rows 3 to 10.
     */
    private double scrollAmount = 0;

    public SpellWheelEditScreen() {
        super(class_2561.method_43471("screen.hogwartscraft.spell_wheel_edit.title"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // 发包向服务端请求获取最新的等级、专注点、已学习法术列表以及当前轮盘布局
        if (class_310.method_1551().field_1724 != null) {
            ClientPlayNetworking.send(new class_2960("hogwartscraft", "request_player_spell_data"), PacketByteBufs.create());
        }
    }

    // 供网络包调用来同步数据
    public void updateDataFromPack(int level, int fp, List<String> learned, String[] serverSlots) {
        this.syncLevel = level;
        this.syncFocusPoints = fp;
        this.syncLearnedSpells = learned;
        this.slots = serverSlots;
    }

    /**
     * Maps each learned id through SpellRegistry and drops ids with no entry. It is rebuilt on
     * every scroll, draw and click.
     */
    private List<SpellRegistry.SpellEntry> getLearnedSpellEntries() {
        return syncLearnedSpells.stream()
                .map(SpellRegistry::getSpell)
                .filter(s -> s != null)
                .collect(Collectors.toList());
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        List<SpellRegistry.SpellEntry> spells = getLearnedSpellEntries();
        int maxScroll = Math.max(0, spells.size() - VISIBLE_ITEMS);
        // The wheel amount is subtracted, so a positive amount moves toward row 0. From 2 with
        // amount 1 the result is 1, bounded by 0 and maxScroll.
        scrollAmount = class_3532.method_15350(scrollAmount - amount, 0, maxScroll);
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        
        // 渲染顶部玩家状态面板
        context.method_27535(this.field_22793, class_2561.method_43469("screen.hogwartscraft.spell_wheel_edit.stats", syncLevel, syncFocusPoints), 10, 10, 0xFFFFFF);

        super.method_25394(context, mouseX, mouseY, delta);

        // For a 400 px wide screen, centerX is 260, so with RADIUS 90 the slots span x 156 to 364.
        // The list ends at x 120.
        int centerX = (int)(this.field_22789 * 0.65); // 居中在右侧分配空间，避免左侧列表挡住
        int centerY = this.field_22790 / 2;

        // ---- 左侧渲染已学法术列表 ----
        int listX = 20;
        int listY = 40;
        int listWidth = (int)(this.field_22789 * 0.25);
        List<SpellRegistry.SpellEntry> spells = getLearnedSpellEntries();

        // 渲染左侧面板边框和标题
        context.method_25294(listX, listY, listX + listWidth, listY + 20, 0xCC222222);
        context.method_27534(this.field_22793, class_2561.method_43471("screen.hogwartscraft.spell_wheel_edit.learned_header"), listX + listWidth / 2, listY + 6, 0xFFD700);

        if (spells.isEmpty()) {
            context.method_27534(this.field_22793, class_2561.method_43471("screen.hogwartscraft.spell_wheel_edit.empty_line1"), listX + listWidth / 2, listY + 35, 0x888888);
            context.method_27534(this.field_22793, class_2561.method_43471("screen.hogwartscraft.spell_wheel_edit.empty_line2"), listX + listWidth / 2, listY + 47, 0x888888);
        }

        // 渲染具体咒语清单（带滚动）
        int startIndex = (int) Math.floor(scrollAmount);
        for (int i = 0; i < VISIBLE_ITEMS; i++) {
            int actualIndex = startIndex + i;
            if (actualIndex >= spells.size()) break;

            SpellRegistry.SpellEntry spell = spells.get(actualIndex);
            // Rows are 20 px tall on a 22 px pitch starting 25 px below listY. method_25402 uses
            // the same numbers.
            int entryY = listY + 25 + i * LIST_ITEM_HEIGHT;
            boolean hovered = mouseX >= listX && mouseX <= listX + listWidth && mouseY >= entryY && mouseY <= entryY + 20;
            boolean selected = (actualIndex == selectedListIndex);

            int bg = selected ? 0xCCFFD700 : (hovered ? 0xCC444444 : 0xCC222222);
            int textColor = selected ? 0x000000 : 0xFFFFFF;

            context.method_25294(listX, entryY, listX + listWidth, entryY + 20, bg);
            context.method_49601(listX, entryY, listWidth, 20, 0xFF555555);
            context.method_25303(this.field_22793, spell.getLocalizedName(), listX + 6, entryY + 6, textColor);
        }

        // ---- 绘制12格轮盘环 ----
        context.method_27534(this.field_22793, class_2561.method_43471("screen.hogwartscraft.spell_wheel_edit.slots_header"), centerX, centerY - RADIUS - 20, 0xFFD700);

        hoveredWheelSlot = -1;
        for (int i = 0; i < SLOT_COUNT; i++) {
            // Slot i sits at i*30 degrees minus 90, so slot 0 is at the top and, because screen y
            // grows downward, the slots run clockwise. Slot 3 lands at (centerX + 90, centerY).
            double angle = Math.toRadians((i * 360.0 / SLOT_COUNT) - 90);
            int x = (int)(centerX + Math.cos(angle) * RADIUS);
            int y = (int)(centerY + Math.sin(angle) * RADIUS);

            // The hit box is ±14 px around the slot centre, matching the 28 px box drawn below.
            boolean hovered = mouseX >= x - 14 && mouseX <= x + 14 && mouseY >= y - 14 && mouseY <= y + 14;
            if (hovered) hoveredWheelSlot = i;

            int bg = hovered ? 0xCCFFD700 : 0xCC111111;
            int border = hovered ? 0xFFFFD700 : 0xFF555555;

            context.method_25294(x - 14, y - 14, x + 14, y + 14, bg);
            context.method_49601(x - 14, y - 14, SLOT_SIZE, SLOT_SIZE, border);

            if (slots[i] != null && !slots[i].isEmpty()) {
                SpellRegistry.SpellEntry spell = SpellRegistry.getSpell(slots[i]);
                if (spell != null) {
                    // Names longer than 5 characters are cut to their first 5 to fit the slot.
                    String shortName = spell.getLocalizedName().length() > 5 ? spell.getLocalizedName().substring(0, 5) : spell.getLocalizedName();
                    context.method_25300(this.field_22793, shortName, x, y - 4, hovered ? 0x000000 : 0xFFFFFF);
                }
            } else {
                context.method_25300(this.field_22793, String.valueOf(i + 1), x, y - 4, 0x666666);
            }
        }

        // 提示
        if (selectedListIndex >= 0 && selectedListIndex < spells.size()) {
            // The assign hint is shown only when the selection is a valid row of the current list.
            context.method_27534(this.field_22793, class_2561.method_43471("screen.hogwartscraft.spell_wheel_edit.click_to_assign"), centerX, centerY - 6, 0xAAFFAA);
        } else {
            context.method_27534(this.field_22793, class_2561.method_43471("screen.hogwartscraft.spell_wheel_edit.guide_select"), centerX, centerY - 6, 0x888888);
        }

        context.method_27534(this.field_22793, class_2561.method_43471("screen.hogwartscraft.spell_wheel_edit.guide_clear"), this.field_22789 / 2, this.field_22790 - 20, 0x888888);
    }

    /**
     * The list is tested first, so a click on a row selects it without touching the ring. Ring
     * clicks act only for button 0 with a valid selection, or button 1; anything else goes to the
     * superclass.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        List<SpellRegistry.SpellEntry> spells = getLearnedSpellEntries();
        int listX = 20;
        int listY = 40;
        int listWidth = (int)(this.field_22789 * 0.25);

        // 检查是否点击左侧列表
        int startIndex = (int) Math.floor(scrollAmount);
        for (int i = 0; i < VISIBLE_ITEMS; i++) {
            int actualIndex = startIndex + i;
            if (actualIndex >= spells.size()) break;

            int entryY = listY + 25 + i * LIST_ITEM_HEIGHT;
            if (mouseX >= listX && mouseX <= listX + listWidth && mouseY >= entryY && mouseY <= entryY + 20) {
                selectedListIndex = actualIndex;
                return true;
            }
        }

        // 检查是否点击12个轮盘槽位
        if (hoveredWheelSlot >= 0) {
            if (button == 0 && selectedListIndex >= 0 && selectedListIndex < spells.size()) {
                // 左键：将选中的咒语放入槽位
                String spellId = spells.get(selectedListIndex).id;
                // The local slot is written before the packet is sent, so the ring shows the new
                // spell without waiting for the server.
                this.slots[hoveredWheelSlot] = spellId;
                // 发包向服务端同步
                class_2540 outBuf = PacketByteBufs.create();
                // Packet layout: an int slot index, then the spell id string.
                outBuf.writeInt(hoveredWheelSlot);
                outBuf.method_10814(spellId);
                ClientPlayNetworking.send(new class_2960("hogwartscraft", "update_wheel_slot"), outBuf);
                return true;
            } else if (button == 1) {
                // 右键清理槽位
                this.slots[hoveredWheelSlot] = null;
                class_2540 outBuf = PacketByteBufs.create();
                outBuf.writeInt(hoveredWheelSlot);
                outBuf.method_10814(""); // 空字符串代表清空
                ClientPlayNetworking.send(new class_2960("hogwartscraft", "update_wheel_slot"), outBuf);
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
