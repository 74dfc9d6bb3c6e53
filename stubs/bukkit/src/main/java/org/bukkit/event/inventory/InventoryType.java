// Stand-in of the Bukkit API (see stubs/).
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST, PLAYER
}
