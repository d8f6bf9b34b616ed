/*
 * Runs the LogZipperBuilder zipping over a temporary log directory, and ZipArchiveManager on a
 * single archive, then reads the archive entries back with java.util.zip.ZipFile.
 */
package com.ixtatia.ib.common.io.zip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Zipping the log directory at the end of a session.
 */
class SessionLogZippingTest {

	@TempDir
	Path dir;

	@Test
	void sessionFilesAreBundledByKindAndOtherSessionsAreLeftOut() throws IOException {
		// All of these belong to session S1 except the S2 event log; the archive names checked
		// below use "ECUA", while the builder is given "ECU_A".
		write("FlashJobLog_S1_ECUA_run1.log");
		write("CanMonitoring_S1_ECUA_ME97.trc");
		write("EventLog_S1_ECUA.html");
		write("EventLog_S2_ECUB.html");

		new LogZipperBuilder(0L, dir.toFile(), "S1", "ECU_A").build().start();

		assertEquals(Set.of("FlashJobLog_S1_ECUA_run1.log"), entries("FlashJobLog_S1_ECUA.zip"));
		// CAN trace files go into an upper-case archive numbered "_1", and no TEMP archive is left
		// behind.
		assertEquals(Set.of("CanMonitoring_S1_ECUA_ME97.trc"), entries("CANMONITORING_S1_ECUA_1.zip"));
		assertFalse(Files.exists(dir.resolve("TEMP_CANMONITORING_S1_ECUA.zip")));
		// The IBLOG archive takes the remaining S1 files but not another session's files, nor a
		// trace already bundled in its own archive.
		Set<String> collected = entries("IBLOG_S1_ECUA.zip");
		assertTrue(collected.contains("EventLog_S1_ECUA.html"));
		assertFalse(collected.contains("EventLog_S2_ECUB.html"));
		assertFalse(collected.contains("CanMonitoring_S1_ECUA_ME97.trc"));
	}

	@Test
	void zippingIntoAnExistingArchiveKeepsItsEntriesAndRenamesClashingOnes() throws IOException {
		File zip = dir.resolve("IBLOG_S1_ECUA.zip").toFile();
		// Each manager is closed before the next one opens the same archive file.
		try (ZipArchiveManager manager = ZipArchiveManager.create(zip)) {
			manager.moveToZip(write("EventLog.html"));
		}
		try (ZipArchiveManager manager = ZipArchiveManager.create(zip)) {
			manager.moveToZip(write("EventLog.html"));
		}

		// The second "EventLog.html" keeps its extension and gets "__0" before it, and the first
		// entry stays as it was.
		assertEquals(Set.of("EventLog.html", "EventLog__0.html"), entries(zip.getName()));
	}

	/**
	 * Writes content that differs per name and returns the file, so it can be handed straight to
	 * moveToZip.
	 */
	private File write(String name) throws IOException {
		return Files.writeString(dir.resolve(name), "content of " + name).toFile();
	}

	/**
	 * Entry names are collected into a set, so the comparison ignores their order in the archive.
	 */
	private Set<String> entries(String zipName) throws IOException {
		Set<String> names = new TreeSet<>();
		try (ZipFile zipFile = new ZipFile(dir.resolve(zipName).toFile())) {
			zipFile.stream().forEach(entry -> names.add(entry.getName()));
		}
		return names;
	}
}
