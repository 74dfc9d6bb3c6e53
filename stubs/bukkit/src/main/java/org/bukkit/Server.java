// Stand-in of the Bukkit API (see stubs/): what Bukkit's static calls ask of the running server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public interface Server {

	PluginManager getPluginManager();

	CommandSender getConsoleSender();

	int broadcastMessage(String message);

	boolean dispatchCommand(CommandSender sender, String commandLine);

	void shutdown();

	/** Queues a task for the main thread, which runs it on its next tick. */
	void runTask(Plugin plugin, Runnable task);
}
