/*
 * A spell projectile entity that carries a spell id and a power multiplier and turns a hit into
 * that spell's effect. Each tick it stays invisible and gravity-free, sends coloured particles
 * from the server, checks for a hit along its path, and otherwise moves by its velocity until it
 * is more than 80 ticks old. A hit goes through the inherited collision handling to the entity-hit
 * or block-hit method. Each of those switches on spellId, changes the world, mobs or items on the
 * server, and then discards the projectile. Only entity hits award XP to the owning server player.
 */
package com.example.spell;

import com.example.HogwartsCraft;
import com.example.entity.StoneGuardianEntity;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1428;
import net.minecraft.class_1429;
import net.minecraft.class_1453;
import net.minecraft.class_1472;
import net.minecraft.class_1493;
import net.minecraft.class_1542;
import net.minecraft.class_1551;
import net.minecraft.class_1613;
import net.minecraft.class_1614;
import net.minecraft.class_1639;
import net.minecraft.class_1642;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1676;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2302;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2363;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2533;
import net.minecraft.class_2561;
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4836;
import net.minecraft.class_5419;

public class SpellProjectile extends class_1676
{
	/**
	 * Key matched by three string switches: particle colour, entity effect and block effect. An id
	 * none of them lists gets grey particles, no entity or block effect, and 5 XP on an entity
	 * hit. A projectile built with the two-argument constructor keeps "basic_cast".
	 */
	private String spellId = "basic_cast";
	/**
	 * Scales only the damage and healing amounts. With power 1.5, basic_cast deals 4 × 1.5 = 6,
	 * and vulnera_sanentur heals 6 × 1.5 = 9.
	 */
	private float power = 1.0f;


	/**
	 * The tick passes this method as the hit filter, so answering true for class_1542 lets the
	 * collision check stop on those entities as well as on whatever the superclass already
	 * accepts.
	 */
	@Override
	protected boolean method_26958(class_1297 entity) {
		if (entity instanceof class_1542) return true;
		return super.method_26958(entity);
	}

	/**
	 * Used when the entity is made from its type alone. spellId and power then keep their field
	 * defaults, "basic_cast" and 1.0.
	 */
	public SpellProjectile(class_1299<? extends class_1676> type, class_1937 world) {
		super(type, world);
	}

	// Kendi kurucumuz
	public SpellProjectile(class_1937 world, class_1309 owner, String spellId, float power) {
		// 1. HOGWARTSCRAFT kaydındaki Entity Type'ı kullan
		super(HogwartsCraft.SPELL_PROJECTILE, world);

		// These values are set before any tick runs, so particle colour, hit effect and XP all
		// follow the spell chosen at creation.
		this.spellId = spellId;
		this.power = power;
		
		// 2. Sahibini belirle
		this.method_7432(owner); 
		
		// Both flags are set again on every tick, so the projectile stays invisible and unaffected
		// by gravity even if something else changes them.
		this.method_5648(true); // Görünmez Modda
   		this.method_5875(true); // Yerçekimsiz (Düz gitsin diye)

		
		// The start point is the owner's eye position plus 1.5 times the look vector. With eyes at
		// (0, 65.6, 0) looking straight along +X, the projectile starts at (1.5, 65.6, 0), clear
		// of the caster.
		class_243 eyePos = owner.method_33571();
		class_243 dir = owner.method_5720();
		this.method_33574(eyePos.method_1019(dir.method_1021(1.5)));
	}

	/**
	 * spellId and power are plain fields with no tracked data behind them. The particle colour is
	 * therefore chosen in the tick's server-side branch, where those fields hold the cast values.
	 */
	@Override
	protected void method_5693() {
		// Ek izlenen veri yok
	}

