// Stand-in (stubs/): a console server that loads plug-ins through plugin.yml as a server does, and plays
// players, worlds and protection plug-ins from lines typed on standard input (see the README's table).
package stubserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import me.ryanhamshire.GriefPrevention.GriefPrevention;

public class StubServer implements Server {
    private record PluginCommand(JavaPlugin plugin, Command command, String usage) {
    }

    private final File folder;
    private final PrintStream out;
    private final StubPluginManager pluginManager = new StubPluginManager();
    private final StubScheduler scheduler = new StubScheduler();
    private final Map<String, StubWorld> worlds = new HashMap<>();
    private final Map<String, StubPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Object> permissionDefaults = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            out.println("[console] " + message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    /** Starts in folder: enables the named protection stand-ins, then every plug-in whose plugin.yml is on the class path. */
    public StubServer(File folder, PrintStream out, List<String> protections) throws IOException, ReflectiveOperationException {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
        for (String name : protections) {
            switch (name) {
                case "WorldGuard" -> enable(new WorldGuardPlugin(), name);
                case "GriefPrevention" -> enable(new GriefPrevention(), name);
                case "Lands", "Towny", "PlotSquared" -> enable(new ProtectionPlugin(), name);
                default -> out.println("error: no stand-in for " + name);
            }
        }
        // Plug-ins are enabled in the order the class loader lists plugin.yml files, with no
        // sorting by depend or softdepend as a real server does.
        for (URL url : Collections.list(StubServer.class.getClassLoader().getResources("plugin.yml"))) {
            Map<String, Object> description;
            try (InputStream in = url.openStream()) {
                description = new Yaml().load(in);
            }
            JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
            // Only command names are registered here; plugin.yml aliases and each command's
            // permission entry are not read, unlike Bukkit, which registers aliases and checks
            // that permission before calling onCommand.
            section(description.get("commands")).forEach((name, command) -> commands.put(name.toLowerCase(),
                    new PluginCommand(plugin, new Command(name) {
                    }, String.valueOf(section(command).getOrDefault("usage", "/<command>")))));
            section(description.get("permissions")).forEach((node, permission) ->
                    permissionDefaults.put(node, section(permission).get("default")));
            enable(plugin, (String) description.get("name"));
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(new File("."), System.out, Arrays.asList(args));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && server.execute(line)) {
            // one console line at a time
        }
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> section(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : Map.of();
    }

    private void enable(JavaPlugin plugin, String name) {
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                out.println("[" + name + "] " + record.getLevel() + ": " + record.getMessage()
                        + (record.getThrown() == null ? "" : " " + record.getThrown()));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        plugin.init(name, new File(folder, "plugins/" + name), logger);
        pluginManager.register(plugin);
        plugin.setEnabled(true);
    }

    /** Disables the plug-ins, last enabled first. */
    public void stop() {
        List<Plugin> plugins = pluginManager.plugins();
        Collections.reverse(plugins);
        plugins.forEach(plugin -> ((JavaPlugin) plugin).setEnabled(false));
    }

    Object permissionDefault(String node) {
        return permissionDefaults.get(node);
    }

    /** Runs one console line; false at `stop`. */
    public boolean execute(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "" -> {
                }
                case "stop" -> {
                    return false;
                }
                case "join" -> players.computeIfAbsent(a[1], name -> new StubPlayer(name, this, out))
                        .moveTo(world(a.length > 2 ? a[2] : "world"));
                case "op", "deop" -> player(a[1]).setOp(a[0].equals("op"));
                case "perm" -> player(a[1]).setPermission(a[2], Boolean.parseBoolean(a[3]));
                case "set" -> world(a[1]).getBlockAt(i(a[2]), i(a[3]), i(a[4])).setType(Material.valueOf(a[5]));
                case "fill" -> fill(world(a[1]), i(a[2]), i(a[3]), i(a[4]), i(a[5]), i(a[6]), i(a[7]), Material.valueOf(a[8]));
                case "get" -> out.println(world(a[1]).getBlockAt(i(a[2]), i(a[3]), i(a[4])).getType());
                case "blocks" -> out.println(world(a[1]).counts());
                case "hold" -> hold(player(a[1]), Material.valueOf(a[2]), a.length > 3 ? i(a[3]) : 0);
                case "hand" -> {
                    ItemStack item = player(a[1]).getInventory().getItemInMainHand();
                    out.println("[hand] " + a[1] + " " + item.getType() + " damage " + ((Damageable) item.getItemMeta()).getDamage());
                }
                case "sneak" -> player(a[1]).setSneaking(a[2].equals("on"));
                case "break" -> breakBlock(player(a[1]), i(a[2]), i(a[3]), i(a[4]));
                case "cmd" -> command(a[1].equals("console") ? console : player(a[1]), a[2], Arrays.copyOfRange(a, 3, a.length));
                case "click" -> {
                    InventoryView view = Objects.requireNonNull(player(a[1]).getOpenView(), a[1] + " has no open inventory");
                    pluginManager.callEvent(new InventoryClickEvent(view, i(a[2])));
                }
                case "tick" -> scheduler.tick(a.length > 1 ? i(a[1]) : 1);
                case "protect" -> ((ProtectionPlugin) Objects.requireNonNull(pluginManager.getPlugin(a[1]), a[1] + " is not loaded"))
                        .protect(new ProtectionPlugin.Box(a[2], a[3], i(a[4]), i(a[5]), i(a[6]), i(a[7]), i(a[8]), i(a[9])));
                default -> out.println("error: unknown console line: " + line);
            }
        } catch (RuntimeException e) {
            out.println("error: " + e.getMessage());
        }
        return true;
    }

    private static int i(String number) {
        return Integer.parseInt(number);
    }

    private StubWorld world(String name) {
        return worlds.computeIfAbsent(name, worldName -> new StubWorld(worldName, out));
    }

    private StubPlayer player(String name) {
        return Objects.requireNonNull(players.get(name), name + " is not online");
    }

    private static void fill(World world, int x1, int y1, int z1, int x2, int y2, int z2, Material type) {
        for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++) {
            for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++) {
                for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++) {
                    world.getBlockAt(x, y, z).setType(type);
                }
            }
        }
    }

    private static void hold(Player player, Material type, int damage) {
        ItemStack item = new ItemStack(type);
        Damageable meta = (Damageable) item.getItemMeta();
        meta.setDamage(damage);
        item.setItemMeta(meta);
        player.getInventory().setItemInMainHand(item);
    }

    private void breakBlock(Player player, int x, int y, int z) {
        Block block = player.getWorld().getBlockAt(x, y, z);
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            Material type = block.getType();
            block.setType(Material.AIR);
            if (type != Material.AIR) {
                // One item of the block's own type drops whatever the tool or game mode, and the
                // held tool loses no durability, unlike a real server, where drops follow the
                // block's loot and tools wear.
                block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(type));
            }
        }
    }

    private void command(CommandSender sender, String label, String[] args) {
        PluginCommand command = Objects.requireNonNull(commands.get(label.toLowerCase()), "unknown command " + label);
        if (!command.plugin().onCommand(sender, command.command(), label, args)) {
            sender.sendMessage(command.usage().replace("<command>", label));
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public Player getPlayer(String name) {
        // Exact, case-sensitive lookup only; Bukkit's getPlayer also matches an online player by a
        // case-insensitive name prefix.
        return players.get(name);
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is not passed on and the size is not checked, whereas Bukkit rejects a size
        // that is not a multiple of 9.
        return new StubInventory(size, title);
    }
}
