/*
 * Fells a whole tree when a player breaks one log. A block-break listener first runs a chain of
 * gates: permission, personal toggle, sneak, cooldown, region protection, tool rules and a
 * lone-log check. It then gathers connected logs by breadth-first search, optionally checks their
 * shape, collects nearby leaves, charges tool durability and removes everything either at once or
 * tick by tick through the scheduler. Settings are read from config.yml into fields by
 * reloadPluginConfig, which runs before the listener is registered, and per-world and per-player
 * values come from WorldSettings and PlayerSettings. Protection plugins other than WorldGuard are
 * reached only through reflection, and a failed lookup or query lets the break go ahead after a
 * one-time warning.
 */
package com.yourname.treecapitation999;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.util.Location;
import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.Flags;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.regions.RegionContainer;
import com.sk89q.worldguard.protection.regions.RegionQuery;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Serves as plugin, event listener and default command handler at once, so config fields, cooldown
 * maps and protection hooks are all shared instance state read by the event handlers and the
 * command.
 */
public class TreeCapitation999 extends JavaPlugin implements Listener {

    private boolean breakLeaves;
    private boolean requireAxe;
    private boolean dropAsOne;
    private boolean autoReplant;
    /**
     * Upper bound on how many connected logs one felling may remove; reloadPluginConfig clamps it
     * to 500, and a TreeType override for the broken log's material can supply its own limit in
     * onTreeBreak.
     */
    private int maxTreeBlocks;
    /**
     * Number of neighbour steps the log search may travel from the broken block; values above 100
     * only log a warning at enable and are not clamped.
     */
    private int maxBreakDistance;
    /**
     * Cap on leaves gathered per felling; zero or less makes findNearbyLeavesBFS return an empty
     * set, so no leaves are removed.
     */
    private int maxLeavesBreak;
    /**
     * Half-width of the cube searched around every log for the first leaves; isFakeVerticalLog
     * raises it to at least 4 for its own scan.
     */
    private int leafDetectionRadius;
    private boolean sneakToFell;
    private boolean cooldownEnabled;
    private int cooldownDuration;
    private boolean toolsEnabled;
    private String toolsMode;
    /**
     * Tools named in tools.list; names that Material.getMaterial cannot resolve are dropped
     * without a warning, so a typo shrinks the list instead of failing the reload.
     */
    private Set<Material> toolList;
    private double durabilityMultiplier;
    private boolean soundsEnabled;
    /**
     * Kept as a name and resolved with Sound.valueOf on each felling, so an invalid name logs a
     * warning every time a tree is felled.
     */
    private String breakSound;
    private float soundVolume;
    private float soundPitch;
    private boolean effectsEnabled;
    private String breakEffect;
    /**
     * Material whose block data is handed to spawnParticle as the particle data.
     */
    private Material particleData;
    private int particleCount;
    private boolean customDropsEnabled;
    /**
     * Raw entries of the form MATERIAL:amount:chance, parsed anew on every felling.
     */
    private List<String> customDrops;
    private boolean smartTreeRecognition;
    private int minTrunkHeight;
    private int maxBranchLength;
    private boolean cascadingBreakEnabled;
    private int cascadingBreakDelay;
    private boolean worldGuardProtectionEnabled;
    private boolean griefPreventionProtectionEnabled;
    private boolean landsProtectionEnabled;
    private boolean townyProtectionEnabled;
    private boolean plotSquaredProtectionEnabled;
    /**
     * Keyed by the material of the block the player broke, not by the other logs in the tree.
     */
    private Map<Material, TreeType> treeOverrides = new HashMap<>();
    /**
     * Keyed by world name exactly as Bukkit reports it; worlds without an entry get fresh default
     * WorldSettings from getWorldSettings.
     */
    private Map<String, WorldSettings> worldSettings = new HashMap<>();
    private Set<Material> woodMaterials;
    private Set<Material> leafMaterials;
    /**
     * UUIDs of players who switched felling off with /treecapitation toggle.
     */
    private Set<UUID> disabledPlayers = new HashSet<>();
    /**
     * UUIDs that skip both the cooldown check and the cooldown stamp.
     */
    private Set<UUID> cooldownBypassPlayers = new HashSet<>();
    /**
     * Epoch milliseconds of each player's last felling, compared against the world's cooldown
     * duration in onTreeBreak.
     */
    private Map<UUID, Long> cooldowns = new HashMap<>();
    /**
     * Two levels: player UUID, then world name, so a player can hold different sneak and replant
     * choices per world.
     */
    private Map<UUID, Map<String, PlayerSettings>> playerSettings = new HashMap<>();
    /**
     * Positions of logs scheduled for delayed removal; any felling whose logs overlap this set is
     * refused until the pending tasks finish and remove their keys.
     */
    private final Set<BlockKey> activeCascadingLogs = new HashSet<>();
    /**
     * Keys of warnings already logged, so warnOnce reports each kind of hook failure a single time
     * instead of on every break.
     */
    private final Set<String> protectionWarnings = new HashSet<>();
    /**
     * Set only when WorldGuard is installed at enable time; while null, both WorldGuard checks are
     * skipped.
     */
    private WorldGuard worldGuard;
    /**
     * This and the next three hooks are null when their plugin is absent, disabled, switched off
     * in config or failed to resolve, and a null hook allows the break.
     */
    private GriefPreventionHook griefPreventionHook;
    private LandsHook landsHook;
    private TownyHook townyHook;
    private PlotSquaredHook plotSquaredHook;

    @Override
    public void onEnable() {
        // The sets must exist before reloadPluginConfig, which clears and refills them rather than
        // creating new ones.
        woodMaterials = new HashSet<>();
        leafMaterials = new HashSet<>();

        // Writes the bundled config.yml only when no file exists yet, so server edits are kept.
        saveDefaultConfig();
        reloadPluginConfig();

        // Checked after loading so the warning reflects the value actually read from config.yml.
        if (maxBreakDistance > 100) {
            getLogger().warning("Max break distance is set very high (" + maxBreakDistance + "). This may impact performance.");
        }

        // WorldGuard is looked up only here; a reload does not pick it up or drop it.
        if (Bukkit.getPluginManager().getPlugin("WorldGuard") != null) {
            worldGuard = WorldGuard.getInstance();
            getLogger().info("Hooked into WorldGuard.");
        }

        // Rebuilds the reflective hooks against the plugins as they stand now; reloadPluginConfig
        // also ends with this call.
        refreshProtectionHooks();

        // Registered last so no break event reaches the listener before the material sets and
        // settings are filled.
        Bukkit.getPluginManager().registerEvents(this, this);
        getLogger().info("TreeCapitation999 has been enabled!");
    }

