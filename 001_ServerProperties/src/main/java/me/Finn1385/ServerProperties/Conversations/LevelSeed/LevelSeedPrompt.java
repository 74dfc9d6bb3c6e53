/*
 * First step of the level-seed conversation: shows instructions, then either ends or stores the
 * reply for SetLevelSeedPrompt.
 */
package me.Finn1385.ServerProperties.Conversations.LevelSeed;

import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.StringPrompt;

public class LevelSeedPrompt extends StringPrompt {

	@Override
	public String getPromptText(ConversationContext context) {
		return "Type new LEVEL_SEED. \n §6To quit type §lEnd";
	}

	@Override
	public Prompt acceptInput(ConversationContext c, String s) {
		// Lower-casing first makes "END" or "End" quit as well, so that word can never become a
		// seed.
		if(s.toLowerCase().equals("end")){
			return END_OF_CONVERSATION;
		}else{
			c.setSessionData("LevelSeed", s);
			return new SetLevelSeedPrompt();
		}
	}

}
