// Stand-in of the Bukkit API (see stubs/).
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	/** Queues this task for the server's main thread, which runs it on its next tick. */
	public void runTask(Plugin plugin) {
		Bukkit.getServer().runTask(plugin, this);
	}
}
