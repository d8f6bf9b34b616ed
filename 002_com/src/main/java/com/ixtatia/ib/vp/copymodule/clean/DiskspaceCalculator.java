package com.ixtatia.ib.vp.copymodule.clean;

import java.io.File;

public class DiskspaceCalculator {

    private final long minFreeSpaceOnDisk;     // min_free_space_on_disk
    private final long maxSizeForFbv;           // max_FBV_size

    public DiskspaceCalculator(long minFreeSpaceOnDisk, long maxSizeForFbv) {
        this.minFreeSpaceOnDisk = minFreeSpaceOnDisk;
        this.maxSizeForFbv = maxSizeForFbv;
    }

    /**
     * @see java.io.File#getUsableSpace()
     */
    public long getUsableSpaceOnDrive(File drive) {
        // Free space above the reserved minimum, clamped at zero. Example: 3 GB usable with a 1 GB
        // reserve gives 2 GB, while 0.5 GB usable gives 0.
        long usable = drive.getUsableSpace() - minFreeSpaceOnDisk;
        if (usable < 0L) {
            usable = 0L; // negative space is nonsense
        }
        return usable;
    }

    /**
     * @param currentFbvSize
     *            The current size of the FBV.
     * @return The size to clean up if greater than zero; otherwise zero.
     */
    public long getExcessSpace(long currentFbvSize) {
        // Example: 12 GB in an FBV limited to 10 GB gives 2 GB, and 8 GB gives 0.
        long spaceToCleanUp = currentFbvSize - maxSizeForFbv;
        return Math.max(spaceToCleanUp, 0L);
    }
}