    private void reloadPluginConfig() {
        // Re-reads config.yml from disk, so /treecapitation reload picks up edits made while the
        // server runs.
        reloadConfig();

        // Clearing and refilling keeps the same set objects, so entries from a previous config do
        // not linger after a reload.
        woodMaterials.clear();
        leafMaterials.clear();

        // Built-in logs and nether stems, stripped forms included; any of these counts as a tree
        // block for the search and the lone-log check.
        woodMaterials.addAll(Arrays.asList(
            Material.OAK_LOG, Material.SPRUCE_LOG, Material.BIRCH_LOG, Material.JUNGLE_LOG,
            Material.ACACIA_LOG, Material.DARK_OAK_LOG, Material.MANGROVE_LOG, Material.CHERRY_LOG,
            Material.CRIMSON_STEM, Material.WARPED_STEM, Material.STRIPPED_OAK_LOG,
            Material.STRIPPED_SPRUCE_LOG, Material.STRIPPED_BIRCH_LOG, Material.STRIPPED_JUNGLE_LOG,
            Material.STRIPPED_ACACIA_LOG, Material.STRIPPED_DARK_OAK_LOG, Material.STRIPPED_MANGROVE_LOG,
            Material.STRIPPED_CHERRY_LOG, Material.STRIPPED_CRIMSON_STEM, Material.STRIPPED_WARPED_STEM
        ));

        // Built-in leaves, including both azalea kinds; config can add more below.
        leafMaterials.addAll(Arrays.asList(
            Material.OAK_LEAVES, Material.SPRUCE_LEAVES, Material.BIRCH_LEAVES, Material.JUNGLE_LEAVES,
            Material.ACACIA_LEAVES, Material.DARK_OAK_LEAVES, Material.MANGROVE_LEAVES, Material.CHERRY_LEAVES,
            Material.AZALEA_LEAVES, Material.FLOWERING_AZALEA_LEAVES
        ));

        // Each name is upper-cased before Material.valueOf, so "my_log" resolves as MY_LOG;
        // unknown names are logged and skipped instead of aborting the load.
        for (String materialName : getConfig().getStringList("modded-wood-materials")) {
            try {
                Material material = Material.valueOf(materialName.toUpperCase());
                woodMaterials.add(material);
            } catch (IllegalArgumentException e) {
                getLogger().warning("Invalid modded wood material in config.yml: " + materialName);
            }
        }

        for (String materialName : getConfig().getStringList("modded-leaf-materials")) {
            try {
                Material material = Material.valueOf(materialName.toUpperCase());
                leafMaterials.add(material);
            } catch (IllegalArgumentException e) {
                getLogger().warning("Invalid modded leaf material in config.yml: " + materialName);
            }
        }

        breakLeaves = getConfig().getBoolean("break-leaves", true);
        requireAxe = getConfig().getBoolean("require-axe", true);
        dropAsOne = getConfig().getBoolean("drop-as-one", true);
        autoReplant = getConfig().getBoolean("auto-replant", false);
        maxTreeBlocks = getConfig().getInt("max-tree-blocks", 120);
        // Clamps only from above, for example 800 becomes 500 with a warning; no lower bound is
        // applied here.
        if (maxTreeBlocks > 500) {
            maxTreeBlocks = 500;
            getLogger().warning("max-tree-blocks exceeded safe limit. Reset to 500.");
        }
        maxBreakDistance = getConfig().getInt("max-break-distance", 50);
        maxLeavesBreak = getConfig().getInt("max-leaves-break", 100);
        leafDetectionRadius = getConfig().getInt("leaf-detection-radius", 3);
        sneakToFell = getConfig().getBoolean("sneak-to-fell", true);
        cooldownEnabled = getConfig().getBoolean("cooldown.enabled", true);
        // Measured in whole seconds, matching the seconds arithmetic in onTreeBreak.
        cooldownDuration = getConfig().getInt("cooldown.duration", 5);
        toolsEnabled = getConfig().getBoolean("tools.enabled", true);
        toolsMode = getConfig().getString("tools.mode", "whitelist");
        // Builds the tool set by resolving each name and dropping nulls, without the upper-casing
        // used for the modded lists.
        toolList = getConfig().getStringList("tools.list").stream()
                .map(Material::getMaterial)
                .filter(Objects::nonNull)
                .collect(Collectors.toSet());
        // Damage per removed log; onTreeBreak multiplies it by the log count and truncates the
        // result.
        durabilityMultiplier = getConfig().getDouble("durability-multiplier", 1.0);
        soundsEnabled = getConfig().getBoolean("sounds.enabled", true);
        breakSound = getConfig().getString("sounds.break-sound", "BLOCK_WOOD_BREAK");
        soundVolume = (float) getConfig().getDouble("sounds.volume", 1.0);
        soundPitch = (float) getConfig().getDouble("sounds.pitch", 1.0);
        effectsEnabled = getConfig().getBoolean("effects.enabled", true);
        // Kept as a particle name and resolved with Particle.valueOf each time particles are
        // spawned.
        breakEffect = getConfig().getString("effects.break-effect", "BLOCK_CRACK");
        try {
            // Unlike the modded lists, the name is not upper-cased, so a lower-case value falls
            // back to OAK_LOG with a warning.
            particleData = Material.valueOf(getConfig().getString("effects.particle-data", "OAK_LOG"));
        } catch (IllegalArgumentException e) {
            getLogger().warning("Invalid particle data material in config.yml. Defaulting to OAK_LOG.");
            particleData = Material.OAK_LOG;
        }
        particleCount = getConfig().getInt("effects.particle-count", 20);
        customDropsEnabled = getConfig().getBoolean("custom-drops.enabled", false);
        // Returns an empty list when the key is missing, so the custom-drop loop simply does
        // nothing.
        customDrops = getConfig().getStringList("custom-drops.drops");
        smartTreeRecognition = getConfig().getBoolean("smart-tree-recognition.enabled", false);
        minTrunkHeight = getConfig().getInt("smart-tree-recognition.min-trunk-height", 2);
        maxBranchLength = getConfig().getInt("smart-tree-recognition.max-branch-length", 3);
        cascadingBreakEnabled = getConfig().getBoolean("cascading-break.enabled", false);
        cascadingBreakDelay = getConfig().getInt("cascading-break.delay", 2);
        worldGuardProtectionEnabled = getConfig().getBoolean("protections.worldguard", true);
        griefPreventionProtectionEnabled = getConfig().getBoolean("protections.griefprevention", true);
        landsProtectionEnabled = getConfig().getBoolean("protections.lands", true);
        townyProtectionEnabled = getConfig().getBoolean("protections.towny", true);
        plotSquaredProtectionEnabled = getConfig().getBoolean("protections.plotsquared", true);

        treeOverrides.clear();
        // Each key must name a material (case-insensitive) whose value is a nested section; plain
        // values are logged and skipped, and bad material names hit the catch below.
        ConfigurationSection overridesSection = getConfig().getConfigurationSection("tree-overrides");
        if (overridesSection != null) {
            for (String key : overridesSection.getKeys(false)) {
                try {
                    Material material = Material.valueOf(key.toUpperCase());
                    ConfigurationSection treeSection = overridesSection.getConfigurationSection(key);
                    if (treeSection == null) {
                        getLogger().warning("tree-overrides entry must be a section: " + key);
                        continue;
                    }
                    treeOverrides.put(material, new TreeType(treeSection));
                } catch (IllegalArgumentException e) {
                    getLogger().warning("Invalid material in tree-overrides section of config.yml: " + key);
                }
            }
        }

        // Only nested sections become WorldSettings; each receives this plugin along with its
        // section.
        worldSettings.clear();
        ConfigurationSection worldSettingsSection = getConfig().getConfigurationSection("per-world-settings");
        if (worldSettingsSection != null) {
            for (String worldName : worldSettingsSection.getKeys(false)) {
                ConfigurationSection worldSection = worldSettingsSection.getConfigurationSection(worldName);
                if (worldSection == null) {
                    getLogger().warning("per-world-settings entry must be a section: " + worldName);
                    continue;
                }
                worldSettings.put(worldName, new WorldSettings(worldSection, this));
            }
        }

        // Placed after the protections.* flags are read, because each hook is built only when its
        // flag is on.
        refreshProtectionHooks();
    }

    @Override
    public void onDisable() {
        getLogger().info("TreeCapitation999 has been disabled!");
    }

