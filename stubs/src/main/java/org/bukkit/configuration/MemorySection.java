// Stand-in (stubs/) for Bukkit's MemorySection: a section over parsed YAML maps, read by dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
    private final Map<?, ?> map;

    public MemorySection(Map<?, ?> map) {
        this.map = map == null ? Map.of() : map;
    }

    private Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map<?, ?> section)) {
                return null;
            }
            // Numeric YAML keys are missed here; Bukkit stores every key as a string.
            value = section.get(key);
        }
        return value;
    }

    // Only the top level: the plug-in asks for no deep keys.
    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        map.keySet().forEach(key -> keys.add(String.valueOf(key)));
        return keys;
    }

    @Override
    public boolean isSet(String path) {
        return get(path) != null;
    }

    @Override
    public int getInt(String path, int def) {
        return get(path) instanceof Number number ? number.intValue() : def;
    }

    @Override
    public double getDouble(String path, double def) {
        return get(path) instanceof Number number ? number.doubleValue() : def;
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean value ? value : def;
    }

    @Override
    public String getString(String path, String def) {
        Object value = get(path);
        return value != null ? value.toString() : def;
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) {
            // Keeps any non-null item, while Bukkit keeps only strings and primitive wrappers.
            values.stream().filter(Objects::nonNull).forEach(value -> list.add(value.toString()));
        }
        return list;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> section ? new MemorySection(section) : null;
    }
}
