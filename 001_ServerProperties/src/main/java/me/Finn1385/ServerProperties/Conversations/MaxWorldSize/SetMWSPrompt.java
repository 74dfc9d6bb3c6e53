/*
 * Final step of the max world size conversation. It checks the stored reply, writes it to
 * MAX_WORLD_SIZE, saves the properties file and reports the result, then always ends the
 * conversation.
 */
package me.Finn1385.ServerProperties.Conversations.MaxWorldSize;

import me.Finn1385.ServerProperties.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.MessagePrompt;
import org.bukkit.conversations.Prompt;

public class SetMWSPrompt extends MessagePrompt {

    @Override
    public String getPromptText(ConversationContext cc) {
        // isNumeric accepts digits only, so a reply such as -5 or 100.5 gets the NUMBER message
        // rather than the range message.
        if (StringUtils.isNumeric(cc.getSessionData("MWS").toString())) {
            // Only 1 to 29999984 inclusive is written. Any other number, or one too large for an
            // int (read as 0), leaves the property unchanged.
            if (NumberUtils.toInt(cc.getSessionData("MWS").toString()) >= 1 && NumberUtils.toInt(cc.getSessionData("MWS").toString()) <= 29999984) {
                // The change is applied while the text is built, since a MessagePrompt does not
                // wait for input; the file is saved only after the property is set.
                Properties.setServerProperty(Properties.ServerProperty.MAX_WORLD_SIZE, cc.getSessionData("MWS").toString());
                Properties.savePropertiesFile();
                return "MAX_WORLD_SIZE has been changed to " + "\u00A7r" + "\u00A7l" + cc.getSessionData("MWS").toString();
            } else {
                return "\u00A7cThe number must be between \u00A7l1 \u00A7cand \u00A7l29999984\u00A7c!";
            }
        } else {
            return "\u00A7cYou must specify a \u00A7lNUMBER\u00A7c!";
        }
    }

    @Override
    protected Prompt getNextPrompt(ConversationContext cc) {
        return Prompt.END_OF_CONVERSATION;
    }

}
