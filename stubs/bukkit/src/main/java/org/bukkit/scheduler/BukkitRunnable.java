// Stand-in of the Bukkit API (see stubs/).
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	private volatile boolean cancelled;

	/** Queues this task for the server's main thread, which runs it on its next tick. */
	public void runTask(Plugin plugin) {
		Bukkit.getServer().runTask(plugin, this);
	}

	/** Runs this task on the main thread after delay ticks, then every period ticks until it is cancelled. */
	public void runTaskTimer(final Plugin plugin, final long delay, final long period) {
		Bukkit.getServer().runTask(plugin, new Runnable() {
			private long wait = delay;

			@Override
			public void run() {
				if (!cancelled && wait-- <= 0) {
					BukkitRunnable.this.run();
					wait = period - 1;
				}
				if (!cancelled) {
					Bukkit.getServer().runTask(plugin, this);
				}
			}
		});
	}

	/** Stops a timer: it runs no more. */
	public void cancel() {
		cancelled = true;
	}
}