   /**
    * Order per tick: the inherited tick, both flags again, server particles, then the hit test. A
    * hit is handed to the collision handler and the projectile does not move that tick. With no
    * hit it moves by its velocity and may expire.
    */
   @Override
   	public void method_5773() {
       super.method_5773();
       
       // 1. Hayaleti Sabitle (Asla görünmez olsun)
       this.method_5648(true); // (setInvisible)
       
       // 2. Yerçekiminden Kurtar (Düz gitsin)
       this.method_5875(true); // (setNoGravity)

       // 3. Partikül Dalgası
       if (!this.method_37908().field_9236) {
           // This cast only runs inside the not-client branch, where the world is the server world
           // that can broadcast particles.
           class_3218 serverWorld = (class_3218) this.method_37908();
           
       
           
           // The colour is looked up again on every tick. Three particles are sent at the current
           // position with a 0.05 spread on each axis and zero speed, which leaves a short
           // coloured trail.
           class_2390 particle = getParticleForSpell(this.spellId);

           serverWorld.method_14199(particle,
                   this.method_23317(), this.method_23318(), this.method_23321(),
                   3, 0.05, 0.05, 0.05, 0.0);
       }

       // 4. Çarpışma Kontrolü
       class_239 hitResult = class_1675.method_49997(this, this::method_26958);
       
       // Any result other than a miss goes to the inherited collision handler, which routes it to
       // the entity-hit or block-hit method below. Both of those discard the projectile on the
       // server.
       if (hitResult.method_17783() != class_239.class_240.field_1333) {
           this.method_7488(hitResult);
       } else {
           // Position is advanced by adding the velocity by hand. A velocity of (0.5, 0, 0) moves
           // the projectile half a block along X each tick with no drag.
           class_243 velocity = this.method_18798();
           this.method_33574(this.method_19538().method_1019(velocity));
           
           // The age counter has to pass 80, so an unobstructed projectile lasts about four
           // seconds at 20 ticks per second before it removes itself.
           if (this.field_6012 > 80) {
               this.method_31472();
           }
       }
   }

/**
 * Each result is a dust particle built from RGB components between 0 and 1 and a size of 1.5.
 * Several spells share a colour, such as leviosa and arresto_momentum, or accio and depulso, so
 * the colour alone does not identify the spell.
 */
private class_2390 getParticleForSpell(String id) {
	switch (id) {
		case "basic_cast":
			// Kırmızı (Mevcut)
			return new class_2390(new org.joml.Vector3f(1.0f, 0.0f, 0.0f), 1.5f);
		case "leviosa":
			// Altın Sarısı / Hafif Turuncu
			return new class_2390(new org.joml.Vector3f(1.0f, 0.85f, 0.0f), 1.5f);
		case "expelliarmus":
			// Mavi / Buz Mavisi
			return new class_2390(new org.joml.Vector3f(0.0f, 0.5f, 1.0f), 1.5f);
		case "bombarda":
			// Ateş Turuncusu
			return new class_2390(new org.joml.Vector3f(1.0f, 0.2f, 0.0f), 1.5f);
		case "alowhomora":
			// Gri
			return new class_2390(new org.joml.Vector3f(0.5f, 0.5f, 0.5f), 1.5f);
		case "glacius":
			// Turkuaz
			return new class_2390(new org.joml.Vector3f(0.0f, 1.0f, 0.8f), 1.5f);
		case "arresto_momentum":
			// Sarı / Altın (Zaman durdurucu)
			return new class_2390(new org.joml.Vector3f(1.0f, 0.85f, 0.0f), 1.5f);
		case "incendio":
			// Ateş rengi
			return new class_2390(new org.joml.Vector3f(1.0f, 0.2f, 0.0f), 1.5f);
		case "petrificus_totalus":
			// Gri (Taşlaşma)
			return new class_2390(new org.joml.Vector3f(0.5f, 0.5f, 0.5f), 1.5f);
		case "revelio":
			// Beyaz / Parlak (Işık)
			return new class_2390(new org.joml.Vector3f(1.0f, 1.0f, 1.0f), 1.5f);
		case "accio":
			// Mor (Çekme)
			return new class_2390(new org.joml.Vector3f(0.6f, 0.0f, 1.0f), 1.5f);
		case "depulso":
			// Mor (İtme)
			return new class_2390(new org.joml.Vector3f(0.6f, 0.0f, 1.0f), 1.5f);
		case "patronus":
			// Gümüş / Mavi-Beyaz (Işık)
			return new class_2390(new org.joml.Vector3f(0.7f, 0.9f, 1.0f), 1.5f);
		case "bukelemun":
			// Gri (Kamuflaj)
			return new class_2390(new org.joml.Vector3f(0.6f, 0.6f, 0.6f), 1.5f);
		case "revelio_maxima":
			// Parlak Beyaz (Zıt Büyü)
			return new class_2390(new org.joml.Vector3f(1.0f, 1.0f, 1.0f), 1.5f);
		case "finite":
			// Gri (İptal)
			return new class_2390(new org.joml.Vector3f(0.5f, 0.5f, 0.5f), 1.5f);
		case "vulnera_sanentur":
			// Kırmızı / Pembe (Şifa)
			return new class_2390(new org.joml.Vector3f(1.0f, 0.2f, 0.2f), 1.5f);
		case "episkey":
			// Açık Yeşil (Küçük Şifa)
			return new class_2390(new org.joml.Vector3f(0.5f, 1.0f, 0.5f), 1.5f);
		case "basit_degisim":
			// Parlak Yeşil (Dönüşüm)
			return new class_2390(new org.joml.Vector3f(0.2f, 1.0f, 0.2f), 1.5f);
		case "yaratik_yasi":
			// Altın (Yaş)
			return new class_2390(new org.joml.Vector3f(1.0f, 0.7f, 0.0f), 1.5f);
		case "esya_donusum":
			// Açık Mavi (Büyü)
			return new class_2390(new org.joml.Vector3f(0.6f, 0.6f, 1.0f), 1.5f);
		case "obsidyen_lav":
			// Turuncu/Kırmızı (Lav)
			return new class_2390(new org.joml.Vector3f(1.0f, 0.3f, 0.0f), 1.5f);
		case "ileri_donusum":
			// Açık Yeşil (Gelişmiş)
			return new class_2390(new org.joml.Vector3f(0.6f, 1.0f, 0.6f), 1.5f);
		case "mob_formu":
			// Pembe (Dönüşüm)
			return new class_2390(new org.joml.Vector3f(1.0f, 0.6f, 1.0f), 1.5f);
		case "mob_formu_ileri":
			// Canlı Pembe
			return new class_2390(new org.joml.Vector3f(1.0f, 0.2f, 1.0f), 1.5f);
		case "herbifors":
			// Parlak Yeşil
			return new class_2390(new org.joml.Vector3f(0.2f, 1.0f, 0.2f), 1.5f);
		case "herbivicus":
			// Koyu Yeşil
			return new class_2390(new org.joml.Vector3f(0.1f, 0.7f, 0.1f), 1.5f);
		case "herbivicus_ileri":
			// Saf Yeşil
			return new class_2390(new org.joml.Vector3f(0.0f, 1.0f, 0.0f), 1.5f);
		// Ids that are not listed, including apparition, piertotum_locomotor, protego_maxima and
		// caterwauling, get mid grey.
		default:
			return new class_2390(new org.joml.Vector3f(0.5f, 0.5f, 0.5f), 1.5f);
	}
}

