// Stand-in for the server API's JavaPlugin.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    private final Map<String, Command> commands = new HashMap<>();
    private Server server;
    private Configuration config;
    public void init(Server server) { this.server = server; }
    public void onEnable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    public Server getServer() { return server; }
    /**
     * Any name yields a new Command, unlike Bukkit, which returns null for commands not declared
     * in plugin.yml.
     */
    public Command getCommand(String name) { return commands.computeIfAbsent(name, n -> new Command()); }
    public Logger getLogger() { return Logger.getLogger(getClass().getName()); }
    public Configuration getConfig() { if (config == null) reloadConfig(); return config; }
    public void reloadConfig() { config = new Configuration(new Yaml().load(getClass().getResourceAsStream("/config.yml"))); }
    // The stand-in has no data folder, so there is nothing to save.
    public void saveDefaultConfig() {}
    public record Configuration(Map<String, Object> values) {
        public boolean getBoolean(String key, boolean def) { return (Boolean) values.getOrDefault(key, def); }
        /**
         * A value of another type throws ClassCastException, where Bukkit returns the default.
         */
        public int getInt(String key, int def) { return (Integer) values.getOrDefault(key, def); }
        public String getString(String key, String def) { return (String) values.getOrDefault(key, def); }
        public List<String> getStringList(String key) { return (List<String>) values.getOrDefault(key, List.of()); }
    }
}
