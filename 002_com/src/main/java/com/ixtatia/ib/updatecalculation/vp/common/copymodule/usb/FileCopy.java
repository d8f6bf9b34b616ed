/*
 * Copies a fixed list of source files to their destinations in 100 KB chunks, synchronously inside
 * start(). After every chunk it feeds the running byte total and the elapsed time into a
 * MedianBandwidth. It then sends listeners a FileCopyStatus with progress, median bandwidth and an
 * estimated time left. Listeners must be added before start(), which ends with copyFinished even
 * after copyError.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb;

import com.ixtatia.ib.common.logger.IBProtocol;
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

	private static final IBProtocol logger = IBProtocol.getLogger( FileCopy.class );
	private static final int CHUNK_SIZE_IN_BYTES = 102400;

	private final List<CopyStatusListener> listeners = Lists.newArrayList();

	private final MedianBandwidth medianBandwidth;
	private final Iterable<FileLocation> filesToCopy;
	private LocalDateTime startTime;
	private final int fileCount;
	private int filesProcessed;
	/**
	 * Sum of the source lengths taken at construction. File.length gives 0 for a missing file, and
	 * later size changes are not reflected.
	 */
	private long overallSizeInBytes;
	private long copiedBytes;

	public FileCopy(Collection<FileLocation> filesToCopy) {
		this.filesToCopy = filesToCopy;
		this.fileCount = filesToCopy.size();
		this.medianBandwidth = new MedianBandwidth();
		
		for (FileLocation fileLocation : filesToCopy) {
			overallSizeInBytes += fileLocation.getSource().length();
		}
	}

	public void start() {
		logger.info("Starting to copy files (overall size = " + SISizes.format(overallSizeInBytes) + "): " + filesToCopy);
		this.startTime = LocalDateTime.now();
		try {
			copyFiles();
		} catch (IOException e) {
			logger.error("error copy files to USB", e);
			// An IOException ends the loop, so the remaining files are not copied; listeners get
			// copyError and then still get copyFinished below.
			listeners.forEach( l -> l.copyError( e ) ); 
		}
		logger.info("Files copied.");
		
		listeners.forEach(CopyStatusListener::copyFinished);
	}

	private void copyFiles() throws IOException {
		for (FileLocation file : filesToCopy) {
			// Incremented before copying, so status updates during the first file already report
			// one file processed.
			filesProcessed++;
			copyFile(file);
		}
	}

	private void copyFile(FileLocation f) throws IOException {
		File src = f.getSource();
		File dst = f.getDestination();
		logger.info( String.format( "Copying file from %s to %s", src, dst ) );

		byte[] bytes = new byte[CHUNK_SIZE_IN_BYTES];
		// FileOutputStream truncates an existing destination. Try-with-resources closes all four
		// streams, flushing the buffered output, even when a read or write fails.
		try (FileInputStream fis = new FileInputStream(src);
				BufferedInputStream in = new BufferedInputStream(fis);
				FileOutputStream fos = new FileOutputStream(dst);
				BufferedOutputStream out = new BufferedOutputStream(fos)) {

			int actuallyRead ;
			while ((actuallyRead = in.read(bytes)) > -1) {
				out.write(bytes, 0, actuallyRead);
				copiedBytes += actuallyRead;
				// copiedBytes is the total over all files so far, so each sample is an average
				// rate since start rather than a per-chunk rate.
				medianBandwidth.addValue(copiedBytes, elapsedTime());
				updateListeners(src.getName(), medianBandwidth.get());
			}
		}
	}

	private void updateListeners(String filename, Bandwidth bandwidth) {
		// Example: 5,242,880 bytes left give 5 MiB, and at 2.5 decimal MB per second the estimate
		// is 2 seconds. Integer division means that under 1 MiB left gives an estimate of zero.
		long kbytes = (overallSizeInBytes - copiedBytes) / 1024;
		long mbytes = kbytes / 1024;
		double mbytesPerSecond = bandwidth.getMegabytesPerSecond();
		// A zero bandwidth makes this infinite; the cast then yields Long.MAX_VALUE, which
		// FileCopyStatus renders as an empty string.
		double estimatedSecondsToFinish = mbytes / mbytesPerSecond;
		Duration estimatedDurationToFinish = Duration.of((long) estimatedSecondsToFinish, ChronoUnit.SECONDS);

		this.listeners.forEach(l -> 
			l.copyStatusUpdated(new FileCopyStatus(filename, this.fileCount, this.filesProcessed, this.overallSizeInBytes, this.copiedBytes, bandwidth, estimatedDurationToFinish,
					elapsedTime())));
	}

	private Duration elapsedTime() {
		// startTime is set only in start(), so before that the elapsed time is zero.
		if (startTime == null)  {
			return Duration.ofSeconds(0);
		}
		LocalDateTime now = LocalDateTime.now();
		return Duration.between(this.startTime, now);
	}

	public void addCopyStatusListener(CopyStatusListener listener) {
		// Listeners that are equal are added only once, so each one gets each event a single time.
		if (!this.listeners.contains(listener)) {
			this.listeners.add(listener);
		}
	}
}
