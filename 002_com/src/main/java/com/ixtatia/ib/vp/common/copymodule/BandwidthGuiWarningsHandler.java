/*
 * Turns each bandwidth sample into a warning state on a presenter. A
 * MinimumAverageBandwidthChecker decides whether the sample is acceptable, and the presenter holds
 * the warning text, visibility and color. The first failing sample builds the warning text and
 * shows it in red. Later samples only switch the color between red and black, and this handler
 * does not clear the text again. Every color change goes through one path that logs the transition
 * before applying it, and the text block mapper is looked up once, when the handler is built.
 */
package com.ixtatia.ib.vp.common.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

import java.awt.Color;
import java.util.Objects;

public class BandwidthGuiWarningsHandler {

    private static final IBProtocol logger = IBProtocol.getLogger(BandwidthGuiWarningsHandler.class);

    private final MinimumAverageBandwidthChecker bandwidthChecker;
    private final ITextBlockMapper textBlockMapper;
    private final IBandwidthWarningPresenter bandWidthPresenter;

    public BandwidthGuiWarningsHandler(IBandwidthWarningPresenter bandWidthPresenter,
            MinimumAverageBandwidthChecker bandwidthChecker) {
        this.bandWidthPresenter = bandWidthPresenter;
        this.bandwidthChecker = bandwidthChecker;
        this.textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)
                .getTextBlockMapper();
    }

    /**
     * Check current bandwidth and display warning if necessary.
     *
     * @param bytesSec
     *            current bandwidth in bytes per second
     */
    public void checkBandwidthCheckInBytesPerSecond(double bytesSec) {
        boolean isBandwidthOk = bandwidthChecker.isBandwidthOkInBytesPerSecond(bytesSec);

        // There are three cases. An acceptable sample with a warning shown turns it black. A
        // failing sample with no warning yet builds the warning. A failing sample with a warning
        // present turns it red. An acceptable sample with no warning does nothing.
        if (isBandwidthOk) {
            if (!bandWidthPresenter.isBandwidthWarningEmpty()) {
                updateWarningColors(Color.BLACK);
            }
        } else if (bandWidthPresenter.isBandwidthWarningEmpty()) {
            initializeWarning();
        } else {
            updateWarningColors(Color.RED);
        }
    }

    private void initializeWarning() {
        // The color is set before the text, so the change to red is logged while the presenter
        // still reports its previous color.
        setWarningColors(Color.RED);
        String info = textBlockMapper.getText(TBIDs.HINT);

        // The minimum is converted to Mbit/s and formatted with no decimals, so a minimum of
        // 1,250,000 bytes/s is passed to the text block as the argument "10".
        String minBand = textBlockMapper.getText(TBIDs.OPTI_BANDWIDTH,
                new String[] { String
                        .format("%.0f",
                                BandwidthConverter
                                        .bytesSecToMbitSec(bandwidthChecker.getMinimumBandwidthInBytesPerSec())) });

        String doSomething = textBlockMapper.getText(TBIDs.IMPROVE_NETWORK_PERFORMANCE);

        // The hint, the minimum bandwidth and the advice are joined on separate lines with the
        // platform line separator.
        bandWidthPresenter.setBandwidthWarningText(
                info + System.lineSeparator() + minBand + System.lineSeparator() + doSomething);

        bandWidthPresenter.setBandwidthWarningVisible(true);
    }

    /**
     * Update the color of the bandwidth warning meter if it differs. A change between red and black is logged.
     * 
     * @param color
     */
    private void updateWarningColors(Color color) {
        // The update is skipped when the color already matches, so repeated samples in the same
        // state neither log nor call the presenter again.
        if (!Objects.equals(bandWidthPresenter.getBandwidthWarningColor(), color)) {
            setWarningColors(color);
        }
    }

    private void setWarningColors(Color color) {
        // This must run before the presenter is updated. It compares the requested color with the
        // presenter's current one, and after the update the two would match, so nothing would be
        // logged.
        logBandwidthWarningIfColorChanges(color);
        bandWidthPresenter.setWarningColors(color);
    }

    private void logBandwidthWarningIfColorChanges(Color color) {
        // Only transitions are logged. A red request while already red, or a black request while
        // already black, logs nothing.
        if (colorWillChangeToRed(color)) {
            logger.warn(String.format(
                    "Insufficient bandwidth identified. " + "Bandwidth is lower than the recommended bandwidth of %.0f Mbit/s",
                    BandwidthConverter.bytesSecToMbitSec(bandwidthChecker.getMinimumBandwidthInBytesPerSec())));
            // The current value is logged in bytes/s here, while the recovery branch logs it
            // converted to Mbit/s.
            logger.warn("Current bandwidth in bytes/s: " + bandwidthChecker.getCurrentBandwidthInBytesPerSec());
        } else if (colorWillChangeToBlack(color)) {
            logger.warn(String.format("Bandwidth is back to recommended bandwidth of %.0f Mbit/s",
                    BandwidthConverter.bytesSecToMbitSec(bandwidthChecker.getMinimumBandwidthInBytesPerSec())));
            logger.warn("Current bandwidth in MBit/s: " + BandwidthConverter
                    .bytesSecToMbitSec(bandwidthChecker.getCurrentBandwidthInBytesPerSec()));
        }
    }

    private boolean colorWillChangeToRed(Color color) {
        // The comparison is by reference, and any current color other than Color.RED counts,
        // including null before any color was set.
        if (bandWidthPresenter.getBandwidthWarningColor() != Color.RED && color == Color.RED) {
            return true;
        }
        return false;
    }

    private boolean colorWillChangeToBlack(Color color) {
        if (bandWidthPresenter.getBandwidthWarningColor() != Color.BLACK && color == Color.BLACK) {
            return true;
        }
        return false;
    }
}
