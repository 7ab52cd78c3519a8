package com.example.render;

import com.example.entity.StoneGuardianEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * Plain renderer for the stone guardian, naming the vanilla iron golem texture.
 */
public class StoneGuardianRenderer extends class_897<StoneGuardianEntity> {

    private static final class_2960 TEXTURE = new class_2960("minecraft", "textures/entity/iron_golem/iron_golem.png");

    public StoneGuardianRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public class_2960 method_3931(StoneGuardianEntity entity) {
        return TEXTURE;
    }
}
