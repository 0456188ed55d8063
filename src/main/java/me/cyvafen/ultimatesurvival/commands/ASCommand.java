/*
 * Handles /AS for players only; console senders are ignored. With no arguments it prints help,
 * "menu" opens the shared control menu, and "prestige" at level 70 or more adds one to the
 * player's Prestige count in the player data config, resets the level to 0 and saves the file.
 * Matching is case-insensitive. Every path returns true, so Bukkit never prints the command's
 * usage text.
 */
package me.cyvafen.ultimatesurvival.commands;

import java.io.IOException;

import me.cyvafen.ultimatesurvival.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ASCommand implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args){
        if(!(sender instanceof Player)) return true;
        Player p = (Player) sender;
        // Other argument counts, and single arguments that match neither word, do nothing.
        if(args.length == 0){
            p.sendMessage(ChatColor.GOLD + "+----------+ Menu +----------+");
            p.sendMessage(ChatColor.GOLD + " /AS | Main Command.");
            p.sendMessage(ChatColor.GOLD + " /AS Menu | Opens the Control Menu.");
            p.sendMessage(ChatColor.GOLD + " /AS Prestige | Restet your Level and gives you a Prestige Point.");
            p.sendMessage(ChatColor.GOLD + "+----------------------------+");
        }else
        if(args.length == 1){
            if(args[0].equalsIgnoreCase("Menu")){
                Main.getInstance().controlmenu.show(p);
            }
            if(args[0].equalsIgnoreCase("prestige")){
                if(p.getLevel() >= 70){
                    // The count starts from 0 when absent, so a first prestige stores 1; e.g.
                    // level 75 with Prestige 2 becomes level 0 with Prestige 3.
                    Main.getInstance().playerdataConfig.set(p.getName() + ".Prestige", Main.getInstance().playerdataConfig.getInt(p.getName() + ".Prestige") + 1);
                    p.setLevel(0);
                    p.sendMessage(ChatColor.GREEN + "Reset Level to 0, Added 1 Prestige Point.");
                    try {
                        // Saving at once keeps the new point if the server stops before any later
                        // save.
                        Main.getInstance().playerdataConfig.save(Main.getInstance().playerdata);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return true;
                }else
                if(p.getLevel() <= 70){
                    p.sendMessage(ChatColor.DARK_RED + "Your not Level 70.");
                }
            }
        }
        return true;
    }

}
