/*
 * Drives the 002 plugin through console lines, player chat and clicks, checking printed text and
 * server.properties. /sp opens a category screen whose slots 11, 13 and 15 open three property
 * menus and slot 18 the restart screen; in the menus, slot 44 leads back to the categories.
 * Clicking a true/false property flips it at once, other properties step to the next value or wait
 * for a typed one, and each change is written straight to the file.
 */
package me.Finn1385.ServerProperties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

/** One test for each job of 002 in jobs.md, in its order. */
class JobsTest extends PluginTest {

	/**
	 * Prefix of the plugin's chat messages; expected texts are built on it.
	 */
	static final String PREFIX = "§8[§c§lServer.PROPERTIES§8] §7";

	@Test
	void enableRegistersTheCompleterCopiesStartShAndChecksForAnUpdate() throws Exception {
		enable();

		assertTrue(enabling.contains("§cFailed to check for an update on SpigotMC.org!"));
		assertTrue(new File("plugins/ServerPropertiesIGE/Start.sh").isFile());
		// "pr" in lower case completes to the one key starting with it.
		assertEquals("completions: PREVENT_PROXY_CONNECTIONS\n", run("tab console sp pr"));
	}

	@Test
	void spShowsTheCategoriesToAnEditorOnly() throws Exception {
		enable();
		run("join Alex op", "join Bob");

		assertTrue(run("Alex: /sp").startsWith("[Alex sees] §8§lServer.PROPERTIES Categories (27 slots)\n"));
		assertEquals("[to Bob] " + PREFIX + "§c§lYou do not have enough permissions!\n", run("Bob: /sp"));
		// The console gets the player-only message followed by the command's usage line.
		assertEquals(PREFIX + "§c§lOnly players can use this plugin!\n/sp\n", run("sp"));
	}

	/**
	 * Slot 26 of the category screen closes it; slot 14 of the restart screen leads back.
	 */
	@Test
	void categoryMenuOpensEachMenuWithCurrentValues() throws Exception {
		enable();
		run("join Alex op", "Alex: /sp");

		assertTrue(run("click Alex 11").contains("  22: §c§lPVP | §8Current value: §7§ltrue\n"));
		assertTrue(run("click Alex 44").contains("Server.PROPERTIES Categories"));
		assertTrue(run("click Alex 13").contains("  20: §c§lLEVEL_NAME | §8Current value: §7§lworld\n"));
		run("click Alex 44");
		assertTrue(run("click Alex 15").contains("  24: §c§lSERVER_PORT | §8Current value: §7§l25565\n"));
		run("click Alex 44");
		assertTrue(run("click Alex 18").startsWith("[Alex sees] §8§lServer.PROPERTIES Restart (27 slots)\n"));
		assertTrue(run("click Alex 14").contains("Server.PROPERTIES Categories"));
		assertEquals("[Alex closes the inventory]\n", run("click Alex 26"));
	}

	/**
	 * Each entry is "category slot, property slot, key"; the loop reads the current value, clicks
	 * once to flip it and again to flip it back, reopening /sp so the clicks land on the right
	 * menu.
	 */
	@Test
	void trueFalsePropertiesToggleAndTheMenuShowsTheNewValue() throws Exception {
		enable();
		run("join Alex op", "Alex: /sp", "click Alex 11");
		List<String> expected = new ArrayList<String>(properties());
		expected.set(expected.indexOf("pvp=true"), "pvp=false");

		assertTrue(run("click Alex 22").contains("  22: §c§lPVP | §8Current value: §7§lfalse\n"));
		assertEquals(expected, properties());

		String[] toggles = { "11 11 allow-flight", "11 13 enable-command-block", "11 14 force-gamemode", "11 19 hardcore",
				"11 22 pvp", "11 24 spawn-animals", "11 25 spawn-monsters", "11 30 spawn-npcs", "13 12 allow-nether",
				"13 14 generate-structures", "15 11 enable-query", "15 12 enable-rcon", "15 15 online-mode",
				"15 19 prevent-proxy-connections", "15 25 snooper-enabled", "15 30 use-native-transport",
				"15 31 white-list", "15 32 enforce-whitelist" };
		for (String toggle : toggles) {
			String[] menuSlotKey = toggle.split(" ");
			boolean was = properties().contains(menuSlotKey[2] + "=true");
			run("Alex: /sp", "click Alex " + menuSlotKey[0], "click Alex " + menuSlotKey[1]);
			assertTrue(properties().contains(menuSlotKey[2] + "=" + !was), menuSlotKey[2]);
			run("click Alex " + menuSlotKey[1]);
			assertTrue(properties().contains(menuSlotKey[2] + "=" + was), menuSlotKey[2]);
		}
	}

