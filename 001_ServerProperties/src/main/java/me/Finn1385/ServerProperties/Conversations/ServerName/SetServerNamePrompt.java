/*
 * Final step of the server name conversation. While building its message it writes the stored
 * reply, as typed, to SERVER_NAME and saves the properties file, then ends the conversation
 * without waiting for more input.
 */
package me.Finn1385.ServerProperties.Conversations.ServerName;

import me.Finn1385.ServerProperties.Properties;

import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.MessagePrompt;
import org.bukkit.conversations.Prompt;

public class SetServerNamePrompt extends MessagePrompt {

    @Override
    public String getPromptText(ConversationContext cc) {
        Properties.setServerProperty(Properties.ServerProperty.SERVER_NAME, cc.getSessionData("ServerName").toString());
        Properties.savePropertiesFile();
        return "SERVER_NAME has been changed to " + "\u00A7r" + "\u00A7l" + cc.getSessionData("ServerName").toString();
    }

    @Override
    protected Prompt getNextPrompt(ConversationContext cc) {
        return Prompt.END_OF_CONVERSATION;
    }

}
