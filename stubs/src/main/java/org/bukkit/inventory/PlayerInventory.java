// Stand-in (stubs/) for Bukkit's PlayerInventory.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);
}
