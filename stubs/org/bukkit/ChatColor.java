// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
    /**
     * Only a few of Bukkit's colors.
     */
    GOLD('6'), GRAY('7'), AQUA('b'), RED('c'), GREEN('a'), DARK_RED('4'), RESET('r');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "§" + code; }
}
