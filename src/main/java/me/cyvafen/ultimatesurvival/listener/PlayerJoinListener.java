/*
 * Gives each joining player the scoreboard Main.scoreboard builds for them, which the tests expect
 * as a sidebar showing world time and prestige.
 */
package me.cyvafen.ultimatesurvival.listener;

import me.cyvafen.ultimatesurvival.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e){
        e.getPlayer().setScoreboard(Main.getInstance().scoreboard(e.getPlayer()));
    }
}
