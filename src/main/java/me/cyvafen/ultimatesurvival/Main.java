/*
 * Runs the plugin's startup and holds the state the other classes reach through getInstance(): the
 * player data YAML file and its loaded config, the control menu, and two maps. onEnable builds the
 * menu, publishes the static instance, registers the join and chat listeners and the clan and AS
 * command executors, creates the data file if absent, then starts a task that ignites anything in
 * daylight. scoreboard builds a per-player sidebar from world time and stored prestige. color
 * turns '&' codes into section-sign codes.
 */
package me.cyvafen.ultimatesurvival;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import me.cyvafen.ultimatesurvival.commands.ASCommand;
import me.cyvafen.ultimatesurvival.commands.ClanCommands;
import me.cyvafen.ultimatesurvival.listener.PlayerChatListener;
import me.cyvafen.ultimatesurvival.listener.PlayerJoinListener;
import me.cyvafen.ultimatesurvival.utils.ControlMenu;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class Main extends JavaPlugin {

    public Map<Player , Player> invites = new HashMap<Player , Player>();
    public Map<Player , Boolean> teleports = new HashMap<Player, Boolean>();

    /**
     * The YAML is loaded once, when the plugin object is built; a missing file gives an empty
     * config. Other classes keep per-player data here under keys led by the player name, such as
     * "<name>.Prestige" and "<name>.Home.X".
     */
    public File playerdata = new File(getDataFolder() + "/Playerdata.yml");
    public FileConfiguration playerdataConfig = YamlConfiguration.loadConfiguration(playerdata);

    private Scoreboard board;

    public ControlMenu controlmenu;

    private static Main instance;

    public void onEnable(){
        controlmenu = new ControlMenu(this);
        // getInstance() returns null until this runs, so every command and listener depends on
        // onEnable having completed.
        instance = this;
        PluginManager pm = Bukkit.getServer().getPluginManager();
        pm.registerEvents(new PlayerJoinListener(), this);
        pm.registerEvents(new PlayerChatListener(), this);
        getCommand("clan").setExecutor(new ClanCommands());
        getCommand("AS").setExecutor(new ASCommand());

        if(!playerdata.exists()){
            try {
                // Saving the still-empty config is what creates the file on first start.
                playerdataConfig.save(playerdata);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Every second, sets players and entities standing in daylight on fire
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
                for(Player p1 : Bukkit.getServer().getOnlinePlayers()){
                    // Ignites when sky light is at least 12 and world time is 0 to 12500; e.g.
                    // time 6000 under open sky burns, time 13000 does not. 100 fire ticks last
                    // five seconds and are renewed every second, so burning continues while both
                    // conditions hold.
                    if(p1.getWorld().getBlockAt(p1.getLocation()).getLightFromSky() >= 12 && p1.getWorld().getTime() >= 0 && p1.getWorld().getTime() <= 12500){
                        p1.setFireTicks(100);
                    }
                }
                // Only the world named "world" is scanned for entities, and players there are
                // among them.
                for(Entity le : Bukkit.getServer().getWorld("world").getEntities()){
                    if(le.getWorld().getBlockAt(le.getLocation()).getLightFromSky() >= 12 && le.getWorld().getTime() >= 0 && le.getWorld().getTime() <= 12500){
                        le.setFireTicks(100);
                    }
                }
            }
        }, 20, 20);
    }

    /**
     * Each call makes a fresh scoreboard and overwrites the board field; the caller must assign
     * the result to a player to show it.
     */
    public Scoreboard scoreboard(Player player){
        board = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective objective = board.registerNewObjective("Mining", "dummy");
        objective.setDisplayName(ChatColor.GOLD + "»" + ChatColor.GRAY + "»" + ChatColor.AQUA + " Survival Info " + ChatColor.GRAY + "«" + ChatColor.GOLD + "«");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);

        // World time within a day stays below 24000, so the cast to int keeps its value.
        int worldtime = (int) player.getWorld().getTime();
        int sunrise = 24000;
        // 12500 is the same daylight limit the fire task uses.
        int sunset = 12500;
        // getInt yields 0 for a player with no stored prestige.
        int prestige = getInstance().playerdataConfig.getInt(player.getName() + ".Prestige");

        // Each label string is used as a fake player name, so it becomes a sidebar line with the
        // number as its score.
        objective.getScore(Bukkit.getOfflinePlayer(ChatColor.GRAY + "World Time:")).setScore(worldtime);

        objective.getScore(Bukkit.getOfflinePlayer(ChatColor.RED + "Sunrise:")).setScore(sunrise);

        objective.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Sunset:")).setScore(sunset);

        objective.getScore(Bukkit.getOfflinePlayer(ChatColor.GRAY + "Prestige Points:")).setScore(prestige);

        return board;
    }

    public static Main getInstance() {
        return instance;
    }

    /**
     * Replaces every '&', whatever follows it, e.g. "&aHi" becomes "§aHi"; all other characters
     * are copied unchanged.
     */
    public String color(String msg){
        String coloredMsg = "";
        for(int i=0;i<msg.length();i++){
            if(msg.charAt(i) == '&'){
                coloredMsg += '§';
            }else{
                coloredMsg += msg.charAt(i);
            }
        }
        return coloredMsg;
    }
}
