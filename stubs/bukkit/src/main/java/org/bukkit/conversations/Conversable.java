// Stand-in of the Bukkit API (see stubs/): one that a conversation is with.
package org.bukkit.conversations;

public interface Conversable {

	boolean beginConversation(Conversation conversation);

	void abandonConversation(Conversation conversation);

	void sendRawMessage(String message);
}
