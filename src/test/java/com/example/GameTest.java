package com.example;

import java.nio.file.Path;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_3222;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the mod as the launcher does (fabric.mod.json, entrypoints, stand-ins) with a fresh server per test. */
public abstract class GameTest {
    @TempDir
    protected Path runDir;
    protected Launcher game;
    protected class_3222 player;

    @BeforeEach
    void start() throws Exception {
        game = new Launcher(runDir);
        player = game.player;
    }

    @AfterEach
    void stop() {
        game.quit();
    }

    /** Runs typed launcher lines, one per argument. */
    protected void run(String... lines) {
        for (String line : lines) game.run(line);
    }

    protected String lastMessage() {
        return player.messages.isEmpty() ? "" : player.messages.get(player.messages.size() - 1);
    }
}
