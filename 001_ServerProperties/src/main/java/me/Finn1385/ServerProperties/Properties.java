package me.Finn1385.ServerProperties;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits server.properties in the server's working folder line by line, so every other line stays as
 * it is.
 */
public class Properties {

	/** Each property the commands and the editor change, with its key in server.properties. */
	public enum ServerProperty {
		SPAWN_PROTECTION("spawn-protection"), SERVER_NAME("server-name"), FORCE_GAMEMODE("force-gamemode"),
		NETHER("allow-nether"), DEFAULT_GAMEMODE("gamemode"), QUERY("enable-query"),
		PLAYER_IDLE_TIMEOUT("player-idle-timeout"), DIFFICULTY("difficulty"), SPAWN_MONSTERS("spawn-monsters"),
		OP_PERMISSION_LEVEL("op-permission-level"), RESOURCE_PACK("resource-pack"),
		ANNOUNCE_PLAYER_ACHIEVEMENTS("announce-player-achievements"), PVP("pvp"), SNOOPER("snooper-enabled"),
		LEVEL_NAME("level-name"), LEVEL_TYPE("level-type"), LEVEL_SEED("level-seed"), HARDCORE("hardcore"),
		COMMAND_BLOCKS("enable-command-block"), MAX_PLAYERS("max-players"), MAX_WORLD_SIZE("max-world-size"),
		DEBUG_MODE("debug"), SPAWN_NPCS("spawn-npcs"), SPAWN_ANIMALS("spawn-animals"), FLIGHT("allow-flight"),
		VIEW_DISTANCE("view-distance"), WHITE_LIST("white-list"), GENERATE_STRUCTURES("generate-structures"),
		MAX_BUILD_HEIGHT("max-build-height"), MOTD("motd"), REMOTE_CONTROL("enable-rcon");

		private final String key;

		ServerProperty(String key) {
			this.key = key;
		}
	}

	static File f = new File("server.properties");
	private static List<String> content = new ArrayList<String>();

	/**
	 * Reads the file's content again and sets the value in it, on the key's line or on a new last
	 * line. savePropertiesFile writes it.
	 */
	public static void setServerProperty(ServerProperty property, String value) {
		try {
			content = new ArrayList<String>(Files.readAllLines(f.toPath(), StandardCharsets.ISO_8859_1));
		} catch (IOException e) {
			content = new ArrayList<String>();
		}
		// Written as java.util.Properties reads it back: a backslash doubled, any character other
		// than printable ASCII, such as the colour code's "§", as a \\u escape.
		StringBuilder line = new StringBuilder(property.key).append('=');
		for (char c : value.toCharArray()) {
			if (c == '\\') {
				line.append("\\\\");
			} else if (c < 0x20 || c > 0x7e) {
				line.append(String.format("\\u%04X", (int) c));
			} else {
				line.append(c);
			}
		}
		for (int i = 0; i < content.size(); i++) {
			if (content.get(i).startsWith(property.key + "=")) {
				content.set(i, line.toString());
				return;
			}
		}
		content.add(line.toString());
	}

	public static void savePropertiesFile() {
		try {
			Files.write(f.toPath(), content, StandardCharsets.ISO_8859_1);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
