// Stand-in (stubs/) for Bukkit's ItemStack: getItemMeta() hands out a copy, setItemMeta() stores one.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

import stubserver.StubItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private ItemMeta meta = new StubItemMeta();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta.clone();
        return true;
    }
}
