// Stand-in for the server API's Block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public record Block(Material getType, Object getBlockData, Location getLocation) {
    public String getWorld() { return getLocation.getWorld(); }
}
