// Stand-in for the Bukkit API's Command.
package org.bukkit.command;

/**
 * Empty here; Bukkit's Command has a name and abstract execute.
 */
public abstract class Command {
}
