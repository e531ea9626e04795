// Stand-in for the server API's ChatColor.
package org.bukkit;

import java.util.regex.Pattern;

public class ChatColor {
    public static String translateAlternateColorCodes(char code, String s) { return s.replaceAll("(?i)" + Pattern.quote(String.valueOf(code)) + "(?=[0-9a-fk-or])", "\u00a7"); }
    /**
     * Null input throws here, unlike Bukkit, which returns null.
     */
    public static String stripColor(String s) { return s.replaceAll("\u00a7.", ""); }
}
