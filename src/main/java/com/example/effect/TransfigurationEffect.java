/*
 * A status effect that, when method_5562 is called for an entity on the server, replaces certain
 * entities. A class_1453 or class_1493 is discarded and a block is placed at its block position. A
 * class_1551 is swapped for a newly created class_1642 at the same coordinates and rotation. Every
 * other entity type is left as it is.
 */
package com.example.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1453;
import net.minecraft.class_1493;
import net.minecraft.class_1551;
import net.minecraft.class_1642;
import net.minecraft.class_2246;
import net.minecraft.class_3218;
import net.minecraft.class_4081;
import net.minecraft.class_5131;

public class TransfigurationEffect extends class_1291 {

    public TransfigurationEffect() {
        super(class_4081.field_18273, 0x9932CC);
    }

    @Override
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) {
        super.method_5562(entity, attributes, amplifier);
        
        // Client worlds return here, and the pattern check below also exits unless the world is a
        // class_3218, so blocks and entities change only on the server.
        if (entity.method_37908().field_9236) return;
        
        if (!(entity.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }
        
        if (entity instanceof class_1453) {
            serverWorld.method_8501(entity.method_24515(), class_2246.field_10503.method_9564());
            entity.method_31472();
        }
        else if (entity instanceof class_1493) {
            serverWorld.method_8501(entity.method_24515(), class_2246.field_10166.method_9564());
            entity.method_31472();
        }
        else if (entity instanceof class_1551) {
            // If method_5883 returns null, nothing is spawned and the original entity is kept.
            class_1642 zombie = class_1299.field_6051.method_5883(serverWorld);
            if (zombie != null) {
                zombie.method_5808(
                    entity.method_23317(), entity.method_23318(), entity.method_23321(),
                    entity.method_36454(), entity.method_36455()
                );
                serverWorld.method_8649(zombie);
                entity.method_31472();
            }
        }
    }
}
