/*
 * Drives the RDS-to-XENTRY download progress view from IOverallState updates. showView pushes the
 * view in indeterminate mode; each update call switches it to determinate and sets remaining time,
 * file count, downloaded versus total size, speed in MBit/s and the bar value. Texts come from the
 * text block mapper; when it is absent, only the speed check and bar updates run. A
 * BandwidthGuiWarningsHandler, fed the current speed, controls the warning area through this
 * presenter's own warning getters and setters.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.format.TimeFormatter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.views.progress.vp.IRdsXusDownloadProgressView;
import com.ixtatia.ib.vp.common.TBIDs_CopyModule;
import com.ixtatia.ib.vp.common.copymodule.AverageBandwidthCalculator;
import com.ixtatia.ib.vp.common.copymodule.BandwidthGuiWarningsHandler;
import com.ixtatia.ib.vp.common.copymodule.MedianBandwidthCalculator;
import com.ixtatia.ib.vp.common.copymodule.MinimumAverageBandwidthChecker;
import com.ixtatia.ib.vp.common.copymodule.ui.RdsXusDownloadProgressUiContext;
import com.ixtatia.ib.vp.copymodulexus.utils.SISizes;

import java.awt.Color;

public class XusDownloadProgressPresenter implements IXusDownloadProgressPresenter {

  private static final IBProtocol logger = IBProtocol.getLogger(XusDownloadProgressPresenter.class);

  private final IViewManager viewManager;
  private final IRdsXusDownloadProgressView progressView;
  private final ITextBlockMapper textBlockMapper;

  private final TimeFormatter timeFormatter;
  private final BandwidthGuiWarningsHandler bandwidthGuiWarningsHandler;

  public XusDownloadProgressPresenter(RdsXusDownloadProgressUiContext uiContext, IRdsXusDownloadProgressView progressView) {
    this.progressView = progressView;
    this.viewManager = uiContext.getViewManager();
    this.textBlockMapper = uiContext.getTextBlockMapper();
    // Without a mapper, fixed English unit labels are used for duration formatting.
    if (textBlockMapper != null) {
      this.timeFormatter = new TimeFormatter(
          textBlockMapper.getText(TBIDs.DAYS), textBlockMapper.getText(TBIDs.HOURS), textBlockMapper.getText(TBIDs.MIN),textBlockMapper.getText(TBIDs.SECONDS));
    } else {
      this.timeFormatter = new TimeFormatter("days", "hr", "min", "sec");
    }
    // median bandwidth checked against a minimum of 3.25e6, with warm-up
    final AverageBandwidthCalculator averageBandwithCalculator = new MedianBandwidthCalculator();
    final MinimumAverageBandwidthChecker minimumAverageBandwidthChecker = new MinimumAverageBandwidthChecker(
        3.25e6, MinimumAverageBandwidthChecker.Warmup.WITH_WARMUP, averageBandwithCalculator);
    // The handler receives this presenter, so its warnings reach the view through the warning
    // methods below.
    bandwidthGuiWarningsHandler = new BandwidthGuiWarningsHandler(this, minimumAverageBandwidthChecker);
  }

  @Override
  public void showView() {
    // Starts on a 0-100 scale in indeterminate mode; the first update switches it off.
    progressView.setMax(100);
    progressView.setIndeterminate(true);
    if (textBlockMapper != null) {
      progressView.setText(String.format("%s %s",textBlockMapper.getText(TBIDs_CopyModule.RDS_TO_XENTRY),
          textBlockMapper.getText(TBIDs_CopyModule.WAITING_FOR_DATA)));
    }
    viewManager.pushView(progressView);
  }

  @Override
  public void removeView() {
    viewManager.removeView(progressView);
  }

  @Override
  public boolean isBandwidthWarningEmpty() {
    return progressView.isBandwidthWarningEmpty();
  }

  @Override
  public void setBandwidthWarningText(String text) {
    progressView.setBandwidthWarningText(text);
  }

  @Override
  public void setBandwidthWarningVisible(boolean visible) {
    progressView.setBandwidthWarningVisible(visible);
  }

  @Override
  public Color getBandwidthWarningColor() {
    return progressView.getBandwidthWarningColor();
  }

  @Override
  public void setWarningColors(Color color) {
    progressView.setWarningColors(color);
  }

  @Override
  public boolean isIndeterminate() {
    return progressView.isIndeterminate();
  }

  private void setIndeterminate(boolean indeterminate) {
    progressView.setIndeterminate(indeterminate);
  }

  private void setText(String message) {
    progressView.setText(message);
  }

  private void setXMegabyteOfY(String xMegabyteOfY) {
    progressView.setXMegabyteOfY(xMegabyteOfY);
  }

  private void setBandwidthText(String bandwidthText) {
    progressView.setBandwidthText(bandwidthText);
  }

  private void setProgress(int currentProgress) {
    progressView.setProgress(currentProgress);
  }

  @Override
  public void update(IOverallState progress) {
    logger.debug("Progress Event for Download GUI: " + progress);

    if (isIndeterminate()) {
      setIndeterminate(false);
    }

    final int overallEstRemainingTimeToCompInSeconds = progress.getOverallEstRemainingTimeToCompInSeconds();
    logger.debug("overallEstRemainingTimeToCompInSeconds: " + overallEstRemainingTimeToCompInSeconds);
    String formattedRemainingTime;
    if (textBlockMapper != null) {

    // 9999, Integer.MAX_VALUE and 0 all mean no usable estimate and show the NO_XUS_VALUE text
    // instead of a duration.
    if (overallEstRemainingTimeToCompInSeconds == 9999 ||
        overallEstRemainingTimeToCompInSeconds == Integer.MAX_VALUE ||
        overallEstRemainingTimeToCompInSeconds == 0) {
      formattedRemainingTime = textBlockMapper.getText(TBIDs_CopyModule.REMAINING_TIME, new String[]{"Restlaufzeit"}) + ": "
          + textBlockMapper.getText(TBIDs_CopyModule.NO_XUS_VALUE);
    } else {
      // Widened to long before multiplying, so 3,000,000 s becomes 3,000,000,000 ms without int
      // overflow.
      final long durationInMilliseconds = Long.valueOf(overallEstRemainingTimeToCompInSeconds) * 1000L;
      formattedRemainingTime = textBlockMapper.getText(TBIDs_CopyModule.REMAINING_TIME, new String[]{"Restlaufzeit"}) + ": "
          + timeFormatter.formatDuration(durationInMilliseconds);
    }

    final String filesAreDownloadingText = getDescription(progress.getNumberOfAllFiles());
    // Description and remaining time are separated by one blank line (two line separators).
    setText(String.format("%s%n%n%s", filesAreDownloadingText, formattedRemainingTime));

    // X MB / Y MB
    final String xMbyteOfY = String.format("%s %s / %s",
        textBlockMapper.getText(TBIDs.FILESIZE),
        SISizes.format(progress.getOverallDownloaded()),
        SISizes.format(progress.getOverallFilesizeInBytes()));
    setXMegabyteOfY(xMbyteOfY);
    }

    // current speed
    final long overallSpeedInBytesPerSecond = progress.getOverallSpeedInBytesPerSecond();
    // Multiplied as long, then divided as double: 1,250,000 B/s * 8 / 1e6 = 10.00 MBit/s.
    final double speedInMbitPerSecond = overallSpeedInBytesPerSecond * 8 / 1e6;
    final String mbitPerSecString = String.format(" %.2f MBit/s", speedInMbitPerSecond);
    if (textBlockMapper != null) {
      setBandwidthText(textBlockMapper.getText(TBIDs.BANDWIDTH_WORKSHOP) + mbitPerSecString);
    }
      final int overallProgressNormalized = progress.getOverallProgressNormalized();
    // The bandwidth check runs only while progress is below 100, so a finished download raises no
    // warning.
    if (overallProgressNormalized < 100) {
      bandwidthGuiWarningsHandler.checkBandwidthCheckInBytesPerSecond(overallSpeedInBytesPerSecond);
    }

      // We only want to set 100% on progresswidget if state is finished
    int overallState = progress.getOverallState();
    // Values outside 0..100 leave the bar unchanged; 100 is shown as 99 until overall state is 2,
    // so 100% appears only in that state.
    if (overallProgressNormalized >= 0 && overallProgressNormalized <= 100) {
        if (overallProgressNormalized == 100 && overallState != 2) {
            setProgress(99);
        } else {
            setProgress(overallProgressNormalized);
        }
    }
  }

  /**
   * More than one file uses the text with the count filled in, and 1 or 0 use the single-file
   * text; the mapper must be non-null, which update ensures by calling this only inside its mapper
   * branch.
   */
  private String getDescription(int numberOfAllFiles){
    String filesAreDownloadingText;
    if(numberOfAllFiles > 1){
      filesAreDownloadingText = textBlockMapper.getText(TBIDs_CopyModule.RDS_TO_XENTRY_WITH_NUMBER_OF_FILES,
          new String[]{String.valueOf(numberOfAllFiles)});
    } else {
      filesAreDownloadingText = textBlockMapper.getText(TBIDs_CopyModule.RDS_TO_XENTRY_WITH_ONE_FILE);
    }
    return filesAreDownloadingText;
  }

}
