/*
 * Presents a level-gated guide built from MoodyBook.PAGES as an index column and a detail column.
 * A sidebar click writes selectedPageIndex. Each render reads that index, compares the player's
 * level with the page's requiredLevel, draws either the level gap or the translated content, spell
 * prerequisite, item list and reward, and then updates the research button. The button sends the
 * selected page id on the research_spell channel. Render and the click handler each compute the
 * row positions, so any layout change must be made in both.
 */
package com.example.screen;

import com.example.book.BookPage;
import com.example.book.MoodyBook;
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
 * Schermata per la guida esplicitamente bloccata per livello.
 */
public class MoodyBookScreen extends class_437 {
    
    /**
     * Selected index into MoodyBook.PAGES. It starts at the first page and is changed only by a
     * sidebar click; every reader checks its range first, so an empty list draws no detail column.
     */
    private int selectedPageIndex = 0;
    /**
     * Assigned in the init method. Its active and visible fields are then rewritten on each frame
     * to match the selected page.
     */
    private class_4185 researchButton; // Pulsante Ricerca Magia
    
    public MoodyBookScreen() {
        super(class_2561.method_43471("gui.hogwartscraft.moody_book.title"));
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        // Bottone Ricerca Magia
        this.researchButton = class_4185.method_46430(
            class_2561.method_43471("gui.hogwartscraft.research"),
            btn -> onResearchClicked()
        ).method_46434(this.field_22789 / 2 + 20, this.field_22790 - 50, 100, 20).method_46431();
        
        // Adding it as a drawable child lets super's render and click handling cover it.
        this.method_37063(researchButton);
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);
        
        class_310 client = class_310.method_1551();
        // No player means no level, spells or inventory to query, so the custom drawing is skipped
        // and only the background and button remain.
        if (client.field_1724 == null) return;
        
        int playerLevel = PlayerDataManager.getLevel(client.field_1724);
        List<BookPage> pages = MoodyBook.PAGES;
        
        // Larghezza sidebar
        int leftX = 10;
        int leftY = 10;
        // For a screen 640 pixels wide, leftW is (int)179.2 = 179, rightX is 199 and rightW is
        // 431.
        int leftW = (int)(this.field_22789 * 0.28);
        int rightX = leftX + leftW + 10;
        int rightW = this.field_22789 - rightX - 10;
        
        // === SIDEBAR SINISTRA (indice pagine) ===
        context.method_25294(leftX, leftY, leftX + leftW, leftY + 20, 0xCC3B1A00);
        context.method_27534(this.field_22793, 
            class_2561.method_43471("gui.hogwartscraft.pages.moody"), 
            leftX + leftW/2, leftY + 6, 0xFFFFFF);
            
        for (int i = 0; i < pages.size(); i++) {
            BookPage page = pages.get(i);
            // Each row is 22 pixels tall on a 24-pixel stride, starting at y 35; row 3 covers 107
            // to 129. The same arithmetic appears in the click handler.
            int entryY = leftY + 25 + (i * 24);
            // Locked while the player's level is strictly below the requirement, so a level equal
            // to requiredLevel unlocks the page.
            boolean locked = playerLevel < page.requiredLevel;
            boolean selected = i == selectedPageIndex;
            boolean hovered = mouseX >= leftX && mouseX <= leftX + leftW && 
                            mouseY >= entryY && mouseY <= entryY + 22;
            
            // The order of the conditions sets priority: selected, then locked, then hovered, then
            // the plain colour.
            int bg = selected ? 0xCC6B3300 : (locked ? 0xCC330000 : (hovered ? 0xCC4A2200 : 0xCC2B1100));
            int border = selected ? 0xFFFF8800 : (locked ? 0xFF660000 : 0xFF6B3300);
            
            context.method_25294(leftX, entryY, leftX + leftW, entryY + 22, bg);
            context.method_49601(leftX, entryY, leftW, 22, border);
            
            // Testo pagina su una riga
            class_2561 pageEntryText = class_2561.method_43469(locked ? "gui.hogwartscraft.page.locked" : "gui.hogwartscraft.page.unlocked.moody", class_2561.method_43471(page.title));
            context.method_27535(this.field_22793, pageEntryText, 
                leftX + 4, entryY + 7, locked ? 0xFF6666 : 0xFFFFFF);
            
            // Indicatore livello
            if (locked) {
                // The level tag sits 35 pixels left of the row's right edge, over the row text.
                context.method_27535(this.field_22793, 
                    class_2561.method_43469("gui.hogwartscraft.page_level", page.requiredLevel), 
                    leftX + leftW - 35, entryY + 7, 0x888888);
            }
        }
        
