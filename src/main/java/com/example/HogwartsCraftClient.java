/*
 * Wires up the client side of the mod: network receivers that either open a screen or decode
 * server-sent state, entity renderers, key bindings with the spell HUD, and a per-tick key
 * handler. Every data receiver decodes its buffer inside the handler and then defers screen or HUD
 * work to the client thread through client.execute. Decoded spell and team data goes to whichever
 * screen is currently shown, or to static methods of SpellHudRenderer and TeamHogwartsScreen. The
 * tick handler turns key presses into packets to the server, opens the spell wheel while its key
 * is held, and sets the active slot through PlayerDataManager.
 */
package com.example;

import com.example.client.ModKeybinds;
import com.example.item.WandItem;
import com.example.render.PatronusRenderer;
import com.example.render.SpellHudRenderer;
import com.example.render.StoneGuardianRenderer;
import com.example.screen.EsyaDonusumScreen;
import com.example.screen.FlitwickBookScreen;
import com.example.screen.IleriDonusumScreen;
import com.example.screen.PatronusSelectScreen;
import com.example.screen.SpellAtlasScreen;
import com.example.screen.SpellWheelEditScreen;
import com.example.screen.SpellWheelScreen;
import com.example.screen.TeamHogwartsScreen;
import com.example.spell.PlayerDataManager;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_437;
import net.minecraft.class_6344;

public class HogwartsCraftClient implements ClientModInitializer {

    /**
     * True from the tick that opened the spell wheel until the wheel key is released or the wand
     * leaves the hand, so a held key does not open a new wheel screen on every tick.
     */
    public static boolean spellWheelOpen = false;

