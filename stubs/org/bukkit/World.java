// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {
    public long time;
    public final List<Entity> entities = new ArrayList<>();

    public long getTime() { return time; }

    public List<Entity> getEntities() { return entities; }

    /**
     * Sky light is 15 only from Y 64.
     */
    public Block getBlockAt(Location l) { return new Block(l.getBlockY()); }
}
