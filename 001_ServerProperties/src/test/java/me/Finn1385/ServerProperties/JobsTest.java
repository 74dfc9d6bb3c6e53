/*
 * Drives the 001 plugin through console lines, player chat and inventory clicks with run, then
 * checks the printed text and the server.properties lines read back by properties(). A line such
 * as "Alex: /sp edit" comes from a joined player, a bare line from the console, and "click Alex
 * 40" clicks a slot of the screen that player has open. Most tests call enable() first; two write
 * a file the plugin reads while enabling before they call it.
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

/** One test for each job of 001 in jobs.md, in its order. */
class JobsTest extends PluginTest {

	/**
	 * Enabling is expected to write back the removed spawn-protection line, copy Start.sh into the
	 * plugin folder and report that the update check failed.
	 */
	@Test
	void enableCopiesStartShFillsMissingKeysAndChecksForAnUpdate() throws Exception {
		// The list read here is edited and written back, so the plugin finds the file without that
		// line when it enables.
		List<String> stock = properties();
		stock.remove("spawn-protection=16");
		Files.write(new File("server.properties").toPath(), stock, StandardCharsets.ISO_8859_1);

		enable();

		assertTrue(enabling.contains("§cFailed to check for an update on SpigotMC.org!"));
		assertTrue(new File("plugins/ServerPropertiesIGE/Start.sh").isFile());
		assertTrue(properties().contains("spawn-protection=16"));
		assertTrue(properties().contains("server-name=Server"));
		assertTrue(run("sp").contains("§c/sp §ledit §9- To open GUI Editor"));
		// Only MOTD starts with "MO", so it is the single completion.
		assertEquals("completions: MOTD\n", run("tab console sp MO"));
	}

	/**
	 * Bob joins without op, so both forms of /sp get the permission message.
	 */
	@Test
	void spRefusesASenderWithoutPermissionBeforeAnythingElse() throws Exception {
		enable();
		run("join Bob");

		assertEquals("[to Bob] §cYou do not have permission to do this!\n", run("Bob: /sp"));
		assertEquals("[to Bob] §cYou do not have permission to do this!\n", run("Bob: /sp PVP false"));
		// pvp is still true, so the refusal came before the value was applied.
		assertTrue(properties().contains("pvp=true"));
		// The console is not refused: its bare /sp still prints the command list.
		assertTrue(run("sp").contains("§c§l                        By SampleDev             "));
	}

	@Test
	void helpHasThreePages() throws Exception {
		enable();

		assertTrue(run("sp help").contains("Type: /sp help 2"));
		assertTrue(run("sp help 2").contains("§c/sp §lCOMMAND_BLOCKS"));
		assertTrue(run("sp help 3").contains("§c/sp §lREMOTE_CONTROL"));
	}

