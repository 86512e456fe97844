// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	// Set by the server.
	public static File dataFolder;

	private final File configFile = new File(dataFolder, "config.yml");

	/**
	 * Each call rereads both files into a new map, unlike Bukkit, which caches one config until it
	 * is reloaded.
	 */
	public FileConfiguration getConfig() {
		FileConfiguration config = new FileConfiguration();
		config.putAll(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
		try {
			config.putAll(new Yaml().load(new String(Files.readAllBytes(configFile.toPath()), "UTF-8")));
		} catch (Exception e) {
			// Else the defaults alone.
		}
		return config;
	}

	public void saveDefaultConfig() throws Exception {
		if (!configFile.exists()) {
			dataFolder.mkdirs();
			Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
		}
	}

	public Bukkit getServer() {
		return new Bukkit();
	}

	public Logger getLogger() {
		return new Logger(null, null) {
			public void log(LogRecord record) {
				System.out.println(record.getMessage());
			}
		};
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
