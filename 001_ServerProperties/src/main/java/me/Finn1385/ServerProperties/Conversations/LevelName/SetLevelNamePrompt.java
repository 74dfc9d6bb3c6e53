/*
 * Ends the level-name conversation: building its one message writes the text stored under
 * "LevelName" as LEVEL_NAME, saves server.properties and returns the confirmation, then the
 * conversation ends.
 */
package me.Finn1385.ServerProperties.Conversations.LevelName;

import me.Finn1385.ServerProperties.Properties;

import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.MessagePrompt;
import org.bukkit.conversations.Prompt;

public class SetLevelNamePrompt  extends MessagePrompt {

	@Override
	public String getPromptText(ConversationContext c) {
		// The "LevelName" key must match the one set in LevelNamePrompt.
		Properties.setServerProperty(Properties.ServerProperty.LEVEL_NAME, c.getSessionData("LevelName").toString());
		// Needed after the set, which only changes the lines held in memory.
		Properties.savePropertiesFile();
		return "LEVEL_NAME has been changed to §r§l"+c.getSessionData("LevelName").toString();
	}

	@Override
	protected Prompt getNextPrompt(ConversationContext c) {
		return Prompt.END_OF_CONVERSATION;
	}

}