	/**
	 * The console first sets pvp and the whole file is compared, so that one line is the only
	 * change; then an op player sets every key, and each expected line must appear.
	 */
	@Test
	void everyKeyTakesItsValueOnItsLineAndEveryOtherLineStays() throws Exception {
		enable();
		List<String> expected = new ArrayList<String>(properties());
		expected.set(expected.indexOf("pvp=true"), "pvp=false");

		assertEquals("§aPVP has been sucesfully changed to §lfalse§a!\n", run("sp PVP false"));
		assertEquals(expected, properties());

		run("join Alex op");
		// Free-text values keep every word: "LEVEL_NAME big world" gives "level-name=big world".
		String[][] commands = { { "SPAWN_PROTECTION 5", "spawn-protection=5" }, { "SERVER_NAME Lobby", "server-name=Lobby" },
				{ "FORCE_GAMEMODE true", "force-gamemode=true" }, { "NETHER false", "allow-nether=false" },
				{ "DEFAULT_GAMEMODE 1", "gamemode=1" }, { "QUERY true", "enable-query=true" },
				{ "PLAYER_IDLE_TIMEOUT 30", "player-idle-timeout=30" }, { "DIFFICULTY 3", "difficulty=3" },
				{ "SPAWN_MONSTERS false", "spawn-monsters=false" }, { "OP_PERMISSION_LEVEL 2", "op-permission-level=2" },
				{ "RESOURCE_PACK http://example.org/pack.zip", "resource-pack=http://example.org/pack.zip" },
				{ "ANNOUNCE_PLAYER_ACHIEVEMENTS false", "announce-player-achievements=false" },
				{ "SNOOPER false", "snooper-enabled=false" }, { "LEVEL_NAME big world", "level-name=big world" },
				{ "LEVEL_TYPE FLAT", "level-type=FLAT" }, { "LEVEL_SEED 42", "level-seed=42" },
				{ "HARDCORE true", "hardcore=true" }, { "COMMAND_BLOCKS true", "enable-command-block=true" },
				{ "MAX_PLAYERS 50", "max-players=50" }, { "MAX_WORLD_SIZE 1000", "max-world-size=1000" },
				{ "DEBUG_MODE true", "debug=true" }, { "SPAWN_NPCS false", "spawn-npcs=false" },
				{ "SPAWN_ANIMALS false", "spawn-animals=false" }, { "FLIGHT true", "allow-flight=true" },
				{ "VIEW_DISTANCE 12", "view-distance=12" }, { "WHITE_LIST true", "white-list=true" },
				{ "GENERATE_STRUCTURES false", "generate-structures=false" }, { "MAX_BUILD_HEIGHT 128", "max-build-height=128" },
				{ "MOTD Welcome", "motd=Welcome" }, { "REMOTE_CONTROL true", "enable-rcon=true" } };
		for (String[] command : commands) {
			// The second argument names the failing command in the assertion message.
			assertTrue(run("Alex: /sp " + command[0]).startsWith("[to Alex] §a"), command[0]);
			assertTrue(properties().contains(command[1]), command[0]);
		}
	}

	/**
	 * Lower-case "spawn_" still matches the four SPAWN_ keys; after a full key and a space the
	 * only suggestion is "(server default)".
	 */
	@Test
	void tabCompletesTheFirstArgument() throws Exception {
		enable();

		assertEquals("completions: SPAWN_ANIMALS, SPAWN_MONSTERS, SPAWN_NPCS, SPAWN_PROTECTION\n",
				run("tab console sp spawn_"));
		assertEquals("completions: (server default)\n", run("tab console sp PVP "));
	}

	/**
	 * The editor is a 54-slot screen listing each key with its current value; the console gets the
	 * player-only message.
	 */
	@Test
	void editShowsTheEditorToAPlayerOnly() throws Exception {
		enable();
		run("join Alex op");

		String shown = run("Alex: /sp edit");
		assertTrue(shown.startsWith("[Alex sees] §8§lServer.PROPERTIES Editor (54 slots)\n"));
		assertTrue(shown.contains("  15: §c§lPVP | §7Current Value: §7§ltrue\n"));
		assertTrue(shown.contains("  40: §c§lCOMMAND_BLOCKS | §7Current Value: §7§lfalse\n"));
		assertEquals("§cThis command can be used only by a §lPlayer§c!\n", run("sp edit"));
	}

