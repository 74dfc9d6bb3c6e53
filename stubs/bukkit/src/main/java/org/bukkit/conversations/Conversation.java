// Stand-in of the Bukkit API (see stubs/): a run of prompts with one conversable.
package org.bukkit.conversations;

import java.util.List;

public class Conversation {

	private final Conversable forWhom;
	private final ConversationContext context;
	private final String escapeSequence;
	private final boolean localEcho;
	private final ConversationPrefix prefix;
	private final List<ConversationAbandonedListener> listeners;
	private Prompt currentPrompt;

	Conversation(Conversable forWhom, Prompt firstPrompt, String escapeSequence, boolean localEcho,
			ConversationPrefix prefix, List<ConversationAbandonedListener> listeners) {
		this.forWhom = forWhom;
		this.context = new ConversationContext(forWhom);
		this.currentPrompt = firstPrompt;
		this.escapeSequence = escapeSequence;
		this.localEcho = localEcho;
		this.prefix = prefix;
		this.listeners = listeners;
	}

	public ConversationContext getContext() {
		return context;
	}

	/** From now on the conversable's typed lines come here; shows the first prompt. */
	public void begin() {
		if (forWhom.beginConversation(this)) {
			outputNextPrompt();
		}
	}

	public void acceptInput(String input) {
		if (localEcho) {
			forWhom.sendRawMessage(prefix.getPrefix(context) + input);
		}
		if (input.equals(escapeSequence)) {
			abandon();
			return;
		}
		currentPrompt = currentPrompt.acceptInput(context, input);
		outputNextPrompt();
	}

	/** Shows prompts until one waits for input; past the last one, the conversation ends. */
	private void outputNextPrompt() {
		while (currentPrompt != Prompt.END_OF_CONVERSATION) {
			forWhom.sendRawMessage(prefix.getPrefix(context) + currentPrompt.getPromptText(context));
			if (currentPrompt.blocksForInput(context)) {
				return;
			}
			currentPrompt = currentPrompt.acceptInput(context, null);
		}
		abandon();
	}

	public void abandon() {
		forWhom.abandonConversation(this);
		ConversationAbandonedEvent event = new ConversationAbandonedEvent(this);
		for (ConversationAbandonedListener listener : listeners) {
			listener.conversationAbandoned(event);
		}
	}
}
