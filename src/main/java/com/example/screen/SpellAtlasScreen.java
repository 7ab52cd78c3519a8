/*
 * Shows the pages of SpellAtlasBook.PAGES as an index on the left and the selected page's text,
 * prerequisite spell, required items and reward spell on the right. On init it adds a research
 * button and sends request_player_spell_data. The reply is stored through updateDataFromServer.
 * Until that arrives, syncLevel is 0 and the learned list is empty, so any page with a
 * requiredLevel above 0 shows as locked. Index clicks change selectedPageIndex, and the draw
 * method reads it each frame to recompute the page's state and the button's field_22763 and
 * field_22764 flags. Pressing the button sends the selected page's id in a research_spell packet.
 */
package com.example.screen;

import com.example.book.BookPage;
import com.example.book.SpellAtlasBook;
import com.example.spell.SpellRegistry;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1074;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;

/**
 * 咒语图鉴屏幕
 * 按照等级解锁和展示各页咒语内容，并可研究页面奖励的咒语
 */
public class SpellAtlasScreen extends class_437 {

    /**
     * Starts at 0, so the first page is shown on open, and only index clicks change it. Both
     * readers bounds-check it, so an empty PAGES list leaves the right panel blank and makes the
     * button do nothing.
     */
    private int selectedPageIndex = 0;
    private class_4185 researchButton;
    
    // 本地缓存的同步数据
    private int syncLevel = 0;
    /**
     * Replaced as a whole by updateDataFromServer, which keeps the caller's list reference rather
     * than building a new list.
     */
    private List<String> syncLearnedSpells = new ArrayList<>();

