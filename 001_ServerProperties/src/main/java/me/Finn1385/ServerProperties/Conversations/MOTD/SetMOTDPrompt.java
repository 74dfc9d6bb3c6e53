/*
 * Final MOTD step: building its message writes the stored text to the properties, saves the file
 * and reports the new value, then the conversation ends.
 */
package me.Finn1385.ServerProperties.Conversations.MOTD;

import me.Finn1385.ServerProperties.Properties;

import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.MessagePrompt;
import org.bukkit.conversations.Prompt;

public class SetMOTDPrompt  extends MessagePrompt {

	@Override
	public String getPromptText(ConversationContext c) {
		// Every & becomes §, so typing "&aHello" saves and shows "§aHello" as a coloured MOTD.
		Properties.setServerProperty(Properties.ServerProperty.MOTD, c.getSessionData("MOTD").toString().replaceAll("&", "§"));
		Properties.savePropertiesFile();
		return "MOTD has been changed to §r§l"+c.getSessionData("MOTD").toString().replaceAll("&", "§");
	}

	@Override
	protected Prompt getNextPrompt(ConversationContext c) {
		return Prompt.END_OF_CONVERSATION;
	}

}
