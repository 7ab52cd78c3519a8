// Stand-in for Minecraft's StringVisitable (class_5348): not the real code.
package net.minecraft;

public interface class_5348 {
    String getString();
}
