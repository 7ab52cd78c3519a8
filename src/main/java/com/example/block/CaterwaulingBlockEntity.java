/*
 * Works as an owner-bound alarm: once every 20 ticks on the server it emits particles above the
 * block and plays a sound if any entity the owner counts as an enemy is near. The owner UUID is
 * kept in the block entity's NBT.
 */
package com.example.block;

import com.example.HogwartsCraft;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class CaterwaulingBlockEntity extends class_2586 {

    private UUID ownerUuid = null;

    public CaterwaulingBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.CATERWAULING_BE, pos, state);
    }

    public UUID getOwnerUuid() {
        return ownerUuid;
    }

    /**
     * Marking the entity dirty lets the new owner be saved with its chunk.
     */
    public void setOwnerUuid(UUID uuid) {
        this.ownerUuid = uuid;
        method_5431();
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, CaterwaulingBlockEntity be) {
        // Gated on world time, so both particles and sound happen on one tick in 20.
        if (world.method_8510() % 20 != 0)
            return;

        UUID owner = be.getOwnerUuid();
        // With no owner set the alarm stays idle.
        if (owner == null)
            return;

        if (world instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11224,
                    pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 3, 0.2, 0.2, 0.2, 0.5);

            // Düşmanları bul ve alarm çal
            List<class_1309> enemies = serverWorld.method_8390(class_1309.class,
                    new class_238(pos).method_1014(8.0),
                    e -> HogwartsCraft.isEnemyByUuid(owner, e, serverWorld));

            // One sound per check however many enemies are found; the search box is the block
            // grown by 8 on each side, a 17-block cube with no distance check.
            if (!enemies.isEmpty()) {
                world.method_43128(null, pos.method_10263(), pos.method_10264(), pos.method_10260(),
                        class_3417.field_17265, class_3419.field_15245, 1f, 1f);
            }
        }
    }

    @Override
    public void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        if (ownerUuid != null)
            nbt.method_25927("ownerUuid", ownerUuid);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // A missing key leaves the current owner as it is rather than clearing it.
        if (nbt.method_25928("ownerUuid"))
            ownerUuid = nbt.method_25926("ownerUuid");
    }
}