        // === CONTENUTO DESTRA ===
        if (selectedPageIndex >= 0 && selectedPageIndex < pages.size()) {
            BookPage page = pages.get(selectedPageIndex);
            boolean locked = playerLevel < page.requiredLevel;
            // Evaluated outside the lock branch because the button logic after it uses it for
            // locked pages too.
            boolean alreadyLearned = page.rewardSpell != null && 
                                   PlayerDataManager.hasSpell(client.field_1724, page.rewardSpell);
                                   
            context.method_25294(rightX, leftY, rightX + rightW, leftY + 24, 0xCC3B1A00); // Titolo pagina
            context.method_27534(this.field_22793, 
                class_2561.method_43469("gui.hogwartscraft.moody.selected_title", class_2561.method_43471(page.title)), 
                rightX + rightW/2, leftY + 8, 0xFF8800);
                
            // Locked pages show only the required and current levels. Content, requirements and
            // reward are not drawn.
            if (locked) {
                context.method_27534(this.field_22793, 
                    class_2561.method_43469("gui.hogwartscraft.level_required", page.requiredLevel), 
                    rightX + rightW/2, leftY + 50, 0xFF6666);
                context.method_27534(this.field_22793, 
                    class_2561.method_43469("gui.hogwartscraft.current_level", playerLevel), 
                    rightX + rightW/2, leftY + 65, 0xAAAAAA);
            } else {
                int textY = leftY + 30;
                // Traduci la chiave del contenuto
                String translated = class_1074.method_4662(page.content);
                // Java's split discards trailing empty strings, so a trailing newline adds no gap.
                // Each wrapped line adds 11 pixels and each paragraph 3 more, while an empty line
                // between paragraphs adds 6. Two one-line paragraphs with a blank line between
                // them, starting at 40, end at 74.
                String[] paragraphs = translated.split("\n");
                
                for (String paragraph : paragraphs) {
                    if (paragraph.isEmpty()) {
                        textY += 6;
                        continue;
                    }
                    // Wrapped to 15 pixels under the column width, so text starting at rightX + 5
                    // stays inside the panel.
                    List<class_5481> lines = this.field_22793.method_1728(class_2561.method_43470(paragraph), rightW - 15);
                    for (class_5481 line : lines) {
                        context.method_35720(this.field_22793, line, rightX + 5, textY, 0xFFFFFF);
                        textY += 11;
                    }
                    textY += 3;
                }
                
                // Requisiti Incantesimo
                if (page.requiredSpell != null) {
                    boolean hasPrereq = PlayerDataManager.hasSpell(client.field_1724, page.requiredSpell);
                    // Uses the registry's localized name when the spell is registered, otherwise
                    // the bare id.
                    String prereqName = SpellRegistry.getSpell(page.requiredSpell) != null ? 
                        SpellRegistry.getSpell(page.requiredSpell).getLocalizedName() : page.requiredSpell;
                    class_2561 prereqText = class_2561.method_43469(hasPrereq ? "gui.hogwartscraft.prereq.ok" : "gui.hogwartscraft.prereq.fail", class_2561.method_43470(prereqName));
                    context.method_27535(this.field_22793, prereqText, rightX + 5, textY + 5, 0xFFFFFF);
                    textY += 20;
                }
                
                // Requisiti Oggetti
                if (!page.requiredItems.isEmpty()) {
                    context.method_27535(this.field_22793, class_2561.method_43471("gui.hogwartscraft.required_materials"), rightX + 5, textY + 5, 0xFFFFFF);
                    textY += 18;
                    for (class_1799 req : page.requiredItems) {
                        // Inventory-wide count of the item type against the required count.
                        // canAffordResearch applies the same comparison.
                        boolean hasItem = client.field_1724.method_31548().method_18861(req.method_7909()) >= req.method_7947();
                        class_2561 itemReqText = class_2561.method_43469(hasItem ? "gui.hogwartscraft.item.available" : "gui.hogwartscraft.item.missing", req.method_7947(), req.method_7964());
                        context.method_27535(this.field_22793, itemReqText, rightX + 10, textY, 0xFFFFFF);
                        textY += 12;
                    }
                }
                
                // Ricompensa
                if (page.rewardSpell != null) {
                    String rewardSpellName = SpellRegistry.getSpell(page.rewardSpell) != null ? 
                        SpellRegistry.getSpell(page.rewardSpell).getLocalizedName() : page.rewardSpell;
                    class_2561 rewardText = alreadyLearned ? 
                        class_2561.method_43471("gui.hogwartscraft.reward.already_learned") : 
                        class_2561.method_43469("gui.hogwartscraft.reward.spell", class_2561.method_43470(rewardSpellName));
                    // Drawn at a fixed 70 pixels from the bottom of the screen, independent of
                    // where the text above ended.
                    context.method_27535(this.field_22793, rewardText, rightX + 5, this.field_22790 - 70, 0xFFFFFF);
                }
            }
            
            // Aggiorna stato bottone
            boolean canResearch = !locked && page.rewardSpell != null && !alreadyLearned && canAffordResearch(page);
            researchButton.field_22763 = canResearch;
            // Shown for any unlocked page with a reward, even when it is disabled because the
            // spell is learned or the cost is unmet.
            researchButton.field_22764 = page.rewardSpell != null && !locked;
        }
    }
    
    /**
     * Same checks as the detail column's prerequisite and materials display, short-circuiting to
     * false on the first failure or when no player exists.
     */
    private boolean canAffordResearch(BookPage page) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return false;
        
        // Controllo prerequisiti
        if (page.requiredSpell != null && 
            !PlayerDataManager.hasSpell(client.field_1724, page.requiredSpell)) {
            return false;
        }
        
        // Controllo oggetti
        for (class_1799 req : page.requiredItems) {
            if (client.field_1724.method_31548().method_18861(req.method_7909()) < req.method_7947()) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Guards only the index range; the button's active flag set during render stops clicks on
     * pages that fail the checks. Sends the page id string to the research_spell channel.
     */
    private void onResearchClicked() {
        if (selectedPageIndex >= 0 && selectedPageIndex < MoodyBook.PAGES.size()) {
            BookPage page = MoodyBook.PAGES.get(selectedPageIndex);
            // Invia pacchetto al server per ricercare l'incantesimo
            class_2540 buf = PacketByteBufs.create();
            buf.method_10814(page.id);
            ClientPlayNetworking.send(new class_2960("hogwartscraft", "research_spell"), buf);
        }
    }
    
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Larghezza sidebar
        int leftX = 10;
        int leftY = 10;
        // Must stay identical to render's sidebar geometry, or clicks and highlights would
        // disagree.
        int leftW = (int)(this.field_22789 * 0.28);
        
        for (int i = 0; i < MoodyBook.PAGES.size(); i++) {
            int entryY = leftY + 25 + (i * 24);
            if (mouseX >= leftX && mouseX <= leftX + leftW && 
                mouseY >= entryY && mouseY <= entryY + 22) {
                // Selecting consumes the click for any mouse button, and it works on locked pages
                // as well.
                selectedPageIndex = i;
                return true;
            }
        }
        // Other clicks go to super, so the research button still receives them.
        return super.method_25402(mouseX, mouseY, button);
    }
    
    @Override
    public boolean method_25421() {
        // Returning false means the game is not paused while the guide is open.
        return false;
    }
}
