/*
 * A SimpleFileVisitor for Files.walkFileTree that only logs at debug level and always returns
 * CONTINUE, so it never stops or prunes a walk.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;

/**
 * Logs every folder and file it is walked over, with the file sizes; a file that cannot be read
 * is logged and skipped.
 */
class LoggingFileVisitor extends SimpleFileVisitor<Path> {

	private static final IBProtocol logger = IBProtocol.getLogger(LoggingFileVisitor.class);

	@Override
	public FileVisitResult preVisitDirectory(final Path dir, final BasicFileAttributes attrs) {
		logger.debug("Folder: " + dir);
		return FileVisitResult.CONTINUE;
	}

	@Override
	public FileVisitResult visitFile(final Path file, final BasicFileAttributes attrs) {
		// attrs.size() is the size in bytes as read for this visit.
		logger.debug("File: " + file + " (" + attrs.size() + " bytes)");
		return FileVisitResult.CONTINUE;
	}

	@Override
	public FileVisitResult visitFileFailed(final Path file, final IOException exc) {
		// The SimpleFileVisitor default rethrows the exception and ends the walk. Returning
		// CONTINUE here keeps walking after an unreadable entry.
		logger.debug("Cannot read: " + file + " (" + exc + ")");
		return FileVisitResult.CONTINUE;
	}
}
