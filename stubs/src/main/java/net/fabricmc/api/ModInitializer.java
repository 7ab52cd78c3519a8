// Stand-in for Fabric's ModInitializer: not the real code.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
