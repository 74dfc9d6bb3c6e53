/*
 * Completes the sp command's first argument with ServerProperty constant names that begin with the
 * typed text, ignoring case, and sorts them. Any other case returns null, which Bukkit treats as
 * its default completion.
 */
package me.Finn1385.ServerProperties.Other;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.CommandSender;

public class TabCompleter implements org.bukkit.command.TabCompleter {

	@Override
	public List<String> onTabComplete(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("sp")) {
            if (args.length == 1) {
            	ArrayList<String> propertyTypes = new ArrayList<String>();
                // An argument of exactly one space gives an empty list, not null.
                if (!args[0].equals(" ")) {
                    for (Properties.ServerProperty type : Properties.ServerProperty.values()) {
                        // An empty argument matches every constant, since every name starts with
                        // the empty string.
                        if (type.name().toUpperCase().startsWith(args[0].toUpperCase())) {
                        	propertyTypes.add(type.name());
                        }
                    }
                }
                Collections.sort(propertyTypes);
                return propertyTypes;
            }
        }
		return null;
	}

}
