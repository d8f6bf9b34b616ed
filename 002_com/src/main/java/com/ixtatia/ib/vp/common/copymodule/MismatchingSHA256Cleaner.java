/*
 * Deletes files under a directory tree whose SHA-256 digest differs from the hash expected for
 * them. The static clean method walks every regular file and pairs it with the identifiers whose
 * name-with-extension equals the file name, ignoring case. It hashes each file once and deletes it
 * if any paired identifier's hash differs. Files with no matching identifier are left in place.
 */
package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.ib.common.io.SHA256StreamingChecksum;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.FileIdentifier;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Set;
import java.util.stream.Collectors;

public final class MismatchingSHA256Cleaner {

    private static final IBProtocol logger = IBProtocol.getLogger(MismatchingSHA256Cleaner.class);

    private MismatchingSHA256Cleaner() {
        // Suppress default constructor for noninstantiability
    }

    public static void clean(final Collection<FileIdentifier> fileIdentifiersWithHashes,
                             final File dir) {
        // Null input is logged and the method returns without throwing.
        if (fileIdentifiersWithHashes == null || dir == null) {
            logger.warn("Could not clean mismatching files (SHA256) from FBV, because either FileIdentifiers or dir was empty: fileIdentifiers=" + fileIdentifiersWithHashes + ", dir=" + dir);
            return;
        }
        final Set<File> filesInDir;
        try {
            // Files.walk recurses into subdirectories, so nested files are checked too.
            filesInDir = Files.walk(dir.toPath())
                    .filter(Files::isRegularFile)
                    .map(Path::toFile)
                    .collect(Collectors.toSet());
        } catch (IOException e) {
            logger.error("Could not extract files from: " + dir);
            return;
        }
        for (final File file : filesInDir) {
            // Only the bare file name is matched, so same-named files in different subfolders are
            // compared against the same identifiers.
            final Collection<FileIdentifier> matchingFileIdentifiers = fileIdentifiersWithHashes.stream()
                    .filter(fi -> fi.getNameWithExtension().equalsIgnoreCase(file.getName()))
                    .collect(Collectors.toList());
            final String fileSHA256;
            try {
                fileSHA256 = SHA256StreamingChecksum.calculate(file);
            } catch (NoSuchAlgorithmException | IOException e) {
                logger.error("Could not check SHA256 for " + file, e);
                // A file that cannot be hashed is kept, and the loop moves on to the next file.
                continue;
            }
            matchingFileIdentifiers.forEach(fi -> {
                // This is an exact, case-sensitive string comparison of the two hash strings.
                if (!fi.getSha256().equals(fileSHA256)) {
                    //The file has a SHA256 mismatch, so delete it (if possible)
                    logger.info(String.format("SHA256 Mismatch for %s -> FBV file SHA256=%s, TargetStateResponse SHA256=%s", file.getAbsolutePath(), fileSHA256, matchingFileIdentifiers));
                    try {
                        // With several mismatching identifiers, deletion may be attempted more
                        // than once; deleteIfExists makes the later attempts no-ops.
                        Files.deleteIfExists(file.toPath());
                    } catch (IOException e) {
                        logger.info("Could not delete: " + file, e);
                    }
                }
            });
        }
    }
}
