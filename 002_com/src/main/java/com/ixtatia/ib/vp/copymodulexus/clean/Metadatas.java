/*
 * Tells whether a directory directly holds a metadata file named keep.txt, info.txt or diba.txt.
 * Checking has a side effect: any info.txt or diba.txt met during the scan is moved to keep.txt in
 * the same folder, so older folders are migrated as they are inspected.
 */
package com.ixtatia.ib.vp.copymodulexus.clean;

import com.ixtatia.ib.common.io.Files;
import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

class Metadatas {

	private static final IBProtocol logger = IBProtocol.getLogger(Metadatas.class);

	public boolean containsMetafile(File directory) {
		// Only plain files in this directory count; subdirectories are not searched, and the loop
		// returns at the first match.
		for (File file : Files.listFiles(directory)) {
			if (!file.isDirectory()) {
				if (isMetadataFile(file)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isMetadataFile(File file) {
		// If the rename fails, for example because FileUtils.moveFile finds keep.txt already
		// present, the old file is returned and still matches the pattern below, so the directory
		// still counts.
		file = renameDeprecatedMetadataFileToNewName(file);
		return doesFilenameEqualsMetadataFilename(file);
	}

	private boolean doesFilenameEqualsMetadataFilename(File file) {
		Pattern metadataFilenamePattern = Pattern.compile("(keep|info|diba)\\.txt");
		Matcher metadataFilenameMatcher = metadataFilenamePattern.matcher(file.getName());
		return metadataFilenameMatcher.matches();
	}

	private File renameDeprecatedMetadataFileToNewName(File originalFile) {
		// for backward compatibility:
		Pattern deprecatedMetadataFilenamePattern = Pattern.compile("(info|diba)\\.txt");
		Matcher deprecatedMetadataFilenameMatcher = deprecatedMetadataFilenamePattern.matcher(originalFile.getName());
		if (deprecatedMetadataFilenameMatcher.matches()) {
			return renameIntoNewMetadataFilename(originalFile);
		}
		return originalFile;
	}

	private File renameIntoNewMetadataFilename(File file) {
		try {
			return doRename(file);
		} catch (IOException e) {
			logger.warn(
				"Could not rename old metadata file to new name (" + MetadataType.Constants.KEEP_TXT + "): " +
					file
			);
		}
		return file;
	}

	private File doRename(File file) throws IOException {
		File newFile = new File(file.getParent(), MetadataType.Constants.KEEP_TXT);
		FileUtils.moveFile(file, newFile);
		return newFile;
	}
}
