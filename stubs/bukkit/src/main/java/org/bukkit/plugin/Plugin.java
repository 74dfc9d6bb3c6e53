// Stand-in of the Bukkit API (see stubs/).
package org.bukkit.plugin;

public interface Plugin {

	PluginDescriptionFile getDescription();
}
