package me.Finn1385.ServerProperties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The rules and error paths that 002's jobs rest on. */
class RulesTest extends PluginTest {

	@Test
	void viewDistanceAndWorldSizeTakeOnlyTheirRange() throws Exception {
		enable();
		run("join Alex op", "Alex: /sp", "click Alex 11", "click Alex 32");
		// Taken once the edit is open but before any value is typed, so the comparison below shows
		// rejected numbers wrote nothing.
		List<String> stock = properties();

		// 2 and 33 are just outside the range; 3 is accepted next, so the bounds are inclusive.
		assertTrue(run("Alex: 2").endsWith("§c§lNumber must be between 3 - 32!\n"));
		assertTrue(run("Alex: 33").endsWith("§c§lNumber must be between 3 - 32!\n"));
		// After 3 is saved, these clicks reach the world-size edit, whose bounds are tested the
		// same way.
		run("Alex: 3", "click Alex 44", "click Alex 13", "click Alex 32");
		assertTrue(run("Alex: 0").endsWith("§c§lNumber must be between 1 - 29999984!\n"));
		assertTrue(run("Alex: 29999985").endsWith("§c§lNumber must be between 1 - 29999984!\n"));
		// Only view-distance changed, from 10 to 3.
		stock.set(stock.indexOf("view-distance=10"), "view-distance=3");
		assertEquals(stock, properties());
		run("Alex: 29999984");
		assertTrue(properties().contains("max-world-size=29999984"));
	}

	@Test
	void aNonNumberKeepsTheEditPendingWithCommandsBlockedUntilExit() throws Exception {
		enable();
		run("join Alex op", "Alex: /sp", "click Alex 11", "click Alex 21");
		List<String> stock = properties();

		// The trailing space makes "30 " fail as a number.
		assertTrue(run("Alex: 30 ").endsWith("§c§lYou have to specify a number!\n"));
		// While the edit is pending, /sp prints nothing at all.
		assertEquals("", run("Alex: /sp"));
		assertTrue(run("Alex: EXIT").contains("§c§lEditing canceled.\n[Alex sees] §8§lServer.PROPERTIES Gameplay"));
		assertEquals("Alex says: 30\n", run("Alex: 30"));
		assertEquals(stock, properties());
	}

	@Test
	void leavingDropsThePendingEdit() throws Exception {
		enable();
		run("join Alex op", "Alex: /sp", "click Alex 11", "click Alex 31", "quit Alex", "join Alex op");

		// After rejoining, a number is plain chat and spawn-protection keeps its stock 16.
		assertEquals("Alex says: 5\n", run("Alex: 5"));
		assertTrue(properties().contains("spawn-protection=16"));
	}

	@Test
	void resourcePackDropsSpacesAndCanBeCleared() throws Exception {
		enable();
		run("join Alex op", "Alex: /sp", "click Alex 11", "click Alex 23", "Alex: http://example.org/my pack.zip");

		// The space in the URL is dropped, not refused.
		assertTrue(properties().contains("resource-pack=http://example.org/mypack.zip"));
		run("click Alex 23", "Alex: clear_resource_pack");
		assertTrue(properties().contains("resource-pack="));
	}

	@Test
	void difficultyCyclesThroughWordsFromAWordOrANumberAndSkipsAnyOtherValue() throws Exception {
		enable();
		run("join Alex op", "Alex: /sp", "click Alex 11");

		run("click Alex 12", "click Alex 12", "click Alex 12");
		assertTrue(properties().contains("difficulty=peaceful"));
		run("click Alex 12");
		assertTrue(properties().contains("difficulty=easy"));
		set("difficulty=easy", "difficulty=3");
		// A number is stepped too: from 3 the click wraps to peaceful.
		run("click Alex 12");
		assertTrue(properties().contains("difficulty=peaceful"));
		set("difficulty=peaceful", "difficulty=extreme");
		// An unknown word makes the click print nothing and keep the value.
		assertEquals("", run("click Alex 12"));
		assertTrue(properties().contains("difficulty=extreme"));
	}

	@Test
	void levelTypeCyclesOnlyThroughLowerCaseNames() throws Exception {
		enable();
		run("join Alex op", "Alex: /sp", "click Alex 13");

		// Upper-case DEFAULT is not in the cycle, so the click does nothing.
		assertEquals("", run("click Alex 22"));
		assertTrue(properties().contains("level-type=DEFAULT"));
		set("level-type=DEFAULT", "level-type=amplified");
		run("click Alex 22");
		assertTrue(properties().contains("level-type=buffet"));
		run("click Alex 22", "click Alex 22");
		assertTrue(properties().contains("level-type=flat"));
	}

	/** Changes one line of server.properties, as an admin editing the file would. */
	private static void set(String line, String replacement) throws IOException {
		List<String> file = properties();
		// If the line is absent, indexOf gives -1 and set throws, failing the test.
		file.set(file.indexOf(line), replacement);
		Files.write(Paths.get("server.properties"), file, StandardCharsets.ISO_8859_1);
	}
}
