// Stand-in for Minecraft's ServerPlayerInteractionManager (class_3225): block breaking, with the mixins' HEAD hooks: not the real code.
package net.minecraft;

import net.fabricmc.loader.impl.MixinHooks;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class class_3225 {
    protected final class_3222 field_14008;

    public class_3225(class_3222 player) { this.field_14008 = player; }

    public boolean method_14266(class_2338 pos) {
        CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("method_14266", true);
        MixinHooks.head(this, "method_14266", cir, pos);
        if (cir.isCancelled()) return cir.getReturnValue();
        class_1937 world = field_14008.method_37908();
        if (world.method_8320(pos).method_26215()) return false;
        return world.method_22352(pos, true);
    }
}
