// Stand-in for Minecraft's OrderedText (class_5481): not the real code. One line of text ready to draw.
package net.minecraft;

@FunctionalInterface
public interface class_5481 {
    String getString();
}
