// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final Inventory inventory;
    private final ItemStack item;

    /**
     * Takes the item directly; no slot or click type is kept.
     */
    public InventoryClickEvent(Player who, Inventory inventory, ItemStack item) {
        super(who);
        this.inventory = inventory;
        this.item = item;
    }

    public Player getWhoClicked() { return getPlayer(); }

    public Inventory getInventory() { return inventory; }

    public ItemStack getCurrentItem() { return item; }
}
