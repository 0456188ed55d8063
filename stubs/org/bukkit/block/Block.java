// Stand-in for Bukkit's Block.
package org.bukkit.block;

public class Block {
    private final int y;

    public Block(int y) { this.y = y; }

    public byte getLightFromSky() { return (byte) (y >= 64 ? 15 : 0); }
}
