package com.ixtatia.ib.vp.copymodulexus.clean;

import com.google.common.collect.Sets;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.NameFileFilter;

class MetadataSearch {

	/**
	 * Provides all cleanable items within a directory.
	 *
	 * @param fbv the root directory that contains child directories with metadatas or nested directories with metadatas (up to unlimited)
	 * @return a set of item information that can be deleted or updated
	 */
	public Collection<Item> searchItemsIn(File fbv) {
		// Throws rather than returning empty for a null or non-directory root.
		if (fbv == null) {
			throw new NullPointerException("Directory may not be null.");
		}
		if (!fbv.isDirectory()) {
			throw new IllegalArgumentException(
				"'fbv' parameter is not a directory: " + fbv
			);
		}
		Collection<File> metadataFiles = searchMetadataFiles(fbv);
		return convertToItemCollection(metadataFiles);
	}

	private Collection<File> searchMetadataFiles(File searchDir) {
		// Old names still match because renaming them to keep.txt may fail. The directory filter
		// stops descent below an item's directory.
		return FileUtils.listFiles(
			searchDir,
			new NameFileFilter(
				Arrays.asList(
					// for backward compatibility:
					"info.txt",
					"diba.txt",
					MetadataType.Constants.KEEP_TXT
				)
			),
			new MetasearchDirectoryFileFilter()
		);
	}

	private Collection<Item> convertToItemCollection(Iterable<File> metadataFiles) {
		// FbvItem keeps identity equality, so each metadata file found gives its own item.
		Set<Item> cleanableItems = Sets.newHashSet();
		for (File metadataFile : metadataFiles) {
			Item fbvItem = new FbvItem(metadataFile);
			cleanableItems.add(fbvItem);
		}
		return cleanableItems;
	}
}
