/*
 * Confines a Swing file chooser's file system view to a fixed set of root directories. getRoots
 * reports only those roots, getParentDirectory returns a root as its own parent so moving up stops
 * there, and isTraversable only allows directories whose absolute path starts with a root's path.
 * An optional predicate filters listed files while directories stay visible for navigation. The
 * home directory is the explicitly set one when present, otherwise the first root, and new folders
 * take the configured name with a numeric suffix on clashes.
 */
package com.ixtatia.ib.vp.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.NullSafeClone;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import javax.swing.filechooser.FileSystemView;

/**
 * This file system view allows only to browse in a sub directory tree whose root is the Parameter of this class's
 * constructor.
 * 
 */
@SuppressWarnings("serial")
public class RestrictedFileSystemView extends FileSystemView {
	private static final IBProtocol logger = IBProtocol.getLogger(RestrictedFileSystemView.class);

	private final File[] rootDirectories;
	private final String textForNewFolder;
	private final Predicate<File> filterPredicate;
	/**
	 * Empty until setHomeDirectory is called; setting Optional.empty again falls back to the first
	 * root.
	 */
	private Optional<File> homeDirectory = Optional.empty();

	public RestrictedFileSystemView(String textForNewFolder, File[] rootDirectories) {
		this(textForNewFolder, rootDirectories, null);
	}

	public RestrictedFileSystemView(String textForNewFolder, Collection<File> rootDirectories) {
		// Converts the collection to an array in its iteration order, which decides which root
		// serves as the home-directory fallback.
		this(textForNewFolder, rootDirectories.toArray(new File[rootDirectories.size()]), null);
	}

	public RestrictedFileSystemView(String textForNewFolder, File[] rootDirectories, Predicate<File> filterPredicate) {
		this.rootDirectories = NullSafeClone.clone(rootDirectories);
		this.textForNewFolder = textForNewFolder;
		this.filterPredicate = filterPredicate;
	}

	@Override
	public File[] getFiles(File dir, boolean useFileHiding) {
		File[] allFiles = super.getFiles(dir, useFileHiding);

		if (filterPredicate != null) {
			List<File> filteredResult = new ArrayList<>(allFiles.length);

			for (File singleFile : allFiles) {
				// Directories pass regardless of the predicate so the user can still descend into
				// them; only plain files are tested.
				if (singleFile.isDirectory() || filterPredicate.test(singleFile)) {
					filteredResult.add(singleFile);
				}
			}

			return filteredResult.toArray(new File[filteredResult.size()]);
		}

		return allFiles;
	}

	@Override
	public File getParentDirectory(File dir) {
		if (isRoot(dir)) {
			return dir;
		} else {
			return super.getParentDirectory(dir);
		}
	}

	@Override
	public File getHomeDirectory() {
		if (homeDirectory.isPresent()) {
			return homeDirectory.get();
		}
		return rootDirectories[0];
	}
	
	public void setHomeDirectory(Optional<File> homeDirectory) {
		this.homeDirectory = homeDirectory;
	}

	@Override
	public File createNewFolder(File containingDir) throws IOException {
		if (containingDir == null) {
			throw new IOException("Could not create new folder. Parent directory of new folder is null.");
		}

		// Create a new folder with the default name, or the default name + "(i)"
		// where i = 2, 3, 4, ...
		File newFolder = null;
		String folderName = getDefaultFolderName();

		newFolder = createFileObject(containingDir, folderName);
		int sequenceId = 2;
		// Need to change directory name if directory name
		// already exists.
		while (newFolder.exists()) {
			// Suffix starts at 2: with "New Folder" and "New Folder(2)" taken, the loop settles on
			// "New Folder(3)".
			newFolder = createFileObject(containingDir, folderName + "(" + sequenceId++ + ")");
		}
		// Actually make the directory.
		boolean mkdirsSuccessful = newFolder.mkdirs();
		if (!mkdirsSuccessful) {
			// log a warning, but ignore it
			logger.warn("mkdirs on " + newFolder + " failed");
		}

		// The File is returned even when mkdirs failed, so callers may receive a folder that does
		// not exist on disk.
		return newFolder;
	}

	private String getDefaultFolderName() {
		return textForNewFolder;
	}

	private String getRootsAsString(File[] rootDirectories) {
		StringBuilder sb = new StringBuilder(32);
		// Produces e.g. "[/a;/b;]", with a ';' after every root including the last.
		sb.append('[');
		for (File root : rootDirectories) {
			sb.append(root.getAbsolutePath());
			sb.append(';');
		}
		sb.append(']');
		return sb.toString();
	}

	@Override
	public File[] getRoots() {
		return NullSafeClone.clone(rootDirectories);
	}

	@Override
	public boolean isRoot(File possibleRoot) {
		for (File root : rootDirectories) {
			// Compares absolute forms so relative and absolute spellings of the same root match.
			if (root.getAbsoluteFile().equals(possibleRoot.getAbsoluteFile())) {
				return true;
			}
		}

		return false;
	}

	@Override
	public Boolean isTraversable(File f) {
		if (f.isDirectory()) {
			for (File root : rootDirectories) {
				// Matches by plain string prefix of absolute paths, so the root itself and any
				// directory below it are traversable.
				if (f.getAbsolutePath().startsWith(root.getAbsolutePath())) {
					return Boolean.TRUE;
				}
			}
		}

		return Boolean.FALSE;
	}

	@Override
	public String toString() {
		return "FileSystemView restricted on: " + getRootsAsString(rootDirectories);
	}
}
