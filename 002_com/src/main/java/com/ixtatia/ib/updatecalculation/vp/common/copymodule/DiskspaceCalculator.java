/*
 * Turns raw sizes into budgets: the free space left on a drive above a reserved minimum, and how
 * far the Fbv store exceeds its maximum.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import java.io.File;

public class DiskspaceCalculator {
    private final long minFreeSpaceOnDisk;
    private final long maxSizeForFbv;
    
    public DiskspaceCalculator(long minFreeSpaceOnDisk, long maxSizeForFbv) {
        this.minFreeSpaceOnDisk = minFreeSpaceOnDisk;
        this.maxSizeForFbv = maxSizeForFbv;
    }
    
    public long getUsableSpaceOnDrive(File drive) {
        // Example: 10 GB usable with a 2 GB reserve gives 8 GB; 1 GB usable gives −1 GB, which is
        // clamped to 0.
        long usable = drive.getUsableSpace() - minFreeSpaceOnDisk;
        if (usable < 0) {
            usable = 0L;
        }
        return usable;
    }
    
    public long getExcessSpace(long currentFbvSize) {
        // Example: current size 5, maximum 3 gives 2 to clean up; any size at or below the maximum
        // gives 0.
        long spaceToCleanUp = currentFbvSize - maxSizeForFbv;
        return Math.max(spaceToCleanUp, 0L);
    }
    
}
