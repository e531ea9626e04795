// Stand-in for the server API's Ageable.
package org.bukkit.block.data;

public record Ageable(int getAge, int getMaximumAge) {}
