package com.example.render;

import com.example.entity.PatronusEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * Plain renderer: the patronus draws its own shape with particles, so no model is needed.
 */
public class PatronusRenderer extends class_897<PatronusEntity> {

    private static final class_2960 TEXTURE = new class_2960("minecraft", "textures/entity/allay/allay.png");

    public PatronusRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public class_2960 method_3931(PatronusEntity entity) {
        return TEXTURE;
    }
}
