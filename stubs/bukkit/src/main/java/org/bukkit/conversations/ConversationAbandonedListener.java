// Stand-in of the Bukkit API (see stubs/).
package org.bukkit.conversations;

public interface ConversationAbandonedListener {

	/** Called at every end of a conversation, normal or escaped. */
	void conversationAbandoned(ConversationAbandonedEvent event);
}
