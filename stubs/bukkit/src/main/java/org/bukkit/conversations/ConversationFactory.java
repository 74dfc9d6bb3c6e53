// Stand-in of the Bukkit API (see stubs/): builds conversations, each with the settings made so far.
package org.bukkit.conversations;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class ConversationFactory {

	private Prompt firstPrompt;
	private String escapeSequence;
	private boolean localEcho = true;
	private ConversationPrefix prefix = context -> "";
	private final List<ConversationAbandonedListener> listeners = new ArrayList<ConversationAbandonedListener>();

	public ConversationFactory(Plugin plugin) {
	}

	public ConversationFactory withFirstPrompt(Prompt firstPrompt) {
		this.firstPrompt = firstPrompt;
		return this;
	}

	/** A typed line equal to it ends the conversation. */
	public ConversationFactory withEscapeSequence(String escapeSequence) {
		this.escapeSequence = escapeSequence;
		return this;
	}

	/** Whether a typed line is shown back to the one who typed it. */
	public ConversationFactory withLocalEcho(boolean localEcho) {
		this.localEcho = localEcho;
		return this;
	}

	/** The stand-in has no timeouts: a conversation waits as long as it takes. */
	public ConversationFactory withTimeout(int seconds) {
		return this;
	}

	public ConversationFactory withPrefix(ConversationPrefix prefix) {
		this.prefix = prefix;
		return this;
	}

	/** Adds to the listeners of every conversation built from now on, as Bukkit does. */
	public ConversationFactory addConversationAbandonedListener(ConversationAbandonedListener listener) {
		listeners.add(listener);
		return this;
	}

	public Conversation buildConversation(Conversable forWhom) {
		return new Conversation(forWhom, firstPrompt, escapeSequence, localEcho, prefix,
				new ArrayList<ConversationAbandonedListener>(listeners));
	}
}
