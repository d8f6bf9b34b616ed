/*
 * Copies a fixed list of source-to-destination files one after another in 100 KiB chunks. After
 * every chunk it feeds the running byte count and elapsed time into MedianBandwidth and sends each
 * registered listener a FileCopyStatus with a remaining-time estimate. Listeners should be added
 * before start, and start sets the clock that elapsedTime measures from.
 */
package com.ixtatia.ib.vp.copymodulexus.usb;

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

	/**
	 * This size is the read buffer, so each listener update covers at most 102,400 bytes.
	 */
	private static final int				CHUNK_SIZE_IN_BYTES	= 100 * 1024;
	private static final IBProtocol logger = IBProtocol.getLogger(FileCopy.class);
	/**
	 * Static, so a listener added through any instance also receives updates from every other
	 * FileCopy and stays registered after the copy ends.
	 */
	private static final List<CopyStatusListener>	listeners	= Lists.newArrayList();

	private LocalDateTime							startTime;

	private final MedianBandwidth					medianBandwidth;

	private final Iterable<FileLocation>			filesToCopy;

	private long									overallSizeInBytes;
	private final int								fileCount;
	private int										filesProcessed;

	private long									copiedBytes;

	public FileCopy(Collection<FileLocation> filesToCopy) {
		this.filesToCopy = filesToCopy;
		// The count and the total size are fixed here, so later changes to the collection are not
		// reflected in the totals.
		this.fileCount = filesToCopy.size();
		this.medianBandwidth = new MedianBandwidth();

		for (FileLocation fci : filesToCopy) {
			// File.length returns 0 for a missing source, so the total can be smaller than the
			// bytes later read.
			overallSizeInBytes += fci.getSource().length();
		}
	}

	public void start() throws IOException {
		logger.info("Starting to copy files (overall size = " + SISizes.format(overallSizeInBytes) + "): " + filesToCopy);
		startTime = LocalDateTime.now();
		copyFiles();
		logger.info("Files copied.");
	}

	private void copyFiles() throws IOException {
		for (FileLocation file : filesToCopy) {
			// The counter is raised before the copy, so a status reports the file in progress as
			// processed, 1-based.
			filesProcessed++;
			// An IOException aborts the loop, and the remaining files are not copied.
			copyFile(file);
		}
	}

	private void copyFile(FileLocation file) throws IOException {
		File source = file.getSource();
		File target = file.getDestination();
		logger.info(String.format("Copying file from %s to %s", source, target));
		byte[] buffer = new byte[CHUNK_SIZE_IN_BYTES];
		int size;
		try (FileInputStream fis = new FileInputStream(source); //
				BufferedInputStream bis = new BufferedInputStream(fis);//
				FileOutputStream fos = new FileOutputStream(target);//
				BufferedOutputStream bos = new BufferedOutputStream(fos)) {
			while ((size = bis.read(buffer)) > -1) {
				bos.write(buffer, 0, size);
				// The counter keeps growing across files, so the bandwidth and the remaining size
				// are based on the whole job.
				copiedBytes += size;

				medianBandwidth.addValue(copiedBytes, elapsedTime());

				updateListeners(source.getName(), medianBandwidth.get());
			}
		}
	}

	private void updateListeners(String filename, Bandwidth bandwidth) {
		long bytesToCopy = overallSizeInBytes - copiedBytes;
		double mbytesPerSecond = bandwidth.getMegabytesPerSecond();
		long megabytesToCopy = (bytesToCopy / 1024) / 1024;
		// Dividing a long by a double yields a double. Example: 250 MB left at 5.0 MB/s is 50
		// seconds. A zero rate gives Infinity, which the long cast turns into Long.MAX_VALUE, and
		// formatDuration shows that as an empty string. Zero left at zero rate gives NaN, which
		// becomes 0.
		double estimatedSecondsToFinish = megabytesToCopy / mbytesPerSecond;
		Duration estimatedDurationToFinish = Duration.of((long) estimatedSecondsToFinish, ChronoUnit.SECONDS);

		listeners.forEach(listener -> listener
				.copyStatusUpdated(new FileCopyStatus(filename, fileCount, filesProcessed, overallSizeInBytes,
						copiedBytes, bandwidth, estimatedDurationToFinish, elapsedTime())));

	}

	private Duration elapsedTime() {
		if (startTime == null) {
			// Before start sets the clock, the elapsed time is zero rather than a
			// NullPointerException.
			return Duration.ofSeconds(0);
		}
		LocalDateTime now = LocalDateTime.now();
		Duration elapsedTime = Duration.between(startTime, now);
		return elapsedTime;
	}

	public void addCopyStatusListener(CopyStatusListener listener) {
		// Registering a listener that is equal to one already in the list does nothing, so no
		// listener gets a status twice.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

}