	/**
	 * One click steps each of difficulty, gamemode and op-permission-level to its next value;
	 * difficulty and gamemode are written as words, not numbers.
	 */
	@Test
	void cyclingPropertiesStepToTheNextValue() throws Exception {
		enable();
		run("join Alex op", "Alex: /sp", "click Alex 11");

		assertTrue(run("click Alex 12").contains("  12: §c§lDIFFICULTY | §8Current value: §7§lNormal (2)\n"));
		run("click Alex 15", "click Alex 20");
		List<String> file = properties();
		assertTrue(file.contains("difficulty=normal"));
		assertTrue(file.contains("gamemode=creative"));
		assertTrue(file.contains("op-permission-level=1"));
	}

	/**
	 * A click on a typed property asks for the value; the next chat line is written, confirmed and
	 * the menu reopens, and that line is not broadcast.
	 */
	@Test
	void aValueTypedAfterAClickIsWrittenAndTheMenuReopens() throws Exception {
		enable();
		run("join Alex op", "Alex: /sp", "click Alex 11");

		assertTrue(run("click Alex 21").contains("Please specify a §c§lnumber §7for §c§lPLAYER_IDLE_TIMEOUT"));
		String answered = run("Alex: 30");
		assertTrue(properties().contains("player-idle-timeout=30"));
		assertTrue(answered.startsWith("[to Alex] " + PREFIX + "§c§lPLAYER_IDLE_TIMEOUT §7has been changed to §c§l30§7!\n"
				+ "[Alex sees] §8§lServer.PROPERTIES Gameplay (45 slots)\n"));
		assertFalse(answered.contains("says"));

		// Each entry is the category slot, the property slot, the typed text and the expected
		// line; "se&cret" keeps its '&'.
		String[][] typed = { { "11", "23", "http://example.org/p.zip", "resource-pack=http://example.org/p.zip" },
				{ "11", "31", "4", "spawn-protection=4" }, { "11", "32", "12", "view-distance=12" },
				{ "13", "20", "nether2", "level-name=nether2" }, { "13", "24", "-42", "level-seed=-42" },
				{ "13", "30", "128", "max-build-height=128" }, { "13", "32", "1000", "max-world-size=1000" },
				{ "15", "13", "50", "max-players=50" }, { "15", "14", "Hi", "motd=Hi" },
				{ "15", "20", "25570", "query.port=25570" }, { "15", "21", "se&cret", "rcon.password=se&cret" },
				{ "15", "22", "25580", "rcon.port=25580" }, { "15", "23", "localhost", "server-ip=localhost" },
				{ "15", "24", "25566", "server-port=25566" } };
		for (String[] value : typed) {
			run("Alex: /sp", "click Alex " + value[0], "click Alex " + value[1]);
			assertFalse(run("Alex: " + value[2]).contains("says"), value[3]);
			assertTrue(properties().contains(value[3]), value[3]);
		}
		// With no conversation open, chat is ordinary again.
		assertEquals("Alex says: hi\n", run("Alex: hi"));
	}

	/**
	 * Lore breaks between words: "This is a rather long message of" is 32 characters, and adding "
	 * the" would make 36.
	 */
	@Test
	void motdLoreIsWrappedAtAbout35Characters() throws Exception {
		enable();
		run("join Alex op", "Alex: /sp", "click Alex 15", "click Alex 14");

		assertTrue(run("Alex: This is a rather long message of the day for you").contains(
				"  14: §c§lMOTD | §8Current value: / This is a rather long message of / the day for you\n"));
	}

	/**
	 * restarted.txt is looked for in the server's working folder, unlike 001's test, which looks
	 * for it in the plugin folder.
	 */
	@Test
	void restartCountsDownStopsAndRunsStartSh() throws Exception {
		File script = new File("plugins/ServerPropertiesIGE/Start.sh");
		script.getParentFile().mkdirs();
		Files.write(script.toPath(), "echo restarted > restarted.txt\n".getBytes(StandardCharsets.US_ASCII));
		File restarted = new File("restarted.txt");
		restarted.delete();
		enable();
		run("join Alex op", "Alex: /sp", "click Alex 18");

		String countdown = run("click Alex 12", "wait 12");
		assertTrue(countdown.contains("[broadcast] " + PREFIX + "§7Server will restart in §c§l10 seconds§7!\n"));
		assertTrue(countdown.endsWith("Server will restart in §c§l1 seconds§7!\nStopping the server\n"));
		for (int i = 0; i < 100 && !restarted.exists(); i++) {
			Thread.sleep(50);
		}
		assertTrue(restarted.exists());
	}

	/**
	 * As in 001: the notice needs updateAvailable and an op who joins after it is set, here naming
	 * Ver 2.0.
	 */
	@Test
	void joinNoticeGoesToEditorsOnlyWhileAnUpdateIsAvailable() throws Exception {
		JavaPlugin plugin = enable();

		assertEquals("", run("join Alex op"));
		plugin.getClass().getField("updateAvailable").set(plugin, true);
		assertEquals("", run("join Bob"));
		String notice = run("join Carl op");
		assertTrue(notice.contains("[to Carl] §8You are using §c§lOUTDATED §8version of this plugin\n"));
		assertTrue(notice.contains("§c§lVer 2.0"));
	}
}
