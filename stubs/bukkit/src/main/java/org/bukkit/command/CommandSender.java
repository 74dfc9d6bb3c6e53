// Stand-in of the Bukkit API (see stubs/): the console or a player, as a command sees it.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String name);
}