    @Override
    public void onInitializeClient() {

        // ── Takım Malikanesi UI ──
        ClientPlayNetworking.registerGlobalReceiver(
                new class_2960("hogwartscraft", "open_team_menu"),
                (client, handler, buf, sender) -> client.execute(() -> client.method_1507(new TeamHogwartsScreen())));

        // Read order must match the server's write order: four booleans, an int count, that many
        // enemy strings, then one behavior string.
        ClientPlayNetworking.registerGlobalReceiver(
                new class_2960("hogwartscraft", "team_data_sync"),
                (client, handler, buf, sender) -> {
                    boolean monster = buf.readBoolean();
                    boolean neutral = buf.readBoolean();
                    boolean passive = buf.readBoolean();
                    boolean player = buf.readBoolean();
                    // A count of zero yields an empty list; the loop trusts the count, so any
                    // mismatch with the server shifts every later read.
                    int enemyCount = buf.readInt();
                    List<String> enemies = new ArrayList<>();
                    for (int i = 0; i < enemyCount; i++)
                        enemies.add(buf.method_19772());
                    String behavior = buf.method_19772();
                    // Only the already decoded locals are captured, so the deferred task never
                    // touches the buffer after the handler has returned.
                    client.execute(() -> {
                        TeamHogwartsScreen.syncData(monster, neutral, passive, player, enemies, behavior);
                        class_437 active = client.field_1755;
                        // An open team screen is refreshed at once; otherwise the values only go
                        // through syncData.
                        if (active instanceof TeamHogwartsScreen tm)
                            tm.reloadFromSync();
                    });
                });

        // ── Oyuncu Büyü Verisi Senkronizasyonu ──
        ClientPlayNetworking.registerGlobalReceiver(
                new class_2960("hogwartscraft", "sync_player_spell_data"),
                (client, handler, buf, sender) -> {
                    // Layout: level, fp, count of learned ids, the ids, then exactly 12 slot
                    // strings, where an empty string marks an empty slot and becomes null.
                    int level = buf.readInt();
                    int fp = buf.readInt();
                    int learnedCount = buf.readInt();
                    List<String> learned = new ArrayList<>();
                    for (int i = 0; i < learnedCount; i++)
                        learned.add(buf.method_19772());
                    String[] slotIds = new String[12]; // 12 slots
                    for (int i = 0; i < 12; i++) {
                        String id = buf.method_19772();
                        slotIds[i] = id.equals("") ? null : id;
                    }
                    // The update goes to one screen, chosen by what is open now; if none of the
                    // four types is shown, the data is dropped.
                    client.execute(() -> {
                        class_437 screen = client.field_1755;
                        if (screen instanceof SpellWheelEditScreen se) {
                            se.updateDataFromPack(level, fp, learned, slotIds);
                        } else if (screen instanceof SpellWheelScreen sw) {
                            // The wheel screen gets only the slot ids, not level, fp or learned
                            // spells.
                            sw.updateSlotsFromPack(slotIds);
                        } else if (screen instanceof FlitwickBookScreen fb) {
                            fb.updateDataFromServer(level, learned);
                        } else if (screen instanceof SpellAtlasScreen sa) {
                            sa.updateDataFromServer(level, learned);
                        }
                    });
                });

        // ── HUD Verisi Senkronizasyonu ──
        ClientPlayNetworking.registerGlobalReceiver(
                new class_2960("hogwartscraft", "sync_hud_data"),
                (client, handler, buf, sender) -> {
                    // Payload order: spell id, active slot, mana, max mana, level, xp, then xp
                    // needed for the next level.
                    String spellId = buf.method_19772();
                    int activeSlot = buf.readInt();
                    float mana = buf.readFloat();
                    float maxMana = buf.readFloat();
                    int level = buf.readInt();
                    float xp = buf.readFloat();
                    float nextLevelXP = buf.readFloat();

                    // An empty spell id reaches the HUD as null, the same rule the spell data
                    // packet uses for empty slots.
                    client.execute(() -> SpellHudRenderer.updateHudData(
                            spellId.equals("") ? null : spellId,
                            activeSlot, mana, maxMana, level, xp, nextLevelXP));
                });

        // Each custom entity type gets a renderer factory; the projectile uses the generic
        // class_6344 renderer instead of a dedicated class.
        EntityRendererRegistry.register(HogwartsCraft.PATRONUS,
                ctx -> new PatronusRenderer(ctx));

        EntityRendererRegistry.register(HogwartsCraft.SPELL_PROJECTILE,
                ctx -> new class_6344<>(ctx));

        EntityRendererRegistry.register(HogwartsCraft.STONE_GUARDIAN,
                ctx -> new StoneGuardianRenderer(ctx));

        ClientPlayNetworking.registerGlobalReceiver(
                new class_2960("hogwartscraft", "open_patronus_select"),
                (client, handler, buf, sender) -> client.execute(() -> client.method_1507(new PatronusSelectScreen())));

        ModKeybinds.register();
        SpellHudRenderer.register();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Without a client player there is no held item to check, so the whole tick is
            // skipped.
            if (client.field_1724 == null)
                return;

            class_1799 hand = client.field_1724.method_6047();
            // Computed once per tick from the player's held stack and reused by every wand-gated
            // key branch below.
            boolean hasWand = hand.method_7909() instanceof WandItem;

            // ── PROTEGO ──
            while (ModKeybinds.PROTEGO.method_1436()) {
                // Presses are still drained without a wand, so they cannot pile up and fire later
                // once a wand is held.
                if (!hasWand)
                    continue;
                class_2540 buf = PacketByteBufs.create();
                // Protego is requested by name over the generic cast channel, not through a slot.
                buf.method_10814("protego");
                ClientPlayNetworking.send(
                        new class_2960("hogwartscraft", "cast_spell_by_name"), buf);
            }

            // ── BASIC CAST ──
            while (ModKeybinds.BASIC_CAST.method_1436()) {
                if (!hasWand)
                    continue;
                // An empty buffer is sent, so the request is told apart by its channel alone.
                ClientPlayNetworking.send(
                        new class_2960("hogwartscraft", "cast_basic"), PacketByteBufs.empty());
            }

            // ── HOLD → SPELL WHEEL ──
            if (hasWand && ModKeybinds.SPELL_WHEEL.method_1434()) {
                // Example: holding the key for 40 ticks opens one SpellWheelScreen on the first
                // tick; the next 39 ticks see the flag set and skip.
                if (!spellWheelOpen) {
                    spellWheelOpen = true;
                    client.method_1507(new SpellWheelScreen());
                }
            } else {
                // Releasing the key or losing the wand clears the flag, so the next hold opens the
                // wheel again.
                spellWheelOpen = false;
            }

            // ── SPELL WHEEL EDIT ──
            while (ModKeybinds.SPELL_WHEEL_EDIT.method_1436()) {
                // Unlike the cast keys, the edit screen opens without a wand check.
                client.method_1507(new SpellWheelEditScreen());
            }

            // ── Aktif slot seçimi (1, 2, 3, 4) ──
            if (ModKeybinds.SLOT_1.method_1436())
                PlayerDataManager.setActiveSlot(client.field_1724, 0);
            // Slot keys use if, not while, so each consumes at most one press per tick; when
            // several fire in one tick the calls run from slot 1 to slot 4. Indices are
            // zero-based, key 1 maps to 0.
            if (ModKeybinds.SLOT_2.method_1436())
                PlayerDataManager.setActiveSlot(client.field_1724, 1);
            if (ModKeybinds.SLOT_3.method_1436())
                PlayerDataManager.setActiveSlot(client.field_1724, 2);
            if (ModKeybinds.SLOT_4.method_1436())
                PlayerDataManager.setActiveSlot(client.field_1724, 3);

        });

        // ── Eşya / İleri Dönüşüm ekranları ──
        ClientPlayNetworking.registerGlobalReceiver(
                new class_2960("hogwartscraft", "open_esya_donusum"),
                (client, handler, buf, sender) -> client
                        .execute(() -> client.method_1507(new EsyaDonusumScreen())));

        ClientPlayNetworking.registerGlobalReceiver(
                new class_2960("hogwartscraft", "open_ileri_donusum"),
                (client, handler, buf, sender) -> client
                        .execute(() -> client.method_1507(new IleriDonusumScreen())));

        // ── PROTEGO ──
        while (ModKeybinds.PROTEGO.method_1436()) {
            ClientPlayNetworking.send(
                    new class_2960("hogwartscraft", "cast_protego"),
                    PacketByteBufs.empty());
        }
    }
}
