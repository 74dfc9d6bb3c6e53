package me.Finn1385.ServerProperties;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.standin.v1_12_R1.StandInServer;
import org.junit.jupiter.api.BeforeEach;

/**
 * Runs the plugin in a stand-in server in this JVM, whose working folder, target/test-server, is
 * the server's root: each test starts a new server there, with a stock server.properties and no
 * plugins folder, and the plugin gets a class loader of its own, so no static state is carried over.
 */
abstract class PluginTest {

	private final ByteArrayOutputStream log = new ByteArrayOutputStream();
	private int seen;
	StandInServer server;
	/** What the server printed while it enabled the plugin. */
	String enabling;

	@BeforeEach
	void startServer() throws IOException {
		delete(new File("plugins"));
		new File("server.properties").delete();
		server = new StandInServer(new PrintStream(log, true, "UTF-8"));
	}

	/** Loads and enables the plugin from its classes and plugin.yml, as the server does from its jar. */
	JavaPlugin enable() throws Exception {
		JavaPlugin plugin = server.load(new File(System.getProperty("plugin.classes")));
		enabling = run();
		return plugin;
	}

	/** Runs console lines, as typed into the server, and returns what it printed since the last call. */
	String run(String... lines) {
		for (String line : lines) {
			server.line(line);
		}
		String all = new String(log.toByteArray(), StandardCharsets.UTF_8);
		String printed = all.substring(seen);
		seen = all.length();
		return printed;
	}

	static List<String> properties() throws IOException {
		return Files.readAllLines(Paths.get("server.properties"), StandardCharsets.ISO_8859_1);
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
