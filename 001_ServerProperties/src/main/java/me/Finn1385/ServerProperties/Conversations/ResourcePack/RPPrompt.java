/*
 * First step of the resource pack conversation. It shows the request text, ends the conversation
 * when the player types end in any letter case, and otherwise stores the reply as typed for
 * SetRPPrompt to apply.
 */
package me.Finn1385.ServerProperties.Conversations.ResourcePack;

import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.StringPrompt;

public class RPPrompt extends StringPrompt {

    @Override
    public String getPromptText(ConversationContext cc) {
        return "Type new RESOURCE_PACK link. \n \u00A76To quit type \u00A7lEnd";
    }

    @Override
    public Prompt acceptInput(ConversationContext cc, String inputText) {
        if (inputText.toLowerCase().equals("end")) return Prompt.END_OF_CONVERSATION;
        // The key "RP" must match the one SetRPPrompt reads.
        cc.setSessionData("RP", inputText);
        return new SetRPPrompt();
    }

}
