/*
 * Detects players who keep harvesting fully grown crops of configured types near one spot,
 * alerting staff and optionally cancelling the break once a per-player count reaches a threshold.
 * The tracks map holds the per-player state: onBreak creates, counts and resets entries, onMove
 * refreshes lastMoved only when the player changes block, and onQuit drops the entry. Settings are
 * read on every break, so the reload command takes effect at once.
 */
package com.tormenex.antiafk;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiAfkPlugin extends JavaPlugin implements Listener, TabCompleter {
    private final Map<UUID, FarmTrack> tracks = new HashMap<>();

    @Override
    public void onEnable() {
        saveDefaultConfig();
        getServer().getPluginManager().registerEvents(this, this);
        getCommand("antiafk").setTabCompleter(this);
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1 && sender.hasPermission("antiafk.admin")) {
            // Case-insensitive prefix match, so "RE" suggests reload while "x" suggests nothing.
            return "reload".startsWith(args[0].toLowerCase(Locale.ROOT)) ? List.of("reload") : List.of();
        }
        return List.of();
    }

    @EventHandler public void onQuit(PlayerQuitEvent e) { tracks.remove(e.getPlayer().getUniqueId()); }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Any arguments are ignored, so every permitted use reloads.
        if (!sender.hasPermission("antiafk.admin")) { sender.sendMessage(color("&cNo permission.")); return true; }
        reloadConfig();
        sender.sendMessage(color("&aAnti-AFK settings reloaded."));
        return true;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        if (e.getTo() == null) return;
        // Turning or stepping within the same block does not count as movement.
        if (e.getFrom().getBlockX() == e.getTo().getBlockX() && e.getFrom().getBlockY() == e.getTo().getBlockY() && e.getFrom().getBlockZ() == e.getTo().getBlockZ()) return;
        FarmTrack t = tracks.get(e.getPlayer().getUniqueId());
        // Only players who already have a run are updated.
        if (t != null) t.lastMoved = System.currentTimeMillis();
    }

    /**
     * HIGHEST with ignoreCancelled runs after lower-priority handlers and skips breaks they
     * already cancelled.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBreak(BlockBreakEvent e) {
        if (!getConfig().getBoolean("enabled", true) || e.getPlayer().hasPermission("antiafk.bypass")) return;
        Block block = e.getBlock();
        // Only fully grown ageable blocks count.
        if (!(block.getBlockData() instanceof Ageable age) || age.getAge() < age.getMaximumAge()) return;
        if (!getConfig().getStringList("tracked-blocks").contains(block.getType().name())) return;

        Player p = e.getPlayer();
        long now = System.currentTimeMillis();
        FarmTrack t = tracks.computeIfAbsent(p.getUniqueId(), ignored -> new FarmTrack(p.getLocation(), now));
        // The window has a 10 second floor, so a configured 5 gives 10000 ms.
        long window = Math.max(10, getConfig().getInt("window-seconds", 90)) * 1000L;
        if (now - t.started > window) t.reset(p.getLocation(), now);

        // Start a new run when the harvest is outside the radius around the tracked origin
        int radius = Math.max(0, getConfig().getInt("stationary-block-radius", 2));
        Location origin = t.origin;
        // The run also restarts when the player last changed block more than a window ago. With
        // radius 2 the limit is 4, so a block 3 blocks along one axis gives 9 and restarts the
        // run.
        if (!origin.getWorld().equals(block.getWorld()) || origin.distanceSquared(block.getLocation()) > radius * radius || now - t.lastMoved > window) {
            t.reset(p.getLocation(), now);
        }
        t.count++;

        // With the floor of 3, a configured 1 still needs three harvests.
        int threshold = Math.max(3, getConfig().getInt("repeat-threshold", 14));
        if (t.count >= threshold) {
            if (getConfig().getBoolean("cancel-triggering-break", true)) e.setCancelled(true);
            String message = color(getConfig().getString("alert", "&6[AntiAFK] &e{player} triggered a check.").replace("{player}", p.getName()));
            getServer().getOnlinePlayers().stream().filter(staff -> staff.hasPermission("antiafk.alerts")).forEach(staff -> staff.sendMessage(message));
            getLogger().info(ChatColor.stripColor(message));
            // After an alert the count starts again from zero, so the next alert needs a full new
            // run.
            t.reset(p.getLocation(), now);
        }
    }

    private static String color(String s) { return ChatColor.translateAlternateColorCodes('&', s); }
    /**
     * reset clones the location, so the origin does not share the passed Location object.
     */
    private static final class FarmTrack { Location origin; long started; long lastMoved; int count; FarmTrack(Location at, long now){reset(at, now);} void reset(Location at, long now){origin=at.clone();started=now;lastMoved=now;count=0;} }
}
