/*
 * Turns per-file copy notifications into aggregate progress events for registered listeners. init
 * stores each file name in lower case in a pending list and in a name-to-size map, and records the
 * total size and file count. copying reports bytes in flight for the current file, while copied
 * removes a finished file from the pending list. Every event is rebuilt from the pending list, so
 * copied sizes and counts are the totals minus what is still pending. Those totals are only set by
 * init.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class CopyProgressTracker {

	private final List<String> sourceFileNames = Lists.newArrayList();
	private final Map<String, Long> filesizeMapping = Maps.newHashMap();
	private final Set<ProgressListener> progressListeners = Sets.newHashSet();

	private long totalSizeToCopy;
	private int totalNumberOfFilesToCopy;

	/**
	 * Callers must supply a size for every name: the total is the plain sum of the map values, so
	 * a null size fails on unboxing.
	 */
	void init(final Map<String, Long> filesToCopy) {
		initFilesizeMapping(filesToCopy);
		initSourceFileNames(filesToCopy);
		totalSizeToCopy = calculateTotalSizeOfAllFiles(filesToCopy);
		totalNumberOfFilesToCopy = filesToCopy.keySet().size();
	}

	private long calculateTotalSizeOfAllFiles(final Map<String, Long> filesToCopy) {
		long totalSize = 0;
		for (final Long size : filesToCopy.values()) {
			totalSize += size;
		}
		return totalSize;
	}

	private void initSourceFileNames(final Map<String, Long> filesToCopy) {
		final Set<String> filenames = filesToCopy.keySet();
		for (final String filename : filenames) {
			sourceFileNames.add(filename.toLowerCase());
		}
	}

	private void initFilesizeMapping(final Map<String, Long> filesToCopy) {
		for (final Map.Entry<String, Long> entry : filesToCopy.entrySet()) {
			filesizeMapping.put(entry.getKey().toLowerCase(), entry.getValue());
		}
	}

	/**
	 * Forwards to every listener with an empty text and passes the flag through unchanged.
	 */
	public void pauseProgress(boolean indetermined) {
		pauseProgress(indetermined, "");
	}
	
	private void pauseProgress(boolean indetermined, final String text) {
		for (final ProgressListener progressListener : progressListeners) {
			progressListener.pauseProgress(indetermined, text);
		}
	}

	/**
	 * Leaves the pending list untouched. The copied byte count is the in-flight amount plus all
	 * finished files. For example, with a=100 finished and b=200 pending, 50 bytes into b reports
	 * 150 of 300.
	 */
	void copying(final String filename, final long currentlyCopiedInProgress) {
		final long remainingSize = getRemainingSize();
		final int copiedFiles = getCopiedFiles();
		final int remainingFiles = getRemainingFiles();
		final ProgressEvent progressEvent = new ProgressEvent(filename, currentlyCopiedInProgress + getSizeOfCopiedFiles(), remainingSize, totalSizeToCopy,
				copiedFiles, remainingFiles, totalNumberOfFilesToCopy);
		for (final ProgressListener progressListener : progressListeners) {
			progressListener.progress(progressEvent);
		}
	}

	void copied(final String filename) {
		final String lowercaseFilename = filename.toLowerCase();
		// Names are matched in lower case, so copied("A.BIN") finishes a file registered as a.bin.
		// A second report for the same file finds nothing to remove and sends no event.
		if (sourceFileNames.remove(lowercaseFilename) == false) {
			return; // dont send duplicated copied events to listener
		}
		// Example: with files a=100 and b=200, copied("a") yields an event with 100 copied, 200
		// remaining and 1 of 2 files done.
		final long copiedSize = getSizeOfCopiedFiles();
		final long remainingSize = getRemainingSize();
		final int copiedFiles = getCopiedFiles();
		final int remainingFiles = getRemainingFiles();
		final ProgressEvent progressEvent = new ProgressEvent(filename, copiedSize, remainingSize, totalSizeToCopy, copiedFiles, remainingFiles,
				totalNumberOfFilesToCopy);
		for (final ProgressListener progressListener : progressListeners) {
			progressListener.progress(progressEvent);
		}
	}

	/**
	 * Recomputed on each call from the names still pending, using a SizeCalculator over the size
	 * map.
	 */
	private long getRemainingSize() {
		return new SizeCalculator(filesizeMapping).getSizesForFilenames(sourceFileNames);
	}

	private long getSizeOfCopiedFiles() {
		return totalSizeToCopy - getRemainingSize();
	}

	private int getRemainingFiles() {
		return sourceFileNames.size();
	}

	private int getCopiedFiles() {
		return totalNumberOfFilesToCopy - getRemainingFiles();
	}

	@Override
	public String toString() {
		return "ProgressTracker [totalSizeToCopy=" + totalSizeToCopy + ", totalNumberOfFilesToCopy=" + totalNumberOfFilesToCopy + ", filesToCopy="
				+ sourceFileNames + ", filesizeMapping=" + filesizeMapping + ", progressListeners="
				+ progressListeners + ", getRemainingSize()=" + getRemainingSize() + ", getCopiedSize()=" + getSizeOfCopiedFiles() + ", getRemainingFiles()="
				+ getRemainingFiles() + ", getCopiedFiles()=" + getCopiedFiles() + "]";
	}

	/**
	 * Note: To unregister a listener use {@link #removeProgressListener(ProgressListener)}
	 */
	void addProgressListener(final ProgressListener listener) {
		// Null listeners are dropped. Because the set is a HashSet, an equal listener added twice
		// is notified only once, and the notification order is unspecified.
		if (listener == null) {
			return;
		}
		progressListeners.add(listener);
	}

	void removeProgressListener(final ProgressListener listener) {
		progressListeners.remove(listener);
	}

}
