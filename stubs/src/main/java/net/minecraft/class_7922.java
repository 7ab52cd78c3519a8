// Stand-in for Minecraft's DefaultedRegistry (class_7922): get() of an unknown id gives the default entry: not the real code.
package net.minecraft;

public class class_7922<T> extends class_2378<T> {
    private final class_2960 defaultId;

    public class_7922(String defaultId) { this.defaultId = new class_2960(defaultId); }

    @Override
    public T method_10223(class_2960 id) {
        T value = super.method_10223(id);
        return value != null ? value : super.method_10223(defaultId);
    }
}
