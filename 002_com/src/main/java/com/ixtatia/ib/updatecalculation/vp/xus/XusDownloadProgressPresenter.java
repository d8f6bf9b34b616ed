/*
 * Drives a download progress view. showView sets up an indeterminate bar from 0 to 100 with a
 * waiting text and pushes the view. Each update turns an overall state snapshot into a
 * description, remaining time, downloaded versus total size, bandwidth in MBit/s and a progress
 * value. removeView takes the view off the view manager. The text block mapper may be null: then
 * time labels fall back to fixed English words, all texts are skipped, and only bandwidth checks
 * and progress change. Low-bandwidth detection is handed to a warnings handler that receives this
 * presenter, whose public warning methods forward to the view.
 */
package com.ixtatia.ib.updatecalculation.vp.xus;

import com.ixtatia.ib.common.format.TimeFormatter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.views.progress.vp.IRdsXusDownloadProgressView;
import com.ixtatia.ib.updatecalculation.vp.common.TBIDs_CopyModule;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.AverageBandwidthCalculator;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.BandwidthGuiWarningsHandler;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.MedianBandwidthCalculator;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.MinimumAverageBandwidthChecker;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.ui.RdsXusDownloadProgressUiContext;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.SISizes;

import java.awt.Color;

/**
 * The XusDownloadProgressPresenter controls the behavior of the view for which it is responsible.
 * It also listens to updates of the xus download progress and updates the view. Also it registers
 * a handler to receive warnings for low bandwidth during the download.
 */
public class XusDownloadProgressPresenter implements IXusDownloadProgressPresenter {
    /** Maximum progress shown while the overall state is not yet complete. */
    private static final int MAX_PROGRESS_BEFORE_COMPLETE = 99;

    /**
     * Turns bytes per second into bits per second.
     */
    private static final int BITS_PER_BYTE = 8;

    /**
     * Decimal mega, so 1 MBit here is 1,000,000 bits.
     */
    private static final double MEGA_DIVISOR = 1E6;
    /**
     * Converts the estimate in seconds to the milliseconds that TimeFormatter.formatDuration
     * takes.
     */
    private static final int MILLIS_PER_SECOND = 1000;

    private static final IBProtocol logger = IBProtocol.getLogger(XusDownloadProgressPresenter.class);

    /** Value for the remaining time when no valid estimation value can be given. */
    private static final int NO_ESTIMATE_SECONDS = 9999;

    /** Maximum progress states. */
    private static final int MAX_PROGRESS = 100;

    private final IViewManager viewManager;
    private final IRdsXusDownloadProgressView progressView;
    private final ITextBlockMapper textBlockMapper;
    private final TimeFormatter timeFormatter;

    private final BandwidthGuiWarningsHandler bandwidthGuiWarningsHandler;

    public XusDownloadProgressPresenter(final RdsXusDownloadProgressUiContext uiContext, final IRdsXusDownloadProgressView progressView) {
        this.progressView = progressView;
        this.viewManager = uiContext.getViewManager();
        textBlockMapper = uiContext.getTextBlockMapper();

        // Localized unit labels are used when a mapper exists. Otherwise the fixed labels keep the
        // formatter usable.
        if (textBlockMapper != null) {
            timeFormatter = new TimeFormatter(textBlockMapper.getText(TBIDs.DAYS),
                    textBlockMapper.getText(TBIDs.HOURS),
                    textBlockMapper.getText(TBIDs.MIN),
                    textBlockMapper.getText(TBIDs.SECONDS));
        } else {
            timeFormatter = new TimeFormatter("days", "hr", "min", "sec");
        }

        // Each presenter builds its own calculator, checker and handler instances. The checker
        // gets the 3.25E06 minimum with warmup enabled and uses the median calculator for
        // averaging.
        AverageBandwidthCalculator averageBandwithCalculator = new MedianBandwidthCalculator();
        MinimumAverageBandwidthChecker minimumAverageBandwidthChecker = new MinimumAverageBandwidthChecker(3.25E06, MinimumAverageBandwidthChecker.Warmup.WITH_WARMUP, averageBandwithCalculator);
        bandwidthGuiWarningsHandler = new BandwidthGuiWarningsHandler(this, minimumAverageBandwidthChecker);
    }

    @Override
    public void showView() {
        // The bar stays indeterminate until the first update; update reads this flag to detect
        // that first event.
        progressView.setMax(MAX_PROGRESS);
        progressView.setIndeterminate(true);
        if (textBlockMapper != null) {
            progressView.setText(String.format("%s %s",
                    textBlockMapper.getText(TBIDs_CopyModule.RDS_TO_XENTRY),
                    textBlockMapper.getText(TBIDs_CopyModule.WAITING_FOR_DATA)
            ));
        }

        // The view is pushed only after its maximum, mode and text are set.
        viewManager.pushView(progressView);
    }

    @Override
    public void removeView() {
        viewManager.removeView(progressView);
    }

    /**
     * These public methods forward directly to the view. They are the interface methods through
     * which warning state is read from and written to the view.
     */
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

    private void setIndeterminate(final boolean indeterminate) {
        progressView.setIndeterminate(indeterminate);
    }

    private void setText(final String message) {
        progressView.setText(message);
    }

    private void setXMegabyteOfY(final String xMegabyteOfY) {
        progressView.setXMegabyteOfY(xMegabyteOfY);
    }

