package com.ixtatia.ib.vp.common.copymodule;

import java.io.File;

/**
 * All sizes are in bytes, the same unit that File.getUsableSpace reports.
 */
public class DiskspaceCalculator {

    private final long minFreeSpaceOnDisk;
    private final long maxSizeForFbv;

    public DiskspaceCalculator(long minFreeSpaceOnDisk, long maxSizeForFbv) {
        this.minFreeSpaceOnDisk = minFreeSpaceOnDisk;
        this.maxSizeForFbv = maxSizeForFbv;
    }

    public long getUsableSpaceOnDrive(File drive) {
        // Example: with 10 GB usable and a 2 GB reserve, this gives 8 GB. With only 1 GB usable,
        // it gives 0.
        final long usable = drive.getUsableSpace() - minFreeSpaceOnDisk;
        // Never return a negative value:
        return (usable > 0) ? usable : 0;
    }

    /**
     * @param currentFbvSize
     * @return space the FBV uses beyond its maximum size. MinValue of 0.
     */
    public long getExcessSpace(long currentFbvSize) {
        // Example: an FBV of 12 GB with a 10 GB maximum gives 2 GB to clean up. An FBV of 8 GB
        // gives 0.
        final long spaceToCleanUp = currentFbvSize - maxSizeForFbv;
        return Math.max(spaceToCleanUp, 0);
    }

}
