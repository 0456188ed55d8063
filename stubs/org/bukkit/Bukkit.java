// Stand-in for Bukkit's static entry point.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.ScoreboardManager;

public class Bukkit {
    static Server server;

    public static Server getServer() { return server; }

    public static Server getScheduler() { return server; }

    public static ScoreboardManager getScoreboardManager() { return new ScoreboardManager(); }

    public static String getOfflinePlayer(String name) { return name; }

    /**
     * Exact, case-insensitive match only; Bukkit.getPlayer also matches name prefixes.
     */
    public static Player getPlayer(String name) {
        return server.players.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
}
