// Stand-in of the Bukkit API (see stubs/): a player's click on a slot of the inventory open before it.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

	/** The slot of a click outside the window. */
	public static final int OUTSIDE = -999;

	private final InventoryView view;
	private final int slot;
	private final Player whoClicked;

	public InventoryClickEvent(InventoryView view, int slot, Player whoClicked) {
		this.view = view;
		this.slot = slot;
		this.whoClicked = whoClicked;
	}

	public InventoryView getView() {
		return view;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	/** Null for a click outside the window. */
	public Inventory getClickedInventory() {
		return slot == OUTSIDE ? null : view.getTopInventory();
	}

	/** The item in the clicked slot, or null. */
	public ItemStack getCurrentItem() {
		return slot >= 0 && slot < getInventory().getSize() ? getInventory().getItem(slot) : null;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}
}
