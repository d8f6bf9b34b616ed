/*
 * An enum without constants that only serves as a home for a static helper. The helper makes sure
 * a keep.txt marker exists in a folder and sets its modification time to the given timestamp.
 */
package com.ixtatia.ib.vp.copymodulerds.clean;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.vp.copymodulerds.exception.MetadataTypeException;

import java.io.File;
import java.io.IOException;

public enum MetadataType
{
    ;
    private static final IBProtocol logger = IBProtocol.getLogger(MetadataType.class);

    public static File createOrUpdateFile(File targetFolder, long timestamp) throws MetadataTypeException
    {
        final File metadataFile = new File(targetFolder, Constants.KEEP_TXT);
        if (!metadataFile.exists())
        {
            try
            {
                // The boolean result is not needed: if the file appeared meanwhile, it is simply
                // reused.
                metadataFile.createNewFile();
            }
            catch (IOException e)
            {
                throw new MetadataTypeException("Could not create metadatafile: " + metadataFile, e);
            }
        }
        // A failed timestamp update is only logged; the file is still returned with its old time.
        boolean unmodified = !metadataFile.setLastModified(timestamp);
        if (unmodified)
        {
            logger.warn("Could not update timestamp of metadatafile.");
        }
        return metadataFile;
    }

    public static class Constants
    {
        public static final String KEEP_TXT = "keep.txt";
    }
}
