package com.ixtatia.ib.vp.copymodulerds.clean;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.vp.common.copymodule.MetadataDirectoryPolicy;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * Metadata directory policy that forbids deleting a metadata directory if it contains a file
 * linked by ASAM.
 */
public class NoLinkedAsamFilesPolicy implements MetadataDirectoryPolicy {

    private static final IBProtocol logger = IBProtocol.getLogger(NoLinkedAsamFilesPolicy.class);
    
    private final Set<String> linkedFlashFiles;
    
    /**
     * @param linkedFlashFiles Names of linked files. May not contain null elements.
     */
    public NoLinkedAsamFilesPolicy(Set<String> linkedFlashFiles) {
        this.linkedFlashFiles = linkedFlashFiles;
    }

    /**
     * @return If none of the file names in the list of files contains a linked flash file 
     *         according to the *linkedFlashFiles* supplied in the constructor then true otherwise
     *         false.
     */
    @Override
    public boolean accept(List<File> metadataDirectoryContent) {
        
        // Only direct entries are checked. Subdirectories are skipped, not searched, so linked
        // files nested below them do not block deletion.
        for(File currentFileToCheck : metadataDirectoryContent) {
            
            if(currentFileToCheck.isDirectory()) {
                continue;
            }
            
            final String filename = currentFileToCheck.getName();

            for(String linkedFlashFile : linkedFlashFiles) {

                // A null element is only detected once a regular file is checked. A list without
                // files lets it go unnoticed.
                if(linkedFlashFile == null) {
                    throw new NullPointerException("List of linked flash files may not contain null " +
                                                   "elements.");
                }

                // Matching is by substring, so a file name that merely contains a linked name also
                // blocks the whole directory.
                if(filename.contains(linkedFlashFile)) {

                    logger.info(String.format("Metadata directory file %s matches linked content %s -> " +
                                              "the file is linked by ASAM and therefor the metadata " +
                                              "directory %s may not be deleted.", 
                                              currentFileToCheck, linkedFlashFile, 
                                              currentFileToCheck.getParent()));

                    return false;
                }
            }
        }
        
        // An empty linked set, or a directory holding only subdirectories, is always accepted.
        return true;
    }
}
