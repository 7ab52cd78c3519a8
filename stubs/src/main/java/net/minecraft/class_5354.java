// Stand-in for Minecraft's Angerable (class_5354): not the real code.
package net.minecraft;

public interface class_5354 {
    boolean method_18395(class_1309 target);

    void method_5980(class_1309 target);
}
