/*
 * Frees space in an FBV directory by deleting whole metadata directories, oldest first. cleanFbv
 * uses MetadataSearch to find metadata files and wrap them as items. An ItemCleaner then deletes
 * the items chosen by a DateSizeItemCollector: those older than the given timestamp, taken until
 * the requested byte count is reached. trim works out that byte count from how far the FBV's total
 * size exceeds a fixed maximum, then calls cleanFbv.
 */
package com.ixtatia.ib.vp.copymodule.clean;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.vp.copymodule.exception.CopyModuleException;
import com.ixtatia.ib.vp.copymodule.utils.SISizes;
import com.ixtatia.ib.vp.util.mbfkca.CopyModuleSizeConstants;
import com.google.common.base.Stopwatch;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;

public class CleanFBV {
    private static final IBProtocol logger = IBProtocol.getLogger(CleanFBV.class);

    public CleanFbvResult cleanFbv(long defaultTimestamp, long spaceToCleanUp, File fbv,
            MetadataDirectoryPolicy metadataDirectoryPolicy) throws CopyModuleException {

        // A request of zero returns before any scan. A negative request is not caught here: it
        // scans, selects nothing and returns DELETED_NOTHING_OK.
        if (spaceToCleanUp == 0) {
            return CleanFbvResult.DELETED_NOTHING_OK; // nothing to do
        }

        logger.info("Starting to clean FBV. Space needed: " + SISizes.format(spaceToCleanUp));

        final Stopwatch watch = Stopwatch.createStarted();

        Collection<Item> fbvItems = new MetadataSearch(metadataDirectoryPolicy).searchItemsIn(fbv);
        logger.info("Items in FBV: " + fbvItems);

        final ItemCleaner itemLocation = new ItemCleaner(fbvItems);
        // Throws CopyModuleException when the old enough items cannot cover spaceToCleanUp.
        // Nothing is deleted in that case, because selection finishes before any removal starts.
        final List<Item> deletedFbvItems = itemLocation
                .clean(new DateSizeItemCollector(defaultTimestamp, spaceToCleanUp));
        logger.info("Deleted in FBV: " + deletedFbvItems);

        watch.stop();
        final TimeUnit unit = TimeUnit.MILLISECONDS;

        logger.debug(String.format("Time used for cleaning FBV: %d %s", watch.elapsed(unit), unit));

        // Items whose removal failed are left out of the list. DELETED_FILES therefore means at
        // least one directory was removed, not that the full amount was freed.
        if (!deletedFbvItems.isEmpty()) {
            return CleanFbvResult.DELETED_FILES;
        } else {
            return CleanFbvResult.DELETED_NOTHING_OK;
        }
    }

    public void trim(final long defaultTimestamp, final File fbv,
            final MetadataDirectoryPolicy metadataDirectoryPolicy)
            throws CopyModuleException {
        long sizeToClean = getSizeToClean(fbv);
        cleanFbv(defaultTimestamp, sizeToClean, fbv, metadataDirectoryPolicy);
    }

    private long getSizeToClean(final File fbv) {
        DiskspaceCalculator calc = new DiskspaceCalculator(
                1_000_000_000L,
                CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV);

        // With a maximum of M bytes and an FBV of M+500 bytes this gives 500. At or below M it
        // gives 0, which makes cleanFbv return at once.
        long sizeToClean = calc.getExcessSpace(FileUtils.sizeOf(fbv));

        if (sizeToClean > 0) {
            logger.info(String.format(
                    "%s bytes must be trimmed to meet the maxDiskUsage/maxFbvSize (%s bytes) criteria.",
                    SISizes.format(sizeToClean),
                    SISizes.format(CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV)));
        }
        return sizeToClean;
    }
}
