/*
 * Shows a two-column book for the pages in McGonagallBook.PAGES: a clickable index on the left,
 * and the selected page's text, requirements and reward on the right. The click handler stores the
 * chosen row in selectedPageIndex. Each render pass reads that index, works out lock state from
 * the player's level, and sets the research button's active and visible flags. Pressing the button
 * sends the selected page's id on the research_spell channel. Row geometry is computed separately
 * in render and in the click handler, so the two must keep the same numbers.
 */
package com.example.screen;

import com.example.book.BookPage;
import com.example.book.McGonagallBook;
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
 * Book del Prof. McGonagall.
 */
public class McGonagallBookScreen extends class_437 {
    
    /**
     * Index into McGonagallBook.PAGES of the page shown on the right. Only the sidebar click
     * handler changes it, and render and onResearchClicked both range-check it, so an empty page
     * list leaves the right panel blank.
     */
    private int selectedPageIndex = 0;
    /**
     * Built in the init method, then mutated by every render pass, which sets its active and
     * visible flags for the selected page.
     */
    private class_4185 researchButton;
    
    public McGonagallBookScreen() {
        super(class_2561.method_43471("gui.hogwartscraft.mcgonagall_book.title"));
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        // Pulsante Ricerca Magia
        this.researchButton = class_4185.method_46430(
            class_2561.method_43471("gui.hogwartscraft.research"),
            btn -> onResearchClicked()
        ).method_46434(this.field_22789 / 2 + 20, this.field_22790 - 50, 100, 20).method_46431();
        
        // Registering the button as a child lets the superclass draw it and route clicks to it,
        // which is why the click handler falls back to super.
        this.method_37063(researchButton);
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);
        
        class_310 client = class_310.method_1551();
        // Without a client player there is no level, spell list or inventory to read, so only the
        // background and the widgets drawn by super appear.
        if (client.field_1724 == null) return;
        
        int playerLevel = PlayerDataManager.getLevel(client.field_1724);
        List<BookPage> pages = McGonagallBook.PAGES;
        
        // Layout colonne
        int leftX = 10;
        int leftY = 10;
        // The sidebar takes 28% of the screen width, truncated. For a 427-pixel-wide screen, leftW
        // is 119, rightX is 139 and rightW is 278.
        int leftW = (int)(this.field_22789 * 0.28);
        int rightX = leftX + leftW + 10;
        int rightW = this.field_22789 - rightX - 10;
        
        // Sidebar sinistra
        context.method_25294(leftX, leftY, leftX + leftW, leftY + 20, 0xCC003300);
        context.method_27534(this.field_22793, 
            class_2561.method_43471("gui.hogwartscraft.pages.mcgonagall"), 
            leftX + leftW/2, leftY + 6, 0xFFFFFF);
            
        // Lista pagine
        for (int i = 0; i < pages.size(); i++) {
            BookPage page = pages.get(i);
            // Rows start 25 pixels below the header and step by 24, while each is 22 tall, leaving
            // a 2-pixel gap; row 2 spans y 83 to 105. The click handler repeats this formula.
            int entryY = leftY + 25 + (i * 24);
            // A page is locked only while the player's level is below its requiredLevel. Locked
            // rows can still be selected.
            boolean locked = playerLevel < page.requiredLevel;
            boolean selected = i == selectedPageIndex;
            boolean hovered = mouseX >= leftX && mouseX <= leftX + leftW && mouseY >= entryY && mouseY <= entryY + 22;
            
            // Selection wins over locked, and locked wins over hover, so hovering a locked row
            // keeps its locked colour.
            int bg = selected ? 0xCC005500 : (locked ? 0xCC220000 : (hovered ? 0xCC004400 : 0xCC002200));
            int border = selected ? 0xFF00FF00 : (locked ? 0xFF440000 : 0xFF006600);
            
            context.method_25294(leftX, entryY, leftX + leftW, entryY + 22, bg);
            context.method_49601(leftX, entryY, leftW, 22, border);
            
            class_2561 pageEntryText = class_2561.method_43469(locked ? "gui.hogwartscraft.page.locked" : "gui.hogwartscraft.page.unlocked.mcgonagall", class_2561.method_43471(page.title));
            context.method_27535(this.field_22793, pageEntryText, 
                leftX + 4, entryY + 7, locked ? 0xFF6666 : 0xFFFFFF);
            
            // The required level is drawn 35 pixels in from the row's right edge, on the same line
            // as the title text.
            if (locked) {
                context.method_27535(this.field_22793, 
                    class_2561.method_43469("gui.hogwartscraft.page_level", page.requiredLevel), 
                    leftX + leftW - 35, entryY + 7, 0x888888);
            }
        }
        
