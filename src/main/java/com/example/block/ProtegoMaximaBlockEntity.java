/*
 * Keeps a spherical shield of radius 6 around the block on the server: every tick it removes
 * projectiles and slows the owner's enemies inside the sphere, and every 10 ticks it outlines the
 * sphere with particles. It does nothing until an owner UUID is set, and that UUID is saved to
 * NBT.
 */
package com.example.block;

import com.example.HogwartsCraft;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.joml.Vector3f;

public class ProtegoMaximaBlockEntity extends class_2586 {

    private UUID ownerUuid = null;

    public ProtegoMaximaBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.PROTEGO_MAXIMA_BE, pos, state);
    }

    public UUID getOwnerUuid() {
        return ownerUuid;
    }

    public void setOwnerUuid(UUID uuid) {
        this.ownerUuid = uuid;
        method_5431();
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, ProtegoMaximaBlockEntity be) {
        // Client worlds return early, so all effects run only on the server.
        if (world == null || world.method_8608())
            return;

        UUID owner = be.getOwnerUuid();
        if (owner == null)
            return;

        if (world instanceof class_3218 serverWorld) {
            double radius = 6.0;

            // Alan küresini çiz
            if (world.method_8510() % 10 == 0) {
                // Points lie on a Fibonacci sphere: i = 0 gives cos(phi) = 1 - 1/24 and y of about
                // 5.75 near the top, i = 23 gives about -5.75, and theta advances 2π divided by
                // the golden ratio, about 3.88 radians, per point.
                int points = 24;
                double goldenRatio = (1.0 + Math.sqrt(5.0)) / 2.0;
                for (int i = 0; i < points; i++) {
                    // Fibonacci dağılımıyla küre yüzeyi üzerinde nokta üret
                    double phi = Math.acos(1.0 - 2.0 * (i + 0.5) / points);
                    double theta = 2.0 * Math.PI * i / goldenRatio;
                    double x = radius * Math.sin(phi) * Math.cos(theta);
                    double y = radius * Math.cos(phi);
                    double z = radius * Math.sin(phi) * Math.sin(theta);

                    // Each point is one motionless particle colored 0.6, 0.8, 1.0 at scale 1,
                    // offset from the block center.
                    serverWorld.method_14199(
                            new class_2390(
                                    new Vector3f(0.6f, 0.8f, 1.0f), 1f),
                            pos.method_10263() + 0.5 + x, pos.method_10264() + 0.5 + y, pos.method_10260() + 0.5 + z,
                            1, 0, 0, 0, 0);
                }
            }

            // Alana giren mermileri sil
            List<class_1676> projectiles = serverWorld.method_8390(class_1676.class,
                    new class_238(pos).method_1014(radius),
                    p -> true);
            for (class_1676 p : projectiles) {
                // The query box is a cube, so this squared-distance test against 36 trims its
                // corners; it measures from the projectile's block position, not its exact
                // coordinates.
                if (p.method_24515().method_10262(pos) <= radius * radius) {
                    serverWorld.method_14199(class_2398.field_11248,
                            p.method_23317(), p.method_23318(), p.method_23321(), 5, 0.1, 0.1, 0.1, 0.05);
                    // Every projectile in range is removed regardless of who fired it, after a
                    // small particle burst at its position.
                    p.method_31472();
                }
            }

            // Alan içindeki düşmanları yavaşlat
            List<class_1309> enemies = serverWorld.method_8390(class_1309.class,
                    new class_238(pos).method_1014(radius),
                    e -> HogwartsCraft.isEnemyByUuid(owner, e, serverWorld));
            for (class_1309 e : enemies) {
                if (e.method_24515().method_10262(pos) <= radius * radius) {
                    // Reapplied every tick for 80 ticks at amplifier 1, so the effect stays
                    // refreshed while an enemy is inside and runs out up to 80 ticks after it
                    // leaves.
                    e.method_6092(new class_1293(class_1294.field_5909, 80, 1, false, true));
                }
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
        if (nbt.method_25928("ownerUuid"))
            ownerUuid = nbt.method_25926("ownerUuid");
    }
}
