// Stand-in of the Bukkit API (see stubs/).
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

	/** Returns null to leave the completions to the server's default. */
	List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
