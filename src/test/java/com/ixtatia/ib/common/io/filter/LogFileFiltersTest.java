/*
 * Checks ZipFilenameFilter on bare file names, which needs no directory, and AgeFileFilter on real
 * files in a temporary directory.
 */
package com.ixtatia.ib.common.io.filter;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The filters that choose which log files go into the session's zip archives.
 */
class LogFileFiltersTest {

	@TempDir
	Path dir;

	@Test
	void zipFilterSelectsOrSkipsArchivesByTheirLowerCaseExtension() {
		// The flag is true to take only zip files and false to take everything else.
		ZipFilenameFilter onlyZips = new ZipFilenameFilter(true);
		ZipFilenameFilter noZips = new ZipFilenameFilter(false);

		assertTrue(onlyZips.accept(null, "IBLOG_S1_ECU.zip"));
		assertFalse(onlyZips.accept(null, "EventLog_S1_ECU.html"));
		// The extension match is case sensitive, so ".ZIP" is not accepted.
		assertFalse(onlyZips.accept(null, "IBLOG_S1_ECU.ZIP"));
		// A name of just "zip", with no dot, is not an archive.
		assertFalse(onlyZips.accept(null, "zip"));

		assertFalse(noZips.accept(null, "IBLOG_S1_ECU.zip"));
		assertTrue(noZips.accept(null, "EventLog_S1_ECU.html"));
	}

	@Test
	void ageFilterKeepsOnlyFilesChangedSinceTheSessionStarted() throws IOException {
		// The session started a minute ago, so the new file is later than it. The "before" file is
		// set another minute earlier, and setLastModified must succeed for that to hold.
		long sessionStart = System.currentTimeMillis() - 60_000L;
		File before = Files.createFile(dir.resolve("before.log")).toFile();
		assertTrue(before.setLastModified(sessionStart - 60_000L));
		File after = Files.createFile(dir.resolve("after.log")).toFile();

		AgeFileFilter filter = AgeFileFilter.withTimestamp(sessionStart);

		assertTrue(filter.accept(after));
		assertFalse(filter.accept(before));
		// A file that does not exist is rejected.
		assertFalse(filter.accept(dir.resolve("missing.log").toFile()));
	}
}