   /**
    * Server-only handler for hitting an entity. It applies the spell's entity effect, may award
    * XP, and always discards the projectile at the end, so one projectile affects at most one
    * entity.
    */
   @Override
   	protected void method_7454(class_3966 result) {
      if (!this.method_37908().field_9236) {
         // The owner may be missing or may not be a player. player is then null, and accio and
         // depulso skip their effect when the owner is null.
         class_1297 owner = this.method_24921();
         class_1657 player = owner instanceof class_1657 ? (class_1657)owner : null;
         
         switch (this.spellId) {
            case "basic_cast":
               // Damage is applied to any entity type, using a damage source built from the
               // player, which may be null.
               result.method_17782().method_5643(this.method_37908().method_48963().method_48802(player), 4.0f * this.power);
               break;
            case "leviosa":
               // Living targets get two status effects for 60 ticks (3 seconds), at amplifiers 1
               // and 2. Item entities are instead lifted by an upward velocity.
               if (result.method_17782() instanceof class_1309) {
                  class_1309 target = (class_1309)result.method_17782();
                  target.method_6092(new class_1293(class_1294.field_5902, 60, 1, false, false));
                  target.method_6092(new class_1293(class_1294.field_5909, 60, 2, false, false));
               } else if (result.method_17782() instanceof class_1542) {
                  class_1542 item = (class_1542)result.method_17782();
                  item.method_18800(0.0, 0.3, 0.0);
                  // The velocity field was set directly, so this flag is raised to mark the
                  // change. The same pattern follows every direct velocity change below.
                  item.field_6037 = true;
               }
               break;
            // Disarms a living target by taking its main-hand stack. Nothing happens if that hand
            // is empty.
            case "expelliarmus":
               if (result.method_17782() instanceof class_1309) {
                  class_1309 target = (class_1309)result.method_17782();
                  class_1799 held = target.method_6047();
                  if (!held.method_7960()) {
                     // The stack is copied before the hand is cleared, so the dropped item entity
                     // does not share the stack object that was in the hand.
                     class_1799 dropped = held.method_7972();
                     target.method_6122(class_1268.field_5808, class_1799.field_8037);
                     class_1542 itemEntity = new class_1542(this.method_37908(), target.method_23317(), target.method_23318() + 0.5, target.method_23321(), dropped);
                     // The item starts half a block above the target's feet with an upward speed
                     // of 0.3. Each horizontal component is (random − 0.5) × 0.3, so it lies
                     // between −0.15 and 0.15 and the item scatters a little.
                     itemEntity.method_18800((this.method_37908().field_9229.method_43058() - 0.5) * 0.3, 0.3, (this.method_37908().field_9229.method_43058() - 0.5) * 0.3);
                     this.method_37908().method_8649(itemEntity);
                  }
               }
               break;
            case "bombarda":
               // Explosion of strength 3 at the projectile's own position, with the projectile as
               // its source. The block-hit handler uses the same call.
               this.method_37908().method_8437(this, this.method_23317(), this.method_23318(), this.method_23321(), 3.0f, class_1937.class_7867.field_40891);
               break;
            // alowhomora only acts on blocks. An entity hit just ends the projectile and gives the
            // default 5 XP.
            case "alowhomora":
               break;
            case "glacius":
               if (result.method_17782() instanceof class_1309) {
                  class_1309 target = (class_1309)result.method_17782();
                  // The target's own block becomes ice. Then a 5 × 5 × 3 box (75 positions, one
                  // block below to one above the target) turns only water blocks into ice.
                  class_2338 pos = target.method_24515();
                  this.method_37908().method_8501(pos, class_2246.field_10295.method_9564());
                  for (int dx = -2; dx <= 2; ++dx) {
                     for (int dz = -2; dz <= 2; ++dz) {
                        for (int dy = -1; dy <= 1; ++dy) {
                           class_2338 check = pos.method_10069(dx, dy, dz);
                           class_2680 state = this.method_37908().method_8320(check);
                           if (state.method_26204() == class_2246.field_10382) {
                              this.method_37908().method_8501(check, class_2246.field_10295.method_9564());
                           }
                        }
                     }
                  }
               }
               break;
            case "arresto_momentum":
               if (result.method_17782() instanceof class_1309) {
                  class_1309 target = (class_1309)result.method_17782();
                  // Moves the living target two blocks straight up and stops its motion. The new
                  // position is handed to PlayerDataManager, which stores the arrest.
                  class_243 targetPos = new class_243(target.method_23317(), target.method_23318() + 2.0, target.method_23321());
                  target.method_5814(targetPos.field_1352, targetPos.field_1351, targetPos.field_1350);
                  target.method_18800(0.0, 0.0, 0.0);
                  target.field_6037 = true;
                  PlayerDataManager.setArrested(target, targetPos);
               }
               break;
            case "incendio":
               if (result.method_17782() instanceof class_1309) {
                  class_1309 target = (class_1309)result.method_17782();
                  // Sets the target on fire with argument 5, then deals 2 × power damage, for
                  // example 2.0 at power 1.
                  target.method_5639(5);
                  target.method_5643(this.method_37908().method_48963().method_48802(player), 2.0f * this.power);
               }
               break;
            case "petrificus_totalus":
               if (result.method_17782() instanceof class_1309) {
                  class_1309 target = (class_1309)result.method_17782();
                  // Stops the target and applies three status effects for 300 ticks (15 seconds)
                  // at amplifier 255, the highest amplifier this code uses.
                  target.method_18800(0.0, 0.0, 0.0);
                  target.field_6037 = true;
                  target.method_6092(new class_1293(class_1294.field_5909, 300, 255, false, false));
                  target.method_6092(new class_1293(class_1294.field_5901, 300, 255, false, false));
                  target.method_6092(new class_1293(class_1294.field_5911, 300, 255, false, false));
               }
               break;
            case "revelio":
               if (result.method_17782() instanceof class_1309) {
                  class_1309 target = (class_1309)result.method_17782();
                  // One status effect for 1200 ticks, which is one minute at 20 ticks per second.
                  target.method_6092(new class_1293(class_1294.field_5912, 1200, 0, false, false));
               }
               break;
            case "accio":
               // Both pull and push need the owner's position, so a missing owner ends the case
               // early.
               if (owner == null) break;
               if (result.method_17782() instanceof class_1309) {
                  class_1309 target = (class_1309)result.method_17782();
                  // Direction is owner minus target, normalised, then scaled by 2. With the owner
                  // at (0, 64, 0) and the target at (10, 64, 0), the target gets velocity (−2, 0,
                  // 0) toward the caster.
                  class_243 dir = owner.method_19538().method_1020(target.method_19538()).method_1029();
                  target.method_18799(dir.method_1021(2.0));
                  target.field_6037 = true;
               } else if (result.method_17782() instanceof class_1542) {
                  class_1542 item = (class_1542)result.method_17782();
                  class_243 dir = owner.method_19538().method_1020(item.method_19538()).method_1029();
                  item.method_18799(dir.method_1021(2.0));
                  item.field_6037 = true;
               }
               break;
            case "depulso":
               if (owner == null) break;
               if (result.method_17782() instanceof class_1309) {
                  class_1309 target = (class_1309)result.method_17782();
                  // Same as accio but pointing away from the owner, at 2.5 per tick plus 0.5
                  // upward. In the same layout the target gets (2.5, 0.5, 0).
                  class_243 dir = target.method_19538().method_1020(owner.method_19538()).method_1029();
                  target.method_18799(dir.method_1021(2.5).method_1031(0.0, 0.5, 0.0));
                  target.field_6037 = true;
               } else if (result.method_17782() instanceof class_1542) {
                  class_1542 item = (class_1542)result.method_17782();
                  class_243 dir = item.method_19538().method_1020(owner.method_19538()).method_1029();
                  item.method_18799(dir.method_1021(2.5).method_1031(0.0, 0.5, 0.0));
                  item.field_6037 = true;
               }
               break;
            
            case "revelio_maxima":
               if (this.method_37908() instanceof class_3218) {
                  class_3218 serverWorld = (class_3218)this.method_37908();
                  class_243 pos = this.method_19538();
                  // Affects everything around the impact point, not just the hit entity. The box
                  // reaches 25 blocks each way, 50 across per axis.
                  double radius = 25.0;
                  class_238 box = new class_238(pos.field_1352 - radius, pos.field_1351 - radius, pos.field_1350 - radius, pos.field_1352 + radius, pos.field_1351 + radius, pos.field_1350 + radius);
                  
                  // The filter accepts every living entity in the box. That includes the caster if
                  // the caster is within range.
                  List<class_1309> entities = serverWorld.method_8390(class_1309.class, box, e -> true);
                  for (class_1309 entity : entities) {
                     // Every living entity in range gets the same status effect that revelio uses,
                     // but for 200 ticks instead of 1200.
                     entity.method_6092(new class_1293(class_1294.field_5912, 200, 0, false, false));
                  }
                  
                  List<class_1542> droppedItems = serverWorld.method_8390(class_1542.class, box, e -> true);
                  for (class_1542 item : droppedItems) {
                     // Item entities in the box get a boolean flag set to true. They get no status
                     // effect.
                     item.method_5834(true);
                  }
                  // The null player argument means no player is excluded from hearing the sound.
                  serverWorld.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_14709, class_3419.field_15248, 1.0f, 0.5f);
               }
               break;

            case "finite":
               if (result.method_17782() instanceof class_1309) {
                  class_1309 target = (class_1309)result.method_17782();
                  // After clearing the effects, the target is sent a translatable message.
                  // Translatable means each client shows it in its own language.
                  target.method_6012(); // Tüm efektler temizlenir
                  target.method_43496(class_2561.method_43471("message.hogwartscraft.finite_applied"));
               }
               break;

            case "vulnera_sanentur":
               if (result.method_17782() instanceof class_1309) {
                  class_1309 target = (class_1309)result.method_17782();
                  // Heals by 6 × power. episkey below is the smaller version at 4 × power.
                  target.method_6025(6.0f * this.power); // Can bas
                  target.method_43496(class_2561.method_43471("message.hogwartscraft.vulnera_applied"));
               }
               break;

            case "episkey":
               if (result.method_17782() instanceof class_1309) {
                  class_1309 target = (class_1309)result.method_17782();
                  target.method_6025(4.0f * this.power); // Hafif can bas
               }
               break;

            case "yaratik_yasi":
               if (result.method_17782() instanceof class_1646) { // Köylü
                  class_1646 villager = (class_1646)result.method_17782();
                  // Flips the baby flag both ways: a baby becomes adult and an adult becomes a
                  // baby. Only villager hits also play a sound.
                  villager.method_7217(!villager.method_6109()); // Yaşlı/Bebek yap
                  this.method_37908().method_43128(null, villager.method_23317(), villager.method_23318(), villager.method_23321(), class_3417.field_19152, class_3419.field_15254, 1.0f, 1.5f);
               } else if (result.method_17782() instanceof class_1429) { // Hayvan
                  class_1429 animal = (class_1429)result.method_17782();
                  animal.method_7217(!animal.method_6109());
               }
               break;

            case "esya_donusum":
               // Yere düşen item'ı değiştir
               if (result.method_17782() instanceof class_1542) {
                  class_1542 itemEntity = (class_1542)result.method_17782();
                  // Item lookup for dropped items. The six items form two three-step cycles
                  // (A→B→C→A and D→E→F→D). Any other item leaves newItem null and nothing changes.
                  class_1792 item = itemEntity.method_6983().method_7909();
                  class_1792 newItem = null;
                  
                  // Basit alchemy tablosu
                  if (item == class_1802.field_8403) newItem = class_1802.field_8699;
                  else if (item == class_1802.field_8699) newItem = class_1802.field_8475;
                  else if (item == class_1802.field_8475) newItem = class_1802.field_8403;
                  else if (item == class_1802.field_8377) newItem = class_1802.field_8250;
                  else if (item == class_1802.field_8250) newItem = class_1802.field_8556;
                  else if (item == class_1802.field_8556) newItem = class_1802.field_8377;
                  
                  if (newItem != null) {
                     // A new item entity with the mapped item and the same stack count is spawned
                     // at the old one's position, and then the old entity is removed. A stack of
                     // 12 stays 12.
                     class_1542 newItemEntity = new class_1542(this.method_37908(), itemEntity.method_23317(), itemEntity.method_23318(), itemEntity.method_23321(), new class_1799(newItem, itemEntity.method_6983().method_7947()));
                     this.method_37908().method_8649(newItemEntity);
                     itemEntity.method_31472();
                  }
               }
               break;

            case "mob_formu":
               if (this.method_37908() instanceof class_3218) {
                  class_3218 serverWorld = (class_3218)this.method_37908();
                  class_1297 target = result.method_17782();
                  
                  // Basit mob dönüşümleri
                  class_1308 newMob = null;
                  // The first matching branch wins. The class_1551 exclusion on the class_1642
                  // branch sends class_1551 targets on to their own branch instead of that one.
                  if (target instanceof class_4836) newMob = class_1299.field_25751.method_5883(serverWorld);
                  else if (target instanceof class_5419) newMob = class_1299.field_22281.method_5883(serverWorld);
                  else if (target instanceof class_1642 && !(target instanceof class_1551)) newMob = class_1299.field_6123.method_5883(serverWorld);
                  else if (target instanceof class_1551) newMob = class_1299.field_6051.method_5883(serverWorld);
                  else if (target instanceof class_1613) newMob = class_1299.field_6076.method_5883(serverWorld);
                  else if (target instanceof class_1639) newMob = class_1299.field_6137.method_5883(serverWorld);

                  if (newMob != null) {
                     // The new mob takes the old one's position, yaw and pitch, and is spawned
                     // before the old one is discarded. It then gets two status effects for 100
                     // ticks.
                     newMob.method_5808(target.method_23317(), target.method_23318(), target.method_23321(), target.method_36454(), target.method_36455());
                     serverWorld.method_8649(newMob);
					 newMob.method_6092(new class_1293(class_1294.field_5912, 100, 0));
     					newMob.method_6092(new class_1293(class_1294.field_5909, 100, 1));
                     target.method_31472(); // Eskisini sil
                  }
               }
               break;

            case "mob_formu_ileri":
               if (this.method_37908() instanceof class_3218) {
                  class_3218 serverWorld = (class_3218)this.method_37908();
                  class_1297 target = result.method_17782();
                  // The block position is read before the entity is discarded, so the replacement
                  // block goes where the mob stood.
                  class_2338 pos = target.method_24515();
                  
                  // Mob -> Blok Dönüşümleri
                  class_2680 newState = null;
                  if (target instanceof class_1472) newState = class_2246.field_10446.method_9564();
                  else if (target instanceof class_1453) newState = class_2246.field_10503.method_9564();
                  else if (target instanceof class_1493) newState = class_2246.field_10166.method_9564();
                  else if (target instanceof class_1614) newState = class_2246.field_10340.method_9564();
                  else if (target instanceof class_1646) newState = class_2246.field_10234.method_9564();
                  else if (target instanceof class_1428) newState = class_2246.field_10182.method_9564();

                  if (newState != null) {
                     // Only mapped entity classes are removed and replaced by a block. The
                     // block-hit handler for the same id does the reverse, turning blocks into
                     // mobs.
                     target.method_31472();
                     serverWorld.method_8501(pos, newState);
                  }
               }
               break;
            
            case "herbivicus":
               if (result.method_17782() instanceof class_1309) {
                  class_1309 target = (class_1309)result.method_17782();
                  // Two status effects for 100 ticks, then the eight horizontal neighbours of the
                  // target's block are filled with a block wherever they are air. The target's own
                  // block is skipped.
                  target.method_6092(new class_1293(class_1294.field_5909, 100, 4, false, false));
                  target.method_6092(new class_1293(class_1294.field_5911, 100, 2, false, false));
                  // Etrafındaki boş yerlere blok koy
                  class_2338 pos = target.method_24515();
                  for(int dx=-1; dx<=1; dx++) for(int dz=-1; dz<=1; dz++) {
                     if(dx==0 && dz==0) continue;
                     class_2338 checkPos = pos.method_10069(dx, 0, dz);
                     if(this.method_37908().method_22347(checkPos)) // Havadaysa
                        this.method_37908().method_8501(checkPos, class_2246.field_10503.method_9564());
                  }
               }
               break;
               
            case "herbivicus_ileri":
               if (result.method_17782() instanceof class_1309) {
                  class_1309 target = (class_1309)result.method_17782();
                  target.method_6092(new class_1293(class_1294.field_5909, 200, 6, false, false));
                  target.method_6092(new class_1293(class_1294.field_5911, 200, 4, false, false));
                  // 5x5 alan
                  class_2338 pos = target.method_24515();
                  // The advanced form uses 200 ticks and higher amplifiers and fills the 24 air
                  // positions around the target in a 5 × 5 square. It also fills the position
                  // above each of them, a ring up to two blocks tall.
                  for(int dx=-2; dx<=2; dx++) for(int dz=-2; dz<=2; dz++) {
                     if(dx==0 && dz==0) continue;
                     class_2338 checkPos = pos.method_10069(dx, 0, dz);
                     if(this.method_37908().method_22347(checkPos)) 
                        this.method_37908().method_8501(checkPos, class_2246.field_10503.method_9564());
                     // Bir üstüne de (boş hava için)
                     class_2338 above = checkPos.method_10084();
                     if(this.method_37908().method_22347(above))
                        this.method_37908().method_8501(above, class_2246.field_10503.method_9564());
                  }
               }
               break;

            case "apparition":
 					// Sahibini çarpılan varlığın konumuna ışınla
					class_1297 owner2 = this.method_24921();
					// Only a player owner is moved. A non-player or missing owner makes this case
					// do nothing except end the projectile.
					if (owner2 instanceof class_1657 p) {
						// The hit entity's position is the destination, with the projectile's
						// position as a fallback. Twenty purple particles are sent one block above
						// it, along with a sound.
						class_243 target = (result.method_17782() != null)
							? result.method_17782().method_19538()
							: this.method_19538();
						p.method_20620(target.field_1352, target.field_1351, target.field_1350);
						((class_3218) this.method_37908()).method_14199(new class_2390(new org.joml.Vector3f(0.6f, 0.2f, 1.0f), 1.5f), target.field_1352, target.field_1351 + 1.0, target.field_1350, 20, 0.3, 0.5, 0.3, 0.05);
						this.method_37908().method_43128(null, target.field_1352, target.field_1351, target.field_1350, class_3417.field_14879, class_3419.field_15248, 1.0f, 1.0f);
					}
					break;

            // --- VARSAYILAN DURUMLAR ---
            default:
               break;
         }
         
         // XP ödülü
         if (owner instanceof class_3222) {
            class_3222 serverPlayer = (class_3222)owner;
            float xpAmount = switch (this.spellId) {
               case "basic_cast" -> 5.0f;
               case "expelliarmus" -> 10.0f;
               case "petrificus_totalus" -> 12.0f;
               case "bombarda" -> 15.0f;
               case "incendio" -> 10.0f;
               case "glacius" -> 10.0f;
               case "leviosa" -> 8.0f;
               case "arresto_momentum" -> 12.0f;
               case "accio" -> 8.0f;
               case "depulso" -> 8.0f;
               case "revelio" -> 6.0f;
               default -> 5.0f;
            };
            PlayerDataManager.addXP(serverPlayer, xpAmount);
         }
         // Runs for every entity hit on the server, after the effect and any XP, so the projectile
         // never goes on to hit a second entity.
         this.method_31472();
      }
   }

