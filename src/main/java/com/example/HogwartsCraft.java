/*
 * Sets up the mod on the server side: onInitialize registers content, books, commands and
 * lifecycle hooks, then adds one end-of-tick handler and a set of packet receivers. Each receiver
 * reads its buffer first and defers the game work to server.execute, where it checks the held
 * wand, mana or learned spells through PlayerDataManager before acting. Two shields share the tick
 * handler: a short reactive one timed by the static PROTEGO_TIMERS map, and a persistent one whose
 * state lives in PlayerDataManager. The two conversion lists also serve as the allow-list for the
 * conversion packet, and isEnemyByUuid sorts an entity into one of four Team Hogwarts categories.
 */
package com.example;

import com.example.block.ModBlockEntities;
import com.example.block.ModBlocks;
import com.example.book.BookPage;
import com.example.book.FlitwickBook;
import com.example.book.McGonagallBook;
import com.example.book.MoodyBook;
import com.example.book.SpellAtlasBook;
import com.example.book.SproutBook;
import com.example.command.SpellLearnCommand;
import com.example.command.TeamHogwartsCommand;
import com.example.effect.ModEffects;
import com.example.entity.PatronusEntity;
import com.example.entity.StoneGuardianEntity;
import com.example.item.ModItemGroups;
import com.example.item.ModItems;
import com.example.item.WandItem;
import com.example.spell.PlayerDataManager;
import com.example.spell.PlayerSpellData;
import com.example.spell.SpellProjectile;
import com.example.spell.SpellRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1429;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

import org.joml.Vector3f;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements ModInitializer, so Fabric calls onInitialize once at load; all state here is static,
 * so the tick handler and every receiver share the same PROTEGO_TIMERS map and conversion lists.
 */
public class HogwartsCraft implements ModInitializer {

	/**
	 * Namespace for every packet channel and entity id built in this class, so the client side
	 * must use the same string for the channel names to match.
	 */
	public static final String MOD_ID = "hogwartscraft";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	// Remaining ticks of the reactive shield (Refleks Kalkanı / Protego) per player.
	// Set by the cast_protego packet and counted down each server tick.
	public static final Map<UUID, Integer> PROTEGO_TIMERS = new HashMap<>();

	/**
	 * The tool conversions EsyaDonusumScreen offers: each entry is {from item id, to item id,
	 * translation key}. Within a material the five tools form a cycle: sword, pickaxe, axe,
	 * shovel, hoe, then back to sword.
	 */
	public static final List<String[]> ITEM_CONVERSIONS = List.of(
		new String[]{"minecraft:wooden_sword", "minecraft:wooden_pickaxe", "conversion.hogwartscraft.wood_sword_pick"},
		new String[]{"minecraft:wooden_pickaxe", "minecraft:wooden_axe", "conversion.hogwartscraft.wood_pick_axe"},
		new String[]{"minecraft:wooden_axe", "minecraft:wooden_shovel", "conversion.hogwartscraft.wood_axe_shovel"},
		new String[]{"minecraft:wooden_shovel", "minecraft:wooden_hoe", "conversion.hogwartscraft.wood_shovel_hoe"},
		new String[]{"minecraft:wooden_hoe", "minecraft:wooden_sword", "conversion.hogwartscraft.wood_hoe_sword"},
		
		new String[]{"minecraft:stone_sword", "minecraft:stone_pickaxe", "conversion.hogwartscraft.stone_sword_pick"},
		new String[]{"minecraft:stone_pickaxe", "minecraft:stone_axe", "conversion.hogwartscraft.stone_pick_axe"},
		new String[]{"minecraft:stone_axe", "minecraft:stone_shovel", "conversion.hogwartscraft.stone_axe_shovel"},
		new String[]{"minecraft:stone_shovel", "minecraft:stone_hoe", "conversion.hogwartscraft.stone_shovel_hoe"},
		new String[]{"minecraft:stone_hoe", "minecraft:stone_sword", "conversion.hogwartscraft.stone_hoe_sword"},
		
		new String[]{"minecraft:iron_sword", "minecraft:iron_pickaxe", "conversion.hogwartscraft.iron_sword_pick"},
		new String[]{"minecraft:iron_pickaxe", "minecraft:iron_axe", "conversion.hogwartscraft.iron_pick_axe"},
		new String[]{"minecraft:iron_axe", "minecraft:iron_shovel", "conversion.hogwartscraft.iron_axe_shovel"},
		new String[]{"minecraft:iron_shovel", "minecraft:iron_hoe", "conversion.hogwartscraft.iron_shovel_hoe"},
		new String[]{"minecraft:iron_hoe", "minecraft:iron_sword", "conversion.hogwartscraft.iron_hoe_sword"},
		
		new String[]{"minecraft:golden_sword", "minecraft:golden_pickaxe", "conversion.hogwartscraft.gold_sword_pick"},
		new String[]{"minecraft:golden_pickaxe", "minecraft:golden_axe", "conversion.hogwartscraft.gold_pick_axe"},
		new String[]{"minecraft:golden_axe", "minecraft:golden_shovel", "conversion.hogwartscraft.gold_axe_shovel"},
		new String[]{"minecraft:golden_shovel", "minecraft:golden_hoe", "conversion.hogwartscraft.gold_shovel_hoe"},
		new String[]{"minecraft:golden_hoe", "minecraft:golden_sword", "conversion.hogwartscraft.gold_hoe_sword"},
		
		new String[]{"minecraft:diamond_sword", "minecraft:diamond_pickaxe", "conversion.hogwartscraft.diamond_sword_pick"},
		new String[]{"minecraft:diamond_pickaxe", "minecraft:diamond_axe", "conversion.hogwartscraft.diamond_pick_axe"},
		new String[]{"minecraft:diamond_axe", "minecraft:diamond_shovel", "conversion.hogwartscraft.diamond_axe_shovel"},
		new String[]{"minecraft:diamond_shovel", "minecraft:diamond_hoe", "conversion.hogwartscraft.diamond_shovel_hoe"},
		new String[]{"minecraft:diamond_hoe", "minecraft:diamond_sword", "conversion.hogwartscraft.diamond_hoe_sword"},
		
		new String[]{"minecraft:netherite_sword", "minecraft:netherite_pickaxe", "conversion.hogwartscraft.netherite_sword_pick"},
		new String[]{"minecraft:netherite_pickaxe", "minecraft:netherite_axe", "conversion.hogwartscraft.netherite_pick_axe"},
		new String[]{"minecraft:netherite_axe", "minecraft:netherite_shovel", "conversion.hogwartscraft.netherite_axe_shovel"},
		new String[]{"minecraft:netherite_shovel", "minecraft:netherite_hoe", "conversion.hogwartscraft.netherite_shovel_hoe"},
		new String[]{"minecraft:netherite_hoe", "minecraft:netherite_sword", "conversion.hogwartscraft.netherite_hoe_sword"}
	);

