/*
 * Represents one cleanable folder, identified by the metadata file inside it: its age is that
 * file's modification time, and its size is the folder's size measured once at construction.
 * Removing it deletes the folder's contents and the folder itself, then removes any parents left
 * empty.
 */
package com.ixtatia.ib.vp.copymodulexus.clean;

import com.ixtatia.ib.common.io.Files;
import com.ixtatia.ib.common.io.UpwardEmptyFolderCleaner;
import com.ixtatia.ib.common.time.DateUtils;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class FbvItem implements Item {

	private final File directory;

	private final File metadataFile;

	private final long size;

	public FbvItem(File metadataFile) {
		// Measured once, so later changes to the folder are not reflected in getSize.
		size = Files.getSize(metadataFile.getParentFile());
		directory = metadataFile.getParentFile();
		this.metadataFile = metadataFile;
	}

	@Override
	public long getLastModified() {
		return metadataFile.lastModified();
	}

	@Override
	public long getSize() {
		return size;
	}

	@Override
	public void remove() throws CleanUpException {
		// Taken before deletion so the upward cleanup starts at the folder that held this one.
		File parent = directory.getParentFile();
		try {
			FileUtils.cleanDirectory(directory);
			java.nio.file.Files.delete(directory.toPath());
		} catch (IOException e) {
			throw new CleanUpException("Could not delete " + directory.getAbsolutePath(), e);
		}

		UpwardEmptyFolderCleaner upwardEmtpyFolderCleaner = new UpwardEmptyFolderCleaner();
		upwardEmtpyFolderCleaner.upwardDeleteIfEmpty(parent);
	}

	@Override
	public String toString() {
		return "CleanableMetafileItem{" +
			"directory=" + directory +
			", metadataFile=" + metadataFile + (
			metadataFile.exists() ? ", lastModified=" + DateUtils.toDateString(metadataFile.lastModified()) : ""
		) +
			", size=" + size + '}';
	}

	public File getDirectory() {
		return directory;
	}
}
