// Stand-in of the Bukkit API (see stubs/).
package org.bukkit.conversations;

public interface ConversationPrefix {

	/** Put before the text of every prompt. */
	String getPrefix(ConversationContext context);
}
