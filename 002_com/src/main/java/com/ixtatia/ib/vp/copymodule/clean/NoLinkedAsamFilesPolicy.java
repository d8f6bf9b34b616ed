package com.ixtatia.ib.vp.copymodule.clean;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * {@link MetadataDirectoryPolicy} that checks, that metadata directories to delete do not contain
 * ASAM content files.
 */
public class NoLinkedAsamFilesPolicy implements MetadataDirectoryPolicy {
    /**
     * {@link IBProtocol Logger} for this class.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(NoLinkedAsamFilesPolicy.class);
    
    /**
     * Set with file names of all ASAM content files linked by the catalogues to verify.
     */
    private final Set<String> linkedFlashFiles;
    
    /**
     * Creates a new instance of {@link NoLinkedAsamFilesPolicy}.
     * 
     * @param linkedFlashFiles Set with file names (without path!) of files to check for.
     */
    public NoLinkedAsamFilesPolicy(Set<String> linkedFlashFiles) {
        // The set is kept by reference, so later changes to it affect accept. With an empty set,
        // accept returns true for any content.
        this.linkedFlashFiles = linkedFlashFiles;
    }
    
    /**
     * Accept if the <code>metadataDirectoryContent</code> is not linked to an ASAM flash file.
     * 
     * If any of the files contained in <code>metadataDirectoryContent</code> has an ASAM
     * link (= duplicate of file in the list of linked files that were given by the caller
     * of {@link NoLinkedAsamFilesPolicy#NoLinkedAsamFilesPolicy(Set)}), the metadata directory may not
     * be deleted and the policy accept method will return <code>false</code>. If there is no
     * ASAM link, it will return <code>true</code>.
     * 
     * Condition that is evaluated is <code>metadataDirectoryFile.getName().contains(linkedFlashFile)</code>.
     * <code>metadataDirectoryFile</code> corresponds to a file inside the metadata directory and
     * <code>linkedFlashFile</code> corresponds to a file inside the set of linked flash files that
     * were given by the caller.
     * 
     * @param metadataDirectoryContent Content of metadata directory that will be checked.
     * @throws NullPointerException If the set of linked flash files contains <code>null</code>.
     * @return <code>false</code> if any ASAM link exists, else <code>true</code>.
     */
    @Override
    public boolean accept(List<File> metadataDirectoryContent) {
        // The first match ends the scan with false. An empty content list returns true.
        for (final File currentFileToCheck : metadataDirectoryContent) {
            //files inside a metadata directory should be files, but use double check to really be sure
            if (!currentFileToCheck.isDirectory()) {
                final String filename = currentFileToCheck.getName();
                //check, if we can link a file name from the metadata directory with a file from the set
                //and if true return false
                for (final String linkedFlashFile : linkedFlashFiles) {
                    // This is reached only for non-directory entries. A list of only directories
                    // returns true without inspecting the set.
                    if (linkedFlashFile == null) {
                        throw new NullPointerException("List of linked flash files may not contain null elements.");
                    }
                    // This is a substring match, not equality. A linked "a.odx" matches a metadata
                    // file named "a.odx.xml", which blocks deletion of its directory.
                    if (filename.contains(linkedFlashFile)) {
                        logger.info(String.format(
                                "Metadata directory file %s matches linked content %s -> the file is "
                                        + "linked by ASAM and therefor the metadata directory %s may not be deleted.",
                                currentFileToCheck, linkedFlashFile, currentFileToCheck.getParent()));
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
