/*
 * Final step of the resource pack conversation. While building its message it writes the stored
 * reply, as typed, to RESOURCE_PACK and saves the properties file, then ends the conversation
 * without waiting for more input.
 */
package me.Finn1385.ServerProperties.Conversations.ResourcePack;

import me.Finn1385.ServerProperties.Properties;

import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.MessagePrompt;
import org.bukkit.conversations.Prompt;

public class SetRPPrompt extends MessagePrompt {

    @Override
    public String getPromptText(ConversationContext cc) {
        Properties.setServerProperty(Properties.ServerProperty.RESOURCE_PACK, cc.getSessionData("RP").toString());
        Properties.savePropertiesFile();
        return "RESOURCE_PACK has been changed to " + "\u00A7r" + "\u00A7l" + cc.getSessionData("RP").toString();
    }

    @Override
    protected Prompt getNextPrompt(ConversationContext cc) {
        return Prompt.END_OF_CONVERSATION;
    }

}
