/*
 * Defines a wand item whose use action, on the server only, reads the player's active spell,
 * charges its mana cost, then picks an outcome by spell name: launching a projectile, applying an
 * effect to the caster or to nearby entities, asking the client to open a screen, or teleporting
 * the caster to a random nearby spot. The chosen spell, mana, power multiplier, patronus animal
 * and shield state are kept by PlayerDataManager, and the base power comes from PlayerSpellData;
 * this class reads and updates that state once per cast. Every projectile case follows one
 * pattern: compute the power, create a SpellProjectile along the look direction, spawn it and play
 * a sound. Casts that do not return early from the switch end with a short use cooldown.
 */
package com.example.item;

import com.example.HogwartsCraft;
import com.example.effect.ModEffects;
import com.example.entity.PatronusEntity;
import com.example.spell.PlayerDataManager;
import com.example.spell.PlayerSpellData;
import com.example.spell.SpellProjectile;
import com.example.spell.SpellRegistry;

import java.util.Random;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.joml.Vector3f;

public class WandItem extends class_1792 {
    /**
     * Free-form label fixed at construction and only exposed through getWandType; nothing in this
     * class uses it to choose or scale a spell.
     */
    private final String wandType;

    public WandItem(class_1792.class_1793 settings, String wandType) {
        super(settings);
        this.wandType = wandType;
    }

    public String getWandType() {
        return wandType;
    }

