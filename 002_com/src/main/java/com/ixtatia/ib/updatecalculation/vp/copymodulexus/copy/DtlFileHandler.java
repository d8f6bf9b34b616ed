/*
 * Copies downloaded DTL files from the FBV download area into a sibling DTL folder and writes each
 * entry's signature beside it as a .sig file. The constructor resolves both folders under the
 * given FBV folder: it only logs if Download is missing, and it creates DTL if that folder is
 * absent. copyDtls then handles each entry on its own, skipping it with a log message when data or
 * files are missing or an I/O step fails.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.FileIdentifier;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl;
import com.ixtatia.ib.updatecalculation.vp.xus.FilenameHash;
import com.google.common.collect.Sets;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collection;
import java.util.Optional;
import java.util.Set;

class DtlFileHandler {

	private static final String			FBV_DOWNLOAD_FOLDER_NAME	= "Download";
	private final File					downloadFolder;
	private final File					dtlFolder;
	private final static IBProtocol	logger						= IBProtocol.getLogger(DtlFileHandler.class);

	DtlFileHandler(final File fbvFolder) {
		downloadFolder = new File(fbvFolder, FBV_DOWNLOAD_FOLDER_NAME);
		dtlFolder = new File(fbvFolder, "DTL");
		if (!downloadFolder.exists()) {
			logger.error("FBV Download folder does not exist!");
		}
		if (!dtlFolder.exists()) {
			final boolean created = dtlFolder.mkdir();
			if(!created) {
				logger.warn("DTL folder was not created. Does folder exist: " + dtlFolder.exists());
			}
		}
	}

	/**
	 * Returns both the copied DTL files and their signature files. A DTL whose signature write
	 * fails still stays in the result.
	 */
	Collection<File> copyDtls(final Set<TargetStateEcuDtl> downloadedDtls) {

		final Set<File> copiedFiles = Sets.newHashSet();

		for (final TargetStateEcuDtl dtl : downloadedDtls) {

			// Each required value is checked in turn, first the Optionals and then the null
			// checks. The first gap skips only this entry.
			final Optional<FileIdentifier> fileIdentifier = dtl.getFileIdentifier();
			if (fileIdentifier.isEmpty()) {
				logger.warn("Did not copy to DTL folder - fileIdentifier is missing: " + dtl);
				continue;
			}
			
			final Optional<String> optionalSignature = dtl.getSignature();
			if (optionalSignature.isEmpty()) {
				logger.warn("Did not copy to DTL folder - signature is missing: " + dtl);
				continue;
			}

			final String filename = fileIdentifier.get().getNameWithExtension();
			if (filename == null) {
				logger.warn("No filename for: " + dtl);
				continue;
			}

			final String signature = optionalSignature.get();
			if (signature == null) {
				logger.warn("No signature for: " + dtl);
				continue;
			}
			
			final String sha256 = fileIdentifier.get().getSha256();
			if (sha256 == null) {
				logger.warn("No sha256 for: " + dtl);
				continue;
			}
			// The source lives in a download subfolder whose name is the SHA-256 text joined
			// directly to the FilenameHash.hashFilename32 result for the file name.
			final File subfolder = new File(downloadFolder, sha256 + FilenameHash.hashFilename32(filename));
			final File sourceFile = new File(subfolder, filename);
			final File destinationFile = new File(dtlFolder, filename);

			if (sourceFile.exists()) {
				try {
					// An existing file of the same name in DTL is overwritten.
					Files.copy(sourceFile.toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
					copiedFiles.add(destinationFile);
					logger.debug(String.format("Copied %s to %s", sourceFile, destinationFile));
				} catch (final IOException e) {
					logger.error("Could not copy DTL file: " + sourceFile, e);
					continue;
				}
			} else {
				logger.error("Could not find expected DTL file in download folder: " + sourceFile);
				continue;
			}

			// Write the signature next to the copied DTL file
			int lastDotIndex = filename.lastIndexOf('.');
			// Only a dot after the first character counts as an extension. abc.bin gives abc.sig,
			// .hidden gives .hidden.sig, and noext gives noext.sig.
			final String sigFilenameWithoutExtension = lastDotIndex > 0 ? filename.substring(0, lastDotIndex) : filename;
			File sigFile = new File(dtlFolder, sigFilenameWithoutExtension + ".sig");
			// Reached only after the DTL copy succeeded. The signature is written as UTF-8 text
			// and replaces any earlier .sig file.
			try (final Writer sigWriter = new OutputStreamWriter(new FileOutputStream(sigFile), StandardCharsets.UTF_8)) {
				sigWriter.write(signature);
				copiedFiles.add(sigFile);
				logger.debug("Written signature file: " + sigFile);
			} catch (final IOException e) {
				logger.error("Could not write signature file: " + sigFile, e);
				continue;
			}
		}
		return copiedFiles;
	}
}