	/**
	 * The block conversions IleriDonusumScreen offers, {from id, to id, translation key} like
	 * ITEM_CONVERSIONS. The esya_donustur receiver converts only pairs from these two lists.
	 */
	public static final List<String[]> ADVANCED_CONVERSIONS = List.of(
		new String[]{"minecraft:sand", "minecraft:sandstone", "advanced_conversion.hogwartscraft.sand_sandstone"},
		new String[]{"minecraft:sandstone", "minecraft:sand", "advanced_conversion.hogwartscraft.sandstone_sand"},
		new String[]{"minecraft:gravel", "minecraft:flint", "advanced_conversion.hogwartscraft.gravel_flint"},
		new String[]{"minecraft:cobblestone", "minecraft:stone", "advanced_conversion.hogwartscraft.cobble_stone"},
		new String[]{"minecraft:stone", "minecraft:cobblestone", "advanced_conversion.hogwartscraft.stone_cobble"},
		new String[]{"minecraft:dirt", "minecraft:grass_block", "advanced_conversion.hogwartscraft.dirt_grass"},
		new String[]{"minecraft:grass_block", "minecraft:dirt", "advanced_conversion.hogwartscraft.grass_dirt"},
		new String[]{"minecraft:netherrack", "minecraft:nether_brick", "advanced_conversion.hogwartscraft.netherrack_brick"},
		new String[]{"minecraft:snow_block", "minecraft:ice", "advanced_conversion.hogwartscraft.snow_ice"},
		new String[]{"minecraft:ice", "minecraft:snow_block", "advanced_conversion.hogwartscraft.ice_snow"},
		new String[]{"minecraft:clay", "minecraft:terracotta", "advanced_conversion.hogwartscraft.clay_terracotta"},
		new String[]{"minecraft:oak_log", "minecraft:oak_planks", "advanced_conversion.hogwartscraft.oak_planks"}
	);

	// Custom entities
	public static final class_1299<SpellProjectile> SPELL_PROJECTILE = class_2378.method_10230(
			class_7923.field_41177,
			new class_2960(MOD_ID, "spell_projectile"),
			class_1299.class_1300.<SpellProjectile>method_5903(SpellProjectile::new, class_1311.field_17715)
					.method_17687(0.25f, 0.25f)
					.method_27299(64)
					.method_5905("spell_projectile")
	);

	/**
	 * Registered in a static initializer, like SPELL_PROJECTILE and PATRONUS, so all three entity
	 * types exist as soon as the class loads, before onInitialize runs; this type and PATRONUS
	 * also get the attribute registrations made in onInitialize.
	 */
	public static final class_1299<StoneGuardianEntity> STONE_GUARDIAN = class_2378.method_10230(
			class_7923.field_41177,
			new class_2960(MOD_ID, "stone_guardian"),
			class_1299.class_1300.<StoneGuardianEntity>method_5903(StoneGuardianEntity::new, class_1311.field_17715)
					.method_17687(1.4f, 2.7f)
					.method_27299(64)
					.method_5905("stone_guardian")
	);

	// Patronus entity
	public static final class_1299<PatronusEntity> PATRONUS = class_2378.method_10230(
			class_7923.field_41177,
			new class_2960(MOD_ID, "patronus"),
			class_1299.class_1300.<PatronusEntity>method_5903(PatronusEntity::new, class_1311.field_17715)
					.method_17687(0.8f, 1.2f)
					.method_27299(64)
					.method_5905("patronus")
	);

