/*
 * Prepares and maintains the FBV directory. It creates the FBV itself strictly and its Download
 * subfolder leniently, empties a download folder, and logs the FBV's disk usage against the
 * configured maximum. Failure to create the FBV is raised as an IbCoreCopyModuleException with the
 * FBV folder creation error. Problems in the download folder steps are only logged as warnings
 * through XusCopymodule's logger.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ID;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.SISizes;
import com.ixtatia.ib.updatecalculation.vp.util.copy.CopyModuleSizeConstants;
import com.ixtatia.ib.updatecalculation.vp.util.copy.IbCoreCopyModuleException;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;

import org.apache.commons.io.FileUtils;

class FbvDirectoryManager {

	private final File fbv;

	public FbvDirectoryManager(final File fbv) {
		this.fbv = fbv;
	}

	/**
	 * A null path, a failed mkdirs or a SecurityException all raise the same error definition. An
	 * existing path is accepted as is.
	 */
	void createFbvDirectory() throws IbCoreCopyModuleException {
		if (fbv == null) {
			IbError ibError = IbErrorBuilder.withDefinition(ID.FBV_FOLDER_CREATION_ERROR).build();
			throw new IbCoreCopyModuleException(ibError, "FBV path may not be null!");
		}
		if (fbv.exists()) {
			return; // OK
		}

		try {
			final boolean creationFailed = !fbv.mkdirs();
			if (creationFailed) {
				IbError ibError = IbErrorBuilder.withDefinition(ID.FBV_FOLDER_CREATION_ERROR).build();
				throw new IbCoreCopyModuleException(ibError, String.format("FBV directory (%s) is missing and could not be created.", fbv));
			}
		} catch (SecurityException e) {
			IbError ibError = IbErrorBuilder.withDefinition(ID.FBV_FOLDER_CREATION_ERROR).build();
			throw new IbCoreCopyModuleException(ibError, String.format("FBV directory (%s) is missing and could not be created.", fbv), e);
		}
	}

	/**
	 * Resolves Download against the FBV path, the same folder name DtlFileHandler reads from. A
	 * failed creation is only logged.
	 */
	void createDownloadDir() {
		final File downloadDir = new File(fbv, "Download");
		if (!downloadDir.exists()) {
			try {
				final boolean creationFailed = !downloadDir.mkdirs();
				if (creationFailed) {
					XusCopymodule.logger.warn(String.format(
							"Download directory (%s) is missing and could not be created. This could be a problem IF we try to download files later.", downloadDir));
				}
			} catch (final SecurityException e) {
				XusCopymodule.logger.warn(String.format(
						"Download directory (%s) is missing and could not be created. This could be a problem IF we try to download files later.", downloadDir),
						e);
			}
		}
	}

	/**
	 * Any I/O failure stops the walk and is logged here. Files deleted before the failure stay
	 * deleted.
	 */
	void deleteDownloadedFiles(File downloadDir) {
		try {
			deleteFolderContents(downloadDir.toPath());
		}
		catch (IOException e) {
			XusCopymodule.logger.warn(String.format("Folder %s could not be deleted.", downloadDir), e);
		}
	}

	/**
	 * Deletes files as they are visited and each subdirectory after its contents, so directories
	 * are empty when removed. The starting folder itself is kept. A missing or non-directory path
	 * only logs a warning.
	 */
	private static void deleteFolderContents(Path folderPath) throws IOException {
		if (Files.exists(folderPath) && Files.isDirectory(folderPath)) {
			Files.walkFileTree(folderPath, new SimpleFileVisitor<Path>() {
				@Override
				public FileVisitResult visitFile(final Path file, final BasicFileAttributes attrs) throws IOException {
					Files.delete(file);
					return FileVisitResult.CONTINUE;
				}

				@Override
				public FileVisitResult postVisitDirectory(final Path dir, final IOException exc) throws IOException {
					if (!dir.equals(folderPath)) {
						Files.delete(dir);
					}
					return FileVisitResult.CONTINUE;
				}
			});
			XusCopymodule.logger.debug("Deleted successfully the content of the folder: " + folderPath);
		} else {
			XusCopymodule.logger.warn("The specified path is not a valid directory.");
		}
	}

	/**
	 * Only reports. The size is summed over the whole FBV tree, and nothing is enforced against
	 * the limit.
	 */
	void logConfiguredSizeConstraintsOfFBV() {
		final long sizeOfFbv = FileUtils.sizeOf(fbv);
		final long configuredMaxSizeOfFbv = CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV;

		XusCopymodule.logger.info(String.format("Current size of FBV: %s / Configured MaxSize of FBV: %s", SISizes.format(sizeOfFbv),
				SISizes.format(configuredMaxSizeOfFbv)));
	}
}
