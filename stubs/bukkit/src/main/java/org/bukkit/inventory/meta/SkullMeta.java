// Stand-in of the Bukkit API (see stubs/): the meta of a skull, which also names whose head it is.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

	private String owner;

	@Deprecated
	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}
}
