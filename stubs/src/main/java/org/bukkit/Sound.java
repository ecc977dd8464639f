// Stand-in (stubs/) for Bukkit's Sound (an enum in 1.20.4).
package org.bukkit;

public enum Sound {
    BLOCK_WOOD_BREAK
}
