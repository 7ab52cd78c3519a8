// Stand-in for Minecraft's Inventory (class_1263): not the real code.
package net.minecraft;

public interface class_1263 {
    int method_5439();

    class_1799 method_5438(int slot);

    void method_5447(int slot, class_1799 stack);

    /**
     * An empty default here; abstract in the game.
     */
    default void method_5431() {}

    default int method_18861(class_1792 item) {
        int total = 0;
        for (int i = 0; i < method_5439(); i++) {
            class_1799 s = method_5438(i);
            if (s.method_7909() == item) total += s.method_7947();
        }
        return total;
    }
}
