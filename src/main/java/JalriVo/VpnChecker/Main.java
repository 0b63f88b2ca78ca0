/*
 * Copies the default config.yml and Data.json into the data folder unless they are already there,
 * then loads both. It then registers the av command executor and a Checker event listener, and
 * each one gets this plugin. getArray returns the live arrays inside data, so changes to them
 * reach Data.json only when save rewrites the whole object.
 */
package JalriVo.VpnChecker;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class Main extends JavaPlugin {
	private FileConfiguration customConfig = new YamlConfiguration();
	private JSONObject data;

	@Override
	public void onEnable() {
		saveResource("config.yml", false);
		saveResource("Data.json", false);
		// Any read or parse failure, such as a truncated Data.json, becomes an
		// IllegalStateException, so enabling stops before the command and listener are registered.
		try (FileReader reader = new FileReader(new File(getDataFolder(), "Data.json"))) {
			customConfig.load(new File(getDataFolder(), "config.yml"));
			data = (JSONObject) new JSONParser().parse(reader);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		getCommand("av").setExecutor(new av(this));
		getServer().getPluginManager().registerEvents(new Checker(this), this);
	}

	public FileConfiguration getCustomConfig() {
		return customConfig;
	}

	public JSONArray getArray(String name) {
		return (JSONArray) data.get(name);
	}

	public void save() {
		try (FileWriter writer = new FileWriter(new File(getDataFolder(), "Data.json"))) {
			writer.write(data.toJSONString());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