	/**
	 * Steps run in the order written and return nothing; each hook and receiver added here stays
	 * registered from then on.
	 */
	@Override
	public void onInitialize() {
		ModItemGroups.registerItemGroups();

		// Initialize book pages
		SproutBook.init();
		McGonagallBook.init();
		MoodyBook.init();

		// The stopping hook and the disconnect hook below make the same method_80 call on the
		// manager for the given server, so player data is treated alike whether one player leaves
		// or the whole server shuts down.
		ServerLifecycleEvents.SERVER_STOPPING.register(server ->
		        PlayerDataManager.get(server).method_80());

		// Flag player data for saving when a player leaves the server.
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
		        PlayerDataManager.get(server).method_80());

		// Register custom villager trades
		VillagerTrades.register();

		// Initialize Flitwick's Charms books
		FlitwickBook.init();

		// Team Hogwarts command
		TeamHogwartsCommand.register();

		// Register entity attributes
		FabricDefaultAttributeRegistry.register(STONE_GUARDIAN, StoneGuardianEntity.createAttributes());
		// Only the two entity types that have their own createAttributes get default attributes;
		// SPELL_PROJECTILE is registered without any.
		FabricDefaultAttributeRegistry.register(PATRONUS, PatronusEntity.createAttributes());

		// Register blocks and block entities
		ModBlocks.registerModBlocks();
		ModBlockEntities.registerAll();

		// Register effects
		ModEffects.register();

		// Register items
		ModItems.registerModItems();

		// Initialize spell system
		SpellRegistry.registerAll();

		// Initialize Spell Atlas
		SpellAtlasBook.init();

		// Spell learning command
		SpellLearnCommand.register();

		// Pre-load PlayerDataManager.
		ServerLifecycleEvents.SERVER_STARTED.register(server -> PlayerDataManager.get(server));

		// Per-tick server logic: mana regen, arrest timer, HUD sync, Protego shields.
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			// Tick mana regen + arrest timer for every player; send HUD data packet.
			PlayerDataManager.get(server);
			// The get(server) call just above discards its result; it sits ahead of the static
			// helpers so the manager exists for this server before the per-player work starts.
			// Each online player then has mana ticked, the arrest countdown ticked only while
			// arrested, and on every second tick a HUD packet sent.
			server.method_3760().method_14571().forEach(player -> {
				PlayerDataManager.tickMana(player);
				// Players are ticked for arrest here, which is why the world sweep below skips
				// them; without that skip an arrested player would count down twice in one tick.
				if (PlayerDataManager.isArrested(player)) PlayerDataManager.tickArrested(player);

				// Sync HUD packet every 2 ticks.
				if (server.method_3780() % 2 == 0) {
					// The HUD payload order is fixed and the client must read it the same way:
					// active spell id (empty string when none), active slot, current mana, max
					// mana, level, current XP, XP needed for that level. Example: no spell, slot
					// 0, 40 of 100 mana at level 3 writes "", 0, 40.0, 100.0, 3, then the two XP
					// floats.
					class_2540 hudBuf = PacketByteBufs.create();
					hudBuf.method_10814(
							PlayerDataManager.getActiveSpell(player) == null ? "" : PlayerDataManager.getActiveSpell(player));
					hudBuf.writeInt(PlayerDataManager.getActiveSlot(player));
					hudBuf.writeFloat(PlayerDataManager.getCurrentMana(player));
					hudBuf.writeFloat(PlayerDataManager.getMaxMana(player));
					hudBuf.writeInt(PlayerDataManager.getLevel(player));
					hudBuf.writeFloat(PlayerDataManager.getCurrentXP(player));
					hudBuf.writeFloat(PlayerDataManager.getXPForLevel(PlayerDataManager.getLevel(player)));
					ServerPlayNetworking.send(player, new class_2960(MOD_ID, "sync_hud_data"), hudBuf);
				}
			});

			// Tick arrest timers for non-player entities.
			server.method_3738().forEach(world ->
					world.method_27909().forEach(entity -> {
						// Covers arrested class_1309 entities in every world that are not
						// class_1657, so players, already handled above, are not ticked a second
						// time.
						if (entity instanceof class_1309 le
								&& !(entity instanceof class_1657)
								&& PlayerDataManager.isArrested(le)) {
							PlayerDataManager.tickArrested(le);
						}
					}));

