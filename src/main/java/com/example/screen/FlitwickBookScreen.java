/*
 * Presents the pages of a research book as a list on the left and the selected page's text,
 * prerequisite, materials and reward on the right, with a button that asks the server to research
 * that page. On init the screen adds the button and requests the player's level and learned
 * spells. updateDataFromServer stores the reply; until it arrives, level 0 and an empty list are
 * used. Each render recomputes which pages are locked and sets the button's active and visible
 * flags, and the click handler repeats the list geometry to pick a page.
 */
package com.example.screen;

import com.example.book.BookPage;
import com.example.book.FlitwickBook;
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

public class FlitwickBookScreen extends class_437 {
    /**
     * Index into FlitwickBook.PAGES of the page shown on the right; it starts at the first page
     * and changes only through clicks in the left list.
     */
    private int selectedPageIndex = 0;
    private class_4185 researchButton;
    
    /**
     * Player level and learned spell ids as last sent by the server; together they decide the
     * locked, prerequisite and reward states.
     */
    private int syncLevel = 0;
    private List<String> syncLearnedSpells = new ArrayList<>();

    public FlitwickBookScreen() {
        super(class_2561.method_43471("gui.hogwartscraft.flitwick.title"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        
        // Placed 20 px right of the centre and 50 px above the bottom, below the reward line drawn
        // at height - 70.
        this.researchButton = class_4185.method_46430(
                class_2561.method_43470("§2").method_10852(class_2561.method_43471("gui.hogwartscraft.flitwick.research")),
                btn -> onResearchClicked()
            )
            .method_46434(this.field_22789 / 2 + 20, this.field_22790 - 50, 100, 20)
            .method_46431();
        this.method_37063(this.researchButton);

        // Açıldığında server'dan taze verileri iste
        if (class_310.method_1551().field_1724 != null) {
            // The request carries an empty buffer and is skipped when there is no player; the
            // answer is stored through updateDataFromServer.
            ClientPlayNetworking.send(
                    new class_2960("hogwartscraft", "request_player_spell_data"),
                    PacketByteBufs.create()
            );
        }
    }

    // Paket alındığında verileri güncelle
    public void updateDataFromServer(int level, List<String> learned) {
        this.syncLevel = level;
        // Keeps the given list object as passed, and later renders read it directly.
        this.syncLearnedSpells = learned;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        // Widgets, including the research button, are drawn here before the custom panels.
        super.method_25394(context, mouseX, mouseY, delta);

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        List<BookPage> pages = FlitwickBook.PAGES;
        
        int leftX = 10;
        int leftY = 10;
        // The page list takes 28% of the width and the content panel takes the rest minus margins:
        // at width 400, leftW = 112, rightX = 132 and rightW = 258.
        int leftW = (int) (this.field_22789 * 0.28);

        int rightX = leftX + leftW + 10;
        int rightW = this.field_22789 - rightX - 10;

        // Sol Panel (Konular)
        context.method_25294(leftX, leftY, leftX + leftW, leftY + 20, 0xCC003333);
        context.method_25300(this.field_22793, "§b" + class_1074.method_4662("gui.hogwartscraft.flitwick.pages"), leftX + leftW / 2, leftY + 6, 16777215);

        for (int i = 0; i < pages.size(); i++) {
            BookPage page = pages.get(i);
            // Entries are 22 px tall on a 24 px pitch, starting 25 px below the header;
            // method_25402 uses the same numbers for hit-testing, so the two must change together.
            int entryY = leftY + 25 + i * 24;
            // A page is locked while the synced level is below its required level, so with the
            // starting level 0, any page needing more than 0 shows as locked until the server
            // replies.
            boolean locked = syncLevel < page.requiredLevel;
            boolean selected = i == selectedPageIndex;
            boolean hovered = mouseX >= leftX && mouseX <= leftX + leftW && mouseY >= entryY && mouseY <= entryY + 22;

            // In choosing colours, selection takes precedence over locking, and locking over
            // hover.
            int bg = selected ? 0xCC006666 : (locked ? 0xCC330000 : (hovered ? 0xCC004444 : 0xCC002222));
            int border = selected ? 0xFF00FFFF : (locked ? 0xFF660000 : 0xFF006666);

            context.method_25294(leftX, entryY, leftX + leftW, entryY + 22, bg);
            context.method_49601(leftX, entryY, leftW, 22, border);

            String prefix = locked ? "§c🔒 " : "§b📖 ";
            context.method_25303(this.field_22793, prefix + class_1074.method_4662(page.title), leftX + 4, entryY + 7, locked ? 0xFF6666 : 16777215);

            if (locked) {
                context.method_25303(this.field_22793, "§7Lv." + page.requiredLevel, leftX + leftW - 30, entryY + 7, 0x888888);
            }
        }

        // Sağ Panel (İçerik)
        if (selectedPageIndex >= 0 && selectedPageIndex < pages.size()) {
            BookPage page = pages.get(selectedPageIndex);
            boolean locked = syncLevel < page.requiredLevel;
            // A page with no reward spell is never treated as learned.
            boolean alreadyLearned = page.rewardSpell != null && syncLearnedSpells.contains(page.rewardSpell);

            context.method_25294(rightX, leftY, rightX + rightW, leftY + 24, 0xCC003333);
            context.method_25300(this.field_22793, "§b" + class_1074.method_4662(page.title), rightX + rightW / 2, leftY + 8, 0xFFFF);

            // A locked page can still be shown, but only with its level requirement and the
            // current level in place of its content.
            if (locked) {
                context.method_25300(this.field_22793, "§c" + class_1074.method_4662("gui.hogwartscraft.flitwick.req_level_1") + " §eLv." + page.requiredLevel + " §c" + class_1074.method_4662("gui.hogwartscraft.flitwick.req_level_2"), rightX + rightW / 2, leftY + 50, 0xFF6666);
                context.method_25300(this.field_22793, "§7" + class_1074.method_4662("gui.hogwartscraft.flitwick.current_level") + " §fLv." + syncLevel, rightX + rightW / 2, leftY + 65, 0xAAAAAA);
            } else {
                // Metin içeriği
                int textY = leftY + 30;
                String translated = class_1074.method_4662(page.content);
                // Each newline in the translated text starts a new paragraph; an empty paragraph
                // adds only 6 px of space.
                String[] paragraphs = translated.split("\n");

                for (String paragraph : paragraphs) {
                    if (paragraph.isEmpty()) {
                        textY += 6;
                        continue;
                    }
                    // Wraps to the panel width minus 15 px; each wrapped line advances 11 px, and
                    // each paragraph ends with 3 px more.
                    List<class_5481> lines = this.field_22793.method_1728(class_2561.method_43470(paragraph), rightW - 15);
                    for (class_5481 line : lines) {
                        context.method_35720(this.field_22793, line, rightX + 5, textY, 16777215);
                        textY += 11;
                    }
                    textY += 3;
                }

                // Prereq
                if (page.requiredSpell != null) {
                    boolean hasPrereq = syncLearnedSpells.contains(page.requiredSpell);
                    // Falls back to the raw spell id when the registry has no entry for it; the
                    // reward line below does the same.
                    String prereqName = SpellRegistry.getSpell(page.requiredSpell) != null ? SpellRegistry.getSpell(page.requiredSpell).getLocalizedName() : page.requiredSpell;
                    String status = hasPrereq ? "§a" + class_1074.method_4662("gui.hogwartscraft.flitwick.prereq_ok") + " ✓ " + prereqName : "§c" + class_1074.method_4662("gui.hogwartscraft.flitwick.prereq_fail") + " ✗ " + prereqName + " " + class_1074.method_4662("gui.hogwartscraft.flitwick.must_learn");
                    context.method_25303(this.field_22793, status, rightX + 5, textY + 5, 16777215);
                    textY += 20;
                }

                // Malzemeler
                if (!page.requiredItems.isEmpty()) {
                    context.method_25303(this.field_22793, "§e" + class_1074.method_4662("gui.hogwartscraft.flitwick.materials") + ":", rightX + 5, textY + 5, 16777215);
                    textY += 18;
                    for (class_1799 req : page.requiredItems) {
                        // An item counts as available only when the inventory holds at least the
                        // stack's count of it.
                        boolean hasItem = client.field_1724.method_31548().method_18861(req.method_7909()) >= req.method_7947();
                        context.method_25303(this.field_22793, (hasItem ? "§a✓ " : "§c✗ ") + req.method_7947() + "x " + req.method_7964().getString(), rightX + 10, textY, 16777215);
                        textY += 12;
                    }
                }

                // Ödül
                if (page.rewardSpell != null) {
                    String rewardText = alreadyLearned ? "§a✓ " + class_1074.method_4662("gui.hogwartscraft.flitwick.already_learned") : "§e" + class_1074.method_4662("gui.hogwartscraft.flitwick.reward") + ": §f" + (SpellRegistry.getSpell(page.rewardSpell) != null ? SpellRegistry.getSpell(page.rewardSpell).getLocalizedName() : page.rewardSpell);
                    // The reward line is placed at a fixed height - 70, independent of textY.
                    context.method_25303(this.field_22793, rewardText, rightX + 5, this.field_22790 - 70, 16777215);
                }
            }

            // Buton state
            boolean canResearch = !locked && page.rewardSpell != null && !alreadyLearned && canAffordResearch(page, client);
            researchButton.field_22763 = canResearch;
            // The button is hidden on locked pages and on pages without a reward, and shown but
            // inactive when the reward is learned or requirements are unmet. These flags are
            // updated only when a valid page is rendered with a player present.
            researchButton.field_22764 = page.rewardSpell != null && !locked;
        }
    }

    /**
     * Checks the prerequisite against the synced spell list and every material against the live
     * inventory; returns false when there is no player.
     */
    private boolean canAffordResearch(BookPage page, class_310 client) {
        if (client.field_1724 == null) return false;
        if (page.requiredSpell != null && !syncLearnedSpells.contains(page.requiredSpell)) return false;
        for (class_1799 req : page.requiredItems) {
            if (client.field_1724.method_31548().method_18861(req.method_7909()) < req.method_7947()) return false;
        }
        return true;
    }

    private void onResearchClicked() {
        // Sends only the page id on hogwartscraft:research_spell; the requirement checks reach
        // this point through the button's active flag.
        if (selectedPageIndex >= 0 && selectedPageIndex < FlitwickBook.PAGES.size()) {
            BookPage page = FlitwickBook.PAGES.get(selectedPageIndex);
            class_2540 buf = PacketByteBufs.create();
            buf.method_10814(page.id);
            ClientPlayNetworking.send(
                    new class_2960("hogwartscraft", "research_spell"),
                    buf
            );
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Sayfa seçimi
        int leftX = 10;
        int leftY = 10;
        int leftW = (int) (this.field_22789 * 0.28);
        
        // Mirrors the list geometry from method_25394. Any mouse button selects an entry, locked
        // pages included; clicks outside the list fall through to the default handling, which
        // reaches the research button.
        for (int i = 0; i < FlitwickBook.PAGES.size(); i++) {
            int entryY = leftY + 25 + i * 24;
            if (mouseX >= leftX && mouseX <= leftX + leftW && mouseY >= entryY && mouseY <= entryY + 22) {
                selectedPageIndex = i;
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
