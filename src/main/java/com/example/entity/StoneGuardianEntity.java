package com.example.entity;

import com.example.spell.PlayerDataManager;

import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1429;
import net.minecraft.class_1439;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Golem de piedra personalizado con comportamientos avanzados
 * Comportamientos: follow, follow_wait, position, attack, wait
 */
public class StoneGuardianEntity extends class_1439 {
    
    /**
     * While this is null, the tick logic and targeting do nothing. It is set only through setOwner
     * or loaded from NBT.
     */
    private UUID ownerUuid;
    private String currentBehavior = "follow";
    private class_243 savedPosition = null;
    
    public StoneGuardianEntity(class_1299<? extends class_1439> entityType, class_1937 world) {
        super(entityType, world);
    }
    
    public static class_5132.class_5133 createAttributes() {
        return class_1439.method_26886()
            .method_26868(class_5134.field_23719, 0.35)
            .method_26868(class_5134.field_23721, 15.0);
    }
    
    protected void method_5959() {
        // Goal de ataque cuerpo a cuerpo
        this.field_6201.method_6277(1, new class_1366(this, 1.0, true));
        // Deambular
        this.field_6201.method_6277(2, new class_1394(this, 0.8));
        // Mirar alrededor
        this.field_6201.method_6277(3, new class_1376(this));
        
        // Targeting
        this.field_6185.method_6277(1, new class_1399(this));
    }
    
    public void setOwner(class_1657 player) {
        this.ownerUuid = player.method_5667();
    }
    
    @Override
    public void method_5773() {
        super.method_5773();
        
        if (this.method_37908().field_9236 || this.ownerUuid == null) return;
        
        // Verificar si cambió el comportamiento
        String newBehavior = PlayerDataManager.getGuardianBehavior(this.ownerUuid);
        if (!newBehavior.equals(currentBehavior)) {
            currentBehavior = newBehavior;
            savedPosition = null; // Resetear posición guardada
        }
        
        // This is null when the owner is not in this world. Follow modes then skip movement, but
        // "follow" still picks targets.
        class_1657 owner = this.method_37908().method_18470(this.ownerUuid);
        
        // There is no default case, so an unrecognised behavior string leaves the guardian to its
        // goals alone.
        switch (currentBehavior) {
            case "follow" -> {
                // Seguir al jugador y atacar cuando haya enemigos
                if (owner != null) {
                    // Compared against squared distance: 64.0 means 8 blocks to start pathing, and
                    // 900.0 means 30 blocks to teleport.
                    if (this.method_5858(owner) > 64.0) {
                        this.method_5942().method_6335(owner, 1.2);
                    }
                    if (this.method_5858(owner) > 900.0) {
                        this.method_20620(owner.method_23317(), owner.method_23318(), owner.method_23321());
                    }
                }
                // Atacar enemigos cercanos
                setTargetIfEnemy(ownerUuid);
            }
            
            case "follow_wait" -> {
                // Seguir al jugador y solo atacar si el dueño ataca primero
                if (owner != null) {
                    if (this.method_5858(owner) > 64.0) {
                        this.method_5942().method_6335(owner, 1.2);
                    }
                    if (this.method_5858(owner) > 900.0) {
                        this.method_20620(owner.method_23317(), owner.method_23318(), owner.method_23321());
                    }
                    // Atacar solo lo que el dueño está atacando
                    class_1309 ownerTarget = owner.method_6052();
                    if (ownerTarget != null) {
                        this.method_5980(ownerTarget);
                    } else {
                        this.method_5980(null);
                    }
                }
            }
            
            case "position" -> {
                // Se sitúa en una posición atacando todo a su alrededor
                if (savedPosition == null) {
                    savedPosition = this.method_19538();
                }
                
                // Si hay un target, atacarlo
                class_1309 target = findClosestEnemy(this.ownerUuid);
                if (target != null) {
                    this.method_5980(target);
                    this.method_5942().method_6335(target, 1.2);
                } else {
                    // Volver a su posición base
                    this.method_5980(null);
                    // 4.0 is 2 blocks squared. Within it, navigation is stopped rather than
                    // path-finding again to the same spot.
                    if (this.method_5649(savedPosition.field_1352, savedPosition.field_1351, savedPosition.field_1350) > 4.0) {
                        this.method_5942().method_6337(savedPosition.field_1352, savedPosition.field_1351, savedPosition.field_1350, 1.2);
                    } else {
                        this.method_5942().method_6340();
                    }
                }
            }
            
            case "attack" -> {
                // Ataca a los enemigos cercanos
                setTargetIfEnemy(ownerUuid);
            }
            
            case "wait" -> {
                // Se queda quieto y no ataca
                this.method_5942().method_6340();
                this.method_5980(null);
            }
        }
    }
    
