/*
 * Copies source files to their destinations one after another in 100 KiB chunks, reporting
 * progress after every chunk. The constructor sums the total size, and start records the start
 * time before running the copy. After each chunk, the running byte count and elapsed time are fed
 * into MedianBandwidth, and a fresh FileCopyStatus is sent to every registered listener.
 */
package com.ixtatia.ib.vp.copymodulerds.usb;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.FileLocation;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.SISizes;
import com.google.common.collect.Lists;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Collection;
import java.util.List;

class FileCopy {

	private static final IBProtocol logger = IBProtocol.getLogger(FileCopy.class);
	private static final int CHUNK_SIZE_IN_BYTES = 100 * 1024;
	/**
	 * Static, so listeners registered through any instance receive updates from every FileCopy.
	 * Register before start to see all chunks.
	 */
	private static final List<CopyStatusListener> listeners = Lists.newArrayList();
	private final MedianBandwidth medianBandwidth;
	private final Iterable<FileLocation> filesToCopy;
	private LocalDateTime startTime;
	private final int fileCount;
	private int filesProcessed;
	private long overallSizeInBytes;
	private long copiedBytes;

	public FileCopy(Collection<FileLocation> filesToCopy) {
		this.filesToCopy = filesToCopy;
		this.fileCount = filesToCopy.size();
		medianBandwidth = new MedianBandwidth();
		for (FileLocation fci : filesToCopy) {
			// File.length gives 0 for a file that does not exist, so such entries add nothing to
			// the total.
			overallSizeInBytes += fci.getSource().length();
		}
	}

	public void start() throws IOException {
		logger.info("Starting to copy files (overall size = " + SISizes.format(overallSizeInBytes) + "): "
				+ this.filesToCopy);
		startTime = LocalDateTime.now();
		copyFiles();
		logger.info("Files copied.");
	}

	private void copyFiles() throws IOException {
		for (FileLocation file : this.filesToCopy) {
			// Incremented before copying, so statuses show the current file's 1-based position,
			// e.g. 2 of 5 while the second file is copied.
			filesProcessed++;
			copyFile(file);
		}
	}

	private void copyFile(FileLocation file) throws IOException {
		File source = file.getSource();
		File target = file.getDestination();
		logger.info(String.format("Copying file from %s to %s", source, target));
		byte[] buffer = new byte[CHUNK_SIZE_IN_BYTES];

		// The output stream creates or overwrites the target. An IOException closes all four
		// streams and ends the whole run, leaving later files uncopied.
		try (FileInputStream fis = new FileInputStream(source);
				BufferedInputStream bis = new BufferedInputStream(fis);
				FileOutputStream fos = new FileOutputStream(target);
				BufferedOutputStream bos = new BufferedOutputStream(fos);) {
			int size;
			while ((size = bis.read(buffer)) > -1) {
				bos.write(buffer, 0, size);
				copiedBytes += size;
				// Passes the cumulative byte count, not the chunk size, together with the time
				// since start.
				medianBandwidth.addValue(copiedBytes, elapsedTime());
				updateListeners(source.getName(), medianBandwidth.get());
			}
		}
	}

	private void updateListeners(String filename, Bandwidth bandwidth) {
		long bytesToCopy = overallSizeInBytes - copiedBytes;
		final double mbytesPerSecond = bandwidth.getMegabytesPerSecond();
		// Converts to whole mebibytes by integer division before estimating. For example, 250 MiB
		// left at 5.0 MiB/s gives 50 seconds; any fraction is cut off when converted to a
		// Duration.
		long megabytesToCopy = (bytesToCopy / 1024 / 1024);
		double estimatedSecondsToFinish = megabytesToCopy / mbytesPerSecond;

		Duration estimatedDurationToFinish = Duration.of((long) estimatedSecondsToFinish, ChronoUnit.SECONDS);
		listeners.forEach(listener -> listener.copyStatusUpdated(new FileCopyStatus(filename, fileCount,
				filesProcessed, overallSizeInBytes, copiedBytes, bandwidth, estimatedDurationToFinish, elapsedTime())));
	}

	private Duration elapsedTime() {
		if (startTime == null) {
			return Duration.ofSeconds(0);
		}
		LocalDateTime now = LocalDateTime.now();
		return Duration.between(startTime, now);
	}

	public void addCopyStatusListener(CopyStatusListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
}
