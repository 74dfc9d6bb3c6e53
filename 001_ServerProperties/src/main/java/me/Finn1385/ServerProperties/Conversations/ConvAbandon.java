/*
 * Reopens the editor GUI through GUIMenu.GUIEditor whenever a conversation is abandoned. The
 * target is cast to Player, so a non-player target throws ClassCastException.
 */
package me.Finn1385.ServerProperties.Conversations;

import me.Finn1385.ServerProperties.GUI.GUIMenu;

import org.bukkit.conversations.ConversationAbandonedEvent;
import org.bukkit.conversations.ConversationAbandonedListener;
import org.bukkit.entity.Player;

public class ConvAbandon implements ConversationAbandonedListener{

	@Override
	public void conversationAbandoned(ConversationAbandonedEvent e) {
		Player player = (Player) e.getContext().getForWhom();
		GUIMenu.GUIEditor(player);
	}
	
}
