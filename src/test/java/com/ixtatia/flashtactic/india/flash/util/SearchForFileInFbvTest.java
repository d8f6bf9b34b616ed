/*
 * Builds file trees in a temporary FBV folder, runs SearchForFileInFbv for a flash file name, and
 * checks the absolute and relative paths it reports, as well as the failure for an empty match.
 */
package com.ixtatia.flashtactic.india.flash.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ixtatia.flashtactic.asam.FlashwareLoaderException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.Optional;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The flash file is looked up by name (ignoring case) in the FBV folder and up to five folder levels
 * below it; of several matches the newest is linked, by its path relative to the FBV without the
 * extension.
 */
class SearchForFileInFbvTest {

	@TempDir
	Path fbv;

	/**
	 * Every file gets three bytes and the given modification time in milliseconds, which the
	 * search compares to pick the newest match.
	 */
	private Path file(String relativePath, long modified) throws IOException {
		Path file = fbv.resolve(relativePath);
		Files.createDirectories(file.getParent());
		Files.write(file, new byte[] { 1, 2, 3 });
		Files.setLastModifiedTime(file, FileTime.fromMillis(modified));
		return file;
	}

	private FlashDataFileInfo search(String flashFileName) throws Exception {
		SearchForFileInFbv search = new SearchForFileInFbv();
		search.setFbv(Optional.of(fbv.toString()));
		search.setFlashFileName(flashFileName);
		return search.search();
	}

	@Test
	void newestMatchWithinFiveLevelsIsLinkedRelativeToFbv() throws Exception {
		// This file has the same name in other case and is older than the file at depth four, so
		// it must lose on age, not on name.
		file("a/FLASH.HEX", 1_000_000L);
		Path newest = file("1/2/3/4/flash.hex", 2_000_000L);
		file("1/2/3/4/5/flash.hex", 3_000_000L); // six levels below the FBV: not searched
		// Newest of all but named differently, so it must not match.
		file("b/other.hex", 4_000_000L);

		FlashDataFileInfo info = search("Flash.hex");

		assertEquals(Optional.of(newest.toString()), info.getAbsoluteFilePath());
		// The relative path takes its last part from the name as searched, "Flash", and not from
		// the file on disk, "flash.hex".
		assertEquals(Optional.of(String.join(File.separator, "1", "2", "3", "4", "Flash")), info.getRelativeFilePath());
		assertFalse(info.getDeleteFilesIfCreated().isPresent(), "nothing was unpacked");
	}

	@Test
	void fileDirectlyInFbvIsLinkedByItsBaseName() throws Exception {
		file("flash.hex", 1_000_000L);

		assertEquals(Optional.of("flash"), search("flash.hex").getRelativeFilePath());
	}

	@Test
	void missingFileGivesNoPathAndEmptyFileFailsTheLoad() throws Exception {
		file("a/other.hex", 1_000_000L);
		FlashDataFileInfo info = search("flash.hex");
		assertFalse(info.getAbsoluteFilePath().isPresent());
		assertFalse(info.getRelativeFilePath().isPresent());

		// The match now exists but has zero bytes, which makes the search throw rather than return
		// a path.
		Files.write(fbv.resolve("a/flash.hex"), new byte[0]);
		assertThrows(FlashwareLoaderException.class, () -> search("flash.hex"));
	}
}
