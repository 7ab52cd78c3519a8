// Stand-in for Minecraft's TypeFilter (class_5575): not the real code.
package net.minecraft;

public interface class_5575<B, T extends B> {
    T method_31796(B obj);

    Class<? extends B> method_31794();
}
