// Stand-in (stubs/) for Bukkit's BlockData.
package org.bukkit.block.data;

import org.bukkit.Material;

public interface BlockData {
    Material getMaterial();
}
