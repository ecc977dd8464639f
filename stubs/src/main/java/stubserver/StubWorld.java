// Stand-in (stubs/): a world made on first use, air wherever no block was set; drops and particles are printed.
package stubserver;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class StubWorld implements World {
    private final String name;
    private final PrintStream out;
    private final Map<Block, Material> blocks = new HashMap<>();

    StubWorld(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    Material typeAt(Block block) {
        return blocks.getOrDefault(block, Material.AIR);
    }

    void setTypeAt(Block block, Material type) {
        if (type == Material.AIR) {
            blocks.remove(block);
        } else {
            blocks.put(block, type);
        }
    }

    String counts() {
        Map<String, Integer> counts = new TreeMap<>();
        blocks.values().forEach(type -> counts.merge(type.name(), 1, Integer::sum));
        StringBuilder line = new StringBuilder(name + ":");
        counts.forEach((type, count) -> line.append(' ').append(type).append(" x").append(count));
        return line.toString();
    }

    private static String where(Location location) {
        return location.getWorld().getName() + " " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUID() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public int getMinHeight() {
        // Fixed at -64 in this stub for every world, whereas Bukkit reports each world's own
        // minimum height.
        return -64;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new StubBlock(this, x, y, z);
    }

    @Override
    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        // Only prints the drop and returns an empty Item, whereas Bukkit spawns a real item entity
        // into the world.
        out.println("[drop] " + item.getType() + " x" + item.getAmount() + " at " + where(location));
        return new Item() {
        };
    }

    @Override
    public <T> void spawnParticle(Particle particle, Location location, int count, T data) {
        Object shown = data instanceof BlockData blockData ? blockData.getMaterial() : data;
        out.println("[particle] " + particle + " x" + count + " " + shown + " at " + where(location));
    }
}