    /**
     * When no enemy is found, the current target is kept, not cleared.
     */
    private void setTargetIfEnemy(UUID ownerId) {
        class_1309 target = findClosestEnemy(ownerId);
        if (target != null) {
            this.method_5980(target);
        }
    }
    
    /**
     * The search covers a box grown by 16 on every side and returns the nearest match by squared
     * distance, or null if none matches.
     */
    private class_1309 findClosestEnemy(UUID ownerId) {
        return this.method_37908().method_8390(
            class_1309.class,
            this.method_5829().method_1014(16.0),
            entity -> isEnemy(ownerId, entity)
        ).stream()
        .min((e1, e2) -> Double.compare(this.method_5858(e1), this.method_5858(e2)))
        .orElse(null);
    }
    
    /**
     * Exclusions come first, then a shared team, then the by-name player list before any category.
     * An entity that is none of class_1657, class_1588 or class_1429 falls to "neutral".
     */
    private boolean isEnemy(UUID ownerId, class_1309 entity) {
        if (ownerId == null) return false;
        if (entity == null) return false;
        // No atacar al dueño
        if (entity.method_5667().equals(ownerId)) return false;
        // No atacarse a sí mismo
        if (entity.method_5667().equals(this.method_5667())) return false;
        // No atacar a otros golems del mismo dueño
        if (entity instanceof StoneGuardianEntity other && ownerId.equals(other.ownerUuid)) return false;
        // No atacar animales patronus
        if (entity instanceof PatronusEntity) return false;
        
        // Verificar equipos (sistema de equipos de Minecraft)
        class_269 scoreboard = this.method_37908().method_8428();
        class_268 ownerTeam = null;
        class_1657 ownerPlayer = this.method_37908().method_18470(ownerId);
        
        if (ownerPlayer != null) {
            // Teams are looked up by scoreboard name (a player's name, a mob's UUID). If either
            // lookup yields null, the same-team check is skipped.
            ownerTeam = scoreboard.method_1164(ownerPlayer.method_5477().getString());
        }
        
        class_268 entityTeam = scoreboard.method_1164(entity.method_5820());
        
        // Si ambos están en el mismo equipo, no son enemigos
        if (ownerTeam != null && entityTeam != null) {
            if (ownerTeam.method_1197().equals(entityTeam.method_1197())) {
                return false;
            }
        }
        
        // Verificar categorías según el tipo de entidad
        if (entity instanceof class_1657 targetPlayer) {
            // Verificar configuración manual de enemigos por nombre
            if (PlayerDataManager.isEnemyPlayer(ownerId, targetPlayer.method_5477().getString())) {
                return true;
            }
            // Verificar si está en categoría "player"
            return PlayerDataManager.isEnemyCategory(ownerId, "player");
        }
        
        if (entity instanceof class_1588) {
            return PlayerDataManager.isEnemyCategory(ownerId, "monster");
        }
        
        if (entity instanceof class_1429) {
            return PlayerDataManager.isEnemyCategory(ownerId, "passive");
        }
        
        // Para cualquier otra entidad, verificar categoría neutral
        return PlayerDataManager.isEnemyCategory(ownerId, "neutral");
    }
    
    /**
     * Target selection goes through isEnemy as well, so goals cannot choose anything outside the
     * owner's enemy settings. Without an owner, nothing is a valid target.
     */
    public boolean method_18395(class_1309 target) {
        // Solo se pueden elegir como objetivo los enemigos
        if (this.ownerUuid == null) return false;
        return this.isEnemy(this.ownerUuid, target);
    }
    
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // The key is written only when an owner exists. On read, a missing key leaves ownerUuid
        // null.
        if (this.ownerUuid != null) {
            nbt.method_25927("ownerUuid", this.ownerUuid);
        }
    }
    
    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_25928("ownerUuid")) {
            this.ownerUuid = nbt.method_25926("ownerUuid");
        }
    }
}
