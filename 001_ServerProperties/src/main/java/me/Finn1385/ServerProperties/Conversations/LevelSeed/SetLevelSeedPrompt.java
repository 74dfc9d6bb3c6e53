/*
 * Ends the level-seed conversation: building its message writes the text under "LevelSeed" as
 * LEVEL_SEED with no number check, so "-42" is kept, saves the file and confirms.
 */
package me.Finn1385.ServerProperties.Conversations.LevelSeed;

import me.Finn1385.ServerProperties.Properties;

import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.MessagePrompt;
import org.bukkit.conversations.Prompt;

public class SetLevelSeedPrompt  extends MessagePrompt {

	@Override
	public String getPromptText(ConversationContext c) {
		// The "LevelSeed" key must match the one set in LevelSeedPrompt.
		Properties.setServerProperty(Properties.ServerProperty.LEVEL_SEED, c.getSessionData("LevelSeed").toString());
		// Without this the change stays in memory and is lost.
		Properties.savePropertiesFile();
		return "LEVEL_SEED has been changed to §r§l"+c.getSessionData("LevelSeed").toString();
	}

	@Override
	protected Prompt getNextPrompt(ConversationContext c) {
		return Prompt.END_OF_CONVERSATION;
	}

}