    /**
     * With HIGHEST priority and ignoreCancelled, listeners at lower priorities, such as protection
     * plugins, get to cancel the break first, and cancelled breaks never reach this method.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onTreeBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        Block block = event.getBlock();
        // Fetched before the gates because most of them read per-world values rather than the
        // global fields.
        WorldSettings ws = getWorldSettings(block.getWorld());

        if (event.isCancelled()) return;

        // Each early return below leaves the event uncancelled, so the player still breaks the
        // single block in the normal way.
        if (!player.hasPermission("treecapitation.use")) {
            return;
        }

        if (disabledPlayers.contains(player.getUniqueId())) {
            return;
        }
        // Only a block listed in woodMaterials can start a felling; every other block breaks
        // normally.
        if (!woodMaterials.contains(block.getType())) {
            return;
        }

        // The first use in a world creates the player's entry from that world's defaults; later
        // world changes do not reset it.
        PlayerSettings settings = getPlayerSettings(player, ws);
        // With sneak-to-fell on, the player must be crouching, so normal log breaking stays
        // possible.
        if (settings.isSneakToFell() && !player.isSneaking()) {
            return;
        }

        // Both times are truncated to whole seconds; last use at 10,500 ms, duration 5 and now
        // 13,900 ms gives 10 + 5 - 13 = 2 seconds left.
        if (ws.isCooldownEnabled() && !cooldownBypassPlayers.contains(player.getUniqueId()) && cooldowns.containsKey(player.getUniqueId())) {
            long secondsLeft = ((cooldowns.get(player.getUniqueId()) / 1000) + ws.getCooldownDuration()) - (System.currentTimeMillis() / 1000);
            if (secondsLeft > 0) {
                player.sendMessage(ChatColor.RED + "You must wait " + secondsLeft + " seconds before using TreeCapitator again.");
                return;
            }
        }

        // Tests the WorldGuard BLOCK_BREAK state flag at the origin for this player; canBreakAt
        // repeats the same test for every other log and leaf later.
        if (worldGuard != null && worldGuardProtectionEnabled) {
            RegionContainer container = worldGuard.getPlatform().getRegionContainer();
            RegionQuery query = container.createQuery();
            Location loc = BukkitAdapter.adapt(block.getLocation());
            LocalPlayer localPlayer = WorldGuardPlugin.inst().wrapPlayer(player);

            if (!query.testState(loc, localPlayer, new StateFlag[]{Flags.BLOCK_BREAK})) {
                return;
            }
        }

        // Origin check against GriefPrevention, Lands, Towny and PlotSquared, each only when its
        // protections flag is on.
        if (!canBreakAdditionalProtections(player, block)) {
            return;
        }

        ItemStack tool = player.getInventory().getItemInMainHand();
        
        // With tools.enabled the list decides: an empty hand is always refused, whitelist needs a
        // listed tool, blacklist rejects one, and any other mode string imposes no list check.
        if (ws.isToolsEnabled()) {
            if (tool.getType() == Material.AIR) {
                return;
            }
            boolean isListed = ws.getToolList().contains(tool.getType());
            if (ws.getToolsMode().equalsIgnoreCase("whitelist") && !isListed) {
                return;
            }
            if (ws.getToolsMode().equalsIgnoreCase("blacklist") && isListed) {
                return;
            }
        } else {
            // Without the tool list, an axe means a material name ending in _AXE; DIAMOND_PICKAXE
            // ends in KAXE and does not match.
            if (ws.isRequireAxe() && (tool.getType() == Material.AIR || !tool.getType().name().endsWith("_AXE"))) {
                return;
            }
        }

        // Refuses bare log columns with no leaves nearby, which are more likely built than grown.
        if (isFakeVerticalLog(block, ws.getLeafDetectionRadius())) {
            return;
        }

        // An override for the broken log's material replaces the world's block limit and
        // durability multiplier; TreeType receives the world values as defaults.
        TreeType treeType = treeOverrides.get(block.getType());
        int currentMaxTreeBlocks = treeType != null ? treeType.getMaxTreeBlocks(ws.getMaxTreeBlocks()) : ws.getMaxTreeBlocks();
        double currentDurabilityMultiplier = treeType != null ? treeType.getDurabilityMultiplier(ws.getDurabilityMultiplier()) : ws.getDurabilityMultiplier();
        
        // The search starts at the broken block, which is still present here, so the result always
        // holds at least that block.
        Set<Block> treeBlocks = findConnectedLogsBFS(block, ws.getMaxBreakDistance());
        // A tree over the limit is refused as a whole rather than cut down partly.
        if (treeBlocks.size() > currentMaxTreeBlocks) {
            player.sendMessage(ChatColor.RED + "This tree is too large to break!");
            return;
        }
        // Runs only with smart recognition on; a refused structure still loses the single block
        // normally.
        if (ws.isSmartTreeRecognition() && !isValidTreeStructure(block, treeBlocks, ws)) {
            player.sendMessage(ChatColor.RED + "This appears to be a structure, not a tree. Tree capitation disabled for this block.");
            return;
        }

        // The origin stays even if the re-check fails, since it already passed the protection
        // gates; every other log in a protected area is dropped from the set and keeps standing.
        treeBlocks.removeIf(log -> !log.equals(block) && !canBreakAt(player, log));

        // Refuses a felling that shares any log with a cascade still in progress, so no block is
        // scheduled twice; the origin then breaks normally.
        if (ws.isCascadingBreakEnabled() && hasActiveCascadingLogs(treeBlocks)) {
            return;
        }

        // Items without durability (max durability 0) are never worn down
        if (tool.getType().getMaxDurability() > 0 && tool.getItemMeta() instanceof Damageable) {
            // getItemMeta hands back a copy, so the damage only sticks once setItemMeta writes it
            // back; damage is truncated, for example 12 logs times 1.5 gives 18, and 3 logs times
            // 0.5 gives 1.
            Damageable dmg = (Damageable) tool.getItemMeta();
            int damage = (int) (treeBlocks.size() * currentDurabilityMultiplier);
            int newDamage = dmg.getDamage() + damage;
            int maxDurability = tool.getType().getMaxDurability();
            // Reaching the maximum replaces the tool with air instead of storing a damage value at
            // or above the limit.
            if (newDamage >= maxDurability) {
                player.getInventory().setItemInMainHand(new ItemStack(Material.AIR));
                player.sendMessage(ChatColor.RED + "Your tool broke!");
            } else {
                dmg.setDamage(newDamage);
                tool.setItemMeta(dmg);
            }
        }

        if (ws.isCooldownEnabled() && !cooldownBypassPlayers.contains(player.getUniqueId())) {
            // Stamped before any block is removed, so in cascade mode the cooldown starts when
            // felling begins, not when the last log falls.
            cooldowns.put(player.getUniqueId(), System.currentTimeMillis());
        }

        if (soundsEnabled) {
            try {
                // player.playSound plays only for this player, at the player's position rather
                // than at the tree.
                player.playSound(player.getLocation(), Sound.valueOf(breakSound), soundVolume, soundPitch);
            } catch (IllegalArgumentException e) {
                getLogger().warning("Invalid sound in config.yml: " + breakSound);
            }
        }

        Set<Block> leaves = Collections.emptySet();
        if (ws.isBreakLeaves()) {
            // Leaves are searched around the logs that survived the protection filter, then each
            // leaf is checked against protection on its own.
            leaves = findNearbyLeavesBFS(treeBlocks, ws.getMaxLeavesBreak(), ws.getLeafDetectionRadius());
            if (!leaves.isEmpty()) {
                leaves.removeIf(leaf -> !canBreakAt(player, leaf));
            }
        }

        // Type and location are captured before any removal, because the origin turns to air and
        // the replant and custom-drop steps still need them.
        Material originType = block.getType();
        org.bukkit.Location originLocation = block.getLocation().clone();

        if (ws.isCascadingBreakEnabled()) {
            // Marked before any task is scheduled, so a second felling in the same tick already
            // sees these logs as busy.
            markActiveCascadingLogs(treeBlocks);

            List<Block> sortedLogs = new ArrayList<>(treeBlocks);
            // Highest Y first, so the tree comes down from the top; with delay 2, logs at Y 70, 69
            // and 68 go at ticks 0, 2 and 4.
            sortedLogs.sort((a, b) -> Integer.compare(b.getY(), a.getY()));
            int delay = ws.getCascadingBreakDelay();
            boolean localDropAsOne = ws.isDropAsOne();
            Map<Material, Integer> logCounts = new HashMap<>();
            // With drop-as-one, drops are counted in advance and paid out in one batch after the
            // last log, instead of per log.
            if (localDropAsOne) {
                for (Block log : sortedLogs) {
                    logCounts.put(log.getType(), logCounts.getOrDefault(log.getType(), 0) + 1);
                }
            }

            for (int i = 0; i < sortedLogs.size(); i++) {
                final Block log = sortedLogs.get(i);
                // The i-th log waits i times the delay; a delay of 0 puts every log on the same
                // tick.
                final long tickDelay = (long) i * delay;
                // Captured now so per-log drops use the type the log had when the felling started.
                final Material logMat = log.getType();
                final BlockKey logKey = BlockKey.from(log);
                Bukkit.getScheduler().runTaskLater(this, () -> {
                    try {
                        // Re-checked when the task runs, because the block may have been changed
                        // since scheduling; a block that is no longer wood is left alone.
                        if (woodMaterials.contains(log.getType())) {
                            log.setType(Material.AIR);
                            if (!localDropAsOne) {
                                log.getWorld().dropItemNaturally(log.getLocation(), new ItemStack(logMat));
                            }
                            if (effectsEnabled) {
                                try {
                                    log.getWorld().spawnParticle(Particle.valueOf(breakEffect), log.getLocation().add(0.5, 0.5, 0.5), particleCount, particleData.createBlockData());
                                } catch (IllegalArgumentException e) {
                                    getLogger().warning("Invalid effect in config.yml: " + breakEffect);
                                }
                            }
                        } else if (localDropAsOne) {
                            logCounts.merge(logMat, -1, Integer::sum); // broken by hand meanwhile, it dropped already
                        }
                    } finally {
                        // The finally clause frees the log's key even if removal throws; otherwise
                        // its position would block every later felling that touches it.
                        activeCascadingLogs.remove(logKey);
                    }
                }, tickDelay);
            }

            // The tick after the last log's slot; 10 logs at delay 2 break at ticks 0 to 18 and
            // this value is 20.
            long afterLogsTick = (long) sortedLogs.size() * delay;
            if (localDropAsOne) {
                Bukkit.getScheduler().runTaskLater(this, () -> {
                    for (Map.Entry<Material, Integer> entry : logCounts.entrySet()) {
                        // Counts at zero or below are skipped, so every log broken by hand in
                        // between, which already dropped its own item, is subtracted from the
                        // batch.
                        if (entry.getValue() > 0) originLocation.getWorld().dropItemNaturally(originLocation, new ItemStack(entry.getKey(), entry.getValue()));
                    }
                }, afterLogsTick);
            }

            if (!leaves.isEmpty()) {
                List<Block> sortedLeaves = new ArrayList<>(leaves);
                sortedLeaves.sort((a, b) -> Integer.compare(b.getY(), a.getY()));
                for (int i = 0; i < sortedLeaves.size(); i++) {
                    final Block leaf = sortedLeaves.get(i);
                    // Leaves start at the same tick as the bundled drops and then follow top-down
                    // at the same spacing as the logs.
                    final long tickDelay = afterLogsTick + (long) i * delay;
                    Bukkit.getScheduler().runTaskLater(this, () -> {
                        // Re-checked at run time, so a leaf already replaced by something else is
                        // not turned into air.
                        if (leafMaterials.contains(leaf.getType())) {
                            leaf.setType(Material.AIR);
                        }
                    }, tickDelay);
                }
            }

            if (settings.isAutoReplant()) {
                // Runs one tick after the log phase, when the origin is normally air; the sapling
                // goes in only on DIRT or GRASS_BLOCK with an empty spot, and materials without a
                // sapling mapping get none.
                Bukkit.getScheduler().runTaskLater(this, () -> {
                    Block ground = originLocation.getWorld().getBlockAt(originLocation.getBlockX(), originLocation.getBlockY() - 1, originLocation.getBlockZ());
                    Block plantSpot = originLocation.getWorld().getBlockAt(originLocation);
                    if ((ground.getType() == Material.DIRT || ground.getType() == Material.GRASS_BLOCK) && plantSpot.getType() == Material.AIR) {
                        Material sapling = saplingFor(originType);
                        if (sapling != null) plantSpot.setType(sapling);
                    }
                }, afterLogsTick + 1);
            }
        } else {
            // Counts logs per material, so mixed trees produce one stack per material.
            Map<Material, Integer> logCounts = new HashMap<>();
            for (Block log : treeBlocks) {
                logCounts.put(log.getType(), logCounts.getOrDefault(log.getType(), 0) + 1);
            }
            
            if (ws.isDropAsOne()) {
                for (Map.Entry<Material, Integer> entry : logCounts.entrySet()) {
                    Material mat = entry.getKey();
                    int count = entry.getValue();
                    // All bundled stacks drop at the origin, not where each log stood.
                    block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(mat, count));
                }
                // Logs are cleared after the drops, and setType removes blocks without producing
                // vanilla drops, so each log yields exactly one item.
                for (Block log : treeBlocks) {
                    log.setType(Material.AIR);
                }
            } else {
                for (Block log : treeBlocks) {
                    // The type is read before setType(AIR), since reading it afterwards would give
                    // AIR.
                    Material mat = log.getType();
                    log.setType(Material.AIR);
                    log.getWorld().dropItemNaturally(log.getLocation(), new ItemStack(mat));
                }
            }

            for (Block leaf : leaves) {
                // Leaves are removed through setType and so drop nothing.
                leaf.setType(Material.AIR);
            }

            if (settings.isAutoReplant()) {
                // The origin is already air here, so only the ground below decides; as in the
                // cascade path, DIRT or GRASS_BLOCK is required.
                Block ground = block.getRelative(0, -1, 0);
                Block plantSpot = block.getWorld().getBlockAt(block.getLocation());
                if ((ground.getType() == Material.DIRT || ground.getType() == Material.GRASS_BLOCK) && plantSpot.getType() == Material.AIR) {
                    Material sapling = saplingFor(originType);
                    if (sapling != null) plantSpot.setType(sapling);
                }
            }

            if (effectsEnabled) {
                try {
                    // In this path particles spawn once at the origin, while the cascade path
                    // spawns them at every log.
                    block.getWorld().spawnParticle(Particle.valueOf(breakEffect), block.getLocation().add(0.5, 0.5, 0.5), particleCount, particleData.createBlockData());
                } catch (IllegalArgumentException e) {
                    getLogger().warning("Invalid effect in config.yml: " + breakEffect);
                }
            }
        }

        // Runs once per felling, right away even when logs are still falling in cascade mode, and
        // drops at the origin.
        if (customDropsEnabled) {
            for (String dropString : customDrops) {
                String[] parts = dropString.split(":");
                // Entries without exactly three parts are skipped silently; "DIAMOND:1:2.5" drops
                // one diamond when Math.random() * 100 < 2.5, about 2.5% of fellings.
                if (parts.length == 3) {
                    try {
                        // Material.valueOf is used without upper-casing here;
                        // NumberFormatException extends IllegalArgumentException, so bad numbers
                        // land in the same catch as bad materials.
                        Material material = Material.valueOf(parts[0]);
                        int amount = Integer.parseInt(parts[1]);
                        double chance = Double.parseDouble(parts[2]);
                        if (Math.random() * 100 < chance) {
                            block.getWorld().dropItemNaturally(originLocation, new ItemStack(material, amount));
                        }
                    } catch (IllegalArgumentException e) {
                        getLogger().warning("Invalid custom drop in config.yml: " + dropString);
                    }
                }
            }
        }

        // Cancelling stops the vanilla break of the origin, whose removal this method has already
        // done or scheduled; in cascade mode the origin stays in place until its own tick.
        event.setCancelled(true);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!event.getView().getTitle().equals(ChatColor.DARK_GREEN + "TreeCapitator Settings")) {
            return;
        }
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        ItemStack clickedItem = event.getCurrentItem();

        if (clickedItem == null || clickedItem.getType() == Material.AIR) {
            return;
        }

        WorldSettings ws = getWorldSettings(player.getWorld());
        PlayerSettings settings = getPlayerSettings(player, ws);

        // Leather boots toggle sneak-to-fell and the oak sapling toggles auto-replant; any other
        // item only reopens the inventory.
        if (clickedItem.getType() == Material.LEATHER_BOOTS) {
            settings.setSneakToFell(!settings.isSneakToFell());
        } else if (clickedItem.getType() == Material.OAK_SAPLING) {
            settings.setAutoReplant(!settings.isAutoReplant());
        }
        
        SettingsGUI.openGUI(player, settings);
    }
    
    /**
     * Returns a new default WorldSettings on every call for unlisted worlds or a null world, so
     * changes made to that object are not kept.
     */
    public WorldSettings getWorldSettings(World world) {
        if (world != null && worldSettings.containsKey(world.getName())) {
            return worldSettings.get(world.getName());
        }
        return new WorldSettings(this); // Возвращаем дефолтные настройки
    }

