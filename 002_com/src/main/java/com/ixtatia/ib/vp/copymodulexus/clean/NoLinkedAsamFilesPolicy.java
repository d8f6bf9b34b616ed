/*
 * Decides whether a metadata directory may be deleted. accept answers false as soon as a regular
 * file's name contains any of the linked flash file names, and true otherwise.
 */
package com.ixtatia.ib.vp.copymodulexus.clean;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.vp.common.copymodule.MetadataDirectoryPolicy;

import java.io.File;
import java.util.List;
import java.util.Set;

public class NoLinkedAsamFilesPolicy implements MetadataDirectoryPolicy {

    private static final IBProtocol logger = IBProtocol.getLogger(NoLinkedAsamFilesPolicy.class);

    /**
     * The set passed in is stored as it is, so changes the caller makes to it later affect accept.
     */
    private final Set<String> linkedFlashFiles;


    public NoLinkedAsamFilesPolicy(final Set<String> linkedFlashFiles) {
        this.linkedFlashFiles = linkedFlashFiles;
    }


    @Override
    public boolean accept(final List<File> metadataDirectoryContent) {
        for (final File currentFileToCheck : metadataDirectoryContent) {

            // Subdirectories are skipped and not searched, so only the files listed directly are
            // matched.
            if (currentFileToCheck.isDirectory()) {
                continue;
            }

            final String filename = currentFileToCheck.getName();

            for (final String linkedFlashFile : this.linkedFlashFiles) {
                // A null entry is only found when the loop reaches it, so an empty list or an
                // earlier match returns without throwing.
                if (linkedFlashFile == null) {
                    throw new NullPointerException("List of linked flash files may not contain null elements.");
                }
                // The match is a case-sensitive substring test: "abc_v2.hex" matches the linked
                // name "abc" and blocks deletion.
                if (filename.contains(linkedFlashFile)) {
                    logger.info(String.format("Metadata directory file %s matches linked content %s -> the file is linked by ASAM and therefor the metadata directory %s may not be deleted.", currentFileToCheck, linkedFlashFile, currentFileToCheck.getParent()));
                    return false;
                }
            }
        }

        // An empty list, a list of only directories, or an empty set all end here with true.
        return true;
    }

}
