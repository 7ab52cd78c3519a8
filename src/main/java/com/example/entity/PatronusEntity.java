/*
 * An invulnerable companion mob that stays near its owning player and draws an animal outline out
 * of particles around itself on every server tick. Each tick it re-applies the constructor's
 * flags. It is discarded when the owner is gone, dead or no longer has ModEffects.PATRONUS, and it
 * jumps to the owner when too far away. The animalType string picks a shape method, and each shape
 * method emits spawnParticle calls at fixed offsets. FollowOwnerGoal reads the owner field
 * directly. Only animalType is stored in NBT; owner lives in memory only.
 */
package com.example.entity;

import com.example.effect.ModEffects;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1379;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2390;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.joml.Vector3f;

/**
 * Entidad del animal patronus del jugador.
 * Sigue al jugador automáticamente y dibuja su forma con partículas.
 */
public class PatronusEntity extends class_1314 {
    
    /**
     * Set only through setOwner and never written by method_5652, so after loading it is null and
     * the server side of method_5773 discards the entity on its first tick.
     */
    private class_1657 owner;
    /**
     * Selects the particle shape. A null or unmatched value draws the cat. Persisted under the
     * "animalType" NBT key.
     */
    private String animalType;
    
    public PatronusEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        // Invulnerable
        this.method_5684(true);
        this.method_5803(true);
    }
    
    public static class_5132.class_5133 createAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 1000.0)
                .method_26868(class_5134.field_23719, 0.4);
    }
    
    public void setOwner(class_1657 player) {
        this.owner = player;
    }
    
    public class_1657 getOwner() {
        return this.owner;
    }
    
    public void setAnimalType(String type) {
        this.animalType = type;
    }
    
    public String getAnimalType() {
        return this.animalType;
    }
    
    /**
     * Lower priority numbers win, so FollowOwnerGoal (1) takes precedence over the class_1379 goal
     * at 0.6 (2) and the class_1361 goal toward class_1657 within 8.0 (3).
     */
    protected void method_5959() {
        this.field_6201.method_6277(1, new FollowOwnerGoal(this));
        this.field_6201.method_6277(2, new class_1379(this, 0.6));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 8.0f));
    }
    
    @Override
    public void method_5773() {
        super.method_5773();
        
        // Siempre invulnerable
        this.method_5684(true);
        this.method_5803(true);
        
        // The owner field is never saved, so a patronus without one (after a reload) leaves.
        if (this.owner == null && !this.method_37908().field_9236) {
            this.method_31472();
            return;
        }
        if (this.owner != null) {
            // Each removal returns at once, so a discarded patronus neither teleports nor emits
            // particles that tick.
            if (!this.owner.method_5805()) {
                this.method_31472();
                return;
            }
            // The patronus lasts only while the owner has ModEffects.PATRONUS; once the effect
            // ends, the next tick discards it.
            if (!this.owner.method_6059(ModEffects.PATRONUS)) {
                this.method_31472();
                return;
            }
            
            // Teletransportar si está muy lejos del dueño
            if (this.method_5858(this.owner) > 400.0) {
                // The threshold is a squared distance, so 400.0 means 20 blocks. At 25 blocks the
                // value is 625, and the entity jumps to the owner's exact coordinates.
                this.method_20620(this.owner.method_23317(), this.owner.method_23318(), this.owner.method_23321());
            }
        }
        
        // Efecto de partículas
        if (!this.method_37908().field_9236) {
            // This cast is reached only when field_9236 is false.
            class_3218 serverWorld = (class_3218) this.method_37908();
            // Both the null fallback and the switch default lead to the cat, so every value
            // produces some shape.
            String shape = this.animalType != null ? this.animalType : "cat";
            
            switch (shape) {
                case "wolf" -> spawnWolfShape(serverWorld);
                case "polar_bear" -> spawnBearShape(serverWorld);
                case "horse" -> spawnHorseShape(serverWorld);
                case "rabbit" -> spawnRabbitShape(serverWorld);
                case "spider" -> spawnSpiderShape(serverWorld);
                case "silverfish" -> spawnSilverfishShape(serverWorld);
                case "sniffer" -> spawnSnifferShape(serverWorld);
                default -> spawnCatShape(serverWorld);
            }
        }
    }

    /**
     * Emits two class_2390 particles at the same point, offset from the entity's current position:
     * one built with 0.8 and spread 0.02, one with 1.2 and spread 0.05. Offsets are not rotated by
     * facing, so every shape keeps its head toward +z in world space. Each point therefore costs
     * two particles per tick.
     */
    private void spawnParticle(class_3218 world, double x, double y, double z) {
        world.method_14199(
            new class_2390(new Vector3f(0.9f, 0.95f, 1.0f), 0.8f),
            this.method_23317() + x, this.method_23318() + y, this.method_23321() + z,
            1, 0.02, 0.02, 0.02, 0
        );
        world.method_14199(
            new class_2390(new Vector3f(0.4f, 0.7f, 1.0f), 1.2f),
            this.method_23317() + x, this.method_23318() + y, this.method_23321() + z,
            1, 0.05, 0.05, 0.05, 0
        );
    }

    /**
     * Sixteen points, or 32 particles per tick. The body loop steps by doubles that add exactly,
     * giving five points at x = -0.3, -0.15, 0, 0.15 and 0.3.
     */
    private void spawnCatShape(class_3218 world) {
        // Cuerpo
        for (double x = -0.3; x <= 0.3; x += 0.15) {
            spawnParticle(world, x, 0.4, 0);
        }
        // Cabeza
        spawnParticle(world, 0, 0.8, 0.3);
        // Orejas
        spawnParticle(world, 0.1, 0.9, 0.3);
        spawnParticle(world, -0.1, 0.9, 0.3);
        spawnParticle(world, 0.2, 1.1, 0.3);
        spawnParticle(world, -0.2, 1.1, 0.3);
        // Cola
        spawnParticle(world, 0.4, 0.3, -0.3);
        spawnParticle(world, 0.5, 0.5, -0.3);
        // Patas
        spawnParticle(world, 0.2, 0.1, 0.2);
        spawnParticle(world, -0.2, 0.1, 0.2);
        spawnParticle(world, 0.2, 0.1, -0.2);
        spawnParticle(world, -0.2, 0.1, -0.2);
    }

    /**
     * The body loop yields six points, from -0.4 up to about 0.35, because the next step, near
     * 0.5, passes 0.4. The muzzle sits ahead of the head at z 0.6.
     */
    private void spawnWolfShape(class_3218 world) {
        // Cuerpo (más alargado)
        for (double x = -0.4; x <= 0.4; x += 0.15) {
            spawnParticle(world, x, 0.5, 0);
        }
        // Cabeza
        spawnParticle(world, 0, 0.9, 0.4);
        // Orejas
        spawnParticle(world, 0.15, 0.95, 0.4);
        spawnParticle(world, -0.15, 0.95, 0.4);
        spawnParticle(world, 0.2, 1.2, 0.4);
        spawnParticle(world, -0.2, 1.2, 0.4);
        // Hocico
        spawnParticle(world, 0, 0.85, 0.6);
        // Cola
        spawnParticle(world, 0.5, 0.7, -0.4);
        spawnParticle(world, 0.6, 0.9, -0.5);
        // Patas
        spawnParticle(world, 0.25, 0.1, 0.3);
        spawnParticle(world, -0.25, 0.1, 0.3);
        spawnParticle(world, 0.25, 0.1, -0.3);
        spawnParticle(world, -0.25, 0.1, -0.3);
    }

    /**
     * The nested loops form a grid in the z = 0 plane of up to six columns by four rows, stepping
     * 0.2 from x -0.5 and y 0.3. Whether the last column or row is drawn depends on how the
     * accumulated doubles round.
     */
    private void spawnBearShape(class_3218 world) {
        // Cuerpo (muy ancho y alto)
        for (double x = -0.5; x <= 0.5; x += 0.2) {
            for (double y = 0.3; y <= 0.9; y += 0.2) {
                spawnParticle(world, x, y, 0);
            }
        }
        // Cabeza
        spawnParticle(world, 0, 1.2, 0.2);
        spawnParticle(world, 0.2, 1.3, 0.2);
        spawnParticle(world, -0.2, 1.3, 0.2);
        // Orejas
        spawnParticle(world, 0.3, 1.5, 0.2);
        spawnParticle(world, -0.3, 1.5, 0.2);
        // Patas
        spawnParticle(world, 0.3, 0.1, 0.3);
        spawnParticle(world, -0.3, 0.1, 0.3);
        spawnParticle(world, 0.3, 0.1, -0.3);
        spawnParticle(world, -0.3, 0.1, -0.3);
    }

    /**
     * Longest body line, stepping 0.15 from -0.6. The neck rises toward +z, and each leg gets two
     * points, at y 0.4 and 0.1.
     */
    private void spawnHorseShape(class_3218 world) {
        // Cuerpo (largo y alto)
        for (double x = -0.6; x <= 0.6; x += 0.15) {
            spawnParticle(world, x, 0.7, 0);
        }
        // Cuello y cabeza
        spawnParticle(world, 0, 1.0, 0.4);
        spawnParticle(world, 0, 1.2, 0.5);
        spawnParticle(world, 0, 1.3, 0.7);
        spawnParticle(world, 0, 1.2, 0.9); // Hocico
        // Orejas
        spawnParticle(world, 0.15, 1.1, 0.4);
        spawnParticle(world, -0.15, 1.1, 0.4);
        // Patas (largas)
        spawnParticle(world, 0.25, 0.4, 0.4);
        spawnParticle(world, 0.25, 0.1, 0.4);
        spawnParticle(world, -0.25, 0.4, 0.4);
        spawnParticle(world, -0.25, 0.1, 0.4);
        spawnParticle(world, 0.25, 0.4, -0.4);
        spawnParticle(world, 0.25, 0.1, -0.4);
        spawnParticle(world, -0.25, 0.4, -0.4);
        spawnParticle(world, -0.25, 0.1, -0.4);
        // Cola
        spawnParticle(world, 0, 0.8, -0.7);
        spawnParticle(world, 0, 0.6, -0.8);
    }

    /**
     * The body loop adds exactly, giving five points from -0.2 to 0.2, so the rabbit draws 13
     * points in all.
     */
    private void spawnRabbitShape(class_3218 world) {
        // Cuerpo (pequeño)
        for (double x = -0.2; x <= 0.2; x += 0.1) {
            spawnParticle(world, x, 0.3, 0);
        }
        // Cabeza
        spawnParticle(world, 0, 0.55, 0.1);
        // Orejas (largas)
        spawnParticle(world, 0.1, 0.7, 0.1);
        spawnParticle(world, 0.1, 0.9, 0.1);
        spawnParticle(world, -0.1, 0.7, 0.1);
        spawnParticle(world, -0.1, 0.9, 0.1);
        // Patas traseras
        spawnParticle(world, 0.15, 0.1, 0.1);
        spawnParticle(world, -0.15, 0.1, 0.1);
        // Cola
        spawnParticle(world, 0, 0.3, -0.2);
    }

    /**
     * Uses no loops: 11 fixed points, with four legs per side splayed to x ±0.5 and ±0.7.
     */
    private void spawnSpiderShape(class_3218 world) {
        // Cuerpo
        spawnParticle(world, 0.3, 0.3, 0);
        spawnParticle(world, -0.3, 0.3, 0);
        // Cabeza
        spawnParticle(world, 0, 0.3, 0.4);
        // Patas
        spawnParticle(world, 0.5, 0.2, 0.3);
        spawnParticle(world, 0.7, 0.1, 0.2);
        spawnParticle(world, -0.5, 0.2, 0.3);
        spawnParticle(world, -0.7, 0.1, 0.2);
        spawnParticle(world, 0.5, 0.2, -0.1);
        spawnParticle(world, 0.7, 0.1, -0.2);
        spawnParticle(world, -0.5, 0.2, -0.1);
        spawnParticle(world, -0.7, 0.1, -0.2);
    }

    private void spawnSilverfishShape(class_3218 world) {
        // Cuerpo: parte central larga
        for (double x = -0.4; x <= 0.4; x += 0.1) {
            spawnParticle(world, x, 0.15, 0);
        }
        // Patas
        for (double x = -0.3; x <= 0.3; x += 0.15) {
            spawnParticle(world, x, 0.05, 0.15);
            spawnParticle(world, x, 0.05, -0.15);
        }
        // Antenas
        spawnParticle(world, 0.4, 0.2, 0.1);
        spawnParticle(world, 0.4, 0.2, -0.1);
    }

    /**
     * Each loop step draws two points, at y 0.6 and 0.8, and the snout extends to z 0.9.
     */
    private void spawnSnifferShape(class_3218 world) {
        // Cuerpo grande con jorobas
        for (double x = -0.5; x <= 0.5; x += 0.2) {
            spawnParticle(world, x, 0.6, 0);
            spawnParticle(world, x, 0.8, 0); // Jorobas
        }
        // Cabeza larga
        spawnParticle(world, 0, 1.0, 0.4);
        spawnParticle(world, 0.2, 1.0, 0.5);
        spawnParticle(world, -0.2, 1.0, 0.5);
        spawnParticle(world, 0, 0.9, 0.7); // Hocico largo
        spawnParticle(world, 0, 0.85, 0.9);
        // Patas
        spawnParticle(world, 0.3, 0.3, 0.3);
        spawnParticle(world, 0.3, 0.1, 0.3);
        spawnParticle(world, -0.3, 0.3, 0.3);
        spawnParticle(world, -0.3, 0.1, 0.3);
        spawnParticle(world, 0.3, 0.3, -0.3);
        spawnParticle(world, 0.3, 0.1, -0.3);
        spawnParticle(world, -0.3, 0.3, -0.3);
        spawnParticle(world, -0.3, 0.1, -0.3);
    }
    
    // Goal para seguir al dueño
    private static class FollowOwnerGoal extends class_1352 {
        /**
         * Being nested, the goal reads the private owner field directly instead of calling
         * getOwner.
         */
        private final PatronusEntity entity;
        
        public FollowOwnerGoal(PatronusEntity entity) {
            this.entity = entity;
        }
        
        /**
         * True only with an owner farther than 4 blocks, a squared distance of 16.0. At 3 blocks
         * the value is 9, so this returns false.
         */
        public boolean method_6264() {
            return entity.owner != null && entity.method_5858(entity.owner) > 16.0;
        }
        
        /**
         * Issues method_6335 toward the owner at speed 1.0 each call, checking owner for null
         * again.
         */
        public void method_6268() {
            if (entity.owner != null) {
                entity.method_5942().method_6335(entity.owner, 1.0);
            }
        }
    }
    
    public boolean method_5810() {
        return false;
    }
    
    public boolean method_5931(class_1657 player) {
        return false;
    }
    
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // An entity without animalType writes no key, and owner is never written.
        if (this.animalType != null) {
            nbt.method_10582("animalType", this.animalType);
        }
    }
    
    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // If the key is missing, animalType keeps its current value, which is null on a fresh
        // entity, so the cat shape is drawn.
        if (nbt.method_10545("animalType")) {
            this.animalType = nbt.method_10558("animalType");
        }
    }
}
