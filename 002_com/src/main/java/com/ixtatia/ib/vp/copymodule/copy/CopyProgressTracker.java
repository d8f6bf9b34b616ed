/*
 * Tracks the progress of a multi-file copy and reports it to registered ProgressListener objects.
 * init records each file's size under its lowercased name and fills the list of names still to
 * copy. The copy code then calls copying while a file is in flight and copied once it is done.
 * Both methods build a ProgressEvent from the same derived figures: the remaining size that
 * SizeCalculator computes from the size map for the names still listed, the copied size as total
 * minus remaining, and file counts taken from the list length. init must run first, or the totals
 * stay at zero.
 */
package com.ixtatia.ib.vp.copymodule.copy;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class CopyProgressTracker {

    static final IBProtocol logger = IBProtocol.getLogger(CopyProgressTracker.class);

    // a list instead of a set, so that names which collide after lowercasing are kept
    // and are removed one at a time in #copied(...)
    private final List<String> sourceFileNames = Lists.newArrayList();

    /**
     * Keys are lowercased names. When two names differ only in case, the entry put last wins, yet
     * both sizes still count in totalSizeToCopy.
     */
    private final Map<String, Long> filesizeMapping = Maps.newHashMap();
    /**
     * Because this is a HashSet, equal listeners are held only once and are notified in no fixed
     * order.
     */
    private final Set<ProgressListener> progressListeners = Sets.newHashSet();

    /**
     * Both totals are set once in init and then stay fixed; copied amounts are derived by
     * subtracting what remains from them.
     */
    private long totalSizeToCopy;
    private int totalNumberOfFilesToCopy;

    /**
     * Initialize the progress tracker with a map of files to copy.
     *
     * @param filesToCopy
     */
    public void init(Map<String, Long> filesToCopy) {
        initFilesizeMapping(filesToCopy);
        initSourceFileNames(filesToCopy);
        this.totalSizeToCopy = calculateTotalSizeOfAllFiles(filesToCopy);
        // Counts the original keys, so names that collide after lowercasing still count
        // separately, matching the list.
        this.totalNumberOfFilesToCopy = filesToCopy.keySet().size();
    }

    private long calculateTotalSizeOfAllFiles(Map<String, Long> filesToCopy) {
        long totalSize = 0;
        for (Long size : filesToCopy.values()) {
            // Unboxing throws a NullPointerException for a null size. Example: sizes 100 and 50
            // give 150.
            totalSize += size;
        }
        return totalSize;
    }

    private void initSourceFileNames(Map<String, Long> filesToCopy) {
        Set<String> filenames = filesToCopy.keySet();
        for (String filename : filenames) {
            sourceFileNames.add(filename.toLowerCase());
        }
    }

    private void initFilesizeMapping(Map<String, Long> filesToCopy) {
        for(Map.Entry<String, Long> entry : filesToCopy.entrySet()) {
            filesizeMapping.put(entry.getKey().toLowerCase(), entry.getValue());
        }
    }

    public void pauseProgress(boolean indetermined) {
        pauseProgress(indetermined, "");
    }

    public void pauseProgress(boolean indetermined, String text) {
        for(ProgressListener progressListener : progressListeners) {
            progressListener.pauseProgress(indetermined, text);
        }
    }

    public void copying(String filename, long currentlyCopiedInProgress) {
        // The file in flight is still in the list, so it counts among the remaining files and the
        // remaining size.
        long remainingSize = getRemainingSize();
        int copiedFiles = getCopiedFiles();
        int remainingFiles = getRemainingFiles();
        // Copied bytes are the finished files plus the bytes of the current file. Example: with a
        // total of 150 and a remaining size of 50 after one file, 20 bytes of the next file give
        // 100 + 20 = 120.
        ProgressEvent progressEvent = new ProgressEvent(filename,
                currentlyCopiedInProgress + getSizeOfCopiedFiles(), remainingSize,
                totalSizeToCopy, copiedFiles, remainingFiles,
                totalNumberOfFilesToCopy);
        for(ProgressListener progressListener : progressListeners) {
            progressListener.progress(progressEvent);
        }
    }

    /**
     * Mark file as copied.
     *
     * @param filename
     */
    public void copied(String filename) {
        String lowercaseFilename = filename.toLowerCase();
        // List.remove drops only the first matching name and returns false for an unknown or
        // already reported name. A repeated call therefore sends no second event and leaves the
        // counts unchanged.
        if (!sourceFileNames.remove(lowercaseFilename)) {
            return;
        }
        long copiedSize = getSizeOfCopiedFiles();
        long remainingSize = getRemainingSize();
        int copiedFiles = getCopiedFiles();
        int remainingFiles = getRemainingFiles();
        // The event carries the name as given, not the lowercased one.
        ProgressEvent progressEvent = new ProgressEvent(filename, copiedSize,
                remainingSize, totalSizeToCopy, copiedFiles, remainingFiles,
                totalNumberOfFilesToCopy);
        for(ProgressListener progressListener : progressListeners) {
            progressListener.progress(progressEvent);
        }
    }

    private long getRemainingSize() {
        return new SizeCalculator(filesizeMapping).getSizesForFilenames(sourceFileNames);
    }

    private long getSizeOfCopiedFiles() {
        // Example: a total of 150 and a remaining size of 50 give 100 copied.
        return totalSizeToCopy - getRemainingSize();
    }

    private int getRemainingFiles() {
        int sizeOfSourceFileNames = sourceFileNames.size();
        return sizeOfSourceFileNames;
    }

    private int getCopiedFiles() {
        // Example: 3 files at init with 2 still listed gives 1 copied.
        return totalNumberOfFilesToCopy - getRemainingFiles();
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("ProgressTracker [totalSizeToCopy=")
                .append(totalSizeToCopy)
                .append(", totalNumberOfFilesToCopy=")
                .append(totalNumberOfFilesToCopy)
                .append(", filesToCopy=")
                .append(sourceFileNames)
                .append(", filesizeMapping=")
                .append(filesizeMapping)
                .append(", progressListeners=")
                .append(progressListeners)
                .append(", getRemainingSize()=")
                .append(getRemainingSize())
                .append(", getCopiedSize()=")
                .append(getSizeOfCopiedFiles())
                .append(", getRemainingFiles()=")
                .append(getRemainingFiles())
                .append(", getCopiedFiles()=")
                .append(getCopiedFiles())
                .append(']')
                .toString();
    }

    public void addProgressListener(ProgressListener listener) {
        if (listener == null) {
            return;
        }
        progressListeners.add(listener);
    }

    public void removeProgressListener(ProgressListener listener) {
        progressListeners.remove(listener);
    }

}
