// Stand-in for the Bukkit API's ChatColor: the colour code that prefixes chat text.
package org.bukkit;

public enum ChatColor {
	GRAY;

	@Override
	public String toString() {
		return "§7";
	}
}
