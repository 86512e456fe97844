// Stand-in for Bukkit and the server; main starts a plugin and feeds it commands.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

	private static final Map<String, CraftPlayer> players = new HashMap<>();
	private static JavaPlugin enabled;

	public static Bukkit getPluginManager() {
		return new Bukkit();
	}

	public static Iterable<CraftPlayer> getOnlinePlayers() {
		return players.values();
	}

	/**
	 * Listeners are dropped in this stub, unlike Bukkit, which calls their event handlers.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
	}

	public void disablePlugin(JavaPlugin plugin) {
		if (enabled == plugin) {
			enabled = null;
			plugin.onDisable();
		}
	}

	public static void main(String[] args) throws Exception {
		players.clear();
		for (int i = 1; i < args.length; i++) {
			String[] fields = args[i].split(":");
			players.put(fields[0], new CraftPlayer(fields[0], Integer.parseInt(fields[1]), fields.length > 2));
		}
		File jar = new File(args[0]);
		ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Bukkit.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		Map<String, Map<String, String>> commands = (Map) description.get("commands");
		JavaPlugin.dataFolder = new File(jar.getParentFile(), (String) description.get("name"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		enabled = plugin;
		plugin.onEnable();
		Scanner input = new Scanner(System.in);
		while (enabled != null && input.hasNextLine()) {
			String[] words = input.nextLine().split(" ");
			if (words.length > 1 && commands.containsKey(words[1])) {
				// Others are the console, an op.
				CraftPlayer sender = players.getOrDefault(words[0], new CraftPlayer(words[0], 0, true));
				if (!plugin.onCommand(sender, () -> words[1], words[1], Arrays.copyOfRange(words, 2, words.length))) {
					sender.sendMessage(commands.get(words[1]).get("usage").replace("<command>", words[1]));
				}
			}
		}
		new Bukkit().disablePlugin(plugin);
	}
}
