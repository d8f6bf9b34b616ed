/*
 * Keeps a download bandwidth estimate in bytes per second across restarts by storing it in
 * bandwidth.txt inside the given directory. The constructor reads the stored value and seeds the
 * calculator with it. Each update feeds a measurement into the calculator and adopts its result as
 * the estimate, and persist writes the estimate back. The public methods are synchronized on the
 * instance.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.AverageBandwidthCalculator;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.MedianBandwidthCalculator;
import com.google.common.base.Charsets;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class BandwidthPersistence {
    /**
     * Default of one million bytes per second, used when the file is missing or unreadable.
     */
    private static final double ONE_MILLION = 1e6;
    private static final IBProtocol logger = IBProtocol.getLogger(BandwidthPersistence.class);

    private double currentEstimatedAverageBandwidth;
    private final File bandwidthFile;
    private final AverageBandwidthCalculator bandwidthCalculator = new MedianBandwidthCalculator();

    public BandwidthPersistence(File directory) {
        this.bandwidthFile = new File(directory, "bandwidth.txt");
        // The calculator's field initializer runs before this body, so readBandwidth can already
        // add to it.
        this.currentEstimatedAverageBandwidth = readBandwidth();
    }

    private double readBandwidth() {
        double lastPersistedBandwidth = ONE_MILLION;
        if (bandwidthFile.exists()) {
            try {
                String content = FileUtils.readFileToString(bandwidthFile, Charsets.UTF_8.toString());
                lastPersistedBandwidth = Double.parseDouble(content.trim());
            } catch (IOException | NumberFormatException e) {
                logger.warn(String.format("Could not read estimated download bandwidth from file: %s. Using %.0f instead.", bandwidthFile, lastPersistedBandwidth), e);
            }
        }
        // The starting value, stored or default, is added to the calculator so its first estimate
        // already includes it.
        bandwidthCalculator.addBandwidthInBytesPerSecond(lastPersistedBandwidth);
        return lastPersistedBandwidth;
    }

    public synchronized double getBandwidth() {
        // Only an exact 0.0 becomes 1.0; negative or tiny positive estimates are returned
        // unchanged.
        if (currentEstimatedAverageBandwidth == 0.0) {
            return 1.0;
        }
        return currentEstimatedAverageBandwidth;
    }

    public synchronized void update(double bandwidth) {
        bandwidthCalculator.addBandwidthInBytesPerSecond(bandwidth);
        currentEstimatedAverageBandwidth = bandwidthCalculator.getAverageBandwidthInBytesPerSec();
    }

    public synchronized void persist() {
        writeBandwidth(currentEstimatedAverageBandwidth);
    }

    private void writeBandwidth(double currentEstimatedBandwidth) {
        try {
            // Overwrites the file with String.valueOf output such as 1500000.0, which
            // Double.parseDouble reads back on the next start. A write failure is only logged.
            FileUtils.writeStringToFile(bandwidthFile, String.valueOf(currentEstimatedBandwidth), Charsets.UTF_8.toString(), false);
        } catch (IOException e) {
            logger.warn(String.format("Could not persist estimated download median bandwidth %.2f to file: %s", currentEstimatedBandwidth, bandwidthFile), e);
        }
    }
}
