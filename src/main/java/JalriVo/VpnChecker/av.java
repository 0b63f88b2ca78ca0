/*
 * Handles the /av command by matching args[0] case-insensitively against five fixed words and
 * routing to a handler. The add, remove and whitelist handlers edit the Accepted, Denied or
 * Whitelist arrays from plugin.getArray, then call plugin.save. Those are the lists Checker
 * consults on the next join. Reload loads config.yml into the plugin's custom configuration, and
 * help prints usage. The list handlers expect at least three arguments: a missing args[1] or
 * args[2] raises ArrayIndexOutOfBoundsException.
 */
package JalriVo.VpnChecker;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;

public class av implements CommandExecutor {

		int periods = 0;


		/**
		 * These two are assigned only inside ReloadCommand.
		 */
		private File customConfigFile;
		private FileConfiguration customConfig;
		/**
		 * Compared with equalsIgnoreCase, so "whitelist", "WHITELIST" and "Whitelist" all match.
		 */
		String whitelistArg = "Whitelist";
		String removeArg = "Remove";
		String addArg = "Add";
		String reloadArg = "Reload";
		String helpArg = "Help";
		String email;
		Main plugin;
		public av(Main instance) {
			plugin = instance;
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

			// With no arguments only the version banner is shown, and a first argument that
			// matches none of the branches produces no reply at all.
			if(args.length < 1 || args[0] == null){
				sender.sendMessage("§7~~~~~~~~~§e[§4§lAntiVpn§r§e]§7~~~~~~");
				sender.sendMessage(ChatColor.GRAY + "Version: " + "1.1");
				sender.sendMessage(ChatColor.GRAY + "Author: " + "ExampleAuthor");
	
			}else if(args[0].equalsIgnoreCase(whitelistArg)) {
				WhitelistCommand(args, sender);
			}else if(args[0].equalsIgnoreCase(removeArg)) {
				RemoveCommand(args, sender);
			}else if(args[0].equalsIgnoreCase(addArg)) {
				AddCommand(args, sender);
			}else if(args[0].equalsIgnoreCase(reloadArg)) {
				ReloadCommand(sender);
			}else if(args[0].equalsIgnoreCase(helpArg)) {
				HelpCommand(sender);
			}
	
			// Returning true in every case means Bukkit never prints the command's usage text.
			return true;
		}

		/*
		 * /av whitelist add <ip>
		 * /av whitelist remove <ip>
		 * 
		 */
		@SuppressWarnings("unchecked")
		public void WhitelistCommand(String[] args, CommandSender sender) {
			if(args[1].equalsIgnoreCase("add")) {
				// add appends without checking for an existing entry, so adding one IP twice
				// leaves two copies.
				plugin.getArray("Whitelist").add(args[2]);
				plugin.save();
				sender.sendMessage("§e[§4§lAntiVpn§r§e]   §r§7" + args[2] + " §7has §7been §aWhiteListed");
	
			}else if(args[1].equalsIgnoreCase("remove")) {
				// remove(Object) drops only the first matching entry. If the IP is absent nothing
				// changes, yet the removed message is still sent.
				plugin.getArray("Whitelist").remove(args[2]);
				plugin.save();
				sender.sendMessage("§e[§4§lAntiVpn§r§e]   §r§7" + args[2] + " §7has §7been §cRemoved");
			}else {
				sender.sendMessage("§e[§4§lAntiVpn§r§e]   §r§7please §7enter §7either §cadd/remove");
			}
		}
		@SuppressWarnings("unchecked")
		public void AddCommand(String[] args, CommandSender sender) {
			// The list name in args[1] is matched case-insensitively, but only "accepted" and
			// "denied" reach a list.
			if(args[1].equalsIgnoreCase("accepted")) {
				plugin.getArray("Accepted").add(args[2]);
				plugin.save();
				sender.sendMessage("§e[§4§lAntiVpn§r§e]   §r§7" + args[2] + " §7has §7been §7added §7to §7the §7Accepted §7list");
	
			}else if(args[1].equalsIgnoreCase("denied")) {
				plugin.getArray("Denied").add(args[2]);
				plugin.save();
				sender.sendMessage("§e[§4§lAntiVpn§r§e]   §r§7" + args[2] + " §7has §7been §7added §7to §7the §7Denied §7list");
				
			}else {
				sender.sendMessage("§e[§4§lAntiVpn§r§e]   §r§7please §7enter §7either §cAccepted/Remove");
			}
		}
		@SuppressWarnings("unchecked")
		public void RemoveCommand(String[] args, CommandSender sender) {
			if(args[1].equalsIgnoreCase("accepted")) {
				// Removing an IP from Accepted or Denied makes Checker query the lookup URL for it
				// again on its next join.
				plugin.getArray("Accepted").remove(args[2]);
				plugin.save();
				sender.sendMessage("§e[§4§lAntiVpn§r§e]   §r§7" + args[2] + " §7has §7been §7removed §7from §7the §7Accepted §7list");
	
			}else if(args[1].equalsIgnoreCase("denied")) {
				plugin.getArray("Denied").remove(args[2]);
				plugin.save();
				sender.sendMessage("§e[§4§lAntiVpn§r§e]   §r§7" + args[2] + " §7has §7been §7removed §7from §7the §7Denied §7list");
			}else {
				sender.sendMessage("§e[§4§lAntiVpn§r§e]   §r§7please §7enter §7either §cAccepted/Remove");
			}
		}
		public void ReloadCommand(CommandSender sender) {
			
			// Checker calls plugin.getCustomConfig() for url and email on every join, so values
			// loaded here apply to later joins. A load failure is only printed, and the reloaded
			// message is sent regardless.
			customConfigFile = new File(plugin.getDataFolder() + File.separator + "config.yml");
			customConfig = plugin.getCustomConfig();
			try {
				customConfig.load(customConfigFile);
			} catch (IOException | InvalidConfigurationException e) {
				e.printStackTrace();
			}
			sender.sendMessage("§e[§4§lAntiVpn§r§e]   §r§7Config §7has §7been §cReloaded");
		}
		
		/**
		 * The version and author banner belongs to the no-argument form, not to this help text.
		 */
		public void HelpCommand(CommandSender sender) {
			sender.sendMessage("§7~~~~~~~~~§e[§4§lAntiVpn§r§e]§7~~~~~~");
			sender.sendMessage(ChatColor.GRAY + "/av add" + " - Add specific Ips to the Accepted/Deny Lists");
			sender.sendMessage(ChatColor.GRAY + "/av remove" + " - Removes specific Ips from the Accepted/Deny Lists");
			sender.sendMessage(ChatColor.GRAY + "/av Whitelist" + " - Permanently allow/remove specific Ips");
			sender.sendMessage(ChatColor.GRAY + "/av help" + " - Display this message");
			sender.sendMessage(ChatColor.GRAY + "/av reload" + " - Reload the Config File");
		}
}
