/*
 * Calls LogfileArchiver.archiveOlderThan on a temporary folder that holds two files named with a
 * freshly built session id and one file of no session. It then checks that only the two session
 * files remain.
 */
package com.ixtatia.ib.common.logger;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtatia.ib.common.services.BusinessLayerService;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Archiving the log folder at a session's init: the log files of a session, named with the id the business layer builds for it
 * (prefix, session id, master ECU), form its group and stay until they are zipped and older than the age; only files of no
 * session go at once.
 */
class SessionLogArchivingTest {

	@TempDir
	Path logs;

	@Test
	void theLogFilesOfASessionStayAndAFileOfNoSessionGoes() throws IOException {
		// The id comes from BusinessLayerService itself, so the file names have the form the
		// archiver recognises as a session's.
		String session = new BusinessLayerService().buildSessionId();
		Set<String> sessionFiles = Set.of("EventLog_" + session + "_EZS213.html", "IndiaDebug_" + session + "_EZS213.log");
		for (String name : sessionFiles) {
			Files.writeString(logs.resolve(name), "");
		}
		Files.writeString(logs.resolve("notes.txt"), "");

		new LogfileArchiver(logs.toFile()).archiveOlderThan(168);

		try (var left = Files.list(logs)) {
			// Both sides are TreeSets, so the comparison ignores the order in which Files.list
			// returns the files.
			assertEquals(new TreeSet<>(sessionFiles), left.map(file -> file.getFileName().toString()).collect(TreeSet::new, Set::add, Set::addAll));
		}
	}
}
