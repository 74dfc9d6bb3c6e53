// Stand-in of the Bukkit API (see stubs/): skull kinds in the game's order, whose ordinal is the item's damage value.
package org.bukkit;

public enum SkullType {
	SKELETON, WITHER, ZOMBIE, PLAYER, CREEPER, DRAGON
}
