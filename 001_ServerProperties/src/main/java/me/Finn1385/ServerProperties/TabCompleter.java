/*
 * Completes the first argument of /sp with ServerProperty enum names that start with what was
 * typed, ignoring case, returned sorted.
 */
package me.Finn1385.ServerProperties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.CommandSender;

public class TabCompleter implements org.bukkit.command.TabCompleter {

	@Override
	public List<String> onTabComplete(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("sp") && args.length == 1) {
			ArrayList<String> propertyTypes = new ArrayList<String>();
			// A single-space argument gets an empty list.
			if (!args[0].equals(" ")) {
				for (Properties.ServerProperty type : Properties.ServerProperty.values()) {
					// Comparing upper-cased forms, "mo" matches MOTD and "MAX" matches every name
					// starting with MAX.
					if (type.name().toUpperCase().startsWith(args[0].toUpperCase())) {
						propertyTypes.add(type.name());
					}
				}
			}
			Collections.sort(propertyTypes);
			return propertyTypes;
		}
		// For other commands or later arguments, null leaves completion to Bukkit's default of
		// online player names.
		return null;
	}

}
