// Stand-in for the server API's Player.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public record Player(String getName, Location getLocation, Set<String> permissions) implements CommandSender {
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(getName.getBytes()); }
    /**
     * Only names in the set count, unlike Bukkit, where op status and permission defaults also
     * grant.
     */
    @Override public boolean hasPermission(String permission) { return permissions.contains(permission); }
    @Override public void sendMessage(String message) { System.out.println(getName + " sees: " + message); }
}
