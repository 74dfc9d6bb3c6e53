/*
 * Runs as a Bukkit plugin entry point. On enable it registers listeners for join notices, the GUI
 * menu and chat input, copies a start script into the data folder, and checks SpigotMC for a newer
 * version. The enabled instance is kept in a static field so other classes can reach it through
 * inst(), and the result of the update check is kept in a public flag. The sp command opens the
 * category GUI for senders holding sp.edit. restart() stops the server, then feeds a start line to
 * a shell whose output is piped to the console.
 */
package me.Finn1385.ServerProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import me.Finn1385.ServerProperties.GUI.GUIMenu;
import me.Finn1385.ServerProperties.Other.ChatValues;
import me.Finn1385.ServerProperties.Other.JoinUpdate;
import me.Finn1385.ServerProperties.Other.SyncPipe;
import me.Finn1385.ServerProperties.Other.TabCompleter;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ServerProperties extends JavaPlugin {

	/**
	 * Points at Start.sh inside the plugin data folder and is set by createShScript during enable.
	 */
	File ShFile;

	/**
	 * Stays null until onEnable assigns it, which happens after the listeners and tab completer
	 * are registered and the script is copied.
	 */
	private static ServerProperties instance;

	/**
	 * Only checkUpdate sets this, and it stays false when the check throws.
	 */
	public Boolean updateAvailable = false;

	/**
	 * The § sequences are Minecraft colour and format codes, and this prefix starts every reply
	 * sent to command senders.
	 */
	public String prefix = "§8[§c§lServer.PROPERTIES§8] §7";

	@Override
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(new JoinUpdate(), this);
		Bukkit.getPluginManager().registerEvents(new GUIMenu(), this);
		Bukkit.getPluginManager().registerEvents(new ChatValues(), this);
		getCommand("sp").setTabCompleter(new TabCompleter());
		createShScript();
		instance = this;
		// The numeric string is the SpigotMC resource id. The check runs synchronously during
		// enable, with each network step bounded by the 1250 ms timeouts.
		checkUpdate("58583");
	}

	public static ServerProperties inst() {
		return instance;
	}

	// Shuts the server down and runs the bundled start script through a shell
	public void restart() {
		// Shutdown is requested before the shell process is launched.
		Bukkit.shutdown();
		String[] command = {"sh"};
		try {
			Process p = Runtime.getRuntime().exec(command);
			// Each child stream is drained on its own thread, so the child cannot stall on a full
			// pipe while waitFor blocks.
			new Thread(new SyncPipe(p.getErrorStream(), System.err)).start();
			new Thread(new SyncPipe(p.getInputStream(), System.out)).start();
			PrintWriter stdin = new PrintWriter(p.getOutputStream());
			stdin.println("start plugins/ServerPropertiesIGE/Start.sh");
			// Closing stdin ends the shell's input, so the shell exits after the single line it
			// was sent.
			stdin.close();
			p.waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void createShScript() {
		ShFile = new File(this.getDataFolder(), "Start.sh");
		// saveResource with false never overwrites an existing copy, so edits to Start.sh survive
		// restarts.
		if (!ShFile.exists()) {
			ShFile.getParentFile().mkdirs();
			saveResource("Start.sh", false);
		}
	}

	public void checkUpdate(String resourceID) {
		try {
			URL url = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + resourceID);
			HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
			int timeout = 1250;
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			String localPluginVersion = this.getDescription().getVersion();
			// Only the first response line is read. An empty body makes readLine return null, and
			// the resulting exception lands in the catch below as a failed check.
			String spigotPluginVersion = new BufferedReader(new InputStreamReader(connection.getInputStream())).readLine();
			// This is plain string inequality, so any mismatch counts as an update, including a
			// remote version older than the local one.
			if (!spigotPluginVersion.equals(localPluginVersion)) {
				Bukkit.getConsoleSender().sendMessage("§8==================================================");
				Bukkit.getConsoleSender().sendMessage("§8             §cServer.PROPERTIES Editor");
				Bukkit.getConsoleSender().sendMessage("§8                     §cVer " + this.getDescription().getVersion());
				Bukkit.getConsoleSender().sendMessage("§8==================================================");
				Bukkit.getConsoleSender().sendMessage("§8You are using §cOUTDATED §8version of this plugin");
				Bukkit.getConsoleSender().sendMessage("§8New version can be downloaded here:");
				Bukkit.getConsoleSender().sendMessage("§chttps://www.spigotmc.org/resources/58583/");
				Bukkit.getConsoleSender().sendMessage("§8==================================================");
				connection.disconnect();
				updateAvailable = true;
			} else {
				connection.disconnect();
				Bukkit.getConsoleSender().sendMessage("§8==================================================");
				Bukkit.getConsoleSender().sendMessage("§8             §cServer.PROPERTIES Editor");
				Bukkit.getConsoleSender().sendMessage("§8                     §cVer " + this.getDescription().getVersion());
				Bukkit.getConsoleSender().sendMessage("§8==================================================");
				Bukkit.getConsoleSender().sendMessage("§8You are using §cLATEST §8version of this plugin!");
				Bukkit.getConsoleSender().sendMessage("§8==================================================");
				updateAvailable = false;
			}
		} catch (Exception e) {
			Bukkit.getConsoleSender().sendMessage("§8==================================================");
			Bukkit.getConsoleSender().sendMessage("§8             §cServer.PROPERTIES Editor");
			Bukkit.getConsoleSender().sendMessage("§8                     §cVer " + this.getDescription().getVersion());
			Bukkit.getConsoleSender().sendMessage("§8==================================================");
			Bukkit.getConsoleSender().sendMessage("§cFailed to check for an update on SpigotMC.org!");
			Bukkit.getConsoleSender().sendMessage("§8==================================================");
			e.printStackTrace();
		}
	}

	// Replaces spaces with the given string so that text is wrapped at roughly the given length
	public String insertChar(String text, int length, String insert) {
		StringBuilder sb = new StringBuilder(text);
		int i = 0;
		// The loop walks backwards from each limit to the nearest space, e.g. "a b c d" with
		// length 3 and "\n" gives "a b\nc\nd". It stops when no space is left between the last
		// break and the next limit.
		while (i + length < sb.length() && i < (i = sb.lastIndexOf(" ", i + length))) {
			// Exactly one space is swapped for insert. The next search still starts from i, the
			// position of the new break.
			sb.replace(i, i + 1, insert);
		}
		return sb.toString();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equals("sp")) {
			if (!sender.hasPermission("sp.edit")) {
				sender.sendMessage(prefix + "§c§lYou do not have enough permissions!");
				return true;
			} else if (sender instanceof Player) {
				Player player = (Player) sender;
				GUIMenu.catGUI(player);
				return true;
			} else
				sender.sendMessage(prefix + "§c§lOnly players can use this plugin!");
		}
		// Reached for other command names and for non-player senders that hold the permission, and
		// Bukkit then shows the command's usage text.
		return false;
	}
}
