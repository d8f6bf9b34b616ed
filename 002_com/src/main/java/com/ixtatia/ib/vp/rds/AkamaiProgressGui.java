/*
 * Shows a cancelable progress view while RDS status requests run. init builds the Swing panel
 * (progress bar, file counter, bandwidth label, a hidden warning area and a cancel button) and
 * pushes it onto the view manager. Each rdsProcessEvent stores the latest Progress, switches the
 * bar to determinate, feeds the bandwidth to the warnings handler and restarts a one-second timer
 * whose task counts the estimated time down and refreshes the texts. cancel sets a flag that turns
 * later events and timer ticks into no-ops, and removeView takes the view down and stops the
 * timer. init must run before the first event, because the handler and labels used there are
 * created in init.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.progress.ProgressBarView;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class AkamaiProgressGui implements ProgressListener {
    private static final IBProtocol logger = IBProtocol.getLogger(AkamaiProgressGui.class);
    /**
     * Border insets of the button panel in pixels; WIDTH and HEIGHT size the fixed 10x0 gap placed
     * after the cancel button.
     */
    private final static int TOP = 5;
    private final static int LEFT = 5;
    private final static int BOTTOM = 5;
    private final static int RIGHT = 5;
    private final static int WIDTH = 10;
    private final static int HEIGHT = 0;
    /**
     * The timer fires first after DELAY (0 ms, so at once) and then every PERIOD ms, so one tick
     * equals the one-second decrement of the countdown.
     */
    private static final int PERIOD = 1000;
    private static final int DELAY = 0;
    private final IViewManager viewManager;
    private final ProgressBarView progressBarView;
    private final EstimatedTimeConverter timeConverter;
    private final RdsStatusRequestHandler rdsStatusRequestHandler;
    /**
     * Latest event; the timer task reads it for the file counter. It is assigned before any timer
     * is created, so the task never sees it as null.
     */
    private Progress progress;
    /**
     * Replaced on every event; the previous one is cancelled first so only one countdown is
     * running.
     */
    private Timer timer;
    /**
     * Set only by cancel and never reset, so a cancelled listener ignores all further events and
     * timer ticks.
     */
    private boolean stopProcessingEvents;
    private IView cancelableProgressView;
    private JLabel bandwidthLabel;
    private JLabel fileXofY;
    private final MinimumAverageBandwidthChecker minimumAverageBandwidthChecker;
    private BandwidthGuiWarningsHandler bandwidthGuiWarningsHandler;
    private final AverageBandwidthCalculator averageBandwidthCalculator;

    public AkamaiProgressGui(final IViewManager viewManager, final ProgressBarView progressBarView,
            final RdsStatusRequestHandler rdsStatusRequestHandler,
            final AverageBandwidthCalculator averageBandwidthCalculator) {
        this.viewManager = viewManager;
        this.progressBarView = progressBarView;
        this.timeConverter = new EstimatedTimeConverter();
        this.rdsStatusRequestHandler = rdsStatusRequestHandler;
        this.averageBandwidthCalculator = averageBandwidthCalculator;
        // In XUS_LIGHT mode the checker gets only the calculator; otherwise it also gets the fixed
        // value 786432.0 and the WITH_WARMUP option.
        this.minimumAverageBandwidthChecker =
                (XusInfo.getXusMode() == XusMode.XUS_LIGHT)
                    ? new MinimumAverageBandwidthChecker(averageBandwidthCalculator)
                    : new MinimumAverageBandwidthChecker(786432.0,
                        MinimumAverageBandwidthChecker.Warmup.WITH_WARMUP, averageBandwidthCalculator);
    }

    @Override
    public void init() {
        final ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).
                getComponentFactory();

        // The bar stays indeterminate with the waiting text until the first event arrives.
        progressBarView.setIndeterminate(true);
        progressBarView.setText(getWartenAufDatenString());
        // button panel with cancel button
        final JPanel buttonPanel = new JPanel();
        buttonPanel.setBackground(SwingDeliveryUI.getDCX_NOBLE_GRAY_30());
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(TOP, LEFT, BOTTOM, RIGHT));

        final Box.Filler dummyButton = componentFactory.createDummyButton();
        buttonPanel.add(dummyButton);

        final ITextBlockMapper textBlockMapper =
                ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
        buttonPanel.add(componentFactory.createButton(
                new CancelRdsQueriesAction(rdsStatusRequestHandler, textBlockMapper.getText(TBIDs.CANCEL, "Abbrechen"))));

        buttonPanel.add(Box.createRigidArea(new Dimension(WIDTH, HEIGHT)));

        // With BoxLayout.LINE_AXIS the trailing glue takes all spare width, so the filler, button
        // and gap stay packed at the left.
        buttonPanel.add(Box.createHorizontalGlue());

        /* Progrssbar */
        final JPanel progressBarPanel = progressBarView.getMainPanel();

        final JPanel additionalInfo = new JPanel();
        additionalInfo.setLayout(new GridBagLayout());
        additionalInfo.setBackground(Color.WHITE);

        fileXofY = componentFactory.createLabel("");
        additionalInfo.add(fileXofY, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0d, 0.0d)
                .setInsets(0, 0, 10, 0));

        bandwidthLabel = componentFactory.createLabel("");
        additionalInfo.add(bandwidthLabel,
                new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0d, 0.0d)
                        .setInsets(0, 0, 10, 0));

        // Starts hidden; it is handed to the warnings handler created at the end of init.
        final JTextArea bandwidthWarning = componentFactory.createTextArea("", true);
        bandwidthWarning.setVisible(false);
        additionalInfo.add(bandwidthWarning,
                new ExtGridBagConstraints(0, 2).setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0d, 0.0d)
                        .setInsets(0, 0, 10, 0));

        final JPanel progressAndInfoPanel = new JPanel();
        progressAndInfoPanel.setBackground(Color.WHITE);
        progressAndInfoPanel.setLayout(new GridBagLayout());

        progressAndInfoPanel.add(progressBarPanel,
                new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0d, 0.0d)
                        .setInsets(0, 0, 10, 0));

        progressAndInfoPanel.add(additionalInfo,
                new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0d, 0.0d)
                        .setInsets(0, 0, 10, 0));

        // Only this last row has weighty 1.0, so it takes all spare height and the rows above stay
        // at the top instead of being centred vertically.
        final JPanel thisIsOnlyUsedToMakeGridBagLayoutWorkAsExcpected = new JPanel();
        thisIsOnlyUsedToMakeGridBagLayoutWorkAsExcpected.setBackground(Color.WHITE);
        progressAndInfoPanel.add(
                thisIsOnlyUsedToMakeGridBagLayoutWorkAsExcpected,
                new ExtGridBagConstraints(0, 2).setFill(
                        GridBagConstraints.BOTH).setWeight(1.0d, 1.0d).setInsets(0, 0, 10, 0));

        /* Zusammensetzen */
        final JPanel buttonProgressView = IbPanelHelper.wrapContentAndButtonPanelInScrollPane(componentFactory,
                progressAndInfoPanel, buttonPanel);

        // PanelView reports this name as its view name.
        buttonProgressView.setName("AkamaiToRdsProgressView");

        cancelableProgressView = new PanelView(buttonProgressView);
        // The view is pushed only after the whole panel is assembled.
        viewManager.pushView(cancelableProgressView);

        // Created last in init; an event before init would find this field still null.
        bandwidthGuiWarningsHandler = new BandwidthGuiWarningsHandler(minimumAverageBandwidthChecker, bandwidthLabel, bandwidthWarning,
                textBlockMapper);
    }

    @Override
    public void rdsProcessEvent(final Progress rdsEvent) {
        logger.debug("Processing progress event: " + rdsEvent);
        // Ignores events after cancel so the aborting text and indeterminate bar are not
        // overwritten.
        if (stopProcessingEvents){
            return;
        }
        if (progressBarView.isIndeterminate()) {
            progressBarView.setIndeterminate(false);
        }
        progress = rdsEvent;

        // The warning check uses the bandwidth carried by the event, while the label below shows
        // the calculator's last added value.
        bandwidthGuiWarningsHandler.checkBandwidthCheck(progress.getBandwidthInBytesPerSecond());

        final ITextBlockMapper textBlockMapper =
                ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
        // The label text is set on the Swing event thread; the text block mapper is fetched here
        // and captured by the lambda.
        SwingUtilities.invokeLater(() -> bandwidthLabel.setText(
                                        textBlockMapper.getText(TBIDs.BANDWIDTH_INET, "Bandwidth ")
                                        + String.format(" %.2f MBit/s",
                                        BandwidthConverter.bytesSecToMbitSec(averageBandwidthCalculator
                                                .getLastAddedBandwidthInBytesPerSec()))));

        // Max is set before the current value so the bar scales the new value against the new
        // total.
        progressBarView.setMax(progress.getMaxProgress());
        progressBarView.setProgress(progress.getCurrentProgress());

        // Cancels the countdown from the previous event so the new one restarts from the fresh
        // estimate.
        stopTimer();

        // Daemon timer, so its thread does not keep the JVM running.
        timer = new Timer("GUI Refresh Timer Akamai", true); // refreshes the progress text every second
        timer.scheduleAtFixedRate(new EstimatedTimeCountdownTimer(
                progress.getEstimatedTime().getEstimatedTimeInSeconds()), // countdown from estimated time
                DELAY, PERIOD);
    }

    /**
     * Leaves the field pointing at the cancelled timer; calling Timer.cancel again is harmless, so
     * repeated calls are fine.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void removeView() {
        // Null when init was never called, in which case there is no view to remove.
        if (cancelableProgressView != null) {
            viewManager.removeView(cancelableProgressView);
        }

        stopTimer();
    }

    @Override
    public void cancel() {
        final ITextBlockMapper textBlockMapper =
                ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
        // The flag is set before the UI changes so a late event or tick does not replace the
        // aborting state.
        stopProcessingEvents = true;
        progressBarView.setIndeterminate(true);
        progressBarView.setText(textBlockMapper.getText(TBIDs.ABORTING_REQUEST, "Anfrage wird abgebrochen ..."));
        // Percent is hidden because the bar is indeterminate while aborting.
        progressBarView.setShowPercent(false);

        stopTimer();
    }

    private String getWartenAufDatenString() {
        final ITextBlockMapper textBlockMapper =
                ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
        return textBlockMapper.getText(TBIDs_CopyModule.WAITING_FOR_DATA);
    }

    /**
     * One task per event; it starts from that event's estimate and counts down by one each tick.
     */
    private class EstimatedTimeCountdownTimer extends TimerTask {
        /**
         * Only changed by run, which decrements it once per tick.
         */
        private long timeToCompletionInSeconds;

        EstimatedTimeCountdownTimer(final long estimatedTimeToCompletionInSeconds) {
            this.timeToCompletionInSeconds = estimatedTimeToCompletionInSeconds; // estimated time from last progress event
        }

        @Override
        public void run() {
            // A tick already queued when cancel runs does nothing.
            if (stopProcessingEvents) {
                return;
            }

            final ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
            // Builds "<transfer text> <remaining-time label>: <time>", where the time part falls
            // back to the waiting text.
            final String message = String.format("%s %s %s",
                    textBlockMapper.getText(TBIDs_CopyModule.AKAMAI_TO_RDS),
                    getRestzeitString(),
                    getEstimatedTimeString(timeToCompletionInSeconds));
            progressBarView.setText(message);
            SwingUtilities.invokeLater( () -> fileXofY.setText(getStringFileXofY()));

            // Long.MAX_VALUE marks an unknown estimate and is never counted down; counting stops
            // at 0. With an estimate of 3 the ticks show 3, 2, 1, then the waiting text from the
            // fourth tick on.
            if (timeToCompletionInSeconds != Long.MAX_VALUE && timeToCompletionInSeconds > 0) {
                timeToCompletionInSeconds--; // COUNT ONE SECOND DOWN
            }
        }

        private String getEstimatedTimeString(final long timeToCompletionInSeconds) {
            // Unknown (Long.MAX_VALUE) or used-up estimates show the waiting text instead of a
            // time.
            if (timeToCompletionInSeconds == Long.MAX_VALUE || timeToCompletionInSeconds <= 0) {
                final ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
                return textBlockMapper.getText(TBIDs_CopyModule.WAITING_FOR_DATA);
            }
            return timeConverter.convertToString(timeToCompletionInSeconds);

        }

        private String getRestzeitString() {
            final ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
            return String.valueOf(textBlockMapper.getText(TBIDs_CopyModule.REMAINING_TIME)) + ":";
        }

        private String getStringFileXofY() {
            final int numberOfAllRequestedFiles = progress.getNumberOfAllRequestedFiles();
            int numberOfFilesWithUrl = progress.getNumberOfFilesWithUrl();

            // Shows the count of files with URL plus one while fewer than all have one: 4 of 10
            // displays "5 of 10", while 10 of 10 stays "10 of 10".
            if (numberOfFilesWithUrl < numberOfAllRequestedFiles) {
                numberOfFilesWithUrl++;
            }

            numberOfFilesWithUrl = getNumberOfFilesWithUrlWithinValidRange(numberOfAllRequestedFiles, numberOfFilesWithUrl);

            final ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
            return textBlockMapper.getText(TBIDs.FILE_X_FROM_Y, String.valueOf(numberOfFilesWithUrl), String.valueOf(numberOfAllRequestedFiles));
        }

        /**
         * Clamps the counter to the total: with 12 files with URL out of 10 requested, no
         * increment happens and 10 is shown.
         */
        private int getNumberOfFilesWithUrlWithinValidRange(final int numberOfAllRequestedFiles, final int numberOfFilesWithUrl) {
            return Math.min(numberOfFilesWithUrl, numberOfAllRequestedFiles);
        }
    }
}
