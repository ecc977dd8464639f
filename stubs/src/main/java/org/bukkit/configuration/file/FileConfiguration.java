// Stand-in (stubs/) for Bukkit's FileConfiguration: the parsed config.yml of a plug-in.
package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.MemorySection;

public class FileConfiguration extends MemorySection {
    public FileConfiguration(Map<?, ?> map) {
        super(map);
    }
}
