/*
 * Builds a one-row, nine-slot inventory as a settings menu and opens it for a player. Leather
 * boots stand for sneak-to-fell and an oak sapling for auto-replant. Each item gets a gold name, a
 * gray description and a status line read from the given PlayerSettings. The two items sit in
 * slots 3 and 5, leaving slot 4 empty between them.
 */
package com.yourname.treecapitation999;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SettingsGUI {

    public static void openGUI(Player player, PlayerSettings settings) {
        // A null holder ties the inventory to no block or entity.
        Inventory gui = Bukkit.createInventory(null, 9, ChatColor.DARK_GREEN + "TreeCapitator Settings");

        // Sneak to Fell Toggle
        ItemStack sneakToFell = new ItemStack(Material.LEATHER_BOOTS);
        ItemMeta sneakToFellMeta = sneakToFell.getItemMeta();
        sneakToFellMeta.setDisplayName(ChatColor.GOLD + "Sneak to Fell");
        sneakToFellMeta.setLore(Arrays.asList(
                ChatColor.GRAY + "Toggle whether you need to sneak to fell trees.",
                settings.isSneakToFell() ? ChatColor.GREEN + "Enabled" : ChatColor.RED + "Disabled"
        ));
        sneakToFell.setItemMeta(sneakToFellMeta);

        // Auto Replant Toggle
        ItemStack autoReplant = new ItemStack(Material.OAK_SAPLING);
        ItemMeta autoReplantMeta = autoReplant.getItemMeta();
        autoReplantMeta.setDisplayName(ChatColor.GOLD + "Auto Replant");
        autoReplantMeta.setLore(Arrays.asList(
                ChatColor.GRAY + "Toggle whether saplings are automatically replanted.",
                settings.isAutoReplant() ? ChatColor.GREEN + "Enabled" : ChatColor.RED + "Disabled"
        ));
        autoReplant.setItemMeta(autoReplantMeta);

        // Add items to GUI
        gui.setItem(3, sneakToFell);
        gui.setItem(5, autoReplant);

        // Open GUI
        player.openInventory(gui);
    }
}
