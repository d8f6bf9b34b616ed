/*
 * Keeps an estimate of download bandwidth in bytes per second as the median of recent samples and
 * stores it in bandwidth.txt inside a given directory. The constructor reads the persisted value
 * and puts it into the median window as the first sample, where it stays until 60 later samples
 * push it out. update, getBandwidth and persist are synchronized on the instance; persist writes
 * only the latest estimate, replacing the file's content.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.Charsets;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

class BandwidthPersistence {

	private static final double ONE_MILLION = 1000000.0D;
	private static final IBProtocol logger = IBProtocol.getLogger(BandwidthPersistence.class);

	private final AverageBandwidthCalculator bandwidthCalculator;
	private final File bandwidthFile;
	private double currentEstimatedAverageBandwidth;

	BandwidthPersistence(final File directory) {
		this.bandwidthCalculator = new MedianBandwidthCalculator();
		this.bandwidthFile = new File(directory, "bandwidth.txt");
		this.currentEstimatedAverageBandwidth = readBandwidth();
	}

	private double readBandwidth() {
		// The default of 1,000,000 bytes/s is used when the file is missing, unreadable or not a
		// number. Because the assignment below happens only after a successful parse, the warning
		// reports this default.
		double lastPersistedBandwidth = ONE_MILLION;		
		if (bandwidthFile.exists()) {			
			try {
				final String bw = FileUtils.readFileToString(bandwidthFile, Charsets.UTF_8.toString());
				lastPersistedBandwidth = Double.parseDouble(bw.trim());
			} catch (IOException | NumberFormatException e) {
				logger.warn(String.format("Could not read estimated download bandwidth from file: %s. Using %.0f instead.",
										bandwidthFile, lastPersistedBandwidth), e);
			}
		}
		this.bandwidthCalculator.addBandwidth(lastPersistedBandwidth);
		return lastPersistedBandwidth;
	}

	public synchronized double getBandwidth() {
		// A zero estimate is reported as 1.0 byte/s, so callers never receive 0.
		if (currentEstimatedAverageBandwidth == 0.0D) {
			return 1.0D;
		}
		return currentEstimatedAverageBandwidth;
	}

	public synchronized void update(final double bandwidth) {
		this.bandwidthCalculator.addBandwidth(bandwidth);
		this.currentEstimatedAverageBandwidth = this.bandwidthCalculator.getAverageBandwidthInBytesPerSec();
	}

	public synchronized void persist() {
		writeBandwidth(currentEstimatedAverageBandwidth);
	}

	private void writeBandwidth(final double currentEstimatedBandwidth) {
		try {
			// The false flag overwrites the file instead of appending to it.
			FileUtils.writeStringToFile(bandwidthFile, String.valueOf(currentEstimatedBandwidth), Charsets.UTF_8.toString(), false);
		} catch (IOException e) {
			logger.warn(String.format("Could not persist estimated download median bandwidth %.2f to file: %s",
									currentEstimatedBandwidth, bandwidthFile), e);
		}
	}
	
}