	/**
	 * A true/false key opens a screen with True in slot 20 and False in slot 24; choosing writes
	 * the key and reopens the editor, which the loop relies on for its next click.
	 */
	@Test
	void trueFalseKeysAreSetInTheEditor() throws Exception {
		enable();
		run("join Alex op", "Alex: /sp edit");

		assertTrue(run("click Alex 40").contains("  20: §a§lTrue"));
		String shown = run("click Alex 20");
		assertTrue(properties().contains("enable-command-block=true"));
		assertTrue(shown.contains("  40: §c§lCOMMAND_BLOCKS | §7Current Value: §7§ltrue\n"));

		// Each entry is "editor slot, key"; every key is set true, then false.
		String[] keys = { "3 force-gamemode", "4 allow-nether", "6 enable-query", "11 spawn-monsters",
				"14 announce-player-achievements", "15 pvp", "16 snooper-enabled", "22 hardcore", "25 debug", "28 spawn-npcs",
				"29 spawn-animals", "30 allow-flight", "32 white-list", "33 generate-structures", "41 enable-rcon" };
		for (String slotAndKey : keys) {
			String slot = slotAndKey.split(" ")[0];
			String key = slotAndKey.split(" ")[1];
			run("click Alex " + slot, "click Alex 20");
			assertTrue(properties().contains(key + "=true"), key);
			run("click Alex " + slot, "click Alex 24");
			assertTrue(properties().contains(key + "=false"), key);
		}

		// Two editors at once: each click sets the key of the clicking player's own screen.
		run("join Bob op", "Bob: /sp edit", "click Alex 15", "click Bob 3", "click Alex 20");
		// force-gamemode is still false from the loop, so Alex's click changed only the key on
		// Alex's own screen.
		assertTrue(properties().contains("pvp=true"));
		assertTrue(properties().contains("force-gamemode=false"));
		run("click Bob 20");
		assertTrue(properties().contains("force-gamemode=true"));
		assertTrue(properties().contains("pvp=true"));
	}

	/**
	 * On a number screen slot 13 adds one and slot 31 subtracts one, each written at once:
	 * spawn-protection goes 16, 17, then 15 after two clicks on 31.
	 */
	@Test
	void plusAndMinusOneChangeANumber() throws Exception {
		enable();
		run("join Alex op", "Alex: /sp edit");

		assertTrue(run("click Alex 1").contains("  13: §a§l+1"));
		run("click Alex 13");
		assertTrue(properties().contains("spawn-protection=17"));
		run("click Alex 31", "click Alex 31");
		assertTrue(properties().contains("spawn-protection=15"));

		// Each entry is "editor slot, stock line"; the loop goes back with slot 44, opens the key,
		// adds one, then subtracts one and expects the stock line again.
		String[] keys = { "7 player-idle-timeout=0", "23 max-players=20", "31 view-distance=10" };
		for (String slotAndLine : keys) {
			String line = slotAndLine.split(" ")[1];
			// For "max-players=20" key keeps the '=' as "max-players=" and the stock value parsed
			// below is 20.
			String key = line.substring(0, line.indexOf('=') + 1);
			int stock = Integer.parseInt(line.substring(key.length()));
			run("click Alex 44", "click Alex " + slotAndLine.split(" ")[0], "click Alex 13");
			assertTrue(properties().contains(key + (stock + 1)), key);
			run("click Alex 31");
			assertTrue(properties().contains(line), key);
		}
	}

	@Test
	void choiceScreensSetEachChoice() throws Exception {
		enable();
		run("join Alex op", "Alex: /sp edit");

		// Each entry is the editor slot, the key, then "slot=value" pairs of that choice screen;
		// every choice is clicked and checked in turn.
		String[] screens = { "5 gamemode 34=3 32=2 30=1 28=0", "10 difficulty 34=3 32=2 30=1 28=0",
				"12 op-permission-level 28=1 30=2 32=3 34=4",
				"20 level-type 29=FLAT 31=LARGEBIOMES 33=AMPLIFIED 25=CUSTOMIZED 19=DEFAULT" };
		for (String screen : screens) {
			String[] keyAndChoices = screen.split(" ");
			run("click Alex " + keyAndChoices[0]);
			for (int i = 2; i < keyAndChoices.length; i++) {
				String[] slotAndValue = keyAndChoices[i].split("=");
				run("click Alex " + slotAndValue[0]);
				assertTrue(properties().contains(keyAndChoices[1] + "=" + slotAndValue[1]), keyAndChoices[i]);
			}
			// Slot 44 leads back to the editor, so the next entry's first slot refers to the
			// editor.
			run("click Alex 44");
		}
	}