			// Refleks Kalkanı (Protego): server-authoritative duration tracking.
			// Uses the same PROTEGO_TIMERS map the packet receiver fills below.
			for (class_3222 p : server.method_3760().method_14571()) {
				// The value read is the count before this tick's decrement. A cast stores 30, so
				// reads of 30, 29 down to 1 each run the shield while storing one less, and the
				// tick that reads 0 removes the entry and does nothing more, giving 30 active
				// ticks, the 1.5 seconds noted at the cast.
				UUID uuid = p.method_5667();
				if (!PROTEGO_TIMERS.containsKey(uuid)) continue;
				int ticks = PROTEGO_TIMERS.get(uuid);
				if (ticks <= 0) { PROTEGO_TIMERS.remove(uuid); continue; }
				PROTEGO_TIMERS.put(uuid, ticks - 1);
				class_3218 world = (class_3218) p.method_37908();
				class_243 look = p.method_5720();
				// center lies 1.5 blocks along the look vector from the point method_33571
				// returns; both the particle ring and the deflection box are placed around it.
				class_243 center = p.method_33571().method_1019(look.method_1021(1.5));

				// ── Shield particle ring facing the player's look direction ──
				if (ticks % 2 == 0) {
					class_243 up = new class_243(0, 1, 0);
					// right and localUp are the two unit axes of the ring's plane, derived from
					// look and the world up vector; each ring point is center plus right times
					// xOffset plus localUp times yOffset.
					class_243 right = look.method_1036(up).method_1029();
					class_243 localUp = right.method_1036(look).method_1029();
					// Twenty points at radius 1.2 step the angle by 2π/20, that is 18 degrees: i =
					// 5 gives angle π/2, so xOffset 0 and yOffset 1.2, the top of the ring.
					int points = 20;
					double radius = 1.2;
					for (int i = 0; i < points; i++) {
						double angle = 2 * Math.PI * i / points;
						double xOffset = Math.cos(angle) * radius;
						double yOffset = Math.sin(angle) * radius;
						class_243 point = center
								.method_1019(right.method_1021(xOffset))
								.method_1019(localUp.method_1021(yOffset));
						world.method_14199(class_2398.field_22246,
								point.field_1352, point.field_1351, point.field_1350, 1, 0, 0, 0, 0);
					}
				}

				// ── Projectile deflection ──
				class_238 shieldBox = class_238.method_30048(center, 2.5, 2.5, 2.5);
				// Each entity the query around the shield centre returns is handled by type:
				// class_1676 entities get the look vector scaled by 1.5 whatever way they were
				// moving, and other class_1309 entities get a push directed away from the player.
				for (class_1297 entity : world.method_8335(p, shieldBox)) {
					if (entity instanceof class_1676 proj) {
						proj.method_18799(look.method_1021(1.5));
					} else if (entity instanceof class_1309 living) {
						// Example: an entity 3 blocks due east of the player gives the unit vector
						// (1, 0, 0) scaled to 0.8, so it is moved by x 0.8, the fixed vertical 0.3
						// and z 0; the y part of push is never used.
						class_243 push = entity.method_19538()
								.method_1020(p.method_19538()).method_1029().method_1021(0.8);
						living.method_5762(push.field_1352, 0.3, push.field_1350);
						living.field_6037 = true;
					}
				}
			}

