/*
 * First step of the server name conversation. It shows the request text, ends the conversation
 * when the player types end in any letter case, and otherwise stores the reply as typed for
 * SetServerNamePrompt to apply.
 */
package me.Finn1385.ServerProperties.Conversations.ServerName;

import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.Prompt;
import org.bukkit.conversations.StringPrompt;

public class ServerNamePrompt extends StringPrompt {

    @Override
    public String getPromptText(ConversationContext cc) {
        return "Type new SERVER_NAME. \n \u00A76To quit type \u00A7lEnd";
    }

    @Override
    public Prompt acceptInput(ConversationContext cc, String inputText) {
        if (inputText.toLowerCase().equals("end")) return Prompt.END_OF_CONVERSATION;
        // The key must match the one SetServerNamePrompt reads.
        cc.setSessionData("ServerName", inputText);
        return new SetServerNamePrompt();
    }

}