	/**
	 * Slot 2 starts a conversation; the next chat line becomes the value, is not broadcast as
	 * chat, and the editor reopens after the confirmation.
	 */
	@Test
	void conversationSetsTheTypedValueAndTheEditorComesBack() throws Exception {
		enable();
		run("join Alex op", "Alex: /sp edit");

		assertTrue(run("click Alex 2").contains("[to Alex] §7§lServer.PROPERTIES Editor §8>>> §6Type new SERVER_NAME."));
		String answered = run("Alex: My Server");
		assertTrue(properties().contains("server-name=My Server"));
		assertTrue(answered.contains("SERVER_NAME has been changed to §r§lMy Server\n[Alex sees] §8§lServer.PROPERTIES Editor (54 slots)"));
		assertFalse(answered.contains("says"));

		// Each entry is the editor slot, the typed text and the line expected in the file.
		String[][] typed = { { "13", "http://example.org/pack.zip", "resource-pack=http://example.org/pack.zip" },
				{ "19", "big world", "level-name=big world" }, { "21", "-42", "level-seed=-42" },
				{ "24", "1000", "max-world-size=1000" }, { "34", "128", "max-build-height=128" } };
		for (String[] value : typed) {
			run("click Alex " + value[0], "Alex: " + value[1]);
			assertTrue(properties().contains(value[2]), value[2]);
		}
	}

	/**
	 * Slot 35 leads back from the PVP choice screen; a click at -999, outside the screen, closes
	 * it.
	 */
	@Test
	void backReturnsToTheEditorAndAClickOutsideCloses() throws Exception {
		enable();
		run("join Alex op", "Alex: /sp edit", "click Alex 15");

		assertTrue(run("click Alex 35").contains("[Alex sees] §8§lServer.PROPERTIES Editor (54 slots)"));
		assertEquals("[Alex closes the inventory]\n", run("click Alex -999"));
	}

	/**
	 * Slot 53 opens the confirm screen, slot 14 cancels back to the editor and slot 12 confirms;
	 * the countdown broadcasts from 10 down to 1 seconds, then the server stops and the written
	 * Start.sh runs in the plugin folder.
	 */
	@Test
	void restartAsksCountsDownStopsAndRunsStartShInThePluginFolder() throws Exception {
		File script = new File("plugins/ServerPropertiesIGE/Start.sh");
		script.getParentFile().mkdirs();
		Files.write(script.toPath(), "echo restarted > restarted.txt\n".getBytes(StandardCharsets.US_ASCII));
		enable();
		run("join Alex op", "Alex: /sp edit");

		assertTrue(run("click Alex 53").contains("  4: §c§lAre you sure?"));
		assertTrue(run("click Alex 14").contains("Server.PROPERTIES Editor (54 slots)"));
		run("click Alex 53");
		String countdown = run("click Alex 12", "wait 12");
		assertTrue(countdown.contains("[broadcast] §4Server will restart in §c§l10 seconds§4!\n"));
		assertTrue(countdown.endsWith("[broadcast] §4Server will restart in §c§l1 seconds§4!\nStopping the server\n"));
		File restarted = new File("plugins/ServerPropertiesIGE/restarted.txt");
		// The script runs outside the test's thread, so the test polls up to 100 times 50 ms, 5
		// seconds, for its file.
		for (int i = 0; i < 100 && !restarted.exists(); i++) {
			Thread.sleep(50);
		}
		assertTrue(restarted.exists());
	}

	/**
	 * updateAvailable is set by reflection after Alex joined; only Carl, an op joining afterwards,
	 * gets the notice, and Bob, without op, gets nothing.
	 */
	@Test
	void joinNoticeGoesToEditorsOnlyWhileAnUpdateIsAvailable() throws Exception {
		JavaPlugin plugin = enable();

		assertEquals("", run("join Alex op"));
		plugin.getClass().getField("updateAvailable").set(plugin, true);
		assertEquals("", run("join Bob"));
		String notice = run("join Carl op");
		assertTrue(notice.contains("[to Carl] §4You are using §c§lOUTDATED §4version of this plugin\n"));
		assertTrue(notice.contains("§c§lVer 1.0"));
	}
}