    private PlayerSettings getPlayerSettings(Player player, WorldSettings ws) {
        String worldName = player.getWorld().getName();
        // Both map levels are created on demand; the first entry copies the world defaults, and an
        // existing entry is kept even when a reload changes those defaults.
        return playerSettings.computeIfAbsent(player.getUniqueId(), k -> new HashMap<>()).computeIfAbsent(worldName, k -> new PlayerSettings(ws.isSneakToFell(), ws.isAutoReplant()));
    }

    /**
     * True on the first logged position that is still pending in a cascade; an empty set gives
     * false.
     */
    private boolean hasActiveCascadingLogs(Set<Block> logs) {
        for (Block log : logs) {
            if (activeCascadingLogs.contains(BlockKey.from(log))) {
                return true;
            }
        }
        return false;
    }

    private void markActiveCascadingLogs(Set<Block> logs) {
        for (Block log : logs) {
            activeCascadingLogs.add(BlockKey.from(log));
        }
    }

    /**
     * Each hook is rebuilt from scratch, so switching a protection off in config and reloading
     * drops its hook.
     */
    private void refreshProtectionHooks() {
        griefPreventionHook = griefPreventionProtectionEnabled ? buildGriefPreventionHook() : null;
        landsHook = landsProtectionEnabled ? buildLandsHook() : null;
        townyHook = townyProtectionEnabled ? buildTownyHook() : null;
        plotSquaredHook = plotSquaredProtectionEnabled ? buildPlotSquaredHook() : null;
    }

    /**
     * Same two-step check used for the origin, applied to one block; onTreeBreak uses it to filter
     * logs and leaves one by one.
     */
    private boolean canBreakAt(Player player, Block block) {
        if (worldGuard != null && worldGuardProtectionEnabled) {
            RegionQuery query = worldGuard.getPlatform().getRegionContainer().createQuery();
            Location loc = BukkitAdapter.adapt(block.getLocation());
            LocalPlayer localPlayer = WorldGuardPlugin.inst().wrapPlayer(player);
            if (!query.testState(loc, localPlayer, new StateFlag[]{Flags.BLOCK_BREAK})) {
                return false;
            }
        }
        return canBreakAdditionalProtections(player, block);
    }

    /**
     * Checks run in a fixed order and the first refusal ends the check; a protection whose flag is
     * off is not asked at all.
     */
    private boolean canBreakAdditionalProtections(Player player, Block block) {
        if (griefPreventionProtectionEnabled && !canBreakGriefPrevention(player, block)) {
            return false;
        }
        if (landsProtectionEnabled && !canBreakLands(player, block)) {
            return false;
        }
        if (townyProtectionEnabled && !canBreakTowny(player, block)) {
            return false;
        }
        if (plotSquaredProtectionEnabled && !canBreakPlotSquared(player, block)) {
            return false;
        }
        return true;
    }

    private boolean canBreakGriefPrevention(Player player, Block block) {
        if (griefPreventionHook == null) {
            return true;
        }
        try {
            // Calls getClaimAt with the location, true and null; a null result means the block
            // lies outside any claim and may be broken.
            Object claim = griefPreventionHook.getClaimAt.invoke(griefPreventionHook.dataStore, block.getLocation(), true, null);
            if (claim == null) {
                return true;
            }
            // A claim method named allowBreak is preferred; allowBuild is used only when no
            // matching allowBreak exists, and no method at all allows the break.
            if (griefPreventionHook.allowBreak != null) {
                return griefPreventionHook.allowBreak.isAllowed(claim, player, block);
            }
            if (griefPreventionHook.allowBuild == null) {
                return true;
            }
            return griefPreventionHook.allowBuild.isAllowed(claim, player, block);
        } catch (Exception e) {
            warnOnce("griefprevention_runtime", "Failed to query GriefPrevention permissions. Allowing break.", e);
            return true;
        }
    }

