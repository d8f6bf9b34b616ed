/*
 * Enum with no constants, used to hold a static helper. The helper makes sure keep.txt exists in a
 * folder, stamps its modification time with the given timestamp and returns the file.
 */
package com.ixtatia.ib.vp.copymodule.clean;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.vp.copymodule.exception.MetadataTypeException;

import java.io.File;
import java.io.IOException;

public enum MetadataType {
    ;

    private static final IBProtocol logger = IBProtocol.getLogger(MetadataType.class);

    public static File createOrUpdateFile(File targetFolder, long timestamp) throws MetadataTypeException {
        File metadataFile = new File(targetFolder, Constants.KEEP_TXT);
        if (!metadataFile.exists()) {
            try {
                // A false result, for example when the file appeared between the exists check and
                // this call, is not treated as an error.
                metadataFile.createNewFile();
            } catch (IOException e) {
                throw new MetadataTypeException("Could not create metadatafile: " + metadataFile, e);

            } 
        }
        // A failed timestamp update is only logged and the file is still returned, so its age for
        // cleanup may not match the requested timestamp.
        boolean unmodified = !metadataFile.setLastModified(timestamp);
        if (unmodified) {
            logger.warn("Could not update timestamp of metadatafile.");
        }
        return metadataFile;

    }

    public static class Constants {
        public static final String KEEP_TXT = "keep.txt";
    }
}
