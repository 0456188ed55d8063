// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    public Location loc;

    public Entity(Location loc) { this.loc = loc; }

    public Location getLocation() { return loc; }

    public World getWorld() { return loc.getWorld(); }

    public String getName() { return "entity@" + loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ(); }

    /**
     * Only logs; no fire ticks are stored.
     */
    public void setFireTicks(int ticks) { Bukkit.getServer().say(getName() + " burns for " + ticks + " ticks"); }
}
