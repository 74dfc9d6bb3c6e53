/*
 * Checks that wrong input leaves server.properties as it was, by comparing the whole file with the
 * copy read right after enable(), and that each case prints its exact message. Also covers the
 * bounds of the plus and minus buttons and how the typed-value conversations check numbers and
 * cancel.
 */
package me.Finn1385.ServerProperties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The rules and error paths that 001's jobs rest on. */
class RulesTest extends PluginTest {

	/**
	 * Booleans must be lower case and the only argument; "-1" is not taken as a number, and
	 * RESOURCE_PACK takes one word only.
	 */
	@Test
	void aMissingOrWrongValueGetsItsHintAndWritesNothing() throws Exception {
		enable();
		List<String> stock = properties();

		assertEquals("§cYou need to set this to §ltrue§c or §lfalse §c!\n", run("sp PVP"));
		assertEquals("§cYou can set this option only to §ltrue §cor §lfalse §c!\n", run("sp PVP True"));
		assertEquals("§cYou can set this option only to §ltrue §cor §lfalse §c!\n", run("sp PVP true false"));
		assertEquals("§cThe 2nd argument must be a §lNumber§c!\n", run("sp SPAWN_PROTECTION -1"));
		assertEquals("§cYou need to specify a §lServer Name§c!\n", run("sp SERVER_NAME"));
		assertEquals("§cYou cant have more than §l1 link§c!\n", run("sp RESOURCE_PACK a b"));
		assertTrue(run("sp LEVEL_TYPE flat").startsWith("§cYou need to set this to §lDEFAULT"));
		assertEquals(stock, properties());
	}

	/**
	 * Each of the first six commands is just outside its range, and 99999999999, past the int
	 * range, still gets the range message; then the bounds 32, 1 and 29999984 are written.
	 */
	@Test
	void rangedNumbersWriteOnlyInsideTheirRange() throws Exception {
		enable();
		List<String> stock = properties();

		run("sp VIEW_DISTANCE 33", "sp VIEW_DISTANCE 1", "sp OP_PERMISSION_LEVEL 0", "sp DIFFICULTY 4",
				"sp DEFAULT_GAMEMODE 4", "sp MAX_WORLD_SIZE 0");
		assertEquals("§cThe 2nd argument must be a §lNumber§c between §l1-29999984 §l!\n", run("sp MAX_WORLD_SIZE 99999999999"));
		assertEquals(stock, properties());

		run("sp VIEW_DISTANCE 32", "sp OP_PERMISSION_LEVEL 1", "sp MAX_WORLD_SIZE 29999984");
		List<String> file = properties();
		assertTrue(file.contains("view-distance=32"));
		assertTrue(file.contains("op-permission-level=1"));
		assertTrue(file.contains("max-world-size=29999984"));
	}

	/**
	 * The /sp form keeps '&' as typed and joins every word, unlike the conversation, which stores
	 * '§'.
	 */
	@Test
	void freeTextKeepsEveryWordAndMotdItsAmpersands() throws Exception {
		enable();

		assertEquals("§aMOTD has been sucesfully changed to §l§aHi there§a!\n", run("sp MOTD &aHi there"));
		assertTrue(properties().contains("motd=&aHi there"));
	}

	/**
	 * Keys match case-sensitively and only listed keys exist, so "pvp" and "RESOURCE_PACK_HASH"
	 * are rejected.
	 */
	@Test
	void aKeyInLowerCaseOrWithoutABranchIsInvalid() throws Exception {
		enable();
		List<String> stock = properties();

		assertEquals("§c§lpvp§c is invalid! For list type §l/sp §c!\n", run("sp pvp false"));
		assertEquals("§c§lRESOURCE_PACK_HASH§c is invalid! For list type §l/sp §c!\n", run("sp RESOURCE_PACK_HASH abc"));
		assertEquals(stock, properties());
	}

	/**
	 * With spawn-protection at 0 and view-distance at 32, minus and plus print nothing and the
	 * values stay.
	 */
	@Test
	void plusAndMinusStopAtTheirBounds() throws Exception {
		enable();
		run("sp SPAWN_PROTECTION 0", "sp VIEW_DISTANCE 32", "join Alex op", "Alex: /sp edit", "click Alex 1");

		assertEquals("", run("click Alex 31"));
		run("click Alex 44", "click Alex 31");
		assertEquals("", run("click Alex 13"));
		List<String> file = properties();
		assertTrue(file.contains("spawn-protection=0"));
		assertTrue(file.contains("view-distance=32"));
	}

	/**
	 * Slot 24 takes the world size and slot 34 the build height; 0 and 99999999999 get the range
	 * message, "12a" the number message. "End" in any case cancels and the editor reopens, after
	 * which chat is ordinary.
	 */
	@Test
	void conversationsCheckNumbersAndEndInAnyCaseCancels() throws Exception {
		enable();
		run("join Alex op", "Alex: /sp edit");
		List<String> stock = properties();

		run("click Alex 24");
		assertTrue(run("Alex: 0").contains("§cThe number must be between §l1 §cand §l29999984§c!\n[Alex sees]"));
		run("click Alex 24");
		assertTrue(run("Alex: 99999999999").contains("§cThe number must be between §l1 §cand §l29999984§c!\n[Alex sees]"));
		run("click Alex 34");
		assertTrue(run("Alex: 12a").contains("§cYou must specify a §lNUMBER§c!\n[Alex sees]"));
		run("click Alex 21");
		assertTrue(run("Alex: End").startsWith("[Alex sees] §8§lServer.PROPERTIES Editor (54 slots)"));
		run("click Alex 19");
		assertTrue(run("Alex: eND").startsWith("[Alex sees] §8§lServer.PROPERTIES Editor (54 slots)"));
		assertEquals("Alex says: hello\n", run("Alex: hello"));
		assertEquals(stock, properties());
	}

	@Test
	void motdConversationStoresColourCodesThatTheEditorReadsBack() throws Exception {
		enable();
		run("join Alex op", "Alex: /sp edit", "click Alex 39");

		String answered = run("Alex: &aHi");
		assertTrue(properties().contains("motd=\\u00A7aHi"));
		assertTrue(answered.contains("  39: §c§lMOTD | §7Current Value: §7§l§aHi\n"));
	}
}
