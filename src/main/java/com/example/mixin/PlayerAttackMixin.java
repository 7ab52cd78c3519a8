package com.example.mixin;

import com.example.block.CaterwaulingBlock;
import com.example.item.WandItem;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3225;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to intercept block breaking attempts when using wands.
 * Removes Caterwauling blocks without drops when broken with a wand.
 */
@Mixin(class_3225.class)
public class PlayerAttackMixin {
    
    @Shadow
    protected class_3222 field_14008;
    
    /**
     * Runs at the head of method_14266 and never cancels it. The original method still runs
     * afterwards, once the block has already been removed.
     */
    @Inject(method = "method_14266", at = @At("HEAD"))
    private void onTryBreakBlock(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        // Only the stack from method_6047 is checked. A wand held any other way leaves breaking
        // unchanged.
        class_1799 handStack = field_14008.method_6047();
        
        // Check if player is using a wand
        if (!(handStack.method_7909() instanceof WandItem)) {
            return;
        }
        
        // Get the block at the position
        class_1937 world = field_14008.method_37908();
        class_2680 blockState = world.method_8320(pos);
        
        // Check if it's a Caterwauling block
        if (blockState.method_26204() instanceof CaterwaulingBlock) {
            // Remove the block without drops
            world.method_22352(pos, false);
        }
    }
}
