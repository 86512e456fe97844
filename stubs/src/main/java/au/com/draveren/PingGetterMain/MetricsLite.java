// Stand-in for bStats' MetricsLite, which sends nothing here.
package au.com.draveren.PingGetterMain;

import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite {

	public MetricsLite(JavaPlugin plugin, int pluginId) {
	}
}
