// Stand-in of a Bukkit 1.12 server (see stubs/ and standin.md): loads a plugin jar from plugins/ and
// drives it from console lines; its package names the emulated version, as CraftBukkit's does.
package org.bukkit.standin.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class StandInServer implements Server {

	/** A stock 1.12 server's values for the keys that the plugins read; a stock file has no server-name. */
	private static final String DEFAULT_PROPERTIES = "#Minecraft server properties\n"
			+ "spawn-protection=16\nforce-gamemode=false\nallow-nether=true\ngamemode=0\nenable-query=false\n"
			+ "query.port=25565\nplayer-idle-timeout=0\ndifficulty=1\nspawn-monsters=true\nop-permission-level=4\n"
			+ "announce-player-achievements=true\npvp=true\nsnooper-enabled=true\nlevel-type=DEFAULT\nhardcore=false\n"
			+ "enable-command-block=false\nmax-players=20\nmax-world-size=29999984\nserver-port=25565\nserver-ip=\n"
			+ "spawn-npcs=true\nallow-flight=false\nlevel-name=world\nview-distance=10\nresource-pack=\ndebug=false\n"
			+ "spawn-animals=true\nwhite-list=false\nenforce-whitelist=false\ngenerate-structures=true\nonline-mode=true\n"
			+ "max-build-height=256\nlevel-seed=\nprevent-proxy-connections=false\nuse-native-transport=true\n"
			+ "motd=A Minecraft Server\nenable-rcon=false\nrcon.port=25575\nrcon.password=\n";

	private final PrintStream out;
	private final PluginManager pluginManager;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<Runnable>();
	private volatile boolean running = true;
	private HttpsServer updateSite;
	private final CommandSender console = new CommandSender() {

		@Override
		public void sendMessage(String message) {
			out.println(message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};

	/** Starts in the working folder, which is the server's root, and writes server.properties when it is absent. */
	public StandInServer(PrintStream out) throws IOException {
		this.out = out;
		this.pluginManager = new PluginManager(out);
		File properties = new File("server.properties");
		if (!properties.exists()) {
			Files.write(properties.toPath(), DEFAULT_PROPERTIES.getBytes(StandardCharsets.ISO_8859_1));
		}
		Bukkit.setServer(this);
	}

	/** Loads a plugin jar (or a folder of its classes) and enables it. */
	public JavaPlugin load(File source) throws Exception {
		JavaPlugin plugin = JavaPluginLoader.load(source, new File("plugins"));
		plugins.add(plugin);
		try {
			plugin.onEnable();
		} catch (Throwable t) {
			out.println("Error occurred while enabling " + plugin.getDescription().getName());
			t.printStackTrace(out);
		}
		return plugin;
	}

	public boolean isRunning() {
		return running;
	}

	/** Runs one console line, then one tick. */
	public void line(String line) {
		try {
			handle(line);
		} catch (Exception e) {
			out.println("Could not run \"" + line + "\": " + e);
		}
		tick();
	}

	private void handle(String line) throws InterruptedException {
		String[] words = line.split(" ", 3);
		switch (words[0]) {
		case "":
			return;
		case "stop":
			shutdown();
			return;
		case "join":
			Player joining = new Player(words[1], words.length > 2 && words[2].equals("op"), out);
			players.put(joining.getName(), joining);
			pluginManager.callEvent(new PlayerJoinEvent(joining));
			return;
		case "quit":
			pluginManager.callEvent(new PlayerQuitEvent(player(words[1])));
			players.remove(words[1]);
			return;
		case "click":
			click(player(words[1]), Integer.parseInt(words[2]));
			return;
		case "tab":
			tab(words[1].equals("console") ? console : player(words[1]), words.length > 2 ? words[2] : "");
			return;
		case "wait":
			long end = System.currentTimeMillis() + (long) (Double.parseDouble(words[1]) * 1000);
			while (running && System.currentTimeMillis() < end) {
				Thread.sleep(50);
				tick();
			}
			return;
		default:
		}
		int colon = line.indexOf(": ");
		if (colon > 0 && players.containsKey(line.substring(0, colon))) {
			chat(players.get(line.substring(0, colon)), line.substring(colon + 2));
		} else {
			dispatchCommand(console, line.startsWith("/") ? line.substring(1) : line);
		}
	}

	private Player player(String name) {
		Player player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name + " is online");
		}
		return player;
	}

	/** A command goes through the preprocess event; other text to the conversation, or else to chat. */
	private void chat(Player player, String text) {
		if (text.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				dispatchCommand(player, text.substring(1));
			}
		} else if (player.isConversing()) {
			player.acceptConversationInput(text);
		} else {
			// The event is fired on the main thread here, while Bukkit fires this event from a
			// chat thread.
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				out.println(player.getName() + " says: " + text);
			}
		}
	}

	private void click(Player player, int slot) {
		InventoryView view = player.getOpenInventory();
		if (view == null) {
			throw new IllegalArgumentException(player.getName() + " has no inventory open");
		}
		pluginManager.callEvent(new InventoryClickEvent(view, slot, player));
	}

	private void tab(CommandSender sender, String commandLine) {
		String[] parts = (commandLine.startsWith("/") ? commandLine.substring(1) : commandLine).split(" ", -1);
		PluginCommand command = command(parts[0]);
		List<String> completions = command == null ? null
				: command.tabComplete(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
		out.println("completions: " + (completions == null ? "(server default)" : String.join(", ", completions)));
	}

	private PluginCommand command(String label) {
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(label);
			if (command != null) {
				return command;
			}
		}
		return null;
	}

	private void tick() {
		for (int queued = tasks.size(); queued > 0; queued--) {
			try {
				tasks.poll().run();
			} catch (Throwable t) {
				out.println("A task threw an exception");
				t.printStackTrace(out);
			}
		}
	}

	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] parts = commandLine.split(" ");
		PluginCommand command = command(parts[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		try {
			return command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
		} catch (Throwable t) {
			out.println("Unhandled exception executing command '" + commandLine + "'");
			t.printStackTrace(out);
			return false;
		}
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * This only prints one console line, so no player receives the message.
	 */
	@Override
	public int broadcastMessage(String message) {
		out.println("[broadcast] " + message);
		return players.size();
	}

	/**
	 * The plugin argument is ignored here, and nothing is returned, while Bukkit's scheduler
	 * returns a task handle.
	 */
	@Override
	public void runTask(Plugin plugin, Runnable task) {
		tasks.add(task);
	}

	/** Disables the plugins; the console stops reading. */
	@Override
	public synchronized void shutdown() {
		if (!running) {
			return;
		}
		out.println("Stopping the server");
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		if (updateSite != null) {
			updateSite.stop(0);
		}
		running = false;
	}

	/**
	 * Stand-in of the update site: answers https://api.spigotmc.org/legacy/update.php on 127.0.0.1:443
	 * with $LATEST_VERSION, or else the version of the plugin being loaded. stubs/server points that
	 * one name here with a hosts file and makes the certificate that this JVM trusts.
	 */
	private void serveUpdateSite() {
		try {
			HttpsServer site = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			site.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
			site.createContext("/legacy/update.php", exchange -> {
				String latest = System.getenv("LATEST_VERSION");
				if (latest == null) {
					latest = plugins.get(plugins.size() - 1).getDescription().getVersion();
				}
				byte[] body = latest.getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			});
			site.start();
			updateSite = site;
		} catch (IOException | GeneralSecurityException e) {
			out.println("The update site's stand-in is not running: " + e);
		}
	}

	/** Loads each jar in plugins/, then reads console lines until they end or the server stops. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.serveUpdateSite();
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(jar);
		}
		BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread console = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					lines.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		// The server may stop from another thread (a restart) while this one waits for a line.
		console.setDaemon(true);
		console.start();
		while (server.isRunning()) {
			String line = lines.poll(50, TimeUnit.MILLISECONDS);
			if (line != null) {
				server.line(line);
			}
		}
	}
}
