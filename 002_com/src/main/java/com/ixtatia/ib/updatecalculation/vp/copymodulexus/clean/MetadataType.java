/*
 * Holds the keep.txt name and creates or re-stamps that file. Its modification time is what the
 * cleanup compares with its cutoff to decide an item's age.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.clean;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.exception.MetadataTypeException;

import java.io.File;
import java.io.IOException;

public enum MetadataType {
/**
 * With no constants, the enum serves only as a holder for static members.
 */
;

    public static class Constants {

        /**
         * The name of the keep metadata file
         */
        public static final String KEEP_TXT = "keep.txt";

    }

    private static final IBProtocol logger = IBProtocol.getLogger(MetadataType.class);

    /**
     * Creates or updates the keep metadata file with the given timestamp in a given folder
     */
    public static File createOrUpdateFile(File targetFolder, long timestamp) throws MetadataTypeException {
        File metadataFile = new File(targetFolder, MetadataType.Constants.KEEP_TXT);

        // A false return from createNewFile, for instance when the file appeared meanwhile, is
        // only logged; an IOException is rethrown as MetadataTypeException.
        if (!metadataFile.exists()) {
            try {
                boolean success = metadataFile.createNewFile();
                if (!success) {
                    logger.warn("Could not create metadata file: " + metadataFile);
                }
            } catch (IOException e) {
                throw new MetadataTypeException("Could not create metadatafile: " + metadataFile, e);
            }
        }

        // A failed timestamp update is only logged, and the file is still returned.
        boolean unmodified = !metadataFile.setLastModified(timestamp);
        if (unmodified) {
            logger.warn("Could not update timestamp of metadatafile.");
        }

        return metadataFile;
    }
}
