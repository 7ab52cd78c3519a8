// Stand-in for Fabric API's KeyBindingHelper: not the real code. Keeps registered key bindings in order.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 binding) {
        BINDINGS.add(binding);
        return binding;
    }

    public static List<class_304> getKeyBindings() {
        return BINDINGS;
    }

    /** The binding for a GLFW key code, or null. */
    public static class_304 find(int code) {
        for (class_304 binding : BINDINGS)
            if (binding.getCode() == code)
                return binding;
        return null;
    }

    /** The binding whose translation key is name or ends with "." + name (e.g. "spell_wheel"), or null. */
    public static class_304 find(String name) {
        for (class_304 binding : BINDINGS)
            if (binding.getTranslationKey().equals(name) || binding.getTranslationKey().endsWith("." + name))
                return binding;
        return null;
    }
}
