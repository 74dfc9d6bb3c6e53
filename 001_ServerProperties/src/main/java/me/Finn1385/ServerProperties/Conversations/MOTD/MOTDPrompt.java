/*
 * First step of the MOTD conversation: shows instructions, then either ends or stores the reply
 * for SetMOTDPrompt.
 */
package me.Finn1385.ServerProperties.Conversations.MOTD;

import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.StringPrompt;

public class MOTDPrompt extends StringPrompt {

	@Override
	public String getPromptText(ConversationContext context) {
		return "Type new MOTD. \n §6To quit type §lEnd";
	}

	@Override
	public Prompt acceptInput(ConversationContext c, String s) {
		if(s.toLowerCase().equals("end")){
			return END_OF_CONVERSATION;
		}else{
			// Stored raw under "MOTD"; SetMOTDPrompt reads this key and converts colour codes
			// there.
			c.setSessionData("MOTD", s);
			return new SetMOTDPrompt();
		}
	}

}
