/*
 * First step of the max-build-height conversation: prompts, then ends on "end" or hands the reply
 * to SetMBHPrompt.
 */
package me.Finn1385.ServerProperties.Conversations.MaxBuildHeight;

import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.StringPrompt;

public class MBHPrompt extends StringPrompt {

	@Override
	public String getPromptText(ConversationContext context) {
		return "Type new MAX_BUILD_HEIGHT. \n §6To quit type §lEnd";
	}

	@Override
	public Prompt acceptInput(ConversationContext c, String s) {
		// The case-insensitive check means "END" also quits instead of reaching validation.
		if(s.toLowerCase().equals("end")){
			return END_OF_CONVERSATION;
		}else{
			// Stored unchecked. SetMBHPrompt validates it under the same "MBH" key.
			c.setSessionData("MBH", s);
			return new SetMBHPrompt();
		}
	}

}
