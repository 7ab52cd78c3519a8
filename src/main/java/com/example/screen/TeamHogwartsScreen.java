/*
 * A team settings panel that shows enemy categories, named enemy players and a guardian behaviour
 * mode, and sends each change to the server as a small packet. Data received elsewhere is stored
 * in static fields through syncData. The initialization override and reloadFromSync copy those
 * fields into per-instance state, which the draw and click overrides then read and change. Drawing
 * and click handling compute the same panel geometry independently, so any layout change must be
 * made in both places, or clicks will stop matching the buttons that are drawn.
 */
package com.example.screen;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1074;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;

public class TeamHogwartsScreen extends class_437 {

    // -------------------------------------------------------
    // Статические поля — последние полученные данные команды
    // -------------------------------------------------------
    private static boolean     syncMonster   = false;
    private static boolean     syncNeutral   = false;
    private static boolean     syncPassive   = false;
    private static boolean     syncPlayer    = false;
    private static List<String> syncEnemies  = new ArrayList<>();
    private static String      syncBehavior  = "follow";

    // Локальное состояние — инициализируется из syncXxx в init()
    private boolean      catMonster, catNeutral, catPassive, catPlayer;
    /**
     * Holds its own copy of the synced list, so adding or removing entries here leaves syncEnemies
     * unchanged until the next syncData call.
     */
    private List<String> enemyList    = new ArrayList<>();
    private String       behavior     = "follow";

    /**
     * Created in the initialization override; the draw override dereferences it, so drawing before
     * initialization would fail.
     */
    private class_342 playerInput;

    public TeamHogwartsScreen() {
        super(class_2561.method_43473());
    }

    /**
     * Перезаливает UI из статических полей синхронизации.
     */
    public void reloadFromSync() {
        catMonster = syncMonster;
        catNeutral = syncNeutral;
        catPassive = syncPassive;
        catPlayer  = syncPlayer;
        enemyList  = new ArrayList<>(syncEnemies);
        behavior   = syncBehavior;
    }

    /**
     * Сохраняет полученные данные команды в статические поля.
     */
    public static void syncData(boolean monster, boolean neutral,
                                boolean passive, boolean player,
                                List<String> enemies, String behavior) {
        syncMonster  = monster;
        syncNeutral  = neutral;
        syncPassive  = passive;
        syncPlayer   = player;
        syncEnemies  = new ArrayList<>(enemies);
        syncBehavior = behavior;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Заливаем данные из статических полей прямо перед рендером
        catMonster = syncMonster;
        catNeutral = syncNeutral;
        catPassive = syncPassive;
        catPlayer  = syncPlayer;
        enemyList  = new ArrayList<>(syncEnemies);
        behavior   = syncBehavior;

        // Запрашиваем свежие данные с сервера
        ClientPlayNetworking.send(
                new class_2960("hogwartscraft", "request_team_data"),
                PacketByteBufs.empty()
        );

        int px = getPanelX();

        // The 120-pixel width is narrower than the 136-pixel box drawn behind it, leaving room for
        // the 4-pixel offset the draw override applies.
        playerInput = new class_342(
                this.field_22793,
                px + 8, getInputY(),
                120, 16, class_2561.method_43473()
        );
        playerInput.method_47404(
                class_2561.method_43471("screen.hogwartscraft.team_hogwarts.placeholder"));
        playerInput.method_1858(false);
        this.method_37063(playerInput);
    }

    // -------------------------------------------------------
    // Геометрия панели
    // -------------------------------------------------------
    private int getPanelX() { return this.field_22789 / 2 - 190; }
    private int getPanelY() { return this.field_22790 / 2 - 110; }
    /**
     * 172 pixels below the panel top, just under the special-enemies label drawn at py + 143.
     */
    private int getInputY() { return getPanelY() + 172; }