        // Contenuto destra
        if (selectedPageIndex >= 0 && selectedPageIndex < pages.size()) {
            BookPage page = pages.get(selectedPageIndex);
            boolean locked = playerLevel < page.requiredLevel;
            // Computed before the lock branch because the button state at the end needs it whether
            // or not the page body is drawn.
            boolean alreadyLearned = page.rewardSpell != null && 
                                   PlayerDataManager.hasSpell(client.field_1724, page.rewardSpell);
                                   
            context.method_25294(rightX, leftY, rightX + rightW, leftY + 24, 0xCC003300);
            context.method_27534(this.field_22793, 
                class_2561.method_43469("gui.hogwartscraft.mcgonagall.selected_title", class_2561.method_43471(page.title)), 
                rightX + rightW/2, leftY + 8, 0x00FF00);
                
            // A locked page shows only the required and current levels. Its content, requirements
            // and reward stay hidden.
            if (locked) {
                context.method_27534(this.field_22793, 
                    class_2561.method_43469("gui.hogwartscraft.level_required", page.requiredLevel), 
                    rightX + rightW/2, leftY + 50, 0xFF6666);
                context.method_27534(this.field_22793, 
                    class_2561.method_43469("gui.hogwartscraft.current_level", playerLevel), 
                    rightX + rightW/2, leftY + 65, 0xAAAAAA);
            } else {
                int textY = leftY + 30;
                String translated = class_1074.method_4662(page.content);
                // split drops trailing empty strings, so only blank lines between paragraphs add
                // spacing. Starting at textY 40, with "A\n\nB" and one wrapped line each: A draws
                // at 40, textY goes to 54, the blank line moves it to 60, B draws at 60, and textY
                // ends at 74.
                String[] paragraphs = translated.split("\n");
                
                for (String paragraph : paragraphs) {
                    if (paragraph.isEmpty()) {
                        textY += 6;
                        continue;
                    }
                    // The wrap width is 15 pixels less than the column, so lines drawn at rightX +
                    // 5 keep a margin on both sides.
                    List<class_5481> lines = this.field_22793.method_1728(class_2561.method_43470(paragraph), rightW - 15);
                    for (class_5481 line : lines) {
                        context.method_35720(this.field_22793, line, rightX + 5, textY, 0xFFFFFF);
                        textY += 11;
                    }
                    textY += 3;
                }
                
                // Mostra requisiti incantesimo
                if (page.requiredSpell != null) {
                    boolean hasPrereq = PlayerDataManager.hasSpell(client.field_1724, page.requiredSpell);
                    // Falls back to the raw spell id when the registry has no entry for it.
                    String prereqName = SpellRegistry.getSpell(page.requiredSpell) != null ? 
                        SpellRegistry.getSpell(page.requiredSpell).getLocalizedName() : page.requiredSpell;
                    class_2561 prereqText = class_2561.method_43469(hasPrereq ? "gui.hogwartscraft.prereq.ok" : "gui.hogwartscraft.prereq.fail", class_2561.method_43470(prereqName));
                    context.method_27535(this.field_22793, prereqText, rightX + 5, textY + 5, 0xFFFFFF);
                    textY += 20;
                }
                
                // Mostra requisiti oggetti
                if (!page.requiredItems.isEmpty()) {
                    context.method_27535(this.field_22793, class_2561.method_43471("gui.hogwartscraft.required_materials"), rightX + 5, textY + 5, 0xFFFFFF);
                    textY += 18;
                    for (class_1799 req : page.requiredItems) {
                        // Compares the total count of that item across the inventory with the
                        // required stack count. canAffordResearch repeats this test for the button
                        // state.
                        boolean hasItem = client.field_1724.method_31548().method_18861(req.method_7909()) >= req.method_7947();
                        class_2561 itemReqText = class_2561.method_43469(hasItem ? "gui.hogwartscraft.item.available" : "gui.hogwartscraft.item.missing", req.method_7947(), req.method_7964());
                        context.method_27535(this.field_22793, itemReqText, rightX + 10, textY, 0xFFFFFF);
                        textY += 12;
                    }
                }
                
                // Mostra ricompensa incantesimo
                if (page.rewardSpell != null) {
                    String rewardSpellName = SpellRegistry.getSpell(page.rewardSpell) != null ? 
                        SpellRegistry.getSpell(page.rewardSpell).getLocalizedName() : page.rewardSpell;
                    class_2561 rewardText = alreadyLearned ? 
                        class_2561.method_43471("gui.hogwartscraft.reward.already_learned") : 
                        class_2561.method_43469("gui.hogwartscraft.reward.spell", class_2561.method_43470(rewardSpellName));
                    
                    // The reward line is anchored 70 pixels above the bottom of the screen rather
                    // than following textY.
                    context.method_27535(this.field_22793, rewardText, rightX + 5, this.field_22790 - 70, 0xFFFFFF);
                }
            }
            
            // Abilita/disabilita pulsante in base a requisiti
            boolean canResearch = !locked && page.rewardSpell != null && !alreadyLearned && canAffordResearch(page);
            researchButton.field_22763 = canResearch;
            // Visibility ignores learned state and affordability, so an unlocked reward page shows
            // the button disabled when it can't be researched. Locked or rewardless pages hide it.
            // Both flags change only while the selected index is in range.
            researchButton.field_22764 = page.rewardSpell != null && !locked;
        }
    }
    
    /**
     * Re-runs the prerequisite and item checks shown in the right panel. It returns false at the
     * first unmet one, or when there is no player.
     */
    private boolean canAffordResearch(BookPage page) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return false;
        
        // Controlla prerequisiti
        if (page.requiredSpell != null && 
            !PlayerDataManager.hasSpell(client.field_1724, page.requiredSpell)) {
            return false;
        }
        
        // Controlla oggetti
        for (class_1799 req : page.requiredItems) {
            if (client.field_1724.method_31548().method_18861(req.method_7909()) < req.method_7947()) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Checks only that the index is in range. The active flag set in render is what keeps locked
     * or unaffordable pages from getting here. The page id is written as a string into the
     * research_spell packet.
     */
    private void onResearchClicked() {
        if (selectedPageIndex >= 0 && selectedPageIndex < McGonagallBook.PAGES.size()) {
            BookPage page = McGonagallBook.PAGES.get(selectedPageIndex);
            // Invia pacchetto al server per ricercare l'incantesimo
            class_2540 buf = PacketByteBufs.create();
            buf.method_10814(page.id);
            ClientPlayNetworking.send(new class_2960("hogwartscraft", "research_spell"), buf);
        }
    }
    
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // These values must match render's layout; otherwise a click would select a different row
        // from the one highlighted.
        int leftX = 10;
        int leftY = 10;
        int leftW = (int)(this.field_22789 * 0.28);
        
        for (int i = 0; i < McGonagallBook.PAGES.size(); i++) {
            int entryY = leftY + 25 + (i * 24);
            if (mouseX >= leftX && mouseX <= leftX + leftW && 
                mouseY >= entryY && mouseY <= entryY + 22) {
                // Any mouse button on a row selects it and consumes the click. Locked pages can be
                // selected too, so their level requirement can be shown.
                selectedPageIndex = i;
                return true;
            }
        }
        // Clicks outside the rows go to the superclass, which passes them on to the research
        // button.
        return super.method_25402(mouseX, mouseY, button);
    }
    
    @Override
    public boolean method_25421() {
        // Returning false keeps the game running while the book is open.
        return false;
    }
}
