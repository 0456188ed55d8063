// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

/**
 * Bukkit declares Inventory as an interface.
 */
public class Inventory {
    private final String name;
    public final ItemStack[] items;

    public Inventory(int size, String name) {
        this.items = new ItemStack[size];
        this.name = name;
    }

    public String getName() { return name; }

    public void setItem(int slot, ItemStack item) { items[slot] = item; }
}
