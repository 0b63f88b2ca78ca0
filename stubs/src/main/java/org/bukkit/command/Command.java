// Stand-in for the Bukkit API's Command: a command that a server runs.
package org.bukkit.command;

public abstract class Command {
}
