package com.ixtatia.ib.vp.copymodulerds.clean;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.vp.common.copymodule.DiskspaceCalculator;
import com.ixtatia.ib.vp.common.copymodule.MetadataDirectoryPolicy;
import com.ixtatia.ib.vp.copymodulerds.utils.SISizes;
import com.ixtatia.ib.vp.util.copy.CopyModuleSizeConstants;
import com.google.common.base.Stopwatch;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;

/**
 * This class provide the functionality to delete files from FBV in order to create space for
 * new downloads.
 */
public class CleanFBV {
    
    private static final IBProtocol logger = IBProtocol.getLogger(CleanFBV.class);


    /**
     * Removes some files from the FBV to ensure that there is enough space 
     * left for the download with the *spaceToCleanUp* size.
     * 
     * @param defaultTimestamp default timestamp used when collecting items to delete
     * @param spaceToCleanUp size needed for the current download 
     * @param fbv the FBV directory
     * @param metadataDirectoryPolicy See {@link MetadataSearch#MetadataSearch(MetadataDirectoryPolicy)}
     * @return Whether files were deleted or nothing had to be deleted.
     * @throws CopyModuleException Something went wrong when trying to delete a file.
     */
    public CleanFbvResult cleanFbv(final long defaultTimestamp, final long spaceToCleanUp,
            final File fbv, final MetadataDirectoryPolicy metadataDirectoryPolicy)
                                            throws CopyModuleException {
        
        // A zero request returns before the FBV is searched. Any other value, including a negative
        // one, runs the full search and clean.
        if (spaceToCleanUp == 0) {
            return CleanFbvResult.DELETED_NOTHING_OK;
        }
        
        logger.info("Starting to clean FBV. Space needed: " + SISizes.format(spaceToCleanUp));
                
        // The measured time covers both the metadata search and the deletion.
        Stopwatch watch = Stopwatch.createStarted();
        
        Collection<Item> itemsInFBV = new MetadataSearch(metadataDirectoryPolicy).searchItemsIn(fbv);
        logger.info("Items in FBV: " + itemsInFBV);

        // DateSizeItemCollector chooses which items go, based on the default timestamp and the
        // requested size. The returned list decides the result below.
        ItemCleaner itemLocation = new ItemCleaner(itemsInFBV);
        List<Item> deletedFbvItems = itemLocation.clean(new DateSizeItemCollector(defaultTimestamp, spaceToCleanUp));
        logger.info("Deleted in FBV: " + deletedFbvItems);

        // stops the measurement
        watch.stop();
        // get time 
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;  // Milliseconds
        long timeElapsed = watch.elapsed(timeUnit);
        
        logger.debug(String.format("Time used for cleaning FBV: %d %s", timeElapsed, timeUnit));
        
        // The result only tells whether anything was deleted, not whether the freed space reaches
        // spaceToCleanUp. A partial clean still reports DELETED_FILES. Only this value and
        // DELETED_NOTHING_OK are ever returned here.
        if (!deletedFbvItems.isEmpty()) {
            return CleanFbvResult.DELETED_FILES;
        } else {
            return CleanFbvResult.DELETED_NOTHING_OK;
        }
    }
    
    
    /**
     * Trims the FBV if more space than
     * {@link CopyModuleSizeConstants#MAX_DISK_USAGE_FOR_FBV} is currently used by the
     * files inside the *fbv*.
     * 
     * @param defaultTimestamp See {@link #cleanFbv(long, long, File, MetadataDirectoryPolicy)}
     * @param fbv The FBV directory.
     * @param metadataDirectoryPolicy See {@link MetadataSearch#MetadataSearch(MetadataDirectoryPolicy)}
     * @throws CopyModuleException Something went wrong when trying to delete a file.
     */
    public void trim(final long defaultTimestamp, final File fbv, 
            final MetadataDirectoryPolicy metadataDirectoryPolicy) throws CopyModuleException {
        // The returned CleanFbvResult is discarded. An excess of exactly 0 takes the early return
        // in cleanFbv, so nothing is searched.
        cleanFbv(defaultTimestamp, getSizeToClean(fbv), fbv, metadataDirectoryPolicy);
    }
    
    private long getSizeToClean(final File fbv) {
        final DiskspaceCalculator calc = new DiskspaceCalculator(1000000000L,
                CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV);
        
        // FileUtils.sizeOf adds up every file below the directory recursively, so the whole FBV
        // tree is measured against the limit.
        long sizeToClean = calc.getExcessSpace(FileUtils.sizeOf(fbv));

        // Only a positive excess is logged. The value is returned unchanged either way.
        if (sizeToClean > 0L) {
            logger.info(String.format("%s bytes must be trimmed to meet the maxDiskUsage/maxFbvSize (%s bytes) criteria.",
                    SISizes.format(sizeToClean), 
                    SISizes.format(CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV)));
        }
        
        return sizeToClean;
    }

    
}
