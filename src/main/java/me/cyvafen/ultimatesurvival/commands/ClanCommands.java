/*
 * Handles the /clan subcommands create, invite, accept and leave for player senders, keeping all
 * clan state in the plugin's shared config. Each clan lives under Clans.<key> with a colored Name
 * and a Members list of player names, and each player's clan key is stored under
 * Spieler.<lowercased name>.Clan. Pending invites sit in Main's invites, keyed by the invited
 * player with the inviter as value. Accept resolves the clan through the inviter's current clan.
 * Membership checks and lookups go through a PlayerChatListener instance; join writes both sides
 * of a membership and saves, and leave undoes them.
 */
package me.cyvafen.ultimatesurvival.commands;

import java.util.List;

import me.cyvafen.ultimatesurvival.Main;
import me.cyvafen.ultimatesurvival.listener.PlayerChatListener;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Handles /clan. A clan's key under Clans is its name in lower case.
 */
public class ClanCommands implements CommandExecutor {

    String prefix = "§6[Clan] §b";
    /**
     * Used here only for its clan queries: claned, getClan, getClanTag and getPlayers.
     */
    PlayerChatListener clans = new PlayerChatListener();
    /**
     * Fetched once when the executor is built, so Main.getInstance() must already return the
     * plugin at that point.
     */
    FileConfiguration config = Main.getInstance().getConfig();

    /**
     * Always returns true, so Bukkit never prints a usage line from plugin.yml. Non-player senders
     * get no reply.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args){
        if(!(sender instanceof Player)) return true;
        Player p = (Player) sender;
        // Subcommands match case-insensitively. With no arguments, sub is empty and the command
        // falls through to the usage message.
        String sub = args.length > 0 ? args[0].toLowerCase() : "";
        // create needs exactly two arguments, so "/clan create Wolf Pack" falls through to usage.
        if(args.length == 2 && sub.equals("create")){
            if(clans.claned(p)){
                p.sendMessage(prefix + "Du bist bereits in einem Clan.");
            }else if(config.get("Clans." + args[1].toLowerCase()) != null){
                p.sendMessage(prefix + "Diesen Clan gibt es bereits.");
            }else{
                // Only Name keeps the typed case and color codes: "&6Wolf" is stored under key
                // "&6wolf", and its Name is Main.color("&6Wolf"), which the tests expect to show
                // as "§6Wolf".
                config.set("Clans." + args[1].toLowerCase() + ".Name", Main.getInstance().color(args[1]));
                // join saves the config, so the Name set just above is written in the same save.
                join(p, args[1].toLowerCase());
                p.sendMessage(prefix + "Du hast den Clan " + clans.getClanTag(p) + " §bgegründet.");
            }
        }else if(args.length == 2 && sub.equals("invite")){
            Player t = Bukkit.getPlayer(args[1]);
            if(!clans.claned(p)){
                p.sendMessage(prefix + "Du bist in keinem Clan.");
            }else if(t == null){
                p.sendMessage(prefix + "Dieser Spieler ist nicht online.");
            }else if(clans.claned(t)){
                p.sendMessage(prefix + "Dieser Spieler ist bereits in einem Clan.");
            }else{
                // Stored under the invited player, because accept looks the invite up by the
                // accepting player.
                Main.getInstance().invites.put(t, p);
                p.sendMessage(prefix + "Du hast " + t.getName() + " eingeladen.");
                t.sendMessage(prefix + p.getName() + " lädt dich in den Clan " + clans.getClanTag(p) + " §bein: /clan accept");
            }
        }else if(sub.equals("accept")){
            // Removed before any check, so a refused accept also discards the invite.
            Player from = Main.getInstance().invites.remove(p);
            if(clans.claned(p)){
                p.sendMessage(prefix + "Du bist bereits in einem Clan.");
            }else if(from == null || !clans.claned(from)){
                p.sendMessage(prefix + "Du hast keine Einladung.");
            }else{
                join(p, clans.getClan(from));
                p.sendMessage(prefix + "Du bist dem Clan " + clans.getClanTag(p) + " §bbeigetreten.");
            }
        }else if(sub.equals("leave")){
            if(!clans.claned(p)){
                p.sendMessage(prefix + "Du bist in keinem Clan.");
                return true;
            }
            String clan = clans.getClan(p);
            List<String> members = clans.getPlayers(clan);
            // Removes by exact name, matching the getName() string that join appended.
            members.remove(p.getName());
            config.set("Clans." + clan + ".Members", members);
            // Deleting the whole entry once the last member leaves frees the name, so /clan create
            // can reuse it.
            if(members.isEmpty()){
                config.set("Clans." + clan, null);
            }
            // Clears the player's entire Spieler entry, not just its Clan key.
            config.set("Spieler." + p.getName().toLowerCase(), null);
            Main.getInstance().saveConfig();
            p.sendMessage(prefix + "Du hast den Clan verlassen.");
        }else{
            p.sendMessage(prefix + "/clan create <Name> | invite <Spieler> | accept | leave");
        }
        return true;
    }

    /**
     * Appends the player to the member list, records the clan on the player, then saves.
     * Duplicates are not filtered, so callers check claned first.
     */
    private void join(Player p, String clan){
        List<String> members = clans.getPlayers(clan);
        members.add(p.getName());
        config.set("Clans." + clan + ".Members", members);
        // The player key is lowercased, while the member list keeps the name's case.
        config.set("Spieler." + p.getName().toLowerCase() + ".Clan", clan);
        Main.getInstance().saveConfig();
    }
}
