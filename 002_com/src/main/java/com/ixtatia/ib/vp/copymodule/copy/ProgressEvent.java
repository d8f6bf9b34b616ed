package com.ixtatia.ib.vp.copymodule.copy;

/**
 * Immutable snapshot of copy progress handed to a ProgressListener. Sizes are in bytes, since the
 * listener divides them by 1024 twice to show MB.
 */
class ProgressEvent {

    private final String currentFilename;
    private final long copiedSize;
    private final long remainingSize;
    private final long totalSize;
    private final int copiedFiles;
    private final int remainingFiles;
    private final int totalFiles;

    public ProgressEvent(String currentFilename,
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

    public long getCopiedSize() {
        return copiedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getCopiedFiles() {
        return copiedFiles;
    }

    public int getRemainingFiles() {
        return remainingFiles;
    }

    public int getTotalFiles() {
        return totalFiles;
    }

    public String getCurrentFilename() {
        return currentFilename;
    }

    @Override
    public String toString() {
        return "ProgressEvent ["
                + "currentFilename=" + currentFilename + ", "
                + "copiedSize=" + copiedSize + ", "
                + "remainingSize=" + remainingSize + ", "
                + "totalSize=" + totalSize + ", "
                + "copiedFiles=" + copiedFiles + ", "
                + "remainingFiles=" + remainingFiles + ", "
                + "totalFiles=" + totalFiles
                + "]";
    }

    /**
     * Calculates the progress of all files that will be copied in percent.<br>
     * The progress is weighted by file size, so bigger files count more than smaller ones.
     *
     * @return the copied size in percent of the total size, 0 if the total size is not positive
     */
    int calculateProgressInPercent() {
        long totalSize = getTotalSize();
        // Multiplying before dividing keeps whole percents: 30 of 120 bytes gives 3000 / 120 = 25,
        // where dividing first would give 0.
        return (totalSize > 0) ? (int) (100 * getCopiedSize() / totalSize) : 0;
    }

    /**
     * The offset is used so that the first file can be displayed as 1 of X instead of 0 of X
     * <p>
     * It doesn't add one element more at the end.
     * (e.g. file 6 of 5)
     */
    int calculateOffset() {
        // Once every file is copied no offset is added, so 5 copied of 5 shows 5 of 5, not 6 of 5.
        if (getCopiedFiles() == getTotalFiles()) {
            return 0;
        }
        return 1;
    }

    /**
     * x value in the "file x of y" message.
     *
     * @return the number of the current file
     */
    int xOf() {
        int offset = calculateOffset();
        // With 5 files and 3 remaining this gives 5 - 3 + 1 = 3, so the third file is shown as in
        // progress.
        return getTotalFiles() - getRemainingFiles() + offset;
    }

}
