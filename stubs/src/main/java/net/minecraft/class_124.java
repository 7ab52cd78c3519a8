// Stand-in for Minecraft's Formatting (class_124): not the real code.
package net.minecraft;

public enum class_124 {
    field_1054('e'), field_1061('c'), field_1060('a'), field_1080('7');

    public final char code;

    class_124(char code) { this.code = code; }
}
