package au.com.draveren.PingGetterMain;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	// Get global reference to config
	private FileConfiguration config;
	
	// The messages that the plugin returns to the command sender
	private static String pingCheckMessage;
	private static String playerNotOnlineMessage;
	
	private static Boolean useMetrics;
	
	public Main() {
		// Set the config reference to the plugin config
		this.config = getConfig();
	}
	
	@Override
	public void onEnable() {
		
		try {
			// Setup the config file
			saveDefaultConfig();
			
			// Subscribe for events from the server
			this.getServer().getPluginManager().registerEvents(this, this);
			
			// Register the config options as variables
			UpdateConfigOptions();
			
			// Check if we are using metrics
			if (useMetrics) {
				int pluginId = 9697;
				new MetricsLite(this, pluginId);
				getLogger().info("Using metrics");
			} else {
				getLogger().info("Not using metrics");
			}
			
			// Log that the startup has completed
			getLogger().info("Plugin has started");
		} catch (Exception e) {
			// Log that the plugin could not load
			getLogger().severe("Failed to setup");
			// Only stack frames are logged here, not the exception's type or message.
			getLogger().severe(Arrays.toString(e.getStackTrace()));
			
			// Disable the plugin
			Bukkit.getPluginManager().disablePlugin(this);
		}
    	
    }
	
	private void UpdateConfigOptions() {
		
		// Set the fields with all the config options
		pingCheckMessage = config.getString("pingCheckMessage");
		// Both message keys must exist, because replace is called on these values without a null
		// check.
		playerNotOnlineMessage = config.getString("playerNotOnlineMessage");
		// A missing "metrics" key reads as false.
		useMetrics = config.getBoolean("metrics");
	}
    
    @Override
	public void onDisable() {
		
		// Log that the plugin was disabled
		getLogger().info("Plugin is disabling");
		
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// See if the command was the one expected and they have permissions
    	if (cmd.getName().equalsIgnoreCase("ping") && sender.hasPermission("PingGetter.getPing")){
    		
    		// Declare the target player
    		Player targetPlayer;
    		
    		// If the number of args passed in is 1 or greater
    		if (args.length >= 1) { 
    			
    			// Get the player from the args
        		targetPlayer = GetPlayerFromName(args[0]);
        		
        		// See if a player was found with that name
        		if (targetPlayer != null) {
        			// Success
    				SendSuccessfulMessageToSender(sender, (CraftPlayer)targetPlayer);
    				return true;
        		} else {
        			// Failed, player not found
        			sender.sendMessage(playerNotOnlineMessage.replace("&", "§"));
        			return true;
        		}
        		
    		} else {
    			// No args passed in
    			targetPlayer = GetPlayerFromName(sender.getName());
    			// Check that a player was found
        		if (targetPlayer != null) {
    				SendSuccessfulMessageToSender(sender, (CraftPlayer)targetPlayer);
    				return true;
        		}
    		}
    	}
    	// A false result makes Bukkit reply with the command's usage text, including when
    	// permission is missing.
    	return false;
	}

	/**
	 * Reading ping through CraftPlayer's handle ties this plugin to CraftBukkit v1_8_R3; other
	 * server builds cannot load the class.
	 */
	private void SendSuccessfulMessageToSender(CommandSender sender, CraftPlayer player)
	{	
		// Get the ping
		int ping = player.getHandle().ping;
		
		// Build the message
		String formattedStage1String = pingCheckMessage.replace("{player}", player.getName());
		// With "&a{player}: {ping}ms", player Steve and ping 42, this yields "&aSteve: 42ms".
		String formattedStage2String = formattedStage1String.replace("{ping}", String.valueOf(ping));
		
		// Send the message to the sender
		sender.sendMessage(formattedStage2String.replace("&", "§"));
	}
	
	/**
	 * Matching is exact and case-sensitive, and the first online match wins.
	 */
	private Player GetPlayerFromName(String name) {
		// Loop through each player online
		for (Player player: Bukkit.getOnlinePlayers()) 
        {
			// Check if the names match
            if (player.getName().equals(name)) 
            {
            	// Found the player
                return player;
            }
        }
    	return null;
    }

}
