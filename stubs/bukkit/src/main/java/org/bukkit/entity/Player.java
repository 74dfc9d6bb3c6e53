// Stand-in of the Bukkit API (see stubs/): a player of the stand-in server, who prints what it is sent and shown.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.conversations.Conversable;
import org.bukkit.conversations.Conversation;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * The stand-in has no UUIDs: a player is known by its name, as an offline-mode server knows it by
 * the UUID made from that name. It holds every permission exactly when it joined as op.
 */
public class Player implements CommandSender, Conversable {

	private final String name;
	private final boolean op;
	private final PrintStream out;
	private InventoryView openInventory;
	private Conversation conversation;

	public Player(String name, boolean op, PrintStream out) {
		this.name = name;
		this.op = op;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		out.println("[to " + name + "] " + message);
	}

	@Override
	public void sendRawMessage(String message) {
		sendMessage(message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	/** Runs the command as this player, without a preprocess event, as Bukkit does. */
	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatchCommand(this, command);
	}

	/** Prints the title and each slot whose item has a display name other than " ". */
	public InventoryView openInventory(Inventory inventory) {
		openInventory = new InventoryView(inventory);
		out.println("[" + name + " sees] " + inventory.getTitle() + " (" + inventory.getSize() + " slots)");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item == null || !item.hasItemMeta()) {
				continue;
			}
			String displayName = item.getItemMeta().getDisplayName();
			List<String> lore = item.getItemMeta().getLore();
			if (displayName != null && !displayName.equals(" ")) {
				out.println("  " + slot + ": " + displayName + (lore == null ? "" : " | " + String.join(" / ", lore)));
			}
		}
		return openInventory;
	}

	/** The inventory in front of the player, or null. */
	public InventoryView getOpenInventory() {
		return openInventory;
	}

	public void closeInventory() {
		if (openInventory != null) {
			openInventory = null;
			out.println("[" + name + " closes the inventory]");
		}
	}

	public boolean isConversing() {
		return conversation != null;
	}

	public void acceptConversationInput(String input) {
		conversation.acceptInput(input);
	}

	@Override
	public boolean beginConversation(Conversation conversation) {
		this.conversation = conversation;
		return true;
	}

	@Override
	public void abandonConversation(Conversation conversation) {
		if (this.conversation == conversation) {
			this.conversation = null;
		}
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Player && ((Player) other).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
