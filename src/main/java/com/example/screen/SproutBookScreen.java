/*
 * Draws a two-panel book screen: a left sidebar of clickable entries from SproutBook.PAGES and a
 * right panel with the selected page's text, prerequisite, required items and reward spell.
 * selectedPageIndex is the only shared state; the mouse handler writes it, and rendering and the
 * research button read it. Each frame, rendering works out from the player's level, known spells
 * and inventory counts whether the research button is shown and whether it can be clicked. A click
 * on the button sends the selected page id to the server on the hogwartscraft:research_spell
 * channel. The sidebar geometry is computed twice, in render and in the click handler, and the two
 * must agree.
 */
package com.example.screen;

import com.example.book.BookPage;
import com.example.book.SproutBook;
import com.example.spell.PlayerDataManager;
import com.example.spell.SpellRegistry;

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
 * Holds only the selected index and the button; page data and player state are read again on every
 * frame rather than cached.
 */
public class SproutBookScreen extends class_437 {
    // Current page index in the list
    private int selectedPageIndex = 0;

    // Components
    private class_4185 researchButton;

    public SproutBookScreen() {
        // Title string from lang
        super(class_2561.method_43471("screen.hogwartscraft.sprout_book.title"));
    }

    @Override
    protected void method_25426() {
        // Button coordinates come from the current width and height, e.g. a 400 by 240 screen puts
        // it at x 220, y 190, 100 by 20 pixels.
        super.method_25426();

        // 1. Research / Discover Button
        this.researchButton = class_4185.method_46430(
                class_2561.method_43471("screen.hogwartscraft.sprout_book.research_btn"),
                btn -> onResearchClicked()
        ).method_46434(
                this.field_22789 / 2 + 20,
                this.field_22790 - 50,
                100,
                20
        ).method_46431();

        // Registering the button as a drawable child lets super render draw it and lets clicks
        // reach it.
        this.method_37063(this.researchButton);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        // Widgets are drawn here before the panels, so anything painted below is layered over
        // them.
        super.method_25394(context, mouseX, mouseY, delta);

        class_310 client = class_310.method_1551();
        // With no player, nothing below runs, so the button keeps the state set on the last frame
        // that had a player.
        if (client.field_1724 == null) return;

        int playerLevel = PlayerDataManager.getLevel(client.field_1724);
        List<BookPage> pages = SproutBook.PAGES;

        // Layout constants
        int leftX = 10;
        int leftY = 10;
        // On a 400-wide screen leftW is 112, rightX is 132 and rightW is 258.
        int leftW = (int)(this.field_22789 * 0.28); // 28% for sidebar
        int rightX = leftX + leftW + 10;
        int rightW = this.field_22789 - rightX - 10;

        // --- 1. Left Sidebar: Table of Contents ---
        context.method_25294(leftX, leftY, leftX + leftW, leftY + 20, 0xCC001A00);
        context.method_27534(this.field_22793, class_2561.method_43471("screen.hogwartscraft.sprout_book.pages_header"), leftX + leftW / 2, leftY + 6, 0xFFFFFF);

        for (int i = 0; i < pages.size(); i++) {
            BookPage page = pages.get(i);
            // Rows are 22 pixels tall on a 24-pixel stride, leaving a 2-pixel gap; row 2 spans y
            // 83 to 105, matching the hit test in method_25402.
            int entryY = leftY + 25 + i * 24;
            // A level equal to requiredLevel unlocks the page; only a strictly lower level locks
            // it.
            boolean locked = playerLevel < page.requiredLevel;
            boolean selected = (i == selectedPageIndex);
            boolean hovered = mouseX >= leftX && mouseX <= leftX + leftW && mouseY >= entryY && mouseY <= entryY + 22;

            // Background for entry row
            int bg = selected ? 0xCC004400 : locked ? 0xCC220000 : (hovered ? 0xCC003300 : 0xCC001100);
            // Selection wins over lock state, and a locked row never shows the hover colour.
            int border = selected ? 0xFF00AA00 : locked ? 0xFF440000 : 0xFF004400;
            
            context.method_25294(leftX, entryY, leftX + leftW, entryY + 22, bg);
            context.method_49601(leftX, entryY, leftW, 22, border);

            // Text
            String prefix = locked ? class_1074.method_4662("screen.hogwartscraft.sprout_book.icon_locked") : class_1074.method_4662("screen.hogwartscraft.sprout_book.icon_unlocked");
            context.method_25303(this.field_22793, prefix + class_1074.method_4662(page.title), leftX + 4, entryY + 7, locked ? 0xFF6666 : 0xFFFFFF);

            if (locked) {
                // The level tag is drawn 35 pixels in from the sidebar's right edge, on the same
                // baseline as the title.
                context.method_25303(this.field_22793, class_1074.method_4662("screen.hogwartscraft.sprout_book.level_short", page.requiredLevel), leftX + leftW - 35, entryY + 7, 0x888888);
            }
        }

        // --- 2. Right Content: Page Details ---
        if (selectedPageIndex >= 0 && selectedPageIndex < pages.size()) {
            BookPage page = pages.get(selectedPageIndex);
            boolean locked = playerLevel < page.requiredLevel;
            // A page without a reward spell never counts as already learned.
            boolean alreadyLearned = page.rewardSpell != null && PlayerDataManager.hasSpell(client.field_1724, page.rewardSpell);

            // Details Panel Header
            context.method_25294(rightX, leftY, rightX + rightW, leftY + 24, 0xCC001A00);
            context.method_27534(this.field_22793, class_2561.method_43469("screen.hogwartscraft.sprout_book.title_wrapper", class_1074.method_4662(page.title)), rightX + rightW / 2, leftY + 8, 0x00AA00);

            // A locked page shows only the level message; its content, requirements and reward are
            // skipped.
            if (locked) {
                context.method_27534(this.field_22793, class_2561.method_43469("screen.hogwartscraft.sprout_book.error_locked", page.requiredLevel), rightX + rightW / 2, leftY + 50, 0xFF6666);
                context.method_27534(this.field_22793, class_2561.method_43469("screen.hogwartscraft.sprout_book.current_level", playerLevel), rightX + rightW / 2, leftY + 65, 0xAAAAAA);
            } else {
                int textY = leftY + 30;
                // Content is split on newlines after translation, and each empty piece adds a
                // 6-pixel gap instead of text.
                String[] paragraphs = class_1074.method_4662(page.content).split("\n");
                
                for (String paragraph : paragraphs) {
                    if (paragraph.isEmpty()) {
                        textY += 6;
                        continue;
                    }
                    // Wrap text within right panel
                    List<class_5481> lines = this.field_22793.method_1728(class_2561.method_43470(paragraph), rightW - 15);
                    for (class_5481 line : lines) {
                        context.method_35720(this.field_22793, line, rightX + 5, textY, 0xFFFFFF);
                        textY += 11;
                    }
                    textY += 3; // space after paragraph
                }

                // Prerequisites if any
                if (page.requiredSpell != null) {
                    boolean hasPrereq = PlayerDataManager.hasSpell(client.field_1724, page.requiredSpell);
                    // If the spell id is not in the registry, the raw id string is shown instead.
                    String prereqName = SpellRegistry.getSpell(page.requiredSpell) != null ? SpellRegistry.getSpell(page.requiredSpell).getLocalizedName() : page.requiredSpell;
                    class_2561 prereqText = hasPrereq
                            ? class_2561.method_43469("screen.hogwartscraft.sprout_book.prereq_success", prereqName)
                            : class_2561.method_43469("screen.hogwartscraft.sprout_book.prereq_fail", prereqName);
                    context.method_27535(this.field_22793, prereqText, rightX + 5, textY + 5, 0xFFFFFF);
                    textY += 20;
                }

                // Requirements items list
                if (!page.requiredItems.isEmpty()) {
                    context.method_27535(this.field_22793, class_2561.method_43471("screen.hogwartscraft.sprout_book.req_items"), rightX + 5, textY + 5, 0xFFFFFF);
                    textY += 18;
                    for (class_1799 req : page.requiredItems) {
                        // Counts matching items across the whole inventory by item type and
                        // compares the total with the stack's count, so 5 seeds split over two
                        // slots meet a requirement of 4.
                        int count = client.field_1724.method_31548().method_18861(req.method_7909());
                        boolean hasItem = count >= req.method_7947();
                        class_2561 itemLine = hasItem
                                ? class_2561.method_43469("screen.hogwartscraft.sprout_book.item_success", req.method_7947(), req.method_7964().getString())
                                : class_2561.method_43469("screen.hogwartscraft.sprout_book.item_fail", req.method_7947(), req.method_7964().getString());
                        context.method_27535(this.field_22793, itemLine, rightX + 10, textY, 0xFFFFFF);
                        textY += 12;
                    }
                }

                // Reward spell text
                if (page.rewardSpell != null) {
                    String rewardName = SpellRegistry.getSpell(page.rewardSpell) != null ? SpellRegistry.getSpell(page.rewardSpell).getLocalizedName() : page.rewardSpell;
                    class_2561 rewardText = alreadyLearned
                            ? class_2561.method_43471("screen.hogwartscraft.sprout_book.reward_already_learned")
                            : class_2561.method_43469("screen.hogwartscraft.sprout_book.reward_gain", rewardName);
                    // The reward line is anchored 70 pixels above the screen bottom, 20 above the
                    // button, regardless of how far textY got.
                    context.method_27535(this.field_22793, rewardText, rightX + 5, this.field_22790 - 70, 0xFFFFFF);
                }
            }
            
            // Buttons Visibility and Enabled updates
            boolean canResearch = !locked && page.rewardSpell != null && !alreadyLearned && this.canAffordResearch(page);
            // Clickable only for an unlocked, unlearned reward page whose prerequisite and items
            // are all met.
            this.researchButton.field_22763 = canResearch;
            // Visible for any unlocked page with a reward, so a learned or unaffordable reward
            // still shows a greyed button.
            this.researchButton.field_22764 = (page.rewardSpell != null) && !locked;
        }
    }

