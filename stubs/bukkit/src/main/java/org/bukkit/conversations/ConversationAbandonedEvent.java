// Stand-in of the Bukkit API (see stubs/).
package org.bukkit.conversations;

public class ConversationAbandonedEvent {

	private final Conversation conversation;

	public ConversationAbandonedEvent(Conversation conversation) {
		this.conversation = conversation;
	}

	public ConversationContext getContext() {
		return conversation.getContext();
	}
}
