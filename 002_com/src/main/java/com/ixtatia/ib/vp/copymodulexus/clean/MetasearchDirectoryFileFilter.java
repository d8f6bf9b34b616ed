/*
 * Serves as the directory filter for the metadata search: empty directories are skipped, as is any
 * directory whose parent already holds a metadata file, so folders nested below an item folder are
 * not searched.
 */
package com.ixtatia.ib.vp.copymodulexus.clean;

import com.ixtatia.ib.common.io.Files;

import java.io.File;
import java.util.List;

import org.apache.commons.io.filefilter.AbstractFileFilter;

class MetasearchDirectoryFileFilter extends AbstractFileFilter {

	private final Metadatas metadatas = new Metadatas();

	@Override
	public boolean accept(File file) {
		if (file == null) {
			return false;
		}

		if (file.isDirectory()) {
			List<File> content = Files.listFiles(file);
			if (content.isEmpty()) {
				return false;
			}
		}

		File parentDir = file.getParentFile();
		if (null != parentDir) {
			if (metadatas.containsMetafile(parentDir)) {
				return false;
			}
		}

		return true;
	}
}
