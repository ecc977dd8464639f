// Stand-in (stubs/) for Bukkit's HumanEntity, with the Entity members the plug-in calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends CommandSender {
    UUID getUniqueId();

    World getWorld();

    Location getLocation();

    PlayerInventory getInventory();

    InventoryView openInventory(Inventory inventory);
}
