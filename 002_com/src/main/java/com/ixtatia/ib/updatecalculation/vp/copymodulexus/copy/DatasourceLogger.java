/*
 * Logs a directory listing of the topmost ancestor of a given file, down to a given depth. A
 * non-empty allow-list of roots can exclude that ancestor from logging.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.MoreObjects;
import com.google.common.collect.Sets;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;

class DatasourceLogger {
	
	private final static IBProtocol logger = IBProtocol.getLogger(DatasourceLogger.class);
	
	private final Collection<File> enabledLoggingRoots;
	
	public DatasourceLogger(final Collection<File> enabledLoggingRoots) {
		final Collection<File> emptyFileList = Collections.emptyList();
		// A null collection becomes an empty one, which isLoggingEnabled treats as allowing every
		// root.
		this.enabledLoggingRoots = MoreObjects.firstNonNull(enabledLoggingRoots, emptyFileList);
	}
	
	public void logContentOfRootOfFile(final File fileInSubdir, final int depth) {
		final File root = getRoot(fileInSubdir.getAbsoluteFile());
		
		if (root != null && isLoggingEnabled(root)) {
			final Path rootPath = java.nio.file.Paths.get(root.toURI());
			try {
				logger.debug("Listing content of: " + root);
				// The empty option set means symbolic links are not followed. The depth limits how
				// many directory levels below the root are visited.
				Files.walkFileTree(rootPath, Sets.newHashSet(), depth, new LoggingFileVisitor());
			} catch (final IOException e) {
				logger.warn("Could not log the content of: " + root, e);
			}
		} else {
			logger.debug(String.format("The content of the internal drive %s is not logged.", root));
		}
	}
	
	private boolean isLoggingEnabled(final File root) {
		if (enabledLoggingRoots.isEmpty()) {
			return true;
		}
		
		for (final File externalSearchPath : enabledLoggingRoots) {
			if (externalSearchPath.equals(root)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Climbs parent links to the topmost ancestor, so C:\data\x\f.bin gives C:\. A file with no
	 * parent is its own root.
	 */
	private File getRoot(final File source) {
		File parent = source.getParentFile();
		
		if (parent == null) {
			return source;
		}
		
		while (parent != null && parent.getParentFile() != null) {
			parent = parent.getParentFile();
		}
		
		return parent;
	}
}
