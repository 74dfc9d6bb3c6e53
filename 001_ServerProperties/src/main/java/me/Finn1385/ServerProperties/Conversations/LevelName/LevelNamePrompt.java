/*
 * First step of the level-name conversation: shows instructions, then either ends or stores the
 * reply for SetLevelNamePrompt.
 */
package me.Finn1385.ServerProperties.Conversations.LevelName;

import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.StringPrompt;

public class LevelNamePrompt extends StringPrompt {

	@Override
	public String getPromptText(ConversationContext context) {
		return "Type new LEVEL_NAME. \n §6To quit type §lEnd";
	}

	@Override
	public Prompt acceptInput(ConversationContext c, String s) {
		// Lower-casing first makes "END" or "End" quit as well, so that word can never become a
		// level name.
		if(s.toLowerCase().equals("end")){
			return END_OF_CONVERSATION;
		}else{
			c.setSessionData("LevelName", s);
			return new SetLevelNamePrompt();
		}
	}

}