			// Protego — visual + AoE effect every tick for all active players
			server.method_3760().method_14571().forEach(player -> {
				// This is the persistent shield raised by cast_spell_by_name, whose state lives in
				// PlayerDataManager rather than PROTEGO_TIMERS; nothing here stops one player from
				// having both shields running at once.
				if (!PlayerDataManager.isProtegoActive(player)) return;

				// A shield cast while sneaking ends when the player stops sneaking
				boolean serverSneaking = PlayerDataManager.getInstance() != null
						&& PlayerDataManager.getInstance().protegoSneaking
						.getOrDefault(player.method_5667(), false);

				// protegoSneaking records whether the shield was raised while sneaking; when
				// getInstance is null or the player has no entry it reads false, and such a shield
				// is not ended by this check.
				if (serverSneaking && !player.method_5715()) {
					PlayerDataManager.deactivateProtego(player);
					return;
				}

				class_3218 world = (class_3218) player.method_37908();

				// Every 2 ticks: spawn colored particle sphere
				if (server.method_3780() % 2 == 0) {
					// The points form a golden-ratio spiral on a sphere: theta spaces them evenly
					// in height and phi turns by 2π/φ per step. Example: index 0 has theta =
					// acos(1 − 1/16) = acos(0.9375), about 0.36 rad, so py ≈ y + 1 + 1.41 near the
					// top with phi 0; index 15 mirrors it at the bottom, about y − 0.41.
					int points = 16;
					double radius = 1.5;
					double goldenRatio = (1 + Math.sqrt(5)) / 2;
					for (int index = 0; index < points; index++) {
						double theta = Math.acos(1 - 2 * (index + 0.5) / points);
						double phi = 2 * Math.PI * index / goldenRatio;
						double px = player.method_23317() + radius * Math.sin(theta) * Math.cos(phi);
						double py = player.method_23318() + 1.0 + radius * Math.cos(theta);
						double pz = player.method_23321() + radius * Math.sin(theta) * Math.sin(phi);
						world.method_14199(
								new class_2390(
										new Vector3f(0.5f, 0.8f, 1.0f), 0.8f),
								px, py, pz, 1, 0, 0, 0, 0);
					}
				}

				// AoE knockback every tick: inner radius 1.0, outer radius 1.6
				double innerRadiusSq = 1.0;
				// Both bounds are squared distances so the range test needs no square root:
				// innerRadiusSq 1.0 is 1.0 squared and outerRadiusSq is 1.6 squared, 2.56.
				double outerRadiusSq = 1.6 * 1.6;
				// Distances are measured from a point 1 block above the player's position, the
				// same centre as the particle sphere; the box query only gathers candidates and
				// the distSq test decides who is affected.
				double centerY = player.method_23318() + 1.0;
				world.method_8335(player, class_238.method_30048(
						player.method_19538().method_1031(0, 1.0, 0), 4.0, 4.0, 4.0))
						.forEach(entity -> {
							double dx = entity.method_23317() - player.method_23317();
							double dy = entity.method_23318() - centerY;
							double dz = entity.method_23321() - player.method_23321();
							double distSq = dx * dx + dy * dy + dz * dz;
							// Example: an entity at dx 1.2, dy 0, dz 0 has distSq 1.44, inside
							// 2.56 and above 1.0, so a living one is pushed by 0.8 sideways and
							// 0.3 up; at dx 0.8, distSq 0.64 is inside the inner radius, so a
							// living entity there is left alone while a projectile is still
							// bounced.
							if (distSq > outerRadiusSq) return;
							double distance = Math.sqrt(distSq);
							// A distance of 0 gives a zero normal instead of a division by zero,
							// so a projectile exactly at the centre only gets the 0.1 upward part.
							double nx = distance > 0 ? dx / distance : 0;
							double ny = distance > 0 ? dy / distance : 0;
							double nz = distance > 0 ? dz / distance : 0;
							// The projectile test comes first, so an entity that would also match
							// class_1309 is bounced rather than pushed.
							if (entity instanceof class_1676 || entity instanceof SpellProjectile) {
								// Bounce spell projectiles and vanilla projectiles away from shield center
								entity.method_18800(nx * 1.5, ny * 1.5 + 0.1, nz * 1.5);
								entity.field_6037 = true;
								world.method_14199(class_2398.field_11215,
										entity.method_23317(), entity.method_23318(), entity.method_23321(), 5, 0.1, 0.1, 0.1, 0.05);
							} else if (entity instanceof class_1309 && distSq > innerRadiusSq) {
								// Push living entities away from player
								entity.method_5762(nx * 0.8, 0.3, nz * 0.8);
								entity.field_6037 = true;
							}
						});

				// Brief status effect while the shield is active
				player.method_6092(new class_1293(
						class_1294.field_5907, 4, 4, false, false));
			});
		});

		// Needs only a wand in hand: no mana is paid and no learned spell is checked. Power is the
		// base cast power times the multiplier, e.g. 2.0 and 1.5 give 3.0, carried by a projectile
		// tagged "basic_cast" and launched along the look vector scaled by 2.5.
		ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "cast_basic"),
                (server, player, handler, buf, responseSender) -> {
					server.execute(() -> {
						var held = player.method_6047();
						if (!(held.method_7909() instanceof WandItem)) return;
						float power = PlayerSpellData.getBasicCastPower(player);
						power *= PlayerDataManager.getPowerMultiplier(player);
						var projectile = new SpellProjectile(
								player.method_37908(), player, "basic_cast", power);
						class_243 dir = player.method_5720().method_1021(2.5);
						projectile.method_7485(dir.field_1352, dir.field_1351, dir.field_1350, 1.0F, 0.0F);
						player.method_37908().method_8649(projectile);
					});
                });

		ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "cast_spell"),
                (server, player, handler, buf, responseSender) -> {
					// Read before server.execute, because the deferred task runs later on the
					// server thread while the buffer belongs to this callback.
					String spellId = buf.method_19772();
					server.execute(() -> {
						var held = player.method_6047();
						if (!(held.method_7909() instanceof WandItem)) return;
						// Only a learned spell is cast, and its mana is paid as with the wand
						SpellRegistry.SpellEntry spellEntry = SpellRegistry.getSpell(spellId);
						// An unknown or unlearned id is dropped with no message; only after both
						// checks pass is mana taken, and it is taken before the sneak branch, so a
						// self-heal costs the same as a cast.
						if (spellEntry == null || !PlayerDataManager.hasSpell(player, spellId)) return;
						if (!payMana(player, spellEntry.manaCost)) return;
						float power = PlayerSpellData.getBasicCastPower(player)
								* PlayerDataManager.getPowerMultiplier(player);

						// Self-heal spells while sneaking — Episkey heals 4 × power, Vulnera Sanentur 8 × power
						if ((spellId.equals("episkey") || spellId.equals("vulnera_sanentur"))
								&& player.method_5715()) {
							float healAmount = spellId.equals("episkey") ? 4.0F * power : 8.0F * power;
							player.method_6025(healAmount);
							var world = player.method_37908();
							if (world instanceof class_3218 sw) {
								sw.method_14199(class_2398.field_11211,
										player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
										15, 0.5, 0.5, 0.5, 0.05);
							}
							player.method_7353(
									class_2561.method_43471("message.hogwartscraft.self_heal"),
									true);
							player.method_5783(class_3417.field_14545,
									1.0F, 1.2F);
							return;
						}

						// Launch steps match cast_basic except the projectile carries the
						// requested spell id instead of "basic_cast".
						var projectile = new SpellProjectile(
								player.method_37908(), player, spellId, power);
						class_243 dir = player.method_5720().method_1021(2.5);
						projectile.method_7485(dir.field_1352, dir.field_1351, dir.field_1350, 1.0F, 0.0F);
						player.method_37908().method_8649(projectile);
					});
                });

		ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "esya_donustur"),
                (server, player, handler, buf, responseSender) -> {
					// Both ids are read before server.execute, for the same reason as in
					// cast_spell.
					String fromId = buf.method_19772();
					String toId   = buf.method_19772();
					server.execute(() -> {
						if (!(player.method_6047().method_7909() instanceof WandItem)) return;
						// Only an exact from-to pair listed in either list passes, so a direction
						// that is not listed, such as flint back to gravel or planks back to logs,
						// is rejected.
						if (Stream.concat(ITEM_CONVERSIONS.stream(), ADVANCED_CONVERSIONS.stream())
								.noneMatch(c -> c[0].equals(fromId) && c[1].equals(toId))) return;
						class_1792 fromItem = class_7923.field_41178.method_10223(new class_2960(fromId));
						class_1792 toItem   = class_7923.field_41178.method_10223(new class_2960(toId));
						boolean found = false;
						// Every slot is scanned and each matching stack is replaced in place with
						// the same count, e.g. 16 sand becomes 16 sandstone, and wooden swords in
						// two different slots both become pickaxes. A converted slot is not
						// matched again since only fromItem is tested, so one packet moves each
						// stack one step along the tool cycle.
						for (int i = 0; i < player.method_31548().method_5439(); i++) {
							var oldStack = player.method_31548().method_5438(i);
							if (oldStack.method_31574(fromItem)) {
								int count = oldStack.method_7947();
								var newStack = new class_1799(toItem, count);
								// State from the old stack, its method_7969 copy when method_7985
								// reports one and its method_7919 value, is carried onto the new
								// stack before it takes the slot.
								if (oldStack.method_7985()) newStack.method_7980(oldStack.method_7969().method_10553());
								newStack.method_7974(oldStack.method_7919());
								player.method_31548().method_5447(i, newStack);
								found = true;
							}
						}
						// With a wand held but no matching stack, nothing is sent back at all.
						if (found) {
							player.method_7353(class_2561.method_43471(
									"message.hogwartscraft.item_converted"), true);
							player.method_5783(class_3417.field_26980, 1.0F, 1.0F);
						}
					});
                });

		// Client requests its current spell data
		ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "request_player_spell_data"),
				(server, player, handler, buf, responseSender) -> {
					// Layout: level, focus points, learned count, each learned id, then exactly 12
					// slot strings with "" for an empty slot; research_spell writes the same
					// layout, so both writers and the client reader must change together, and
					// getSlots must return at least 12 entries.
					server.execute(() -> {
						class_2540 outBuf = PacketByteBufs.create();
						int level = PlayerDataManager.getLevel(player);
						int fp    = PlayerDataManager.getFocusPoints(player);
						List<String> learned = PlayerDataManager.getLearnedSpells(player);
						String[] slots = PlayerDataManager.getSlots(player);
						outBuf.writeInt(level);
						outBuf.writeInt(fp);
						outBuf.writeInt(learned.size());
						for (String s : learned) outBuf.method_10814(s);
						for (int i = 0; i < 12; i++)
							outBuf.method_10814(slots[i] == null ? "" : slots[i]);
						ServerPlayNetworking.send(player, new class_2960(MOD_ID, "sync_player_spell_data"), outBuf);
					});
				});

		// Spell wheel slot update — an empty id clears the slot; only a learned spell is placed
		ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "update_wheel_slot"),
				(server, player, handler, buf, responseSender) -> {
					// Both fields are read before server.execute, as in the other receivers.
					int slotIndex = buf.readInt();
					String spellId = buf.method_19772();
					// An empty id means clear the slot; finalSpellId exists because the deferred
					// lambda can only capture an effectively final variable.
					if (spellId.equals("")) spellId = null;
					final String finalSpellId = spellId;
					server.execute(() -> {
						// Clearing is always allowed while placing needs a learned spell; a
						// rejected request is dropped without reply, and the client sees the true
						// state only after request_player_spell_data.
						if (finalSpellId == null || PlayerDataManager.hasSpell(player, finalSpellId))
							PlayerDataManager.setSlot(player, slotIndex, finalSpellId);
					});
				});

		ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "select_active_spell_slot"),
				(server, player, handler, buf, responseSender) -> {
					int activeSlot = buf.readInt();
					// The slot number is passed through unchanged; any checking on it is left to
					// setActiveSlot.
					server.execute(() -> PlayerDataManager.setActiveSlot(player, activeSlot));
				});

		// Set patronus animal
		ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "set_patronus"),
				(server, player, handler, buf, responseSender) -> {
					String animal = buf.method_19772();
					server.execute(() -> {
						// The chat message builds its key from the raw string,
						// "gui.hogwartscraft.patronus." + animal, so each animal name sent needs a
						// matching translation key.
						PlayerDataManager.setPatronusAnimal(player, animal);
						player.method_7353(class_2561.method_43469(
								"message.hogwartscraft.patronus_chosen",
								class_2561.method_43471("gui.hogwartscraft.patronus." + animal)
						), false);
					});
				});

		ServerPlayNetworking.registerGlobalReceiver(
				new class_2960(MOD_ID, "research_spell"),
				(server, player, handler, buf, responseSender) -> {
					String pageId = buf.method_19772();
					server.execute(() -> {
						// Look up the page across every research book.
						BookPage page = null;
						for (BookPage p : SpellAtlasBook.PAGES) {
							if (p.id.equals(pageId)) { page = p; break; }
						}
						if (page == null) {
							for (BookPage p : FlitwickBook.PAGES) {
								if (p.id.equals(pageId)) { page = p; break; }
							}
						}
						if (page == null) {
							for (BookPage p : MoodyBook.PAGES) {
								if (p.id.equals(pageId)) { page = p; break; }
							}
						}
						if (page == null) {
							for (BookPage p : McGonagallBook.PAGES) {
								if (p.id.equals(pageId)) { page = p; break; }
							}
						}
						if (page == null) {
							for (BookPage p : SproutBook.PAGES) {
								if (p.id.equals(pageId)) { page = p; break; }
							}
						}
						// Gates run in order and fail silently: page found with a reward, reward
						// not yet learned, level at least requiredLevel, prerequisite learned.
						// Example: requiredLevel 5 with the player at level 4 returns with no
						// message; only the materials check below tells the player why.
						if (page == null || page.rewardSpell == null) return;
						if (PlayerDataManager.hasSpell(player, page.rewardSpell)) return;
						if (PlayerDataManager.getLevel(player) < page.requiredLevel) return;
						if (page.requiredSpell != null
								&& !PlayerDataManager.hasSpell(player, page.requiredSpell)) return;

						// Peek first — abort entirely if the player lacks any material,
						// so a failed research never half-consumes their inventory.
						for (class_1799 req : page.requiredItems) {
							// Each requirement's full count must be present before any item is
							// taken.
							if (player.method_31548().method_18861(req.method_7909()) < req.method_7947()) {
								player.method_7353(class_2561.method_43471(
										"message.hogwartscraft.not_enough_materials"), false);
								return;
							}
						}
						// All items verified — now deduct.
						for (class_1799 req : page.requiredItems) {
							// Deduction walks slots in index order taking as much as each stack
							// allows. Example: needing 5 with 3 in slot 2 and 4 in slot 7 takes 3
							// then 2, leaving 2 in slot 7, and stops once remaining reaches 0.
							int remaining = req.method_7947();
							for (int i = 0; i < player.method_31548().method_5439(); i++) {
								class_1799 s = player.method_31548().method_5438(i);
								if (s.method_7909() == req.method_7909()) {
									int take = Math.min(remaining, s.method_7947());
									s.method_7934(take); remaining -= take;
									if (remaining <= 0) break;
								}
							}
						}

						// The spell is learned only after materials are deducted; the message uses
						// the registry's translation key, or "spell.hogwartscraft." + the id when
						// the registry has no entry.
						PlayerDataManager.learnSpell(player, page.rewardSpell);
						SpellRegistry.SpellEntry spell = SpellRegistry.getSpell(page.rewardSpell);
						player.method_7353(class_2561.method_43469(
								"message.hogwartscraft.research_success",
								class_2561.method_43471(spell != null ? spell.translationKey : "spell.hogwartscraft." + page.rewardSpell)
						), false);

						// Send updated player data
						class_2540 outBuf = PacketByteBufs.create();
						// Same layout as the request_player_spell_data reply, so the client
						// refreshes its spell list without asking again.
						outBuf.writeInt(PlayerDataManager.getLevel(player));
						outBuf.writeInt(PlayerDataManager.getFocusPoints(player));
						List<String> learned = PlayerDataManager.getLearnedSpells(player);
						outBuf.writeInt(learned.size());
						for (String s : learned) outBuf.method_10814(s);
						String[] slots = PlayerDataManager.getSlots(player);
						for (int i = 0; i < 12; i++) outBuf.method_10814(slots[i] == null ? "" : slots[i]);
						ServerPlayNetworking.send(player, new class_2960(MOD_ID, "sync_player_spell_data"), outBuf);
					});
				});

		// ===== Team Hogwarts packet handlers =====

		// Toggle enemy category
		ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "toggle_enemy_category"),
				(server, player, handler, buf, responseSender) -> {
					String category = buf.method_19772();
					// The category string is stored as sent; request_team_data only reports
					// "monster", "neutral", "passive" and "player", and isEnemyByUuid only queries
					// those four.
					server.execute(() -> PlayerDataManager.toggleEnemyCategory(player, category));
				});

		// Add enemy player
		ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "add_enemy_player"),
				(server, player, handler, buf, responseSender) -> {
					String name = buf.method_19772();
					// The stored name is what isEnemyByUuid later compares with the target's
					// method_5477 string, so it must match that text exactly.
					server.execute(() -> PlayerDataManager.addEnemyPlayer(player, name));
				});

		// Remove enemy player
		ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "remove_enemy_player"),
				(server, player, handler, buf, responseSender) -> {
					String name = buf.method_19772();
					server.execute(() -> PlayerDataManager.removeEnemyPlayer(player, name));
				});

		// Set guardian behavior
		ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "set_guardian_behavior"),
				(server, player, handler, buf, responseSender) -> {
					String behavior = buf.method_19772();
					server.execute(() -> {
						// The behavior string is stored as sent, and the confirmation builds its
						// translation key from it, so each behavior name needs a matching key.
						PlayerDataManager.setGuardianBehavior(player, behavior);
						player.method_7353(class_2561.method_43469(
								"message.hogwartscraft.guardian_behavior",
								class_2561.method_43471("screen.hogwartscraft.team_hogwarts.beh." + behavior)
						), true);
					});
				});

		// Client requests team data
		ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "request_team_data"),
				(server, player, handler, buf, responseSender) -> {
					server.execute(() -> {
						// Layout: four booleans in the order monster, neutral, passive, player,
						// then the enemy count, each enemy name, then the behavior string.
						// Example: monster and player on with one listed name writes true, false,
						// false, true, 1, that name, behavior.
						class_2540 outBuf = PacketByteBufs.create();
						// Write enemy categories as booleans (monsters, neutrals, passives, players)
						Set<String> cats = PlayerDataManager.getEnemyCategories(player);
						outBuf.writeBoolean(cats.contains("monster"));
						outBuf.writeBoolean(cats.contains("neutral"));
						outBuf.writeBoolean(cats.contains("passive"));
						outBuf.writeBoolean(cats.contains("player"));
						// Write enemy players
						Set<String> enemies = PlayerDataManager.getEnemyPlayers(player);
						outBuf.writeInt(enemies.size());
						// Names are written in the set's iteration order, the only order the
						// client receives.
						enemies.forEach(outBuf::method_10814);
						// Write guardian behavior
						outBuf.method_10814(PlayerDataManager.getGuardianBehavior(player));
						ServerPlayNetworking.send(player, new class_2960(MOD_ID, "team_data_sync"), outBuf);
					});
				});

		// Refleks Kalkanı (Protego) — reactive shield cast (wand and mana required, like the Protego spell)
		ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "cast_protego"),
				(server, player, handler, buf, responseSender) -> {
					server.execute(() -> {
						// Wand first, then 8 mana, before the timer is set; recasting while the
						// shield is up resets it to 30 instead of adding, so an overlapping cast
						// buys a fresh 1.5 seconds at most.
						if (!(player.method_6047().method_7909() instanceof WandItem)) return;
						if (!payMana(player, 8f)) return;
						PROTEGO_TIMERS.put(player.method_5667(), 30); // 1.5 seconds
						player.method_37908().method_43128(null, player.method_23317(), player.method_23318(),
								player.method_23321(),
								class_3417.field_15150,
								class_3419.field_15248, 1.0f, 1.5f);
					});
				});

		// Protego spell cast — activate the persistent shield (wand and mana required)
		ServerPlayNetworking.registerGlobalReceiver(new class_2960(MOD_ID, "cast_spell_by_name"),
				(server, player, handler, buf, responseSender) -> {
					// The id string is read and dropped; every packet on this channel raises the
					// persistent shield no matter what it names.
					buf.method_19772(); // spell id, not used
					server.execute(() -> {
						var held = player.method_6047();
						if (!(held.method_7909() instanceof WandItem)) return;
						if (!payMana(player, 8f)) return;
						// The current sneaking state is stored with the shield, and the tick
						// handler ends the shield once a player who cast it while sneaking stops
						// sneaking.
						PlayerDataManager.activateProtego(player, player.method_5715());
						player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
								class_3417.field_15081,
								class_3419.field_15248, 0.5f, 2.0f);
					});
				});
	}

	/** Takes cost mana from the player, or tells them there is not enough and returns false. */
	private static boolean payMana(class_3222 player, float cost) {
		// A true result from useMana means the cost was paid; otherwise the not_enough_mana
		// message is sent and the caller aborts. cast_spell, cast_protego and cast_spell_by_name
		// each call this before any effect.
		if (PlayerDataManager.useMana(player, cost)) return true;
		player.method_7353(class_2561.method_43471("message.hogwartscraft.not_enough_mana"), true);
		return false;
	}

	/**
	 * Returns {@code true} if {@code entity} is considered an enemy of {@code player}
	 * under the player's Team Hogwarts settings.
	 * Always returns false for the player itself.
	 */
	public static boolean isEnemy(class_3222 player, class_1309 entity, class_3218 world) {
		// Passes the player's UUID on, so both entry points apply the same rules.
		return isEnemyByUuid(player.method_5667(), entity, world);
	}

	/**
	 * UUID-based variant for callers that only know the owner's UUID.
	 */
	public static boolean isEnemyByUuid(UUID ownerUuid, class_1309 entity, class_3218 world) {
		// The owner's own entity is never an enemy, even with the "player" category on.
		if (entity.method_5667().equals(ownerUuid)) return false;

		if (entity instanceof class_3222 targetPlayer) {
			// A listed name wins over the category: a listed player is an enemy even with "player"
			// off, and an unlisted one falls back to the "player" category.
			if (PlayerDataManager.isEnemyPlayer(ownerUuid, targetPlayer.method_5477().getString())) return true;
			return PlayerDataManager.isEnemyCategory(ownerUuid, "player");
		}

		// class_1588 is tested before class_1429, and any class_1309 matching neither falls to
		// "neutral". Example: a class_1588 entity with "monster" off returns false even when
		// "neutral" is on.
		if (entity instanceof class_1588) {
			return PlayerDataManager.isEnemyCategory(ownerUuid, "monster");
		}
		if (entity instanceof class_1429) {
			return PlayerDataManager.isEnemyCategory(ownerUuid, "passive");
		}
		return PlayerDataManager.isEnemyCategory(ownerUuid, "neutral");
	}
}
