/*
 * Final max-build-height step: applies and saves the stored reply only if it is all digits,
 * otherwise reports an error; either way the conversation ends.
 */
package me.Finn1385.ServerProperties.Conversations.MaxBuildHeight;

import me.Finn1385.ServerProperties.Properties;

import org.apache.commons.lang.StringUtils;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.MessagePrompt;
import org.bukkit.conversations.Prompt;

public class SetMBHPrompt  extends MessagePrompt {

	@Override
	public String getPromptText(ConversationContext c) {
		// isNumeric accepts digits only, so "256" is saved while "-5", "12.5" or " 64" get the
		// error message.
		if (StringUtils.isNumeric(c.getSessionData("MBH").toString())) {
			Properties.setServerProperty(Properties.ServerProperty.MAX_BUILD_HEIGHT, c.getSessionData("MBH").toString());
			Properties.savePropertiesFile();
			return "MAX_BUILD_HEIGHT has been changed to §r§l"+c.getSessionData("MBH").toString();
		} else {
			return "§cYou must specify a §lNUMBER§c!";
		}
	}

	@Override
	protected Prompt getNextPrompt(ConversationContext c) {
		return Prompt.END_OF_CONVERSATION;
	}

}
