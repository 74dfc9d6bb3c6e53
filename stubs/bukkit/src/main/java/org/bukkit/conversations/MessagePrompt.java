// Stand-in of the Bukkit API (see stubs/): a prompt that shows its text and goes straight on.
package org.bukkit.conversations;

public abstract class MessagePrompt implements Prompt {

	@Override
	public boolean blocksForInput(ConversationContext context) {
		return false;
	}

	@Override
	public Prompt acceptInput(ConversationContext context, String input) {
		return getNextPrompt(context);
	}

	protected abstract Prompt getNextPrompt(ConversationContext context);
}