    // -------------------------------------------------------
    // Рендер
    // -------------------------------------------------------
    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Dims the whole screen before the panel is drawn over it.
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, 0xAA000000);

        int px = getPanelX(), py = getPanelY(), pw = 380, ph = 240;
        drawPanel(ctx, px, py, pw, ph);

        // Заголовок
        ctx.method_25294(px, py, px + pw, py + 24, 0xFF1A1A2E);
        ctx.method_25294(px, py + 23, px + pw, py + 24, 0xFF6644AA);
        ctx.method_27534(this.field_22793,
                class_2561.method_43471("screen.hogwartscraft.team_hogwarts.main_header"),
                px + pw / 2, py + 8, 0xFFFFFF);

        int lx = px + 8, rx = px + 200;

        // Левая секция — враги
        drawSectionHeader(ctx, lx, py + 30, 180,
                class_1074.method_4662("screen.hogwartscraft.team_hogwarts.enemies_header"));

        // Правая секция — поведение
        drawSectionHeader(ctx, rx, py + 30, 172,
                class_1074.method_4662("screen.hogwartscraft.team_hogwarts.behavior_header"));

        // Кнопки категорий
        String[]   catNames = {
                class_1074.method_4662("screen.hogwartscraft.team_hogwarts.cat.monster"),
                class_1074.method_4662("screen.hogwartscraft.team_hogwarts.cat.neutral"),
                class_1074.method_4662("screen.hogwartscraft.team_hogwarts.cat.passive"),
                class_1074.method_4662("screen.hogwartscraft.team_hogwarts.cat.player")
        };
        boolean[] catStates = {catMonster, catNeutral, catPassive, catPlayer};
        String[]  catIcons  = {"✦", "◈", "♥", "☻"};

        // Four toggle rows, 22 pixels apart and 20 pixels tall, so with the inclusive hover test,
        // neighbouring rows don't share a pixel row. Row 2 starts at py + 90.
        for (int i = 0; i < 4; i++) {
            int by = py + 46 + i * 22;
            boolean hov = isHover(mouseX, mouseY, lx, by, 180, 20);
            drawToggleButton(ctx, lx, by, 180, 20,
                    catIcons[i] + " " + catNames[i], catStates[i], hov);
        }

        // Разделитель
        ctx.method_25294(lx, py + 138, lx + 180, py + 139, 0xFF444466);

        // Поле ввода
        ctx.method_25303(this.field_22793,
                class_1074.method_4662("screen.hogwartscraft.team_hogwarts.special_enemies"),
                lx, py + 143, 0xAAAAAA);

        int iy = getInputY();
        ctx.method_25294(lx, iy - 2, lx + 136, iy + 18, 0xFF1A1A2E);
        ctx.method_25294(lx, iy - 2, lx + 136, iy - 1, 0xFF6644AA);
        ctx.method_25294(lx, iy + 17, lx + 136, iy + 18, 0xFF6644AA);
        // Moves the input to the box each frame, overriding the x set in the initialization
        // override (lx + 4 instead of lx), so the widget follows the drawn box.
        playerInput.method_46421(lx + 4);
        playerInput.method_46419(iy + 1);

        boolean addHov = isHover(mouseX, mouseY, lx + 138, iy - 2, 42, 20);
        drawSmallButton(ctx, lx + 138, iy - 2, 42, 20,
                class_1074.method_4662("screen.hogwartscraft.team_hogwarts.add_btn"), addHov);

        // Список врагов (мини)
        for (int i = 0; i < Math.min(enemyList.size(), 2); i++) {
            int ey = iy + 22 + i * 14;
            boolean hov = isHover(mouseX, mouseY, lx, ey, 180, 12);
            ctx.method_25294(lx, ey, lx + 180, ey + 12, hov ? 0xCC440000 : 0xCC221111);
            ctx.method_25294(lx, ey, lx + 2, ey + 12, 0xFFAA2222);
            ctx.method_25303(this.field_22793,
                    class_1074.method_4662("screen.hogwartscraft.team_hogwarts.enemy_entry",
                            enemyList.get(i)),
                    lx + 5, ey + 2, 0xFFFFFF);
        }

        // Кнопки поведения (правая секция)
        String[] behIds    = {"follow", "follow_wait", "position", "attack", "wait"};
        String[] behNames  = {
                class_1074.method_4662("screen.hogwartscraft.team_hogwarts.beh.follow"),
                class_1074.method_4662("screen.hogwartscraft.team_hogwarts.beh.follow_wait"),
                class_1074.method_4662("screen.hogwartscraft.team_hogwarts.beh.position"),
                class_1074.method_4662("screen.hogwartscraft.team_hogwarts.beh.attack"),
                class_1074.method_4662("screen.hogwartscraft.team_hogwarts.beh.wait")
        };
        String[] behDesc   = {
                class_1074.method_4662("screen.hogwartscraft.team_hogwarts.beh_desc.follow"),
                class_1074.method_4662("screen.hogwartscraft.team_hogwarts.beh_desc.follow_wait"),
                class_1074.method_4662("screen.hogwartscraft.team_hogwarts.beh_desc.position"),
                class_1074.method_4662("screen.hogwartscraft.team_hogwarts.beh_desc.attack"),
                class_1074.method_4662("screen.hogwartscraft.team_hogwarts.beh_desc.wait")
        };
        int[]     behColors = {0xFF334488, 0xFF334488, 0xFF334488, 0xFF550000, 0xFF333333};
        int[]     behActive = {0xFF4455BB, 0xFF4455BB, 0xFF4455BB, 0xFF882222, 0xFF555555};

        for (int i = 0; i < 5; i++) {
            // Index i picks column i % 2 and row i / 2. For example, i = 3 gives bx = rx + 88 and
            // by = py + 90. The fifth button (i = 4) is moved to rx + 42, which centres it under
            // the two 82-pixel columns that span rx to rx + 170.
            int bx = rx + (i % 2) * 88, by = py + 46 + (i / 2) * 44;
            if (i == 4) bx = rx + 42;
            // A behaviour id that matches none of the five ids leaves every button inactive.
            boolean active = behIds[i].equals(behavior);
            boolean hov    = isHover(mouseX, mouseY, bx, by, 82, 38);
            drawBehaviorButton(ctx, bx, by, 82, 38,
                    behNames[i], behDesc[i],
                    active ? behActive[i] : behColors[i], active, hov);
        }

        // Статус-бар
        ctx.method_25294(px, py + ph - 18, px + pw, py + ph, 0xFF111122);
        ctx.method_25294(px, py + ph - 19, px + pw, py + ph - 18, 0xFF6644AA);
        // The status line shows the behaviour label, the number of enabled categories (0 to 4) and
        // the size of the full enemy list, including entries not shown in the two-row list.
        String statusText = class_1074.method_4662(
                "screen.hogwartscraft.team_hogwarts.status_bar",
                getBehaviorLabel(behavior), countActiveCategories(), enemyList.size());
        ctx.method_25303(this.field_22793, statusText,
                px + 8, py + ph - 13, 0xFFFFFF);

        // Widgets last, so the name field is drawn over its box.
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    // -------------------------------------------------------
    // Хелперы рендера
    // -------------------------------------------------------
    private void drawPanel(class_332 ctx, int x, int y, int w, int h) {
        ctx.method_25294(x, y, x + w, y + h, 0xFF0D0D1A);
        ctx.method_25294(x, y, x + 1, y + h, 0xFF6644AA);
        ctx.method_25294(x + w - 1, y, x + w, y + h, 0xFF6644AA);
        ctx.method_25294(x, y, x + w, y + 1, 0xFF6644AA);
        ctx.method_25294(x, y + h - 1, x + w, y + h, 0xFF6644AA);
    }

    private void drawSectionHeader(class_332 ctx, int x, int y, int w, String label) {
        ctx.method_25294(x, y, x + w, y + 14, 0xFF1A1A2E);
        ctx.method_25294(x, y + 13, x + w, y + 14, 0xFF4433AA);
        ctx.method_25303(this.field_22793, label, x + 4, y + 3, 0xFFFFFF);
    }

    /**
     * A filled rectangle with a one-pixel border on each side. When the toggle is on, the fill and
     * border colours are fixed, whatever the hover state.
     */
    private void drawToggleButton(class_332 ctx, int x, int y, int w, int h,
                                  String label, boolean on, boolean hov) {
        int bg = on ? 0xFF2A1A3E : (hov ? 0xFF1A1A2E : 0xFF111122);
        int border = on ? 0xFF9966FF : (hov ? 0xFF555588 : 0xFF333355);
        ctx.method_25294(x, y, x + w, y + h, bg);
        ctx.method_25294(x, y, x + 1, y + h, border);
        ctx.method_25294(x + w - 1, y, x + w, y + h, border);
        ctx.method_25294(x, y, x + w, y + 1, border);
        ctx.method_25294(x, y + h - 1, x + w, y + h, border);
        String prefix = on ? class_1074.method_4662("screen.hogwartscraft.team_hogwarts.checked")
                : class_1074.method_4662("screen.hogwartscraft.team_hogwarts.unchecked");
        ctx.method_25303(this.field_22793, prefix + label,
                x + 5, y + 6, 0xFFFFFF);
        if (on) ctx.method_25303(this.field_22793, "§5✦", x + w - 12, y + 6, 0xFFFFFF);
    }

    private void drawSmallButton(class_332 ctx, int x, int y, int w, int h,
                                 String label, boolean hov) {
        int bg = hov ? 0xFF1A3322 : 0xFF112211;
        ctx.method_25294(x, y, x + w, y + h, bg);
        ctx.method_25294(x, y, x + 1, y + h, 0xFF44AA66);
        ctx.method_25294(x + w - 1, y, x + w, y + h, 0xFF44AA66);
        ctx.method_25294(x, y, x + w, y + 1, 0xFF44AA66);
        ctx.method_25294(x, y + h - 1, x + w, y + h, 0xFF44AA66);
        ctx.method_25300(this.field_22793, label,
                x + w / 2, y + 6, 0xFFFFFF);
    }

    /**
     * The hover fill adds 0x111111 to the packed ARGB value, which brightens each colour channel
     * only while that channel stays below 0xEF. A larger channel would carry into the channel
     * above it.
     */
    private void drawBehaviorButton(class_332 ctx, int x, int y, int w, int h,
                                    String title, String desc, int bg, boolean active, boolean hov) {
        int finalBg = hov ? bg + 0x111111 : bg;
        ctx.method_25294(x, y, x + w, y + h, finalBg);
        int border = active ? 0xFFAA88FF : (hov ? 0xFF666688 : 0xFF333355);
        ctx.method_25294(x, y, x + 1, y + h, border);
        ctx.method_25294(x + w - 1, y, x + w, y + h, border);
        ctx.method_25294(x, y, x + w, y + 1, border);
        ctx.method_25294(x, y + h - 1, x + w, y + h, border);
        // Thickens the top edge to two pixels on the active button, as an extra cue besides the
        // lighter border.
        if (active) ctx.method_25294(x, y, x + w, y + 2, 0xFFAA88FF);
        ctx.method_25300(this.field_22793,
                (active ? "§e" : "§f") + title, x + w / 2, y + 10, 0xFFFFFF);
        ctx.method_25300(this.field_22793,
                "§8" + desc, x + w / 2, y + 22, 0xFFFFFF);
    }

    private boolean isHover(int mx, int my, int x, int y, int w, int h) {
        // Both edges are inclusive, so a button w pixels wide accepts w + 1 pixel columns. A
        // 180-wide button at x = 58 matches mx from 58 through 238.
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    /**
     * Counts the instance flags, so it reflects local toggles even before the server has replied.
     */
    private int countActiveCategories() {
        int c = 0;
        if (catMonster) c++; if (catNeutral) c++;
        if (catPassive) c++; if (catPlayer)  c++;
        return c;
    }

    // -------------------------------------------------------
    // Обработка кликов
    // -------------------------------------------------------
    @Override
    public boolean method_25402(double mx, double my, int button) {
        int px = getPanelX(), py = getPanelY();
        int lx = px + 8, rx = px + 200, iy = getInputY();

        String[] catKeys = {"monster", "neutral", "passive", "player"};
        // A snapshot of the flags. The toggled value is written back to the matching field by
        // index, because changing the array alone would not update the field.
        boolean[] catStates = {catMonster, catNeutral, catPassive, catPlayer};

        for (int i = 0; i < 4; i++) {
            int by = py + 46 + i * 22;
            if (isHover((int) mx, (int) my, lx, by, 180, 20)) {
                // Flips the local state before sending, so the screen updates right away without
                // waiting for the server.
                catStates[i] = !catStates[i];
                if (i == 0) catMonster = catStates[i];
                if (i == 1) catNeutral = catStates[i];
                if (i == 2) catPassive = catStates[i];
                if (i == 3) catPlayer  = catStates[i];
                // Sends only the category key, not the new value.
                sendToggle(catKeys[i]);
                return true;
            }
        }

        // Кнопка "Добавить" врага
        if (isHover((int) mx, (int) my, lx + 138, iy - 2, 42, 20)) {
            // The name is trimmed before use, so input that is only spaces counts as empty.
            String name = playerInput.method_1882().trim();
            // Empty or duplicate names send nothing, but the click is still consumed below, so it
            // doesn't fall through to other handlers.
            if (!name.isEmpty() && !enemyList.contains(name)) {
                enemyList.add(name);
                class_2540 buf = PacketByteBufs.create();
                buf.method_10814(name);
                ClientPlayNetworking.send(
                        new class_2960("hogwartscraft", "add_enemy_player"), buf
                );
                // The field is cleared only after a name has been added and sent; rejected input
                // stays in the field.
                playerInput.method_1852("");
            }
            return true;
        }

        // Удаление врага (клик по строке)
        for (int i = 0; i < Math.min(enemyList.size(), 2); i++) {
            int ey = iy + 22 + i * 14;
            if (isHover((int) mx, (int) my, lx, ey, 180, 12)) {
                String name = enemyList.get(i);
                // Removing by index shifts any later entries up, so the third entry, if any, then
                // appears in the second visible row.
                enemyList.remove(i);
                class_2540 buf = PacketByteBufs.create();
                buf.method_10814(name);
                ClientPlayNetworking.send(
                        new class_2960("hogwartscraft", "remove_enemy_player"), buf
                );
                return true;
            }
        }

        // Кнопки поведения
        String[] behIds = {"follow", "follow_wait", "position", "attack", "wait"};
        for (int i = 0; i < 5; i++) {
            // Uses the same grid as in drawing, including the shifted fifth button, so the hit
            // areas match the drawn buttons.
            int bx = rx + (i % 2) * 88, by = py + 46 + (i / 2) * 44;
            if (i == 4) bx = rx + 42;
            if (isHover((int) mx, (int) my, bx, by, 82, 38)) {
                // Sets the behaviour locally before sending, and sends it again even if it is
                // already active.
                behavior = behIds[i];
                class_2540 buf = PacketByteBufs.create();
                buf.method_10814(behavior);
                ClientPlayNetworking.send(
                        new class_2960("hogwartscraft", "set_guardian_behavior"), buf
                );
                return true;
            }
        }

        return super.method_25402(mx, my, button);
    }

    private String getBehaviorLabel(String b) {
        // Used only for the status bar. An unknown id is shown as the raw id instead of a
        // translated name.
        return switch (b) {
            case "follow"      -> class_1074.method_4662("screen.hogwartscraft.team_hogwarts.beh.follow");
            case "follow_wait" -> class_1074.method_4662("screen.hogwartscraft.team_hogwarts.beh.follow_wait");
            case "position"    -> class_1074.method_4662("screen.hogwartscraft.team_hogwarts.beh.position");
            case "attack"      -> class_1074.method_4662("screen.hogwartscraft.team_hogwarts.beh.attack");
            case "wait"        -> class_1074.method_4662("screen.hogwartscraft.team_hogwarts.beh.wait");
            default            -> b;
        };
    }

    /**
     * Used by the category toggles. Each packet carries the category key, one of monster, neutral,
     * passive or player.
     */
    private void sendToggle(String category) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(category);
        ClientPlayNetworking.send(
                new class_2960("hogwartscraft", "toggle_enemy_category"), buf
        );
    }

    /**
     * Returns false for every state of this screen.
     */
    @Override
    public boolean method_25421() { return false; }
}