    private boolean canBreakLands(Player player, Block block) {
        if (landsHook == null) {
            return true;
        }
        try {
            // canBreak wins when it exists and returns a Boolean; otherwise the check falls
            // through to hasAccess.
            if (landsHook.canBreak != null) {
                Object result = landsHook.canBreak.invoke(landsHook.integration, player, block.getLocation());
                if (result instanceof Boolean) {
                    return (Boolean) result;
                }
            }
            if (landsHook.hasAccess == null) {
                return true;
            }
            Object result = landsHook.hasAccess.invoke(landsHook.integration, player, block.getLocation());
            // A non-Boolean result from hasAccess is taken as allowed.
            if (!(result instanceof Boolean)) {
                return true;
            }
            return (Boolean) result;
        } catch (Exception e) {
            warnOnce("lands_runtime", "Failed to query Lands permissions. Allowing break.", e);
            return true;
        }
    }

    private boolean canBreakTowny(Player player, Block block) {
        if (townyHook == null) {
            return true;
        }
        try {
            // hasBuildPermission decides whenever it exists and returns a Boolean.
            if (townyHook.hasBuildPermission != null) {
                Object result = townyHook.hasBuildPermission.invoke(townyHook.api, player, block.getLocation());
                if (result instanceof Boolean) {
                    return (Boolean) result;
                }
            }
            if (townyHook.isWilderness == null) {
                return true;
            }
            Object result = townyHook.isWilderness.invoke(townyHook.api, block.getLocation());
            if (!(result instanceof Boolean) || !((Boolean) result)) {
                return true;
            }
            return true;
        } catch (Exception e) {
            warnOnce("towny_runtime", "Failed to query Towny permissions. Allowing break.", e);
            return true;
        }
    }

    private boolean canBreakPlotSquared(Player player, Block block) {
        if (plotSquaredHook == null) {
            return true;
        }
        try {
            // Finds the plot at the block; outside every plot the break is allowed, inside one the
            // cached access methods decide.
            Object plot = plotSquaredHook.getPlot(block.getLocation());
            if (plot == null) {
                return true;
            }
            return plotSquaredHook.isPlayerAllowed(plot, player);
        } catch (Exception e) {
            warnOnce("plotsquared_runtime", "Failed to query PlotSquared permissions. Allowing break.", e);
            return true;
        }
    }

    private GriefPreventionHook buildGriefPreventionHook() {
        // Returns null without a warning when GriefPrevention is absent or disabled; a warning is
        // logged only when the plugin is present but its API cannot be reached.
        if (!isPluginEnabled("GriefPrevention")) {
            return null;
        }
        try {
            Plugin plugin = Bukkit.getPluginManager().getPlugin("GriefPrevention");
            if (plugin == null) {
                return null;
            }
            // Reads the plugin's dataStore field by reflection, trying a public field first and
            // then one declared on the plugin class itself.
            Field dataStoreField = getField(plugin.getClass(), "dataStore");
            if (dataStoreField == null) {
                warnOnce("griefprevention_hook", "GriefPrevention dataStore not found. Skipping integration.");
                return null;
            }
            Object dataStore = dataStoreField.get(plugin);
            Method getClaimAt = findGetClaimAtMethod(dataStore.getClass());
            if (getClaimAt == null) {
                warnOnce("griefprevention_hook", "GriefPrevention getClaimAt method not found. Skipping integration.");
                return null;
            }

            // The claim class comes from the declared type of getClaimAt's third parameter, and
            // the permission methods are searched on that type.
            Class<?> claimClass = getClaimAt.getParameterTypes()[2];
            ClaimPermissionMethod allowBreak = findClaimPermissionMethod(claimClass, "allowBreak");
            ClaimPermissionMethod allowBuild = findClaimPermissionMethod(claimClass, "allowBuild");
            return new GriefPreventionHook(dataStore, getClaimAt, allowBreak, allowBuild);
        } catch (Exception e) {
            warnOnce("griefprevention_hook", "Failed to hook GriefPrevention. Skipping integration.", e);
            return null;
        }
    }

