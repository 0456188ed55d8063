/*
 * Shapes public chat by clan and routes clan chat. Clan data is read from the plugin's main
 * config, not the player data file: "Spieler.<lowercase name>.Clan" names a player's clan,
 * "Clans.<clan>.Name" its tag, and "Clans.<lowercase clan>.Members" its member names. Clan
 * members' lines get their clan tag prepended; a message starting with '#' from a member is
 * delivered only to online members and kept out of public chat.
 */
package me.cyvafen.ultimatesurvival.listener;

import java.util.List;

import me.cyvafen.ultimatesurvival.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChatListener implements Listener {

    String prefix = "§6[Clan] §b";

    /**
     * Membership means only that the player's Clan entry is not null.
     */
    public boolean claned(Player p) {
        if (Main.getInstance().getConfig().getString("Spieler." + p.getName().toLowerCase() + ".Clan") == null) {
            return false;
        }
        return true;
    }

    public String getClanTag(Player p) {
        return Main.getInstance().getConfig().getString("Clans." + getClan(p) + ".Name");
    }

    public String getClan(Player p) {
        return Main.getInstance().getConfig().getString("Spieler." + p.getName().toLowerCase() + ".Clan");
    }

    public List<String> getPlayers(String clan) {
        return Main.getInstance().getConfig().getStringList("Clans." + clan.toLowerCase() + ".Members");
    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent e){
        // %1$s is the display name, %2$s the message
        if(claned(e.getPlayer())){
            e.setFormat("§4§o[" + getClanTag(e.getPlayer()) + "§4§o] §f" + "%1$s" + ": §f" + "%2$s");
        }else{
            e.setFormat(" §f" + "%1$s" + ": §f" + "%2$s");
        }
        // Messages starting with '#' go to the clan chat only
        if (e.getMessage().startsWith("#")) {
            if (claned(e.getPlayer())) {
                // The member list is looked up afresh for each index; names with no online player
                // give null and are skipped.
                for (int i = 0; i < getPlayers(getClan(e.getPlayer())).size(); i++) {
                    Player t = Bukkit.getPlayer(getPlayers(getClan(e.getPlayer())).get(i));
                    if (t == null)
                        continue;
                    // substring(1) drops the leading '#', so "#hi" arrives as "hi".
                    t.sendMessage("§b[ClanChat] " + e.getPlayer().getName() + ": §b" + e.getMessage().substring(1, e.getMessage().length()));
                }
                // Cancelling stops the clan message from also reaching public chat.
                e.setCancelled(true);
                return;
            }
            e.getPlayer().sendMessage(prefix + "Du bist in keinem Clan.");
            return;

        }
    }
}
