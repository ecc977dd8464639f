// Stand-in (stubs/) for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;

public interface Player extends HumanEntity {
    boolean isSneaking();

    void playSound(Location location, Sound sound, float volume, float pitch);
}
