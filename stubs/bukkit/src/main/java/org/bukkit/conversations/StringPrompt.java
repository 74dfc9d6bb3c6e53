// Stand-in of the Bukkit API (see stubs/): a prompt that waits for a typed line.
package org.bukkit.conversations;

public abstract class StringPrompt implements Prompt {

	@Override
	public boolean blocksForInput(ConversationContext context) {
		return true;
	}
}
