package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

class ProgressEvent {

    private final String currentFilename;
    private final long copiedSize;
    private final long remainingSize;

    private final long totalSize;
    private final int copiedFiles;
    private final int remainingFiles;
    private final int totalFiles;

    ProgressEvent(
            String currentFilename,
            long copiedSize,
            long remainingSize,
            long totalSize,
            int copiedFiles,
            int remainingFiles,
            int totalFiles) {
        this.currentFilename = currentFilename;
        this.copiedSize = copiedSize;
        this.remainingSize = remainingSize;
        this.totalSize = totalSize;
        this.copiedFiles = copiedFiles;
        this.remainingFiles = remainingFiles;
        this.totalFiles = totalFiles;
    }

    /**
     * @return the current copied size in bytes
     */
    public long getCopiedSize() {
        return copiedSize;
    }

    /**
     * @return the total size of all files to copy in bytes
     */
    public long getTotalSize() {
        return totalSize;
    }

    /**
     * @return count of copied files
     */
    private int getCopiedFiles() {
        return copiedFiles;
    }

    /**
     * @return count of remaining files
     */
    private int getRemainingFiles() {
        return remainingFiles;
    }

    /**
     * @return count of all files to copy
     */
    public int getTotalFiles() {
        return totalFiles;
    }

    /**
     * @return the name of the file which is copied at the moment
     */
    public String getCurrentFilename() {
        return currentFilename;
    }

    @Override
    public String toString() {
        return "ProgressEvent [currentFilename=" + currentFilename
                + ", copiedSize=" + copiedSize
                + ", remainingSize=" + remainingSize
                + ", totalSize=" + totalSize
                + ", copiedFiles=" + copiedFiles
                + ", remainingFiles=" + remainingFiles
                + ", totalFiles=" + totalFiles + "]";
    }

    int calculateProgressInPercent() {
        long totalSize = this.getTotalSize();
        // Multiplies before dividing to keep integer precision: 512 of 2048 bytes gives 25. A zero
        // total gives 0 instead of dividing by zero.
        return totalSize > 0 ? (int) (100 * this.getCopiedSize() / totalSize) : 0;
    }

    /**
     * Adds one while a file is still in progress, so the running file is counted. Once all files
     * are copied nothing is added.
     */
    private int calculateOffset() {
        if (this.getCopiedFiles() == this.getTotalFiles()) {
            return 0;
        }

        return 1;
    }

    /**
     * Calculates x of y.
     * <p>
     * Only calculates the x part.
     *
     * @return x
     */
    int xOf() {
        // Example: 5 total, 3 remaining and 2 copied gives 5 - 3 + 1 = 3, shown as 3 of 5. With
        // all copied it gives 5 - 0 + 0 = 5, not 6.
        final int offset = calculateOffset();
        return this.getTotalFiles() - this.getRemainingFiles() + offset;
    }

}
