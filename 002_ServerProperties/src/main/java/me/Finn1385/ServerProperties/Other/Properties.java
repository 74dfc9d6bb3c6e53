package me.Finn1385.ServerProperties.Other;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes server.properties in the server's working folder. A change is written at once,
 * on its key's line, so every other line stays as it is.
 */
public class Properties {

	/** Each property the menus show, with its key in server.properties. */
	public enum ServerProperty {
		SPAWN_PROTECTION("spawn-protection"), FORCE_GAMEMODE("force-gamemode"), NETHER("allow-nether"),
		DEFAULT_GAMEMODE("gamemode"), QUERY("enable-query"), PLAYER_IDLE_TIMEOUT("player-idle-timeout"),
		DIFFICULTY("difficulty"), SPAWN_MONSTERS("spawn-monsters"), OP_PERMISSION_LEVEL("op-permission-level"),
		RESOURCE_PACK("resource-pack"), PVP("pvp"), SNOOPER("snooper-enabled"), LEVEL_NAME("level-name"),
		LEVEL_TYPE("level-type"), LEVEL_SEED("level-seed"), HARDCORE("hardcore"),
		COMMAND_BLOCKS("enable-command-block"), MAX_PLAYERS("max-players"), MAX_WORLD_SIZE("max-world-size"),
		SPAWN_NPCS("spawn-npcs"), SPAWN_ANIMALS("spawn-animals"), FLIGHT("allow-flight"),
		VIEW_DISTANCE("view-distance"), WHITE_LIST("white-list"), GENERATE_STRUCTURES("generate-structures"),
		MAX_BUILD_HEIGHT("max-build-height"), MOTD("motd"), REMOTE_CONTROL("enable-rcon"),
		ONLINE_MODE("online-mode"), PREVENT_PROXY_CONNECTIONS("prevent-proxy-connections"),
		QUERY_PORT("query.port"), RCON_PASSWORD("rcon.password"), RCON_PORT("rcon.port"), IP("server-ip"),
		PORT("server-port"), NATIVE_TRANSPORT("use-native-transport"), ENFORCE_WHITELIST("enforce-whitelist");

		private final String key;

		ServerProperty(String key) {
			this.key = key;
		}
	}

	static File f = new File("server.properties");

	/** The current value as text, or null when the file has no such key. */
	public static String getPropertyValue(ServerProperty property) {
		java.util.Properties pr = new java.util.Properties();
		try (FileInputStream in = new FileInputStream(f)) {
			pr.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return pr.getProperty(property.key);
	}

	/** Writes the value (a number, true/false or text) on the key's line, or on a new last line. */
	public static void setServerProperty(ServerProperty property, Object value) {
		List<String> content;
		try {
			content = new ArrayList<String>(Files.readAllLines(f.toPath(), StandardCharsets.ISO_8859_1));
		} catch (IOException e) {
			content = new ArrayList<String>();
		}
		// Written as java.util.Properties reads it back: a backslash doubled, any character other
		// than printable ASCII, such as the colour code's "§", as a \\u escape.
		StringBuilder line = new StringBuilder(property.key).append('=');
		for (char c : String.valueOf(value).toCharArray()) {
			if (c == '\\') {
				line.append("\\\\");
			} else if (c < 0x20 || c > 0x7e) {
				line.append(String.format("\\u%04X", (int) c));
			} else {
				line.append(c);
			}
		}
		int i = 0;
		while (i < content.size() && !content.get(i).startsWith(property.key + "=")) {
			i++;
		}
		if (i < content.size()) {
			content.set(i, line.toString());
		} else {
			content.add(line.toString());
		}
		try {
			Files.write(f.toPath(), content, StandardCharsets.ISO_8859_1);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
