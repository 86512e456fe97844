// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.Objects;

public class FileConfiguration extends HashMap<String, Object> {

	/**
	 * Paths are whole keys here, whereas Bukkit splits dotted paths into nested sections.
	 */
	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
}