    /**
     * Repeats the requirement checks shown in the panel; a page with no prerequisite and an empty
     * item list always passes.
     */
    private boolean canAffordResearch(BookPage page) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return false;

        // Prerequisites
        if (page.requiredSpell != null && !PlayerDataManager.hasSpell(client.field_1724, page.requiredSpell)) {
            return false;
        }
        // Items
        for (class_1799 req : page.requiredItems) {
            int count = client.field_1724.method_31548().method_18861(req.method_7909());
            if (count < req.method_7947()) {
                return false;
            }
        }
        return true;
    }

    private void onResearchClicked() {
        // Checks the index again because the button acts on whatever page is selected when it is
        // clicked.
        if (selectedPageIndex < 0 || selectedPageIndex >= SproutBook.PAGES.size()) return;
        BookPage page = SproutBook.PAGES.get(selectedPageIndex);

        // Send PacketByteBufs payload: "research_spell", [pageId String]
        class_2540 buf = PacketByteBufs.create();
        // Only the page id is written; the checks made on this side are not sent with it.
        buf.method_10814(page.id);

        ClientPlayNetworking.send(new class_2960("hogwartscraft", "research_spell"), buf);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Table of Contents selection logic
        int leftX = 10;
        int leftY = 10;
        // These values must stay equal to the layout constants in method_25394, or clicks would
        // select rows other than the ones drawn.
        int leftW = (int)(this.field_22789 * 0.28);

        for (int i = 0; i < SproutBook.PAGES.size(); i++) {
            int entryY = leftY + 25 + i * 24;
            // Bounds are inclusive, so a click in the 2-pixel gap between rows selects nothing and
            // falls through.
            if (mouseX >= leftX && mouseX <= leftX + leftW && mouseY >= entryY && mouseY <= entryY + 22) {
                this.selectedPageIndex = i;
                // Returning true consumes the click, so super and the widgets never see clicks on
                // sidebar rows.
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25421() {
        // Returning false keeps the game running while the book is open.
        return false;
    }
}
