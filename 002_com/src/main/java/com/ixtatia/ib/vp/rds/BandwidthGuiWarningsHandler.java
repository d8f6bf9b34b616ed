/*
 * Turns each bandwidth sample into an on-screen warning state. Every sample goes through the
 * minimum bandwidth checker. The first failure fills the presenter with hint text and shows it in
 * red, and later failures keep it red. Once the check passes again, an existing warning is
 * recoloured black rather than hidden. Each change of colour to red or black is logged together
 * with the recommended and current bandwidth.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

import java.awt.Color;
import java.util.Objects;

class BandwidthGuiWarningsHandler {

  private static final IBProtocol logger = IBProtocol.getLogger(
      BandwidthGuiWarningsHandler.class);

  private final MinimumAverageBandwidthChecker bandwidthChecker;
  private final ITextBlockMapper textBlockMapper;
  private final IBandwidthWarningPresenter bandWidthPresenter;

  BandwidthGuiWarningsHandler(IBandwidthWarningPresenter bandWidthPresenter,
      MinimumAverageBandwidthChecker bandwidthChecker) {
    this.bandWidthPresenter = bandWidthPresenter;
    this.bandwidthChecker = bandwidthChecker;
    this.textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)
        .getTextBlockMapper();
  }

  /**
   * An empty warning text counts as "no warning shown yet" and decides between building the
   * warning and only recolouring it; a passing sample with no warning does nothing.
   */
  public void checkBandwidthCheck(double currentBandwidth) {
    final boolean isBandwidthOk = bandwidthChecker.isBandwidthOk(currentBandwidth);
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
    // The colour is set and logged before the text is filled in, so the change-to-red check still
    // sees the presenter's previous colour.
    setWarningColors(Color.RED);

    final String info = textBlockMapper.getText(TBIDs.HINT);
    final String minBand = textBlockMapper.getText(TBIDs.OPTI_BANDWIDTH,
        new String[]{String.format("%.0f", BandwidthConverter.bytesSecToMbitSec(
            bandwidthChecker.getMinimumBandwidthInBytesPerSec()))});
    final String doSomething = textBlockMapper.getText(TBIDs.IMPROVE_NETWORK_PERFORMANCE);

    bandWidthPresenter
        .setBandwidthWarningText(new StringBuilder(String.valueOf(info))
            .append(System.lineSeparator()).append(minBand).append(System.lineSeparator())
            .append(doSomething).toString());
    bandWidthPresenter.setBandwidthWarningVisible(true);
  }

  private void updateWarningColors(Color color) {
    // Skips the presenter call and the log when the colour already matches, so repeated samples in
    // the same state log only once.
    if (!Objects.equals(bandWidthPresenter.getBandwidthWarningColor(), color)) {
      setWarningColors(color);
    }
  }

  private void setWarningColors(Color color) {
    logBandwidthWarningIfColorChanges(color);
    bandWidthPresenter.setWarningColors(color);
  }

  private void logBandwidthWarningIfColorChanges(Color color) {
    // Logs only on transitions into red or black. The red message gives the current average in
    // bytes/s, while the black one gives it in Mbit/s.
    if (colorWillChangeToRed(color)) {
      logger.warn(String.format(
          "Insufficient bandwidth identified. Bandwidth is lower than the recommended bandwidth of %.0f Mbit/s",
          BandwidthConverter.bytesSecToMbitSec(bandwidthChecker.getMinimumBandwidthInBytesPerSec())));
      logger.warn(new StringBuilder("Current bandwidth in bytes/s: ")
          .append(bandwidthChecker.getCurrentBandwidthInBytesPerSec()).toString());
    } else if (colorWillChangeToBlack(color)) {
      logger
          .warn(String.format("Bandwidth is back to recommended bandwidth of %.0f Mbit/s",
              BandwidthConverter.bytesSecToMbitSec(
                  bandwidthChecker.getMinimumBandwidthInBytesPerSec())));
      logger.warn(new StringBuilder("Current bandwidth in MBit/s: ").append(
          BandwidthConverter.bytesSecToMbitSec(
              bandwidthChecker.getCurrentBandwidthInBytesPerSec())).toString());
    }
  }

  private boolean colorWillChangeToRed(Color color) {
    // A presenter whose colour is null or black counts as changing to red here.
    if (bandWidthPresenter.getBandwidthWarningColor() != Color.RED
        && color == Color.RED) {
      return true;
    } else {
      return false;
    }
  }

  private boolean colorWillChangeToBlack(Color color) {
    if (bandWidthPresenter.getBandwidthWarningColor() != Color.BLACK
        && color == Color.BLACK) {
      return true;
    }
    return false;
  }

}
