/*
 * Frees space in an FBV directory tree by deleting item folders older than a cutoff timestamp,
 * oldest first, until a requested byte count is reached. cleanFbv finds the items through
 * MetadataSearch, lets DateSizeItemCollector pick them and ItemCleaner delete them, then reports
 * whether anything was removed. trim derives the byte count from the tree's current size via
 * DiskspaceCalculator and then runs the same cleanup.
 */
package com.ixtatia.ib.vp.copymodulexus.clean;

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

	public CleanFbvResult cleanFbv(
		long defaultTimestamp,
		long spaceToCleanUp,
		File fbv
	) throws CopyModuleException {
		logger.info(
			String.format(
				"Starting to clean FBV. Space needed: %s -> called from: %s",
				SISizes.format(spaceToCleanUp),
				StackTraceLogger.getCallStackInOneLine(" ### ")
			)
		);

		// Zero means nothing is needed, so the search and deletion are skipped. A negative value
		// passes on, and the collector then picks no items because its starting total of 0 already
		// meets the minimum.
		if (spaceToCleanUp == 0L) {
			return CleanFbvResult.DELETED_NOTHING_OK;
		}

		Stopwatch watch = Stopwatch.createStarted();
		Collection<Item> fbvItems = new MetadataSearch().searchItemsIn(fbv);
		logger.info("Items in FBV: " + fbvItems);

		ItemCleaner itemLocation = new ItemCleaner(fbvItems);
		// Throws CopyModuleException when the old items together cannot cover spaceToCleanUp;
		// items whose deletion fails are left out of the returned list.
		List<Item> deletedFbvItems = itemLocation.clean(
			new DateSizeItemCollector(
				defaultTimestamp,
				spaceToCleanUp
			)
		);
		logger.info("Deleted in FBV: " + deletedFbvItems);

		watch.stop();
		TimeUnit unit = TimeUnit.MILLISECONDS;
		logger.debug(String.format("Time used for cleaning FBV: %d %s", watch.elapsed(unit), unit));

		if (!deletedFbvItems.isEmpty()) {
			return CleanFbvResult.DELETED_FILES;
		}
		return CleanFbvResult.DELETED_NOTHING_OK;
	}

	public void trim(
		long defaultTimestamp,
		File fbv
	) throws CopyModuleException {
		cleanFbv(
			defaultTimestamp,
			getSizeToClean(fbv),
			fbv
		);
	}

	private long getSizeToClean(File fbv) {
		// 1 GiB minimum free space
		DiskspaceCalculator calc = new DiskspaceCalculator(
			1073741824L,
			CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV
		);
		long sizeToClean = calc.getExcessSpace(FileUtils.sizeOf(fbv));
		if (sizeToClean > 0L) {
			logger.info(
				String.format(
					"%s bytes must be trimmed to meet the " +
						"maxDiskUsage/maxFbvSize (%s bytes) criteria.",
					SISizes.format(sizeToClean),
					SISizes.format(CopyModuleSizeConstants.MAX_DISK_USAGE_FOR_FBV)
				)
			);
		}
		return sizeToClean;
	}
}
