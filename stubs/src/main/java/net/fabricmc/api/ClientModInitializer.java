// Stand-in for Fabric's ClientModInitializer: not the real code.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