/**
 * Server-only handler for hitting a block. It applies the spell's block effect and then always
 * discards the projectile. It awards no XP.
 */
@Override
protected void method_24920(class_3965 hitResult) {
	if (!this.method_37908().field_9236) {
		switch (this.spellId) {
			case "bombarda":
				// Same explosion as on an entity hit, so bombarda detonates whatever it hits.
				this.method_37908().method_8437(this, this.method_23317(), this.method_23318(), this.method_23321(), 3.0f, class_1937.class_7867.field_40891);
				break;
				
			case "alowhomora":
				// For class_2323 blocks its method is called with true. For class_2533 blocks the
				// boolean property field_11631 is flipped, so repeated casts alternate between its
				// two values.
				class_2680 state = this.method_37908().method_8320(hitResult.method_17777());
				if (state.method_26204() instanceof class_2323) {
					((class_2323)state.method_26204()).method_10033(null, this.method_37908(), state, hitResult.method_17777(), true);
				}
				if (state.method_26204() instanceof class_2533) {
					boolean open = state.method_11654(class_2533.field_11631);
					this.method_37908().method_8501(hitResult.method_17777(), state.method_11657(class_2533.field_11631, !open));
				}
				break;
				
			case "incendio":
				// Alev Ekimi
				class_2338 hitPos = hitResult.method_17777();
				class_2680 state2 = this.method_37908().method_8320(hitPos);
				// A furnace-type block with the matching block entity gets a new stack of four
				// field_8713 in slot 1, replacing whatever that slot held. Any other block gets
				// fire above it if the space above is air.
				if (state2.method_26204() instanceof class_2363) {
					// Eğer hedef fırınsa ısıt
					if (this.method_37908().method_8321(hitPos) instanceof class_2609) {
						class_2609 furnace = (class_2609) this.method_37908().method_8321(hitPos);
						class_1799 coal = new class_1799(class_1802.field_8713, 4);
						furnace.method_5447(1, coal);
					}
				} else {
					// Üstü boşsa ateş koy
					class_2338 above = hitPos.method_10084();
					if(this.method_37908().method_22347(above)) {
						this.method_37908().method_8501(above, class_2246.field_10036.method_9564());
					}
				}
				break;
				
			case "glacius":
				// Buz Ekimi
				class_2338 pos = hitResult.method_17777();
				// Freezes water at the hit block and the block above. The 5 × 5 loop below repeats
				// both positions; converting already-frozen blocks changes nothing, because only
				// water is replaced.
				if (this.method_37908().method_8320(pos).method_26204() == class_2246.field_10382) { // Su
					this.method_37908().method_8501(pos, class_2246.field_10295.method_9564()); // Buz
				}
				// Üst bloğa da bak (su üzerindeyse)
				class_2338 above = pos.method_10084();
				if (this.method_37908().method_8320(above).method_26204() == class_2246.field_10382) {
					this.method_37908().method_8501(above, class_2246.field_10295.method_9564());
				}
				// 5x5 alandaki suyu da dondur
				for (int dx = -2; dx <= 2; dx++) {
					// Scans 25 columns centred on the hit block. In each column the hit level and
					// the level above are checked, so water on either layer is frozen.
					for (int dz = -2; dz <= 2; dz++) {
						class_2338 check = pos.method_10069(dx, 0, dz);
						class_2680 checkState = this.method_37908().method_8320(check);
						if (checkState.method_26204() == class_2246.field_10382) {
							this.method_37908().method_8501(check, class_2246.field_10295.method_9564());
						}
						class_2338 checkAbove = check.method_10084();
						if (this.method_37908().method_8320(checkAbove).method_26204() == class_2246.field_10382) {
							this.method_37908().method_8501(checkAbove, class_2246.field_10295.method_9564());
						}
					}
				}
				break;
			case "piertotum_locomotor":
				// Taş Heykel Uyandırma
				class_2338 statuePos = hitResult.method_17777();
				class_2680 statueState = this.method_37908().method_8320(statuePos);
				// Only the guardian block reacts. It is removed and a guardian entity is spawned
				// in its place, centred on the block and owned by the caster when the caster is a
				// player.
				if (statueState.method_26204() == com.example.block.ModBlocks.STONE_GUARDIAN_BLOCK) {
					// Bloğu kaldır ve Entity spawnla
					this.method_37908().method_8650(statuePos, false);
					
					// Entity spawnla
					StoneGuardianEntity guardian = new StoneGuardianEntity(HogwartsCraft.STONE_GUARDIAN, this.method_37908());
					// Sahibi ata
					class_1297 owner = this.method_24921();
					if (owner instanceof class_1657) {
						guardian.setOwner((class_1657) owner);
					}
					
					// Adding 0.5 to X and Z centres the guardian on the block it replaces. Yaw and
					// pitch are 0.
					guardian.method_5808(statuePos.method_10263() + 0.5, statuePos.method_10264(), statuePos.method_10260() + 0.5, 0, 0);
					this.method_37908().method_8649(guardian);
				}
				break;

			case "apparition":
				// Çarpılan bloğun üstüne ışınlanma
				class_1297 owner = this.method_24921();
				if (owner instanceof class_1657) {
					class_1657 p = (class_1657)owner;
					// The destination is the block above the hit one, centred on X and Z. Hitting
					// the block at (10, 63, 4) sends the player to (10.5, 64, 4.5).
					class_2338 destPos = hitResult.method_17777().method_10084();
					class_243 target = new class_243(destPos.method_10263() + 0.5, destPos.method_10264(), destPos.method_10260() + 0.5);
					p.method_20620(target.field_1352, target.field_1351, target.field_1350);
					((class_3218)this.method_37908()).method_14199(new class_2390(new org.joml.Vector3f(0.6f, 0.2f, 1.0f), 1.5f), target.field_1352, target.field_1351 + 1.0, target.field_1350, 20, 0.3, 0.5, 0.3, 0.05);
					this.method_37908().method_43128(null, target.field_1352, target.field_1351, target.field_1350, class_3417.field_14879, class_3419.field_15248, 1.0f, 1.0f);
				}
				break;

			case "protego_maxima":
				// Çarptığı yerin bir üstüne blok koyalım.
				class_2338 placePos = hitResult.method_17777().method_10084();
				// The block is placed only if the space above the hit is air. It is placed before
				// its block entity is looked up, because that block entity only exists once the
				// block is there.
				if (this.method_37908().method_22347(placePos)) {
					this.method_37908().method_8501(placePos, com.example.block.ModBlocks.PROTEGO_MAXIMA.method_9564());
					// The owner's UUID is stored only when an owner exists. With no owner the
					// block stays without one.
					if (this.method_37908().method_8321(placePos) instanceof com.example.block.ProtegoMaximaBlockEntity) {
						var be = (com.example.block.ProtegoMaximaBlockEntity) this.method_37908().method_8321(placePos);
						class_1297 ownerEntity = this.method_24921();
						if (ownerEntity != null) be.setOwnerUuid(ownerEntity.method_5667());
					}
				}
				break;

			case "caterwauling":
				class_2338 catPlacePos = hitResult.method_17777().method_10084();
				if (this.method_37908().method_22347(catPlacePos)) {
					// Same placement and owner recording as protego_maxima, with the caterwauling
					// block and its block entity.
					this.method_37908().method_8501(catPlacePos, com.example.block.ModBlocks.CATERWAULING.method_9564());
					if (this.method_37908().method_8321(catPlacePos) instanceof com.example.block.CaterwaulingBlockEntity) {
						var be = (com.example.block.CaterwaulingBlockEntity) this.method_37908().method_8321(catPlacePos);
						class_1297 ownerEntity = this.method_24921();
						if (ownerEntity != null) be.setOwnerUuid(ownerEntity.method_5667());
					}
				}
				break;

			case "basit_degisim":
				class_2680 swapState = this.method_37908().method_8320(hitResult.method_17777());
				// Six-block cycle: each cast moves a listed block one step along, and the sixth
				// goes back to the first. Unlisted blocks are left alone.
				if (swapState.method_26204() == class_2246.field_10394) {
					this.method_37908().method_8501(hitResult.method_17777(), class_2246.field_10575.method_9564());
				} else if (swapState.method_26204() == class_2246.field_10575) {
					this.method_37908().method_8501(hitResult.method_17777(), class_2246.field_10217.method_9564());
				} else if (swapState.method_26204() == class_2246.field_10217) {
					this.method_37908().method_8501(hitResult.method_17777(), class_2246.field_10276.method_9564());
				} else if (swapState.method_26204() == class_2246.field_10276) {
					this.method_37908().method_8501(hitResult.method_17777(), class_2246.field_10385.method_9564());
				} else if (swapState.method_26204() == class_2246.field_10385) {
					this.method_37908().method_8501(hitResult.method_17777(), class_2246.field_10160.method_9564());
				} else if (swapState.method_26204() == class_2246.field_10160) {
					this.method_37908().method_8501(hitResult.method_17777(), class_2246.field_10394.method_9564());
				}
				break;

			case "obsidyen_lav":
				class_2680 lavaState = this.method_37908().method_8320(hitResult.method_17777());
				// Two-way swap: each of the two blocks turns into the other, so a second cast
				// undoes the first.
				if (lavaState.method_26204() == class_2246.field_10540) {
					this.method_37908().method_8501(hitResult.method_17777(), class_2246.field_10164.method_9564());
				} else if (lavaState.method_26204() == class_2246.field_10164) {
					this.method_37908().method_8501(hitResult.method_17777(), class_2246.field_10540.method_9564());
				}
				break;

			case "mob_formu_ileri":
				// Blok -> Mob Dönüşümü
				class_2338 blockPos = hitResult.method_17777();
				class_2680 blkState = this.method_37908().method_8320(blockPos);
				class_2248 blk = blkState.method_26204();
				
				if (this.method_37908() instanceof class_3218) {
					class_3218 serverWorld = (class_3218)this.method_37908();
					class_1308 spawnedMob = null;
					
					// Checked in order, matching either one exact block or a block tag. The mob is
					// created first and the block is only removed if a mapping matched.
					if (blk == class_2246.field_10446) spawnedMob = class_1299.field_6115.method_5883(serverWorld);
					else if (blkState.method_26164(class_3481.field_15503)) spawnedMob = class_1299.field_6104.method_5883(serverWorld);
					else if (blk == class_2246.field_10166) spawnedMob = class_1299.field_6055.method_5883(serverWorld);
					else if (blk == class_2246.field_10340) spawnedMob = class_1299.field_6125.method_5883(serverWorld);
					else if (blk == class_2246.field_10234) spawnedMob = class_1299.field_6077.method_5883(serverWorld);
					else if (blkState.method_26164(class_3481.field_20339)) spawnedMob = class_1299.field_6132.method_5883(serverWorld);
					
					if (spawnedMob != null) {
						// The block is cleared before the mob is positioned at its centre and
						// spawned, so the mob does not appear inside a solid block.
						this.method_37908().method_8650(blockPos, false); // Bloğu sil
						spawnedMob.method_5808(blockPos.method_10263() + 0.5, blockPos.method_10264(), blockPos.method_10260() + 0.5, 0, 0);
						class_1297 owner2 = this.method_24921();
						// A tameable mob cast by a player is bound to that player's UUID and
						// marked tamed before it is spawned.
						if (owner2 instanceof class_1657 && spawnedMob instanceof class_1321) {
							((class_1321)spawnedMob).method_6174(((class_1657)owner2).method_5667());
							((class_1321)spawnedMob).method_6173(true);
						}
						serverWorld.method_8649(spawnedMob);
					}
				}
				break;

			case "herbifors":
				// Bitki Büyütme (Blok üzerine atıldı)
				class_2338 plantPos = hitResult.method_17777();
				// Birkaç olasılığı dene (tam yeri, üstü, altı)
				class_3218 serverWorld = (class_3218) this.method_37908();
				// Tries the hit block, then the block above, then the block below. A hit on
				// farmland under a crop can therefore still reach the crop.
				class_2338[] candidates = new class_2338[] { plantPos, plantPos.method_10084(), plantPos.method_10074() };
				for (class_2338 pos2 : candidates) {
					class_2680 plantState = this.method_37908().method_8320(pos2);
					if (plantState.method_26204() instanceof class_2256) {
						((class_2256)plantState.method_26204()).method_9652(serverWorld, serverWorld.method_8409(), pos2, plantState);
						// Partikül efekti
						serverWorld.method_14199(class_2398.field_11211, pos2.method_10263() + 0.5, pos2.method_10264() + 0.5, pos2.method_10260() + 0.5, 10, 0.3, 0.3, 0.3, 0.1);
						// Leaves the loop after the first growable block, so only one position
						// grows, once per cast. The break after the loop then ends the case.
						break;
					}
				}
				break;

			case "herbivicus":
				// Ekin bloğunu tam büyüt
				class_2680 state3 = this.method_37908().method_8320(hitResult.method_17777());
				// Non-crop blocks are ignored. The crop's age is set in one step rather than by
				// growing it.
				if (state3.method_26204() instanceof class_2302) {
					// The crop's own age property is set to its maximum, method_9827().
					this.method_37908().method_8501(hitResult.method_17777(), ((class_2302)state3.method_26204()).method_9828(((class_2302)state3.method_26204()).method_9827())); // Tam büyütme
				}
				break;

			case "herbivicus_ileri":
				class_2338 center = hitResult.method_17777();
				// Every crop in a 7 × 7 square (49 positions) at the hit block's height is set to
				// its maximum age. Crops one block higher or lower are not reached.
				for(int dx=-3; dx<=3; dx++) {
					for(int dz=-3; dz<=3; dz++) {
						class_2338 checkPos = center.method_10069(dx, 0, dz);
						class_2680 state4 = this.method_37908().method_8320(checkPos);
						if(state4.method_26204() instanceof class_2302) {
							this.method_37908().method_8501(checkPos, ((class_2302)state4.method_26204()).method_9828(((class_2302)state4.method_26204()).method_9827()));
						}
					}
				}
				break;
		}
		// Discarded whether or not the spell changed anything, so a block hit always ends the
		// projectile on the server.
		this.method_31472();
	}
}
}
