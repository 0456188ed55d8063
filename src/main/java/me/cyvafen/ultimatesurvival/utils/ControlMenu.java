/*
 * Provides one 27-slot chest menu, shared by every player, with a Set Home item in slot 0 and a
 * Home coordinates item in slot 1. The constructor places the items and registers the menu as its
 * own listener; Main builds it at enable and /AS menu opens it. Clicks inside a view titled like
 * the menu are always cancelled, then dispatched by the clicked item's display name. Homes are
 * stored as block X, Y and Z under "<name>.Home" in Main's player data config and saved to disk
 * right away.
 */
package me.cyvafen.ultimatesurvival.utils;

import java.io.IOException;
import java.util.Arrays;

import me.cyvafen.ultimatesurvival.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class ControlMenu implements Listener {
    /**
     * One inventory object serves all viewers, so every player sees the same items.
     */
    private Inventory inv = Bukkit.getServer().createInventory(null, 27 , ChatColor.GOLD + "Control Menu");

    /**
     * Field initializers run before the constructor body, so both items exist when placed.
     */
    private ItemStack homeset = createmat(Material.BANNER , ChatColor.GREEN + "Set Home" , "Set your Home Location.");
    private ItemStack homecords = createmat(Material.COMPASS , ChatColor.AQUA + "Home coordinates" , "Get your Home coordinates.");

    public ControlMenu(Plugin p){
        inv.setItem(0, homeset);
        inv.setItem(1, homecords);
        Bukkit.getServer().getPluginManager().registerEvents(this, p);
    }

    private ItemStack createmat(Material mat , String name, String lore){
        ItemStack i = new ItemStack(mat);
        ItemMeta im = i.getItemMeta();
        im.setDisplayName(name);
        // The lore is a single line.
        im.setLore(Arrays.asList(lore));
        i.setItemMeta(im);
        return i;
    }

    public void show(Player p){
        p.openInventory(inv);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e){
        Player p = (Player) e.getWhoClicked();
        // Menus are recognised by title alone, compared ignoring case, so any inventory with the
        // same title is handled here too.
        if(!e.getInventory().getName().equalsIgnoreCase(inv.getName())){
            return;
        }
        // Cancelling before the item checks blocks taking or moving items even when the click hits
        // an empty slot.
        e.setCancelled(true);
        // Empty slots and items without a display name do nothing more.
        if(e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null || !e.getCurrentItem().getItemMeta().hasDisplayName()){
            return;
        }
        // The display name carries a colour prefix, so a substring test is used instead of
        // equality.
        if(e.getCurrentItem().getItemMeta().getDisplayName().contains("Set Home")){
            // Only whole block coordinates are kept; the world is not stored, and a new home
            // overwrites the old one.
            Main.getInstance().playerdataConfig.set(p.getName() + ".Home.X", p.getLocation().getBlockX());
            Main.getInstance().playerdataConfig.set(p.getName() + ".Home.Y", p.getLocation().getBlockY());
            Main.getInstance().playerdataConfig.set(p.getName() + ".Home.Z", p.getLocation().getBlockZ());
            try {
                Main.getInstance().playerdataConfig.save(Main.getInstance().playerdata);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // The message reads the values back from the config, showing what was stored.
            p.sendMessage("Home koordinaten: " + ChatColor.GREEN + " X: " + ChatColor.RESET + Main.getInstance().playerdataConfig.get(p.getName() + ".Home.X") +
                    ChatColor.GREEN + " Y: " + ChatColor.RESET + Main.getInstance().playerdataConfig.get(p.getName() + ".Home.Y") +
                    ChatColor.GREEN + " Z: " + ChatColor.RESET + Main.getInstance().playerdataConfig.get(p.getName() + ".Home.Z") +
                    ChatColor.GREEN + " Saved.");
            e.getWhoClicked().closeInventory();
        }
        // This test is separate from the one above, but only one item name can match, so at most
        // one branch runs per click.
        if(e.getCurrentItem().getItemMeta().getDisplayName().contains("Home coordinates")){
            // The Home section is null only when this player has never set a home.
            if(Main.getInstance().playerdataConfig.get(p.getName() + ".Home") == null){
                p.sendMessage(ChatColor.DARK_RED + "No Home set.");
            }else {
                p.sendMessage("Home coordinates: " + ChatColor.GREEN + " X: " + ChatColor.RESET + Main.getInstance().playerdataConfig.get(p.getName() + ".Home.X") +
                        ChatColor.GREEN + " Y: " + ChatColor.RESET + Main.getInstance().playerdataConfig.get(p.getName() + ".Home.Y") +
                        ChatColor.GREEN + " Z: " + ChatColor.RESET + Main.getInstance().playerdataConfig.get(p.getName() + ".Home.Z"));
            }
            e.getWhoClicked().closeInventory();
        }
    }
}
