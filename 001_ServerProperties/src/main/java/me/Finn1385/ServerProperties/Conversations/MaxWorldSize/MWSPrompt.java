/*
 * First step of the max world size conversation. It shows the request text, ends the conversation
 * when the player types end in any letter case, and otherwise stores the raw reply for
 * SetMWSPrompt to check and apply.
 */
package me.Finn1385.ServerProperties.Conversations.MaxWorldSize;

import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.StringPrompt;

public class MWSPrompt extends StringPrompt {

    @Override
    public String getPromptText(ConversationContext cc) {
        return "Type new MAX_WORLD_SIZE. \n \u00A76To quit type \u00A7lEnd";
    }

    @Override
    public Prompt acceptInput(ConversationContext cc, String inputText) {
        if (inputText.toLowerCase().equals("end")) return Prompt.END_OF_CONVERSATION;
        // The key "MWS" must match the one SetMWSPrompt reads.
        cc.setSessionData("MWS", inputText);
        return new SetMWSPrompt();
    }

}
