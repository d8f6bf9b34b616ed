/*
 * Frees space in an FBV directory by deleting whole item directories, starting with the item whose
 * metadata timestamp is oldest. cleanFbv finds items through MetadataSearch. A
 * DateSizeItemCollector picks old-enough items until the requested byte count is reached, and
 * ItemCleaner deletes them. trim works out the byte count from the directory's current size via
 * DiskspaceCalculator and then runs cleanFbv.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.clean;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.StackTraceLogger;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CleanFbvResult;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.DiskspaceCalculator;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.SISizes;
import com.ixtatia.ib.updatecalculation.vp.util.copy.CopyModuleSizeConstants;
import com.google.common.base.Stopwatch;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;

public class CleanFBV {
    private static final IBProtocol logger = IBProtocol.getLogger(CleanFBV.class);

    /**
     * Returns DELETED_FILES if at least one item was removed, else DELETED_NOTHING_OK. If the
     * old-enough items together cannot reach spaceToCleanUp, the collector fails before anything
     * is deleted and a CopyModuleException is thrown. Removal errors for single items are only
     * logged, so DELETED_FILES does not guarantee the full amount was freed.
     */
    public CleanFbvResult cleanFbv(long defaultTimestamp, long spaceToCleanUp, File fbv) throws CopyModuleException {
        logger.info(String.format("Starting to clean FBV. Space needed: %s -> called from: %s", SISizes.format(spaceToCleanUp), StackTraceLogger.getCallStackInOneLine(" ### ")));
        // A zero target skips the directory scan entirely, so fbv is not even checked for being a
        // directory in this case.
        if (spaceToCleanUp == 0) {
            // nothing to do
            return CleanFbvResult.DELETED_NOTHING_OK;
        }

        Stopwatch watch = Stopwatch.createStarted();

        Collection<Item> fbvItems = new MetadataSearch().searchItemsIn(fbv);
        logger.info("Items in FBV: " + fbvItems);

        ItemCleaner itemLocation = new ItemCleaner(fbvItems);
        List<Item> deletedFbvItems = itemLocation
                .clean(new DateSizeItemCollector(defaultTimestamp, spaceToCleanUp));

        logger.info("Deleted in FBV: " + deletedFbvItems);

        watch.stop();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        logger.debug(String.format("Time used for cleaning FBV: %d %s", watch.elapsed(unit), unit));
        if (!deletedFbvItems.isEmpty()) {
            return CleanFbvResult.DELETED_FILES;
        }
        return CleanFbvResult.DELETED_NOTHING_OK;
    }

    /**
     * Clean the FBV until it meets the maximum disk usage criteria
     *
     * @param defaultTimestamp
     *            only items whose metadata file was last modified before this timestamp may be removed
     */
    public void trim(long defaultTimestamp, File fbv) throws CopyModuleException {
        cleanFbv(defaultTimestamp, getSizeToClean(fbv), fbv);
    }

    private long getSizeToClean(File fbv) {
        // 1024l * 1024 * 1024 is 1,073,741,824 bytes. The calculator's result for the recursive
        // size of fbv is what trim asks cleanFbv to free, and a zero result makes cleanFbv return
        // at once.
        DiskspaceCalculator calc = new DiskspaceCalculator(1024l * 1024 * 1024,
                CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV);
        long sizeToClean = calc.getExcessSpace(FileUtils.sizeOf(fbv));
        if (sizeToClean > 0) {
            logger.info(String.format("%s bytes must be trimmed to meet the maxDiskUsage/maxFbvSize (%s bytes) criteria.", SISizes.format(sizeToClean),
                    SISizes.format(CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV)));
        }
        return sizeToClean;
    }
}
