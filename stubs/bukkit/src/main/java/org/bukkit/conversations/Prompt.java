// Stand-in of the Bukkit API (see stubs/): one step of a conversation.
package org.bukkit.conversations;

public interface Prompt {

	Prompt END_OF_CONVERSATION = null;

	String getPromptText(ConversationContext context);

	/** True when the prompt waits for the next line that its conversable types. */
	boolean blocksForInput(ConversationContext context);

	Prompt acceptInput(ConversationContext context, String input);
}
