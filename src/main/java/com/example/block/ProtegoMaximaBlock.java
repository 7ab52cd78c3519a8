package com.example.block;

import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

/**
 * The shield block the protego_maxima spell places. Its block entity is ticked on the server only.
 */
public class ProtegoMaximaBlock extends class_2237 {

    public ProtegoMaximaBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ProtegoMaximaBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        return world.field_9236 ? null
                : method_31618(type, ModBlockEntities.PROTEGO_MAXIMA_BE, ProtegoMaximaBlockEntity::tick);
    }
}