    public SpellAtlasScreen() {
        super(class_2561.method_43471("screen.hogwartscraft.spell_atlas.title"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        
        // 研究修行按钮
        this.researchButton = class_4185.method_46430(class_2561.method_43471("screen.hogwartscraft.spell_atlas.research_btn"), btn -> {
            onResearchClicked();
        }).method_46434(this.field_22789 / 2 + 20, this.field_22790 - 50, 100, 20).method_46431();
        // The button is 100x20 and sits 20 px right of the horizontal centre and 50 px above the
        // bottom edge. Its two flags are assigned in the draw method each frame, so they follow
        // whichever page is selected.
        this.method_37063(this.researchButton);

        // 向服务端请求最新数据状态
        if (class_310.method_1551().field_1724 != null) {
            // Skipped when there is no client player. The buffer is empty because the packet id
            // alone names the request.
            ClientPlayNetworking.send(new class_2960("hogwartscraft", "request_player_spell_data"), PacketByteBufs.create());
        }
    }

    // 供网络包 handler 调用同步数据
    public void updateDataFromServer(int level, List<String> learned) {
        // Neither value is checked. The next draw pass uses them straight away to recompute locks,
        // the prerequisite and reward lines, and the button flags.
        this.syncLevel = level;
        this.syncLearnedSpells = learned;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);
        class_310 client = class_310.method_1551();
        // With no player this returns after the background and child widgets are drawn, so neither
        // panel is drawn and the button flags keep their last values.
        if (client.field_1724 == null) return;

        List<BookPage> pages = SpellAtlasBook.PAGES;
        int leftPanelX = 10;
        int leftPanelY = 10;
        // The left panel takes 28% of the width. For a 400 px wide screen: leftPanelW = 112,
        // rightPanelX = 10 + 112 + 10 = 132, rightPanelW = 400 - 132 - 10 = 258.
        int leftPanelW = (int)(this.field_22789 * 0.28);
        int rightPanelX = leftPanelX + leftPanelW + 10;
        int rightPanelW = this.field_22789 - rightPanelX - 10;

        // 渲染左侧页面目录（Index）
        context.method_25294(leftPanelX, leftPanelY, leftPanelX + leftPanelW, leftPanelY + 20, 0xCC333300);
        context.method_27534(this.field_22793, class_2561.method_43471("screen.hogwartscraft.spell_atlas.pages_header"), leftPanelX + leftPanelW / 2, leftPanelY + 6, 0xFFFFFF);

        for (int i = 0; i < pages.size(); i++) {
            BookPage page = pages.get(i);
            // Entries are 22 px tall on a 24 px pitch, so entry i spans y 35+24i to 57+24i.
            // method_25402 repeats this geometry for its hit test, and the two must change
            // together.
            int entryY = leftPanelY + 25 + i * 24;
            // The comparison is strict, so a page needing level 3 is open at exactly level 3.
            boolean locked = syncLevel < page.requiredLevel;
            boolean selected = (i == selectedPageIndex);
            boolean hovered = mouseX >= leftPanelX && mouseX <= leftPanelX + leftPanelW && mouseY >= entryY && mouseY <= entryY + 22;

            // Selected takes priority over locked, and locked over hovered. A selected locked page
            // is therefore drawn gold, not red.
            int bg = selected ? 0xCCAA8800 : (locked ? 0xCC330000 : (hovered ? 0xCC555500 : 0xCC222200));
            int border = selected ? 0xFFFFD700 : (locked ? 0xFF660000 : 0xFF555500);

            context.method_25294(leftPanelX, entryY, leftPanelX + leftPanelW, entryY + 22, bg);
            context.method_49601(leftPanelX, entryY, leftPanelW, 22, border);

            String prefix = locked ? class_1074.method_4662("screen.hogwartscraft.spell_atlas.icon_locked") : class_1074.method_4662("screen.hogwartscraft.spell_atlas.icon_unlocked");
            String titleStr = prefix + class_1074.method_4662(page.title);
            context.method_25303(this.field_22793, titleStr, leftPanelX + 4, entryY + 7, locked ? 0xFF6666 : 0xFFFFFF);

            // 显示所需等级标注
            if (locked) {
                // The required-level tag is drawn only for locked entries, 35 px in from the
                // entry's right edge.
                context.method_25303(this.field_22793, class_1074.method_4662("screen.hogwartscraft.spell_atlas.level_short", page.requiredLevel), leftPanelX + leftPanelW - 35, entryY + 7, 0x888888);
            }
        }

        // 渲染右侧详细内容
        if (selectedPageIndex >= 0 && selectedPageIndex < pages.size()) {
            BookPage page = pages.get(selectedPageIndex);
            boolean locked = syncLevel < page.requiredLevel;
            // False whenever the page has no reward spell, so such pages never count as learned.
            boolean alreadyLearned = page.rewardSpell != null && syncLearnedSpells.contains(page.rewardSpell);

            // 绘制标题栏
            context.method_25294(rightPanelX, leftPanelY, rightPanelX + rightPanelW, leftPanelY + 24, 0xCC333300);
            context.method_27534(this.field_22793, class_2561.method_43469("screen.hogwartscraft.spell_atlas.title_wrapper", class_1074.method_4662(page.title)), rightPanelX + rightPanelW / 2, leftPanelY + 8, 0xFFD700);

            if (locked) {
                context.method_27534(this.field_22793, class_2561.method_43469("screen.hogwartscraft.spell_atlas.error_locked", page.requiredLevel), rightPanelX + rightPanelW / 2, leftPanelY + 50, 0xFF6666);
                context.method_27534(this.field_22793, class_2561.method_43469("screen.hogwartscraft.spell_atlas.current_level", syncLevel), rightPanelX + rightPanelW / 2, leftPanelY + 65, 0xAAAAAA);
            } else {
                // 绘制描述文本内容（支持换行）
                int textY = leftPanelY + 30;
                String translatedContent = class_1074.method_4662(page.content);
                // The key is translated before splitting, so line breaks come from the translated
                // text. An empty line adds a 6 px gap instead of a text row.
                String[] lines = translatedContent.split("\n");
                for (String line : lines) {
                    if (line.isEmpty()) {
                        textY += 6;
                    } else {
                        // Each paragraph wraps to rightPanelW - 15. Every wrapped row advances 11
                        // px and each paragraph adds 3 more, so a paragraph that wraps to 3 rows
                        // uses 36 px.
                        List<class_5481> wrapped = this.field_22793.method_1728(class_2561.method_43470(line), rightPanelW - 15);
                        for (class_5481 otxt : wrapped) {
                            context.method_35720(this.field_22793, otxt, rightPanelX + 5, textY, 0xFFFFFF);
                            textY += 11;
                        }
                        textY += 3;
                    }
                }

                // 渲染前置要求（需要已经修行掌握前置咒语）
                if (page.requiredSpell != null) {
                    boolean hasPrereq = syncLearnedSpells.contains(page.requiredSpell);
                    // When SpellRegistry has no entry for the id, the raw id string is shown
                    // instead of a localized name.
                    String prereqName = SpellRegistry.getSpell(page.requiredSpell) != null ? SpellRegistry.getSpell(page.requiredSpell).getLocalizedName() : page.requiredSpell;
                    class_2561 prereqText = hasPrereq ? class_2561.method_43469("screen.hogwartscraft.spell_atlas.prereq_success", prereqName) : class_2561.method_43469("screen.hogwartscraft.spell_atlas.prereq_fail", prereqName);
                    context.method_27535(this.field_22793, prereqText, rightPanelX + 5, textY + 5, 0xFFFFFF);
                    textY += 20;
                }

                // 渲染所需携带的道具
                if (!page.requiredItems.isEmpty()) {
                    context.method_27535(this.field_22793, class_2561.method_43471("screen.hogwartscraft.spell_atlas.req_items"), rightPanelX + 5, textY + 5, 0xFFFFFF);
                    textY += 18;
                    for (class_1799 req : page.requiredItems) {
                        boolean hasItem = false;
                        if (client.field_1724 != null) {
                            // The check passes when the inventory total of that item is at least
                            // the stack count. For example, needing 4 while holding 3 shows the
                            // fail line.
                            hasItem = client.field_1724.method_31548().method_18861(req.method_7909()) >= req.method_7947();
                        }
                        String itemName = req.method_7964().getString();
                        class_2561 itemLine = hasItem ? class_2561.method_43469("screen.hogwartscraft.spell_atlas.item_success", req.method_7947(), itemName) : class_2561.method_43469("screen.hogwartscraft.spell_atlas.item_fail", req.method_7947(), itemName);
                        context.method_27535(this.field_22793, itemLine, rightPanelX + 10, textY, 0xFFFFFF);
                        textY += 12;
                    }
                }

                // 渲染解锁成果标注
                if (page.rewardSpell != null) {
                    String rewardName = SpellRegistry.getSpell(page.rewardSpell) != null ? SpellRegistry.getSpell(page.rewardSpell).getLocalizedName() : page.rewardSpell;
                    class_2561 rewardText = alreadyLearned ? class_2561.method_43471("screen.hogwartscraft.spell_atlas.reward_already_learned") : class_2561.method_43469("screen.hogwartscraft.spell_atlas.reward_gain", rewardName);
                    // Anchored 70 px above the bottom of the screen rather than at textY, so the
                    // reward line stays in place however long the page text runs.
                    context.method_27535(this.field_22793, rewardText, rightPanelX + 5, this.field_22790 - 70, 0xFFFFFF);
                }
            }

            // 仅在已解锁、有奖励咒语且尚未学会时才可研究
            boolean canResearch = !locked && page.rewardSpell != null && !alreadyLearned;
            if (canResearch) {
                // 再次检查客户端材料
                canResearch = canAffordResearch(page, client);
            }
            // field_22763 gets the full check, including prerequisite and items. field_22764 only
            // needs an unlocked page with a reward, so the button can be present but fail the full
            // check when the spell is already learned, the prerequisite is missing or items are
            // short.
            this.researchButton.field_22763 = canResearch;
            this.researchButton.field_22764 = page.rewardSpell != null && !locked;
        }
    }

    /**
     * Repeats the prerequisite and item tests shown in the panel. An empty requiredItems list
     * passes, and each item is compared by its total count in the inventory.
     */
    private boolean canAffordResearch(BookPage page, class_310 client) {
        if (client.field_1724 == null) return false;
        // 需要掌握前置咒语
        if (page.requiredSpell != null && !syncLearnedSpells.contains(page.requiredSpell)) {
            return false;
        }
        // 需要携带材料
        for (class_1799 req : page.requiredItems) {
            if (client.field_1724.method_31548().method_18861(req.method_7909()) < req.method_7947()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Does no level, prerequisite or item check of its own. Those tests only decide the button
     * flags set in the draw method.
     */
    private void onResearchClicked() {
        if (selectedPageIndex >= 0 && selectedPageIndex < SpellAtlasBook.PAGES.size()) {
            BookPage page = SpellAtlasBook.PAGES.get(selectedPageIndex);
            class_2540 buf = PacketByteBufs.create();
            buf.method_10814(page.id);
            // 向服务端发送 research_spell 包
            ClientPlayNetworking.send(new class_2960("hogwartscraft", "research_spell"), buf);
        }
    }

    /**
     * A click inside any index entry selects it, locked or not, and a locked page then shows the
     * level message. Clicks that miss every entry go to the superclass, so child widgets such as
     * the research button still receive them.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int leftPanelX = 10;
        int leftPanelY = 10;
        int leftPanelW = (int)(this.field_22789 * 0.28);

        List<BookPage> pages = SpellAtlasBook.PAGES;
        for (int i = 0; i < pages.size(); i++) {
            int entryY = leftPanelY + 25 + i * 24;
            if (mouseX >= leftPanelX && mouseX <= leftPanelX + leftPanelW && mouseY >= entryY && mouseY <= entryY + 22) {
                selectedPageIndex = i;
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
