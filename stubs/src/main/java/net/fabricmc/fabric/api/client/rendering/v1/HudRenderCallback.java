// Stand-in for Fabric API's HudRenderCallback: not the real code. Invoked with a draw context to draw the HUD.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;

@FunctionalInterface
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = Event.create(listeners -> (drawContext, tickDelta) -> {
        for (HudRenderCallback listener : listeners)
            listener.onHudRender(drawContext, tickDelta);
    });

    void onHudRender(class_332 drawContext, float tickDelta);
}