    private void setBandwidthText(final String bandwidthText) {
        progressView.setBandwidthText(bandwidthText);
    }

    private void setProgress(final int currentProgress) {
        progressView.setProgress(currentProgress);
    }

    /**
     * Update the progress bar with the current status.
     *
     * @param progress
     */
    @Override
    public void update(final IOverallState progress) {
        logger.debug("Progress Event for Download GUI: " + progress);

        // Switches to a determinate bar on the first update. Later updates find the flag already
        // false and skip this.
        if (isIndeterminate()) { //check, if this was the first update
           setIndeterminate(false);
        }

        //set remainingTime
        int overallEstRemainingTimeToCompInSeconds =
                progress.getOverallEstRemainingTimeToCompInSeconds();
        logger.debug("overallEstRemainingTimeToCompInSeconds: " + overallEstRemainingTimeToCompInSeconds);
        final String formattedRemainingTime;
        if (textBlockMapper != null) {
        // NO_ESTIMATE_SECONDS, Integer.MAX_VALUE and 0 all count as no estimate and show the
        // no-value text instead of a duration.
        if (overallEstRemainingTimeToCompInSeconds == NO_ESTIMATE_SECONDS ||
                overallEstRemainingTimeToCompInSeconds == Integer.MAX_VALUE ||
                overallEstRemainingTimeToCompInSeconds == 0) {
            formattedRemainingTime = textBlockMapper.getText(TBIDs_CopyModule.REMAINING_TIME,
                    new String[] { "Restlaufzeit" }) + ": " + textBlockMapper.getText(TBIDs_CopyModule.NO_XUS_VALUE);
        } else {
            // The value is widened to long before multiplying so large second counts cannot
            // overflow int. For example, 90 seconds becomes 90000 ms.
            final long durationInMilliseconds = Long.valueOf(overallEstRemainingTimeToCompInSeconds) * MILLIS_PER_SECOND;
            formattedRemainingTime = textBlockMapper.getText(TBIDs_CopyModule.REMAINING_TIME,
                    new String[] { "Restlaufzeit" }) + ": " + timeFormatter.formatDuration(durationInMilliseconds);
        }

        // More than one file selects the numbered text. Zero or one file selects the single-file
        // text.
        final String filesAreDownloadingText = getDescription(progress.getNumberOfAllFiles());
        // A blank line, made of two platform line separators, separates the description from the
        // remaining time.
        setText(String.format("%s%n%n%s", filesAreDownloadingText, formattedRemainingTime));

        // Downloaded and total byte counts are both formatted with SISizes, for example as the
        // filesize label followed by downloaded / total.
        final String xMbyteOfY = String.format("%s %s / %s", textBlockMapper.getText(TBIDs.FILESIZE),
                SISizes.format(progress.getOverallDownloaded()),
                SISizes.format(progress.getOverallFilesizeInBytes()));
        setXMegabyteOfY(xMbyteOfY);
        }

        //Bandwidth: long bytesPerSecond
        final long overallSpeedInBytesPerSecond = progress.getOverallSpeedInBytesPerSecond();
        // The multiplication stays in long before the double division. For example, 1,250,000 B/s
        // times 8 is 10,000,000 bits, divided by 1E6 gives 10.00 MBit/s.
        final double speedInMbitPerSecond = (overallSpeedInBytesPerSecond * BITS_PER_BYTE) / MEGA_DIVISOR;
        // The leading space lets the number follow the bandwidth label directly.
        final String mbitPerSecString = String.format(" %.2f MBit/s", speedInMbitPerSecond);
        if (textBlockMapper != null) {
            setBandwidthText(textBlockMapper.getText(TBIDs.BANDWIDTH_WORKSHOP) + mbitPerSecString);
        }

        final int overallProgressNormalized = progress.getOverallProgressNormalized();
        // Bandwidth is checked only while progress is below 100, so an update reporting 100 raises
        // no new warning.
        if (overallProgressNormalized < MAX_PROGRESS) {
            bandwidthGuiWarningsHandler.checkBandwidthCheckInBytesPerSecond(overallSpeedInBytesPerSecond);
        }

        final int overallState = progress.getOverallState();

        //Progress: stays below 100 until the overall state reports completion (state 2)
        if (overallProgressNormalized >= 0 && overallProgressNormalized <= MAX_PROGRESS) {
            // For example, normalized 100 with state 1 shows 99, and with state 2 shows 100.
            // Values below 0 or above 100 leave the bar as it was.
            if (overallProgressNormalized == MAX_PROGRESS && overallState != 2) {
                setProgress(MAX_PROGRESS_BEFORE_COMPLETE);
            } else {
                setProgress(overallProgressNormalized);
            }
        }
    }

    /**
     * Needs a non-null textBlockMapper; its only caller runs inside the mapper null check.
     */
    private String getDescription(final int numberOfAllFiles) {
        if (numberOfAllFiles > 1) {
            return textBlockMapper.getText(TBIDs_CopyModule.RDS_TO_XENTRY_WITH_NUMBER_OF_FILES,
                    new String[] { String.valueOf(numberOfAllFiles) });
        }
        return textBlockMapper.getText(TBIDs_CopyModule.RDS_TO_XENTRY_WITH_ONE_FILE);
    }
}
