// Stand-in for the Bukkit API's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public abstract class FileConfiguration {
	private Map<String, Object> values;

	public void load(File file) throws IOException, InvalidConfigurationException {
		try (InputStream in = new FileInputStream(file)) {
			values = new Yaml().load(in);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e);
		}
	}

	public String getString(String path) {
		// Non-string values throw here; Bukkit returns their toString().
		return (String) values.get(path);
	}
}
