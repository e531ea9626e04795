// Stand-in for the server and its plugin manager; main plays a short session.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final List<Player> players = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    public Server getPluginManager() { return this; }
    public List<Player> getOnlinePlayers() { return players; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    public void callEvent(Object event) throws Exception {
        // Every matching @EventHandler runs in reflection order, and priority and ignoreCancelled
        // are ignored, unlike Bukkit, which orders handlers by priority and skips ignoreCancelled
        // ones once the event is cancelled.
        for (Listener l : listeners) for (Method m : l.getClass().getMethods()) if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(l, event);
    }
    public static void main(String[] args) throws Exception {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        Server server = new Server();
        plugin.init(server);
        plugin.onEnable();
        System.out.println(description.get("name") + " enabled");
        Player farmer = new Player("farmer", new Location("world", 0.5, 64, 0.5), Set.of());
        server.players.addAll(List.of(farmer, new Player("staff", new Location("world", 8.5, 64, 8.5), Set.of("antiafk.alerts", "antiafk.admin"))));
        for (int i = 1; i <= 14; i++) {
            BlockBreakEvent e = new BlockBreakEvent(new Block(Material.WHEAT, new Ageable(7, 7), new Location("world", 1, 64, 0)), farmer);
            server.callEvent(e);
            System.out.println("break " + i + (e.isCancelled() ? ": cancelled" : ": goes through"));
        }
        Command command = plugin.getCommand("antiafk");
        for (Player p : server.players) {
            System.out.println(p.getName() + " completes /antiafk re: " + command.getTabCompleter().onTabComplete(p, command, "antiafk", new String[] {"re"}));
            plugin.onCommand(p, command, "antiafk", new String[] {"reload"});
        }
    }
}
