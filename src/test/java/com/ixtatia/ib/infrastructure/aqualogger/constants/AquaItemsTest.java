/*
 * Captures System.out while AquaItems.main runs, splits the output into lines and checks them
 * against the enum's constants by ordinal.
 */
package com.ixtatia.ib.infrastructure.aqualogger.constants;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The main prints the key each logged item is written out with, one a line in declaration order: a constant's key, not its name,
 * and a key two constants share twice.
 */
class AquaItemsTest {

	@Test
	void mainPrintsEachItemsKeyOnItsOwnLine() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream given = System.out;
		// System.out is swapped for a UTF-8 stream with autoflush and restored in finally, so
		// other tests print normally even if main throws.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			AquaItems.main(new String[0]);
		} finally {
			System.setOut(given);
		}
		List<String> lines = out.toString(StandardCharsets.UTF_8).lines().toList();

		// One line per constant, so a line's index equals its constant's ordinal.
		assertEquals(AquaItems.values().length, lines.size());
		// The line for ECU_VARIANT reads ECU_VERSION, which shows that the key is printed rather
		// than the name.
		assertEquals("ECU_VERSION", lines.get(AquaItems.ECU_VARIANT.ordinal()));
		assertEquals("PreMain.Initialize;SystemData.ServerDate", lines.get(AquaItems.SERVERDATE.ordinal()));
		assertEquals(2, Collections.frequency(lines, "BR"));
	}
}
