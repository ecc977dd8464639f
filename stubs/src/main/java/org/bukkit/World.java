// Stand-in (stubs/) for Bukkit's World.
package org.bukkit;

import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();

    UUID getUID();

    int getMinHeight();

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    Item dropItemNaturally(Location location, ItemStack item);

    <T> void spawnParticle(Particle particle, Location location, int count, T data);
}
