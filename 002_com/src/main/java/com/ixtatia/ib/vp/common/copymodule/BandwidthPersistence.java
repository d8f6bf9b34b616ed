/*
 * Keeps a bandwidth estimate in bytes per second that survives restarts through bandwidth.txt in
 * the given directory. The constructor reads the file and seeds the median calculator with that
 * value. update adds a sample and replaces the estimate with the calculator's average. persist
 * writes the current estimate back. The public methods synchronize on the instance.
 */
package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.base.Charsets;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class BandwidthPersistence
{
	private static final double ONE_MILLION = 1_000_000.0;
	private static final IBProtocol logger = IBProtocol.getLogger(BandwidthPersistence.class);

	private double currentEstimatedAverageBandwidth;

	private final File bandwidthFile;
	private final AverageBandwidthCalculator bandwidthCalculator = new MedianBandwidthCalculator();

	public BandwidthPersistence(final File directory)
	{
		this.bandwidthFile = new File(directory, "bandwidth.txt");
		// The calculator field initializer has already run at this point, so readBandwidth can
		// feed it.
		this.currentEstimatedAverageBandwidth = readBandwidth();
	}

	private double readBandwidth()
	{
		double lastPersistedBandwidth = ONE_MILLION;

		if (this.bandwidthFile.exists())
		{
			try
			{
				final String bw = FileUtils.readFileToString(this.bandwidthFile, Charsets.UTF_8.toString());
				// If the file is missing, empty or not a number, the default of one million stays
				// in use.
				lastPersistedBandwidth = Double.parseDouble(bw.trim());
			}
			catch (IOException | NumberFormatException e)
			{
				logger.warn(
						String.format(
								"Could not read estimated download bandwidth from file: %s. "
										+ "Using %.0f instead.",
								this.bandwidthFile, lastPersistedBandwidth),
						e);
			}
		}
		this.bandwidthCalculator.addBandwidthInBytesPerSecond(lastPersistedBandwidth);
		return lastPersistedBandwidth;
	}

	public synchronized double getBandwidth()
	{
		// A stored or averaged value of exactly 0 is reported as 1. Every other value, negatives
		// included, is returned unchanged.
		if (this.currentEstimatedAverageBandwidth == 0)
		{
			return 1;
		}
		else
		{
			return this.currentEstimatedAverageBandwidth;
		}
	}

	public synchronized void update(final double bandwidth)
	{
		this.bandwidthCalculator.addBandwidthInBytesPerSecond(bandwidth);
		this.currentEstimatedAverageBandwidth = this.bandwidthCalculator.getAverageBandwidthInBytesPerSec();
	}

	public synchronized void persist()
	{
		writeBandwidth(this.currentEstimatedAverageBandwidth);
	}

	private void writeBandwidth(final double currentEstimatedBandwidth)
	{
		try
		{
			// Append is false, so each persist overwrites the previous value.
			FileUtils.writeStringToFile(
					this.bandwidthFile, String.valueOf(currentEstimatedBandwidth), Charsets.UTF_8.toString(), false);
		}
		catch (final IOException e)
		{
			logger.warn(
					String.format(
							"Could not persist estimated download median bandwidth "
									+ "%.2f to file: %s",
							currentEstimatedBandwidth, this.bandwidthFile),
					e);
		}
	}
}
