// Stand-in (stubs/): an online player; messages, sounds and opened menus are printed.
package stubserver;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class StubPlayer implements Player {
    private final String name;
    private final StubServer server;
    private final PrintStream out;
    private final StubInventory inventory = new StubInventory(36, null);
    private final Map<String, Boolean> permissions = new HashMap<>();
    private World world;
    private boolean op;
    private boolean sneaking;
    private InventoryView openView;

    StubPlayer(String name, StubServer server, PrintStream out) {
        this.name = name;
        this.server = server;
        this.out = out;
    }

    /** The offline-mode unique id of a player name, as a server without sign-in gives it. */
    public static UUID uuidOf(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    void moveTo(World world) {
        this.world = world;
    }

    void setOp(boolean op) {
        this.op = op;
    }

    void setPermission(String node, boolean value) {
        permissions.put(node, value);
    }

    void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    InventoryView getOpenView() {
        return openView;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuidOf(name);
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Location getLocation() {
        return new Location(world, 0, 64, 0);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public boolean isSneaking() {
        return sneaking;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String node) {
        if (permissions.containsKey(node)) {
            return permissions.get(node);
        }
        switch (String.valueOf(server.permissionDefault(node))) {
            case "true":
                return true;
            case "false":
                return false;
            case "not op":
                return !op;
            default:
                return op;
        }
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        out.println("[sound] " + name + " " + sound + " " + volume + " " + pitch);
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        StubInventory menu = (StubInventory) inventory;
        openView = new InventoryView(menu, this, menu.title);
        out.println("[gui] " + name + " opens \"" + menu.title + "\"");
        for (int slot = 0; slot < menu.items.length; slot++) {
            ItemStack item = menu.items[slot];
            if (item != null) {
                ItemMeta meta = item.getItemMeta();
                out.println("[gui] " + slot + " " + item.getType() + " " + meta.getDisplayName() + " " + meta.getLore());
            }
        }
        return openView;
    }
}
