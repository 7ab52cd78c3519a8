// Stand-in for Minecraft's Scoreboard (class_269): teams by name and the teams of players: not the real code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_268> teamsByPlayer = new HashMap<>();

    public class_268 method_1164(String playerName) { return teamsByPlayer.get(playerName); }
}
