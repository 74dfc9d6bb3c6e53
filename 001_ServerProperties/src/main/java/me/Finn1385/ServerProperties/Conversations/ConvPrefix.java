/*
 * Supplies one fixed coloured label, ending in gold, that Bukkit puts before every conversation
 * line, whatever the context.
 */
package me.Finn1385.ServerProperties.Conversations;

import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.ConversationPrefix;

public class ConvPrefix implements ConversationPrefix {

	@Override
	public String getPrefix(ConversationContext context) {
		return "§7§lServer.PROPERTIES Editor §8>>> §6";
	}

}