    private LandsHook buildLandsHook() {
        if (!isPluginEnabled("Lands")) {
            return null;
        }
        try {
            // Class.forName throws when the Lands API is not on the class path; that case returns
            // null quietly through the first catch.
            Class<?> integrationClass = Class.forName("me.angeschossen.lands.api.LandsIntegration");
            // Tries constructors taking JavaPlugin, then Plugin, then none, passing this plugin
            // where a parameter is expected.
            Object integration = newIntegrationInstance(integrationClass);
            if (integration == null) {
                warnOnce("lands_hook", "Lands integration class found, but no usable constructor. Skipping integration.");
                return null;
            }

            Method canBreak = findMethod(integrationClass, "canBreak", Player.class, org.bukkit.Location.class);
            Method hasAccess = findMethod(integrationClass, "hasAccess", Player.class, org.bukkit.Location.class);
            // A hook with only one of the two methods is still built; canBreakLands copes with
            // either one being null.
            if (canBreak == null && hasAccess == null) {
                warnOnce("lands_hook", "Lands integration methods not found. Skipping integration.");
                return null;
            }
            return new LandsHook(integration, canBreak, hasAccess);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (Exception e) {
            warnOnce("lands_hook", "Failed to hook Lands. Skipping integration.", e);
            return null;
        }
    }

    private TownyHook buildTownyHook() {
        if (!isPluginEnabled("Towny")) {
            return null;
        }
        try {
            Class<?> apiClass = Class.forName("com.palmergames.bukkit.towny.TownyAPI");
            // The no-argument findMethod overload; the result is invoked with a null receiver,
            // which suits a static getInstance.
            Method getInstance = findMethod(apiClass, "getInstance");
            if (getInstance == null) {
                warnOnce("towny_hook", "TownyAPI.getInstance not found. Skipping integration.");
                return null;
            }
            Object api = getInstance.invoke(null);
            Method hasBuildPermission = findMethod(apiClass, "hasBuildPermission", Player.class, org.bukkit.Location.class);
            Method isWilderness = findMethod(apiClass, "isWilderness", org.bukkit.Location.class);
            // As with Lands, one of the two methods is enough to build the hook.
            if (hasBuildPermission == null && isWilderness == null) {
                warnOnce("towny_hook", "TownyAPI permission methods not found. Skipping integration.");
                return null;
            }
            return new TownyHook(api, hasBuildPermission, isWilderness);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (Exception e) {
            warnOnce("towny_hook", "Failed to hook Towny. Skipping integration.", e);
            return null;
        }
    }

    private PlotSquaredHook buildPlotSquaredHook() {
        if (!isPluginEnabled("PlotSquared")) {
            return null;
        }
        try {
            Class<?> plotApiClass = Class.forName("com.plotsquared.core.plot.PlotAPI");
            // Needs a public no-argument PlotAPI constructor; without one the exception branch
            // logs a warning and skips the integration.
            Object plotApi = plotApiClass.getConstructor().newInstance();
            // Taken by name and parameter count only, because the parameter type is not fixed;
            // PlotSquaredHook.getPlot adapts the location to it.
            Method getPlot = findSingleParamMethod(plotApiClass, "getPlot");
            if (getPlot == null) {
                warnOnce("plotsquared_hook", "PlotAPI.getPlot method not found. Skipping integration.");
                return null;
            }

            Method adaptLocation = findBukkitAdapterMethod();
            List<AccessMethod> accessMethods = new ArrayList<>();
            // Access methods are searched on getPlot's declared return type; an Object return type
            // leaves the list empty, which allows every break inside a plot.
            Class<?> plotClass = getPlot.getReturnType();
            if (plotClass != null && plotClass != Object.class) {
                accessMethods.addAll(findPlotAccessMethods(plotClass));
            }
            return new PlotSquaredHook(plotApi, getPlot, adaptLocation, accessMethods);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (Exception e) {
            warnOnce("plotsquared_hook", "Failed to hook PlotSquared. Skipping integration.", e);
            return null;
        }
    }

    /**
     * A plugin that is installed but not enabled counts as missing, so its hook is not built.
     */
    private boolean isPluginEnabled(String name) {
        Plugin plugin = Bukkit.getPluginManager().getPlugin(name);
        return plugin != null && plugin.isEnabled();
    }

    private void warnOnce(String key, String message) {
        // Set.add returns false for a key already present, so later calls with the same key log
        // nothing.
        if (protectionWarnings.add(key)) {
            getLogger().warning(message);
        }
    }

    private void warnOnce(String key, String message, Exception e) {
        // Detail is the exception's simple class name plus its message when there is one, for
        // example "IllegalStateException: not ready".
        String detail = e.getMessage() == null ? e.getClass().getSimpleName() : e.getClass().getSimpleName() + ": " + e.getMessage();
        warnOnce(key, message + " (" + detail + ")");
    }

    /**
     * Looks for a public field, inherited ones included, then a field declared on cls itself only;
     * it returns null if both fail, and setAccessible opens private fields.
     */
    private Field getField(Class<?> cls, String name) {
        try {
            Field field = cls.getField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                return null;
            }
        }
    }

    /**
     * Same two-step lookup for methods with exact parameter types; public matches are returned
     * without setAccessible.
     */
    private Method findMethod(Class<?> cls, String name, Class<?>... params) {
        try {
            return cls.getMethod(name, params);
        } catch (NoSuchMethodException e) {
            try {
                Method method = cls.getDeclaredMethod(name, params);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
                return null;
            }
        }
    }

    /**
     * Fixed-arity version for methods without parameters; Java prefers it over the varargs
     * overload for two-argument calls.
     */
    private Method findMethod(Class<?> cls, String name) {
        try {
            return cls.getMethod(name);
        } catch (NoSuchMethodException e) {
            try {
                Method method = cls.getDeclaredMethod(name);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
                return null;
            }
        }
    }

    /**
     * Returns the first method with this name and one parameter; getMethods gives no defined
     * order, so with several such overloads any one of them may be chosen.
     */
    private Method findSingleParamMethod(Class<?> cls, String name) {
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == 1) {
                return method;
            }
        }
        for (Method method : cls.getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == 1) {
                method.setAccessible(true);
                return method;
            }
        }
        return null;
    }

    /**
     * Matches getClaimAt by shape: exactly three parameters, a Bukkit Location first and a
     * primitive boolean second, with any type third.
     */
    private Method findGetClaimAtMethod(Class<?> dataStoreClass) {
        for (Method method : dataStoreClass.getMethods()) {
            if (method.getName().equals("getClaimAt")) {
                Class<?>[] params = method.getParameterTypes();
                if (params.length == 3 && params[0] == org.bukkit.Location.class && params[1] == boolean.class) {
                    return method;
                }
            }
        }
        for (Method method : dataStoreClass.getDeclaredMethods()) {
            if (method.getName().equals("getClaimAt")) {
                Class<?>[] params = method.getParameterTypes();
                if (params.length == 3 && params[0] == org.bukkit.Location.class && params[1] == boolean.class) {
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        return null;
    }

    /**
     * Accepts name(Player-compatible type, Block or Material) and records which second argument to
     * pass; public methods are searched before declared ones, and null means neither shape exists.
     */
    private ClaimPermissionMethod findClaimPermissionMethod(Class<?> claimClass, String name) {
        for (Method method : claimClass.getMethods()) {
            if (method.getName().equals(name)) {
                Class<?>[] params = method.getParameterTypes();
                if (params.length == 2 && Player.class.isAssignableFrom(params[0])) {
                    if (Block.class.isAssignableFrom(params[1])) {
                        return new ClaimPermissionMethod(method, ParamType.BLOCK);
                    }
                    if (Material.class.isAssignableFrom(params[1])) {
                        return new ClaimPermissionMethod(method, ParamType.MATERIAL);
                    }
                }
            }
        }

        for (Method method : claimClass.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                Class<?>[] params = method.getParameterTypes();
                if (params.length == 2 && Player.class.isAssignableFrom(params[0])) {
                    if (Block.class.isAssignableFrom(params[1])) {
                        method.setAccessible(true);
                        return new ClaimPermissionMethod(method, ParamType.BLOCK);
                    }
                    if (Material.class.isAssignableFrom(params[1])) {
                        method.setAccessible(true);
                        return new ClaimPermissionMethod(method, ParamType.MATERIAL);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each failed constructor attempt falls through to the next; null means none of the three
     * could be used.
     */
    private Object newIntegrationInstance(Class<?> integrationClass) {
        try {
            Constructor<?> ctor = integrationClass.getConstructor(JavaPlugin.class);
            return ctor.newInstance(this);
        } catch (Exception e) {
            try {
                Constructor<?> ctor = integrationClass.getConstructor(Plugin.class);
                return ctor.newInstance(this);
            } catch (Exception e1) {
                try {
                    Constructor<?> ctor = integrationClass.getConstructor();
                    return ctor.newInstance();
                } catch (Exception e2) {
                    return null;
                }
            }
        }
    }

    /**
     * PlotSquared's Bukkit adapter for locations; null when its Bukkit utility class is absent,
     * which PlotSquaredHook.getPlot handles.
     */
    private Method findBukkitAdapterMethod() {
        try {
            Class<?> utilClass = Class.forName("com.plotsquared.bukkit.util.BukkitUtil");
            return findMethod(utilClass, "adapt", org.bukkit.Location.class);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Collects every public one-parameter overload of the listed names that takes a UUID or a
     * Player; overloads with other parameter types are ignored, and the list follows the order of
     * the names array.
     */
    private List<AccessMethod> findPlotAccessMethods(Class<?> plotClass) {
        List<AccessMethod> methods = new ArrayList<>();
        String[] names = {"isOwner", "isAdded", "isTrusted", "isMember", "isAllowed", "isFriend"};
        for (String name : names) {
            for (Method method : plotClass.getMethods()) {
                if (method.getName().equals(name)) {
                    Class<?>[] params = method.getParameterTypes();
                    if (params.length == 1) {
                        if (UUID.class.isAssignableFrom(params[0])) {
                            methods.add(new AccessMethod(method, ParamType.UUID));
                        } else if (Player.class.isAssignableFrom(params[0])) {
                            methods.add(new AccessMethod(method, ParamType.PLAYER));
                        }
                    }
                }
            }
        }
        return methods;
    }

    /**
     * Breadth-first search over all 26 neighbours, diagonals included, counting steps from the
     * start; a log two diagonal steps away has distance 2.
     */
    private Set<Block> findConnectedLogsBFS(Block start, int maxDistance) {
        Set<Block> found = new HashSet<>();
        Queue<Block> queue = new LinkedList<>();
        Map<Block, Integer> distances = new HashMap<>();

        queue.add(start);
        distances.put(start, 0);

        while (!queue.isEmpty()) {
            Block current = queue.poll();
            int dist = distances.get(current);

            // Blocks can be queued again when a shorter distance is found, so duplicates, blocks
            // past the range and blocks that stopped being wood are dropped when polled.
            if (dist > maxDistance || !woodMaterials.contains(current.getType()) || found.contains(current)) {
                continue;
            }

            found.add(current);

            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        if (x == 0 && y == 0 && z == 0) continue;
                        Block relative = current.getRelative(x, y, z);
                        if (!found.contains(relative) && woodMaterials.contains(relative.getType())) {
                            // A neighbour is queued at most maxDistance + 1 steps out and
                            // discarded when polled, so the search never expands past the range.
                            if (!distances.containsKey(relative) || distances.get(relative) > dist + 1) {
                                distances.put(relative, dist + 1);
                                queue.add(relative);
                            }
                        }
                    }
                }
            }
        }
        return found;
    }

    /**
     * Two phases: seed with every leaf in a cube of side 2r+1 around each log (radius 3 gives
     * 7x7x7 minus the centre, 342 blocks per log), then spread leaf to leaf through the 26
     * neighbours; both phases stop at maxLeaves.
     */
    private Set<Block> findNearbyLeavesBFS(Set<Block> logs, int maxLeaves, int leafDetectionRadius) {
        if (maxLeaves <= 0) return Collections.emptySet();

        Set<Block> leavesFound = new HashSet<>();
        Queue<Block> queue = new LinkedList<>();

        for (Block log : logs) {
            for (int x = -leafDetectionRadius; x <= leafDetectionRadius; x++) {
                for (int y = -leafDetectionRadius; y <= leafDetectionRadius; y++) {
                    for (int z = -leafDetectionRadius; z <= leafDetectionRadius; z++) {
                        if (x == 0 && y == 0 && z == 0) continue;
                        Block relative = log.getRelative(x, y, z);
                        if (leafMaterials.contains(relative.getType()) && !leavesFound.contains(relative)) {
                            leavesFound.add(relative);
                            queue.add(relative);
                            // Returns as soon as the cap is hit, so with a small cap only leaves
                            // near the first logs iterated are taken, and HashSet iteration order
                            // decides which logs come first.
                            if (leavesFound.size() >= maxLeaves) return leavesFound;
                        }
                    }
                }
            }
        }

        // Spreads only through blocks that are themselves leaves, so leaves separated from the
        // seeded ones by other blocks are not reached.
        while (!queue.isEmpty() && leavesFound.size() < maxLeaves) {
            Block current = queue.poll();
            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        if (x == 0 && y == 0 && z == 0) continue;
                        Block relative = current.getRelative(x, y, z);
                        if (leafMaterials.contains(relative.getType()) && !leavesFound.contains(relative)) {
                            leavesFound.add(relative);
                            queue.add(relative);
                            if (leavesFound.size() >= maxLeaves) return leavesFound;
                        }
                    }
                }
            }
        }
        return leavesFound;
    }

    /**
     * Stripped logs map to the same sapling as their plain form; any other material, modded wood
     * included, gives null and skips replanting.
     */
    private Material saplingFor(Material logType) {
        switch (logType) {
            case OAK_LOG: case STRIPPED_OAK_LOG: return Material.OAK_SAPLING;
            case SPRUCE_LOG: case STRIPPED_SPRUCE_LOG: return Material.SPRUCE_SAPLING;
            case BIRCH_LOG: case STRIPPED_BIRCH_LOG: return Material.BIRCH_SAPLING;
            case JUNGLE_LOG: case STRIPPED_JUNGLE_LOG: return Material.JUNGLE_SAPLING;
            case ACACIA_LOG: case STRIPPED_ACACIA_LOG: return Material.ACACIA_SAPLING;
            case DARK_OAK_LOG: case STRIPPED_DARK_OAK_LOG: return Material.DARK_OAK_SAPLING;
            case MANGROVE_LOG: case STRIPPED_MANGROVE_LOG: return Material.MANGROVE_PROPAGULE;
            case CHERRY_LOG: case STRIPPED_CHERRY_LOG: return Material.CHERRY_SAPLING;
            case CRIMSON_STEM: case STRIPPED_CRIMSON_STEM: return Material.CRIMSON_FUNGUS;
            case WARPED_STEM: case STRIPPED_WARPED_STEM: return Material.WARPED_FUNGUS;
            default: return null;
        }
    }

    /**
     * Scans a cube of radius max(4, leafRadius), 9x9x9 for the default radius of 3; any leaf there
     * marks the block as part of a real tree.
     */
    private boolean isFakeVerticalLog(Block block, int leafRadius) {
        Block above = block.getRelative(0, 1, 0);
        Block below = block.getRelative(0, -1, 0);

        boolean aboveIsLog = woodMaterials.contains(above.getType());
        boolean belowIsLog = woodMaterials.contains(below.getType());

        int radius = Math.max(4, leafRadius);
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if (x == 0 && y == 0 && z == 0) continue;
                    Block relative = block.getRelative(x, y, z);
                    if (leafMaterials.contains(relative.getType())) {
                        return false;
                    }
                }
            }
        }

        // With no leaves nearby, the block is treated as a fake log only when a log touches it
        // from above or below; a single isolated log still counts as real.
        return aboveIsLog || belowIsLog;
    }

    /**
     * A structure counts as a tree only if it has enough logs, spans at least minTrunkHeight
     * levels, has a leaf near some log, is not made mostly of wide layers and has ground shortly
     * below.
     */
    private boolean isValidTreeStructure(Block startBlock, Set<Block> connectedLogs, WorldSettings ws) {
        if (!ws.isSmartTreeRecognition()) {
            return true;
        }

        // Fewer logs than the minimum height can never span that many levels, so this check ends
        // early before the Y scan.
        if (connectedLogs.size() < ws.getMinTrunkHeight()) {
            return false;
        }

        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (Block log : connectedLogs) {
            if (log.getY() < minY) minY = log.getY();
            if (log.getY() > maxY) maxY = log.getY();
        }

        // Span of levels, inclusive: logs from Y 64 to Y 69 give a height of 6.
        int trunkHeight = maxY - minY + 1;
        if (trunkHeight < ws.getMinTrunkHeight()) {
            return false;
        }

        boolean hasLeaves = false;
        final int maxBranchLen = ws.getMaxBranchLength();
        outerloop:
        for (Block log : connectedLogs) {
            // The cube includes the log itself and stops at the first leaf within maxBranchLength
            // on any axis.
            for (int x = -maxBranchLen; x <= maxBranchLen; x++) {
                for (int y = -maxBranchLen; y <= maxBranchLen; y++) {
                    for (int z = -maxBranchLen; z <= maxBranchLen; z++) {
                        Block checkBlock = log.getRelative(x, y, z);
                        if (leafMaterials.contains(checkBlock.getType())) {
                            hasLeaves = true;
                            break outerloop;
                        }
                    }
                }
            }
        }

        if (!hasLeaves) {
            return false;
        }

        // Counts logs per Y level to find layers much wider than the trunk.
        Map<Integer, Integer> logsPerLevel = new HashMap<>();
        for (Block log : connectedLogs) {
            int level = log.getY();
            logsPerLevel.put(level, logsPerLevel.getOrDefault(level, 0) + 1);
        }

        int maxLogsInLevel = 0;
        for (int logCount : logsPerLevel.values()) {
            if (logCount > maxLogsInLevel) {
                maxLogsInLevel = logCount;
            }
        }

        int levelsWithMaxLogs = 0;
        for (Map.Entry<Integer, Integer> entry : logsPerLevel.entrySet()) {
            // A level counts as wide only with more than four logs and at least 70% of the widest
            // level.
            if (entry.getValue() > 4 && entry.getValue() >= maxLogsInLevel * 0.7) { // up to 4 logs (a 2x2 trunk) is a trunk level
                levelsWithMaxLogs++;
            }
        }

        // Three stacked 5x5 log layers give 3 wide levels out of 3, a ratio of 1.0, and are
        // rejected; a one-log trunk over 6 levels plus one 6-log branch layer gives 1 out of 7,
        // about 0.14, and passes.
        double ratio = (double) levelsWithMaxLogs / logsPerLevel.size();
        if (ratio > 0.5) {
            return false;
        }

        boolean grounded = false;
        // Scans at most five blocks down from the lowest log, clamped at the world's minimum
        // height, in the start block's column; minY 64 checks Y 63 down to 59.
        for (int y = minY - 1; y >= Math.max(minY - 5, startBlock.getWorld().getMinHeight()); y--) {
            Block groundBlock = startBlock.getWorld().getBlockAt(startBlock.getX(), y, startBlock.getZ());
            if (groundBlock.getType() == Material.DIRT || groundBlock.getType() == Material.GRASS_BLOCK ||
                groundBlock.getType() == Material.PODZOL || groundBlock.getType() == Material.COARSE_DIRT ||
                groundBlock.getType() == Material.ROOTED_DIRT || groundBlock.getType() == Material.MYCELIUM) {
                grounded = true;
                break;
            }
            // A log found below ends the scan without grounding, so a column standing on other
            // wood is rejected.
            if (woodMaterials.contains(groundBlock.getType())) {
                break;
            }
        }

        if (!grounded) {
            return false;
        }

        return true;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Every branch for this command returns true, including the help text, so the sender never
        // sees Bukkit's usage message; other commands return false.
        if (cmd.getName().equalsIgnoreCase("treecapitation")) {
            if (args.length > 0) {
                if (args[0].equalsIgnoreCase("reload")) {
                    if (!sender.hasPermission("treecapitation.reload")) {
                        sender.sendMessage(ChatColor.RED + "You don't have permission to reload the config.");
                        return true;
                    }
                    // Re-reads all settings and hooks; cooldowns, personal toggles, bypasses and
                    // per-player settings stay as they are.
                    reloadPluginConfig();
                    sender.sendMessage(ChatColor.GREEN + "TreeCapitation config reloaded.");
                    return true;
                } else if (args[0].equalsIgnoreCase("toggle")) {
                    // Only players have a UUID to toggle; the console and other senders are turned
                    // away.
                    if (!(sender instanceof Player player)) {
                        sender.sendMessage(ChatColor.RED + "Only players can toggle the plugin.");
                        return true;
                    }

                    if (!player.hasPermission("treecapitation.toggle")) {
                        player.sendMessage(ChatColor.RED + "You don't have permission to toggle TreeCapitation.");
                        return true;
                    }

                    UUID uuid = player.getUniqueId();
                    // Flips membership, so running the command twice restores the previous state.
                    if (disabledPlayers.contains(uuid)) {
                        disabledPlayers.remove(uuid);
                        player.sendMessage(ChatColor.GREEN + "TreeCapitation enabled.");
                    } else {
                        disabledPlayers.add(uuid);
                        player.sendMessage(ChatColor.YELLOW + "TreeCapitation disabled.");
                    }
                    return true;
                } else if (args[0].equalsIgnoreCase("limits")) {
                    if (!sender.hasPermission("treecapitation.limits")) {
                        sender.sendMessage(ChatColor.RED + "You don't have permission to see the limits.");
                        return true;
                    }
                    sender.sendMessage(ChatColor.YELLOW + "TreeCapitation Limits:");
                    // Shows the plugin-wide values only, not per-world settings or tree overrides.
                    sender.sendMessage(ChatColor.YELLOW + "Max Tree Blocks: " + ChatColor.WHITE + maxTreeBlocks);
                    sender.sendMessage(ChatColor.YELLOW + "Max Break Distance: " + ChatColor.WHITE + maxBreakDistance);
                    sender.sendMessage(ChatColor.YELLOW + "Max Leaves Break: " + ChatColor.WHITE + maxLeavesBreak);
                    return true;
                } else if (args[0].equalsIgnoreCase("togglegui")) {
                    if (!(sender instanceof Player player)) {
                        sender.sendMessage(ChatColor.RED + "Only players can use the GUI.");
                        return true;
                    }
                    if (!player.hasPermission("treecapitation.togglegui")) {
                        player.sendMessage(ChatColor.RED + "You don't have permission to use the GUI.");
                        return true;
                    }
                    
                    // Opens the inventory for the player's current world entry, creating it from
                    // world defaults if needed; clicks are handled in onInventoryClick.
                    WorldSettings ws = getWorldSettings(player.getWorld());
                    PlayerSettings settings = getPlayerSettings(player, ws);
                    SettingsGUI.openGUI(player, settings);
                    return true;
                } else if (args[0].equalsIgnoreCase("bypass")) {
                    if (!sender.hasPermission("treecapitation.bypass")) {
                        sender.sendMessage(ChatColor.RED + "You don't have permission to toggle cooldown bypass.");
                        return true;
                    }

                    if (args.length < 2) {
                        sender.sendMessage(ChatColor.RED + "Usage: /treecapitation bypass <player>");
                        return true;
                    }

                    // Looks the target up among online players; an offline name reports not found.
                    Player target = Bukkit.getPlayer(args[1]);
                    if (target == null) {
                        sender.sendMessage(ChatColor.RED + "Player not found: " + args[1]);
                        return true;
                    }

                    UUID targetUuid = target.getUniqueId();
                    // Toggles the bypass and tells both the sender and the target the new state.
                    if (cooldownBypassPlayers.contains(targetUuid)) {
                        cooldownBypassPlayers.remove(targetUuid);
                        sender.sendMessage(ChatColor.YELLOW + "Cooldown bypass disabled for " + target.getName() + ".");
                        target.sendMessage(ChatColor.YELLOW + "Your TreeCapitation cooldown bypass has been disabled.");
                    } else {
                        cooldownBypassPlayers.add(targetUuid);
                        sender.sendMessage(ChatColor.GREEN + "Cooldown bypass enabled for " + target.getName() + ".");
                        target.sendMessage(ChatColor.GREEN + "Your TreeCapitation cooldown bypass has been enabled.");
                    }
                    return true;
                }
            }
            // Reached with no arguments or an unknown subcommand.
            sender.sendMessage(ChatColor.YELLOW + "TreeCapitation commands:");
            sender.sendMessage(ChatColor.YELLOW + "/treecapitation reload - Reload config");
            sender.sendMessage(ChatColor.YELLOW + "/treecapitation toggle - Toggle plugin for yourself");
            sender.sendMessage(ChatColor.YELLOW + "/treecapitation limits - Show plugin limits");
            sender.sendMessage(ChatColor.YELLOW + "/treecapitation togglegui - Open settings GUI");
            sender.sendMessage(ChatColor.YELLOW + "/treecapitation bypass <player> - Toggle cooldown bypass");
            return true;
        }
        return false;
    }

    /**
     * Value key for a block position made of world UUID and coordinates, holding no Block
     * reference; activeCascadingLogs relies on equals and hashCode over all four fields.
     */
    private static final class BlockKey {
        private final UUID worldId;
        private final int x;
        private final int y;
        private final int z;

        private BlockKey(UUID worldId, int x, int y, int z) {
            this.worldId = worldId;
            this.x = x;
            this.y = y;
            this.z = z;
        }

        private static BlockKey from(Block block) {
            return new BlockKey(block.getWorld().getUID(), block.getX(), block.getY(), block.getZ());
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof BlockKey)) return false;
            BlockKey blockKey = (BlockKey) o;
            return x == blockKey.x && y == blockKey.y && z == blockKey.z && worldId.equals(blockKey.worldId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(worldId, x, y, z);
        }
    }

    /**
     * BLOCK and MATERIAL describe the second argument of a claim method; UUID and PLAYER describe
     * the argument of a plot access method.
     */
    private enum ParamType {
        BLOCK,
        MATERIAL,
        UUID,
        PLAYER
    }

    /**
     * Wraps a claim permission method together with how to call it; whether it returns a boolean
     * is decided once, in the constructor.
     */
    private static final class ClaimPermissionMethod {
        private final Method method;
        private final ParamType paramType;
        private final boolean returnsBoolean;

        private ClaimPermissionMethod(Method method, ParamType paramType) {
            this.method = method;
            this.paramType = paramType;
            this.returnsBoolean = method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class;
        }

        /**
         * Boolean methods allow only a true result; otherwise null or an empty string allows and a
         * non-empty string refuses, so "No permission" gives false, and any other return object
         * allows.
         */
        private boolean isAllowed(Object claim, Player player, Block block) throws Exception {
            Object param = paramType == ParamType.BLOCK ? block : block.getType();
            Object result = method.invoke(claim, player, param);
            if (returnsBoolean) {
                return result instanceof Boolean && (Boolean) result;
            }
            if (result == null) {
                return true;
            }
            if (result instanceof String) {
                return ((String) result).isEmpty();
            }
            return true;
        }
    }

    /**
     * Wraps one plot membership method; only a Boolean true result grants access.
     */
    private static final class AccessMethod {
        private final Method method;
        private final ParamType paramType;

        private AccessMethod(Method method, ParamType paramType) {
            this.method = method;
            this.paramType = paramType;
        }

        /**
         * Passes the player's UUID or the Player itself, as recorded when the method was found.
         */
        private boolean isAllowed(Object plot, Player player) throws Exception {
            Object param = paramType == ParamType.UUID ? player.getUniqueId() : player;
            Object result = method.invoke(plot, param);
            return result instanceof Boolean && (Boolean) result;
        }
    }

    /**
     * Reflective handles for GriefPrevention: the data store and getClaimAt, plus allowBreak and
     * allowBuild wrappers, either of which may be null.
     */
    private static final class GriefPreventionHook {
        private final Object dataStore;
        private final Method getClaimAt;
        private final ClaimPermissionMethod allowBreak;
        private final ClaimPermissionMethod allowBuild;

        private GriefPreventionHook(Object dataStore, Method getClaimAt, ClaimPermissionMethod allowBreak, ClaimPermissionMethod allowBuild) {
            this.dataStore = dataStore;
            this.getClaimAt = getClaimAt;
            this.allowBreak = allowBreak;
            this.allowBuild = allowBuild;
        }
    }

    /**
     * Reflective handles for Lands: the integration object and two methods, either of which may be
     * null.
     */
    private static final class LandsHook {
        private final Object integration;
        private final Method canBreak;
        private final Method hasAccess;

        private LandsHook(Object integration, Method canBreak, Method hasAccess) {
            this.integration = integration;
            this.canBreak = canBreak;
            this.hasAccess = hasAccess;
        }
    }

    /**
     * Reflective handles for Towny: the API singleton and two methods, either of which may be
     * null.
     */
    private static final class TownyHook {
        private final Object api;
        private final Method hasBuildPermission;
        private final Method isWilderness;

        private TownyHook(Object api, Method hasBuildPermission, Method isWilderness) {
            this.api = api;
            this.hasBuildPermission = hasBuildPermission;
            this.isWilderness = isWilderness;
        }
    }

    /**
     * Reflective handles for PlotSquared: the API object, getPlot, an optional location adapter
     * and the plot access methods found.
     */
    private static final class PlotSquaredHook {
        private final Object plotApi;
        private final Method getPlot;
        private final Method adaptLocation;
        private final List<AccessMethod> accessMethods;

        private PlotSquaredHook(Object plotApi, Method getPlot, Method adaptLocation, List<AccessMethod> accessMethods) {
            this.plotApi = plotApi;
            this.getPlot = getPlot;
            this.adaptLocation = adaptLocation;
            this.accessMethods = accessMethods;
        }

        /**
         * Passes the Bukkit Location directly when getPlot accepts it, otherwise converts it with
         * the static adapter; with no adapter it returns null, which canBreakPlotSquared treats as
         * being outside any plot.
         */
        private Object getPlot(org.bukkit.Location location) throws Exception {
            Class<?>[] params = getPlot.getParameterTypes();
            if (params.length != 1) {
                return null;
            }
            Object param = location;
            if (!params[0].isAssignableFrom(org.bukkit.Location.class)) {
                if (adaptLocation == null) {
                    return null;
                }
                param = adaptLocation.invoke(null, location);
            }
            return getPlot.invoke(plotApi, param);
        }

        /**
         * An empty method list allows everyone; otherwise the first method returning true grants
         * access, and only when all return false is the break refused.
         */
        private boolean isPlayerAllowed(Object plot, Player player) throws Exception {
            if (accessMethods.isEmpty()) {
                return true;
            }
            for (AccessMethod method : accessMethods) {
                if (method.isAllowed(plot, player)) {
                    return true;
                }
            }
            return false;
        }
    }
    
    // Геттеры
    public boolean isBreakLeaves() { return breakLeaves; }
    /**
     * These getters return the plugin-wide values read by reloadPluginConfig; onTreeBreak reads
     * the per-world values from WorldSettings instead.
     */
    public boolean isRequireAxe() { return requireAxe; }
    public boolean isDropAsOne() { return dropAsOne; }
    public boolean isAutoReplant() { return autoReplant; }
    public int getMaxTreeBlocks() { return maxTreeBlocks; }
    public int getMaxBreakDistance() { return maxBreakDistance; }
    public int getMaxLeavesBreak() { return maxLeavesBreak; }
    public boolean isSneakToFell() { return sneakToFell; }
    public boolean isCooldownEnabled() { return cooldownEnabled; }
    public int getCooldownDuration() { return cooldownDuration; }
    public boolean isToolsEnabled() { return toolsEnabled; }
    public String getToolsMode() { return toolsMode; }
    public Set<Material> getToolList() { return toolList; }
    public int getLeafDetectionRadius() { return leafDetectionRadius; }
    public double getDurabilityMultiplier() { return durabilityMultiplier; }
    public boolean isSmartTreeRecognition() { return smartTreeRecognition; }
    public int getMinTrunkHeight() { return minTrunkHeight; }
    public int getMaxBranchLength() { return maxBranchLength; }
    public boolean isCascadingBreakEnabled() { return cascadingBreakEnabled; }
    public int getCascadingBreakDelay() { return cascadingBreakDelay; }
}
