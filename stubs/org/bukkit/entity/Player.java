// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.*;

public class Player extends Entity implements CommandSender {
    private final String name;
    private int level;
    public Inventory open;

    public Player(String name, Location loc) {
        super(loc);
        this.name = name;
    }

    @Override
    public String getName() { return name; }

    public int getLevel() { return level; }

    public void setLevel(int level) { this.level = level; }

    public void sendMessage(String message) { Bukkit.getServer().say("[to " + name + "] " + message); }

    public void openInventory(Inventory inventory) { open = inventory; }

    public void closeInventory() { open = null; }

    /**
     * Prints sidebar lines instead of keeping the board, in insertion order rather than sorted by
     * score as Bukkit shows them.
     */
    public void setScoreboard(Scoreboard board) {
        for (Objective o : board.objectives) {
            if (o.slot != DisplaySlot.SIDEBAR) continue;
            Bukkit.getServer().say("[sidebar " + name + "] " + o.title);
            o.scores.forEach((entry, score) -> Bukkit.getServer().say("[sidebar " + name + "] " + entry + " " + score));
        }
    }
}
