/*
 * Adds no behavior; it only forwards its settings to class_1792.
 */
package com.example.item;

import net.minecraft.class_1792;

public class WandCoreItem extends class_1792 {
    public WandCoreItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