    /**
     * Tries up to 20 random points on a ring around the player and teleports to the first one with
     * solid ground and two free blocks above it; if every try fails, the player gets an action-bar
     * message instead. The world is cast to a server world for particles, so this must only be
     * called from the server branch of the use method.
     */
    private void teleportSafely(class_1657 player, class_1937 world) {
        Random rand = new Random();
        int attempts = 20;
        for (int i = 0; i < attempts; i++) {
            double angle = rand.nextDouble() * Math.PI * 2;
            // The distance is uniform in [8, 20) blocks; for example, an angle of 0 and a distance
            // of 8 put the target 8 blocks along +X at the player's Z.
            double dist = 8.0 + rand.nextDouble() * 12.0;
            double tx = player.method_23317() + Math.cos(angle) * dist;
            double tz = player.method_23321() + Math.sin(angle) * dist;
            // Get highest block at (tx,tz)
            double ty = world.method_8624(class_2902.class_2903.field_13203, (int)Math.floor(tx), (int)Math.floor(tz));
            // The heightmap value is the first free Y above the column's top block, so ty-1 is the
            // surface block, and ty and ty+1 are where the feet and head would be.
            class_2680 ground = world.method_8320(new class_2338((int)Math.floor(tx), (int)ty-1, (int)Math.floor(tz)));
            class_2680 feet = world.method_8320(new class_2338((int)Math.floor(tx), (int)ty, (int)Math.floor(tz)));
            class_2680 head = world.method_8320(new class_2338((int)Math.floor(tx), (int)ty+1, (int)Math.floor(tz)));
            // Requires a solid block underfoot and air at both body heights, so the player lands
            // standing in a two-block-high gap.
            if (ground.method_26212(world, new class_2338((int)Math.floor(tx), (int)ty-1, (int)Math.floor(tz)))
                && feet.method_26215() && head.method_26215()) {
                // Safe spot found, teleport player
                player.method_20620(tx, ty, tz);
                // Particle and sound effects
                ((class_3218)world).method_14199(
                    new class_2390(new Vector3f(0.6f,0.2f,1.0f), 1.5f),
                    tx, ty+1, tz, 20, 0.3, 0.5, 0.3, 0.05);
                // The sound plays at the destination, and the return stops the loop after the
                // first accepted point.
                world.method_43128(null, tx, ty, tz, class_3417.field_14879, class_3419.field_15248, 1.0f, 1.0f);
                return;
            }
        }
        // No safe spot found
        player.method_7353(class_2561.method_43471("message.hogwartscraft.no_safe_teleport"), true);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        // All spell logic runs only on the logical server; the client side goes straight to the
        // cooldown and success result.
        if (!world.field_9236) {
            String activeSpell = PlayerDataManager.getActiveSpell(player);
            // With no spell selected, the cast fails before any mana is spent and without setting
            // a cooldown.
            if (activeSpell == null) {
                player.method_7353(class_2561.method_43471("message.hogwartscraft.no_spell"), true);
                return class_1271.method_22431(player.method_5998(hand));
            }
            
            // Check mana cost
            SpellRegistry.SpellEntry spellEntry = SpellRegistry.getSpell(activeSpell);
            // An unregistered spell name has no entry, so it skips the mana check and goes on to
            // the switch without charging anything; otherwise useMana must succeed or the cast
            // fails here.
            if (spellEntry != null && !PlayerDataManager.useMana(player, spellEntry.manaCost)) {
                player.method_7353(class_2561.method_43471("message.hogwartscraft.not_enough_mana"), true);
                return class_1271.method_22431(player.method_5998(hand));
            }
            
            // Cases that return early skip the cooldown at the end of the method, while cases that
            // break or run off their block reach it.
            switch (activeSpell) {
                case "patronus" -> {
                    // With no animal chosen yet, an empty packet asks this player's client to open
                    // the selection screen; the break leaves the switch, so the cooldown still
                    // applies.
                    if (!PlayerDataManager.hasPatronusAnimal(player)) {
                        // Open GUI for Patronus animal selection
                        ServerPlayNetworking.send((class_3222)player, new class_2960("hogwartscraft", "open_patronus_select"), PacketByteBufs.empty());
                        break;
                    }
                    // Prevent multiple patronus summons
                    boolean alreadyExists = world.method_18023(
                        HogwartsCraft.PATRONUS,
                        class_238.method_30048(player.method_19538(), 100, 100, 100),
                        e -> e.getOwner() == player
                    ).size() > 0;
                    // The search box is 100 on each axis around the player, and the filter accepts
                    // only this player's patronus, so another player's does not block the summon.
                    if (alreadyExists) {
                        player.method_7353(class_2561.method_43471("message.hogwartscraft.patronus_already_active"), true);
                        return class_1271.method_22431(player.method_5998(hand));
                    }
                    // The patronus spawns at the caster's position with the caster's yaw and
                    // pitch, owned by the caster and using the stored animal type.
                    PatronusEntity patronus = new PatronusEntity(HogwartsCraft.PATRONUS, world);
                    patronus.setOwner(player);
                    patronus.setAnimalType(PlayerDataManager.getPatronusAnimal(player));
                    patronus.method_5808(player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
                    world.method_8649(patronus);
                    // 3600 ticks is three minutes; amplifier 0 with ambient and particles both
                    // off.
                    player.method_6092(new class_1293(ModEffects.PATRONUS, 3600, 0, false, false));
                    player.method_7353(class_2561.method_43471("message.hogwartscraft.patronus_summoned"), true);
                }
                case "episkey", "vulnera_sanentur", "finite" -> {
                    // Get spell power from player data
                    float power = PlayerSpellData.getBasicCastPower(player);
                    // The final power is the base cast power times the player's multiplier, e.g.
                    // 2.0 × 1.5 = 3.0.
                    power *= PlayerDataManager.getPowerMultiplier(player);
                    
                    // Sneaking turns these three spells on the caster; otherwise they fly as a
                    // projectile carrying the same power.
                    if (player.method_5715()) {
                        // Self-heal
                        if (activeSpell.equals("finite")) {
                            // Finite removes every status effect from the caster, including
                            // beneficial ones.
                            player.method_6012();
                            player.method_7353(class_2561.method_43471("message.hogwartscraft.finite_applied"), true);
                        } else {
                            // Episkey heals 4 per unit of power and vulnera sanentur 8, so at
                            // power 1.5 they restore 6 and 12 health.
                            float healAmount = activeSpell.equals("episkey") ? 4.0f * power : 8.0f * power;
                            player.method_6025(healAmount);
                            player.method_7353(class_2561.method_43471("message.hogwartscraft.self_heal"), true);
                        }
                        
                        // Enhanced effects
                        if (world instanceof class_3218 serverWorld) {
                            // Particles are only sent when the world really is a server world,
                            // which keeps the cast from throwing if it is not.
                            serverWorld.method_14199(
                                class_2398.field_11211,
                                player.method_23317(), player.method_23318() + 1, player.method_23321(),
                                15, 0.5, 0.5, 0.5, 0.05
                            );
                        }
                        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_14545, class_3419.field_15248, 1.0f, 1.2f);
                        
                        // The self-cast returns early and so sets no cooldown, unlike the
                        // projectile path below.
                        return class_1271.method_22427(player.method_5998(hand));
                    } else {
                        // Fire spell projectile
                        SpellProjectile projectile = new SpellProjectile(world, player, activeSpell, power);
                        // The look vector, scaled by 2.5, gives the launch direction; it is passed
                        // with a speed argument of 1.0 and zero divergence, so the shot goes
                        // straight where the caster looks.
                        class_243 dir = player.method_5720().method_1021(2.5);
                        projectile.method_7485(dir.field_1352, dir.field_1351, dir.field_1350, 1.0f, 0.0f);
                        world.method_8649(projectile);
                        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_14873, class_3419.field_15254, 0.5f, 1.0f);
                    }
                }
                // These names share the projectile flow used by the non-sneaking heal branch; how
                // each one behaves on impact depends on the name handed to SpellProjectile.
                case "basic_cast", "incendio", "leviosa", "expelliarmus", "bombarda", "alowhomora", "glacius", "arresto_momentum", "petrificus_totalus", "revelio", "accio", "depulso", "caterwauling", "piertotum_locomotor", "protego_maxima" -> {
                    // Projectile spells
                    float power = PlayerSpellData.getBasicCastPower(player);
                    power *= PlayerDataManager.getPowerMultiplier(player);
                    SpellProjectile projectile = new SpellProjectile(world, player, activeSpell, power);
                    class_243 dir = player.method_5720().method_1021(2.5);
                    projectile.method_7485(dir.field_1352, dir.field_1351, dir.field_1350, 1.0f, 0.0f);
                    world.method_8649(projectile);
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14873, class_3419.field_15254, 0.5f, 1.0f);
                }
                // Same projectile flow as the case above, kept as a separate group of names.
                case "basit_degisim", "yaratik_yasi", "obsidyen_lav", "mob_formu", "mob_formu_ileri" -> {
                    // Basit->Degisim, Yaratik Yasi, Obsidyen Lav, Mob Formu, Mob Formu Ileri
                    float power = PlayerSpellData.getBasicCastPower(player);
                    power *= PlayerDataManager.getPowerMultiplier(player);
                    SpellProjectile projectile = new SpellProjectile(world, player, activeSpell, power);
                    class_243 dir = player.method_5720().method_1021(2.5);
                    projectile.method_7485(dir.field_1352, dir.field_1351, dir.field_1350, 1.0f, 0.0f);
                    world.method_8649(projectile);
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14873, class_3419.field_15254, 0.5f, 1.0f);
                }
                // Only an empty open-screen packet is sent; the transformation work is not done
                // here, and the early return skips the cooldown.
                case "esya_donusum" -> {
                    // Open the item transformation screen on the client
                    ServerPlayNetworking.send((class_3222)player, new class_2960("hogwartscraft", "open_esya_donusum"), PacketByteBufs.empty());
                    return class_1271.method_22427(player.method_5998(hand));
                }
                case "ileri_donusum" -> {
                    // Open the advanced transformation screen on the client
                    ServerPlayNetworking.send((class_3222)player, new class_2960("hogwartscraft", "open_ileri_donusum"), PacketByteBufs.empty());
                    return class_1271.method_22427(player.method_5998(hand));
                }
                // Growth spells also use the shared projectile flow with the multiplied power.
                case "herbifors", "herbivicus", "herbivicus_ileri" -> {
                    // Projectile for growth effects
                    float power = PlayerSpellData.getBasicCastPower(player);
                    power *= PlayerDataManager.getPowerMultiplier(player);
                    SpellProjectile projectile = new SpellProjectile(world, player, activeSpell, power);
                    class_243 dir = player.method_5720().method_1021(2.5);
                    projectile.method_7485(dir.field_1352, dir.field_1351, dir.field_1350, 1.0f, 0.0f);
                    world.method_8649(projectile);
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14873, class_3419.field_15254, 0.5f, 1.0f);
                }
                case "reparo" -> {
                    // Repair off-hand item
                    class_1799 offhand = player.method_6079();
                    // Only an off-hand item that can take damage and currently has some is
                    // repaired; setting damage to 0 restores its full durability.
                    if (offhand.method_7963() && offhand.method_7986()) {
                        offhand.method_7974(0);
                        // The success message includes the repaired item's display name.
                        player.method_7353(class_2561.method_43469("message.hogwartscraft.reparo_success", offhand.method_7964()), true);
                        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_14559, class_3419.field_15248, 0.5f, 1.5f);
                    } else {
                        player.method_7353(class_2561.method_43471("message.hogwartscraft.reparo_fail"), true);
                    }
                }
                case "bukelemun" -> {
                    // Chameleon effect - invisibility
                    player.method_6092(new class_1293(class_1294.field_5905, 600, 0, false, false));
                    player.method_7353(class_2561.method_43471("message.hogwartscraft.invisible"), true);
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14879, class_3419.field_15248, 0.5f, 1.5f);
                    return class_1271.method_22427(player.method_5998(hand));
                }
                case "revelio_maxima" -> {
                    // Make all nearby living entities glow
                    world.method_8390(
                        class_1309.class,
                        class_238.method_30048(player.method_19538(), 40, 40, 40),
                        e -> !e.method_5667().equals(player.method_5667())
                    ).forEach(e -> e.method_6092(new class_1293(class_1294.field_5912, 1200, 0, false, false)));
                    player.method_7353(class_2561.method_43471("message.hogwartscraft.revelio_maxima_applied"), true);
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15155, class_3419.field_15248, 1.0f, 1.0f);
                    return class_1271.method_22427(player.method_5998(hand));
                }
                case "apparition" -> {
                    // Apparition: if sneaking, cast projectile; else, teleport to a random safe spot nearby
                    if (player.method_5715()) {
                        // This projectile uses a fixed power of 1.0, ignoring the player's base
                        // power and multiplier.
                        SpellProjectile projectile = new SpellProjectile(world, player, "apparition", 1.0f);
                        class_243 dir = player.method_5720().method_1021(2.5);
                        projectile.method_7485(dir.field_1352, dir.field_1351, dir.field_1350, 1.0f, 0.0f);
                        world.method_8649(projectile);
                    } else {
                        teleportSafely(player, world);
                    }
                    return class_1271.method_22427(player.method_5998(hand));
                }
                case "protego" -> {
                    // Shield effect
                    PlayerDataManager.activateProtego(player, player.method_5715());
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15081, class_3419.field_15248, 0.5f, 2.0f);
                    return class_1271.method_22427(player.method_5998(hand));
                }
                // Night vision lasts 6000 ticks, five minutes, for the caster and for every other
                // player within 8 blocks each way (a box of size 16).
                case "lumos" -> {
                    // Light effect - night vision for the caster
                    player.method_6092(new class_1293(class_1294.field_5925, 6000, 0, false, false));
                    // Also grant night vision to nearby players
                    world.method_8390(class_1657.class, 
                        class_238.method_30048(player.method_19538(), 16, 16, 16), 
                        e -> !e.method_5667().equals(player.method_5667())).forEach(nearbyPlayer -> {
                            nearbyPlayer.method_6092(new class_1293(class_1294.field_5925, 6000, 0, false, false));
                        });
                    player.method_7353(class_2561.method_43471("message.hogwartscraft.lumos_cast"), true);
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15013, class_3419.field_15248, 0.5f, 1.5f);
                    return class_1271.method_22427(player.method_5998(hand));
                }
                // The notice shows the spell's translated name from the key
                // spell.hogwartscraft.<name>, then falls through to the cooldown.
                default -> {
                    // Other spells not implemented: show a notice
                    player.method_7353(class_2561.method_43469("message.hogwartscraft.spell_not_implemented", class_2561.method_43471("spell.hogwartscraft." + activeSpell)), true);
                }
            }
        }
        // Puts this wand on a 2-tick use cooldown for the player.
        player.method_7357().method_7906(this, 2);
        // Returns success with the held stack, so the client side and every cast that leaves the
        // switch without returning report a successful use.
        return class_1271.method_22427(player.method_5998(hand));
    }
}
