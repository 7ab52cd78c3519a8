// Stand-in for Fabric's CommandRegistrationCallback: not the real code.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2168;

public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = Event.create(ls -> (d, r, e) -> ls.forEach(l -> l.register(d, r, e)));

    /** The registry access and environment are not modelled here and arrive as null. */
    void register(CommandDispatcher<class_2168> dispatcher, Object registryAccess, Object environment);
}
