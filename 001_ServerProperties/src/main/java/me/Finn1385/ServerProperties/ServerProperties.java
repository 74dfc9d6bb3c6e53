/*
 * Plugin entry point. On enable it registers the command and GUI listeners, wires the "sp" command
 * and its completer, makes sure a Start.sh script exists in the data folder, publishes a static
 * instance and checks for a newer release online. restart() stops the server and feeds a shell
 * commands that run that script. The shared ConversationFactory and the updateAvailable flag are
 * read by other classes.
 */
package me.Finn1385.ServerProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import me.Finn1385.ServerProperties.GUI.GUIMenu;
import me.Finn1385.ServerProperties.Other.JoinUpdate;
import me.Finn1385.ServerProperties.Other.SyncPipe;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.conversations.ConversationFactory;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class ServerProperties extends JavaPlugin {

	File ShFile;
	Listener command = new Command();
	Listener GUIMenu = new GUIMenu();
	private static ServerProperties instance;
	/**
	 * Set by checkUpdate; stays false if the check fails.
	 */
	public Boolean updateAvailable = false;

	/**
	 * Built when the plugin object is constructed.
	 */
	public ConversationFactory factory = new ConversationFactory(this);

	@Override
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(command, this);
		Bukkit.getPluginManager().registerEvents(GUIMenu, this);
		Bukkit.getPluginManager().registerEvents(new JoinUpdate(), this);

		// A separate Command instance from the registered listener, so the two share no instance
		// state.
		getCommand("sp").setExecutor(new Command());
		getCommand("sp").setTabCompleter(new TabCompleter());
		createShScript();
		// inst() returns null until this line runs.
		instance = this;

		// The string is passed as the resource query parameter of the update request.
		checkUpdate("58583");
	}

	public static ServerProperties inst() {
		return instance;
	}

	public void restart() {
		// Shutdown is requested first; the shell below is started afterwards.
		Bukkit.shutdown();

		// Runs a bare shell that reads its commands from standard input.
		String[] command = { "sh" };

		try {
			Process p = Runtime.getRuntime().exec(command);
			// Both output streams are drained on their own threads, so a full pipe cannot block
			// the shell.
			new Thread(new SyncPipe(p.getErrorStream(), System.err)).start();
			new Thread(new SyncPipe(p.getInputStream(), System.out)).start();
			PrintWriter stdin = new PrintWriter(p.getOutputStream());
			stdin.println("cd plugins/ServerPropertiesIGE");
			stdin.println("start Start.sh");
			// Closing stdin gives the shell end of input, so it runs the two lines and exits,
			// letting waitFor return.
			stdin.close();
			p.waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void createShScript() {
		ShFile = new File(getDataFolder(), "Start.sh");
		// The bundled script is copied only when absent, so an edited Start.sh is kept.
		if (!ShFile.exists()) {
			ShFile.getParentFile().mkdirs();
			saveResource("Start.sh", false);
		}
	}

	public void checkUpdate(String resourceID) {
		try {
			HttpsURLConnection connection = (HttpsURLConnection) new URL(
					"https://api.spigotmc.org/legacy/update.php?resource="
							+ resourceID).openConnection();
			// Applies to both connecting and reading, in milliseconds.
			int timeout = 1250;
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			String localPluginVersion = this.getDescription().getVersion();
			// Only the first line of the response is read, as the remote version string.
			String spigotPluginVersion = new BufferedReader(
					new InputStreamReader(connection.getInputStream()))
					.readLine();

			// Exact string comparison: any difference, even "1.2" against "1.2.0", counts as
			// outdated.
			if (!spigotPluginVersion.equals(localPluginVersion)) {
				Bukkit.getConsoleSender()
						.sendMessage(
								"§4==================================================");
				Bukkit.getConsoleSender()
						.sendMessage(
								"§4             §cServer.PROPERTIES Editor");
				Bukkit.getConsoleSender().sendMessage(
						"§4                     §cVer "
								+ getDescription().getVersion());
				Bukkit.getConsoleSender()
						.sendMessage(
								"§4==================================================");
				Bukkit.getConsoleSender().sendMessage(
						"§4You are using §cOUTDATED §4version of this plugin");
				Bukkit.getConsoleSender().sendMessage(
						"§4New version can be downloaded here:");
				Bukkit.getConsoleSender().sendMessage(
						"§chttps://www.spigotmc.org/resources/58583/");
				Bukkit.getConsoleSender()
						.sendMessage(
								"§4==================================================");
				connection.disconnect();
				updateAvailable = true;
			} else {
				connection.disconnect();
				Bukkit.getConsoleSender()
						.sendMessage(
								"§2==================================================");
				Bukkit.getConsoleSender()
						.sendMessage(
								"§2             §aServer.PROPERTIES Editor");
				Bukkit.getConsoleSender().sendMessage(
						"§2                     §aVer "
								+ getDescription().getVersion());
				Bukkit.getConsoleSender()
						.sendMessage(
								"§2==================================================");
				Bukkit.getConsoleSender().sendMessage(
						"§2You are using §aLATEST §2version of this plugin!");
				Bukkit.getConsoleSender()
						.sendMessage(
								"§2==================================================");
				updateAvailable = false;
			}
		} catch (Exception e) {
			Bukkit.getConsoleSender().sendMessage(
					ChatColor.RED
							+ "Failed to check for an update on SpigotMC.org!");
			e.printStackTrace();
		}
	}
}
