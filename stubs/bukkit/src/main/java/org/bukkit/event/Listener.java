// Stand-in of the Bukkit API (see stubs/).
package org.bukkit.event;

public interface Listener {
}
