// Stand-in for the Bukkit API's YamlConfiguration: a FileConfiguration of YAML.
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration {
}
