// Stand-in for the Bukkit API's ChatColor.
package org.bukkit;

public class ChatColor {
	/**
	 * A String here; Bukkit's ChatColor is an enum printing as §7.
	 */
	public static final String GRAY = "§7";
}
