/*
 * Drives the Akamai progress view from RDS progress events. Each event is stored, its values are
 * pushed to the presenter, and a one-second daemon timer is restarted to count down the event's
 * estimated seconds. The timer task reads the stored event and the stop flag on the timer thread
 * to write the remaining-time text and the file X of Y line. cancel sets the flag, which makes
 * both the event handler and any running tick return early, and also stops the timer.
 * removeProgressView removes the view and stops the timer.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.updatecalculation.vp.common.TBIDs_CopyModule;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.AverageBandwidthCalculator;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.BandwidthConverter;

import java.util.Timer;
import java.util.TimerTask;

public class AkamaiProgressHandler implements RdsProgressListener {

	private static final IBProtocol logger = IBProtocol.getLogger(AkamaiProgressHandler.class);

	private static final int PERIOD = 1000;
	private static final int DELAY = 0;
	private final EstimatedTimeConverter timeConverter;

	/**
	 * The most recent event, written by rdsProcessEvent and read by the countdown task on the
	 * timer thread.
	 */
	private Progress progress;
	private Timer timer;
	/**
	 * Set only by cancel and never cleared, so after cancellation every later event and timer tick
	 * is ignored.
	 */
	private boolean stopProcessingEvents;
	private final AverageBandwidthCalculator averageBandwidthCalculator;
	private final IAkamaiProgressPresenter progressBarPresenter;
	private final ITextBlockMapper textBlockMapper;

	public AkamaiProgressHandler(final IAkamaiProgressPresenter progressPresenter,
								 final ITextBlockMapper textBlockMapper,
								 final AverageBandwidthCalculator averageBandwidthCalculator) {
		this.progressBarPresenter = progressPresenter;
		this.textBlockMapper = textBlockMapper;
		this.timeConverter = new EstimatedTimeConverter();
		this.averageBandwidthCalculator = averageBandwidthCalculator;
	}

	@Override
	public void rdsProcessEvent(final Progress rdsEvent) {
		logger.debug("Processing progress event: " + rdsEvent);

		if (stopProcessingEvents) {
			return;
		}

		// reset the bar to determinate mode on the first progress event
		if (progressBarPresenter.isIndeterminate()) {
			progressBarPresenter.setIndeterminate(false);
		}

		progress = rdsEvent;

		progressBarPresenter.checkBandwidthCheck(progress.getBandwidthInBytesPerSecond());

		// The bandwidth shown comes from the average calculator's last added value; the event's
		// own bandwidth only feeds the warning check above.
		final String bandwidthMbit = String.format("%s %.2f MBit/s", textBlockMapper.getText(TBIDs.BANDWIDTH_INET), BandwidthConverter
				.bytesSecToMbitSec(averageBandwidthCalculator.getLastAddedBandwidthInBytesPerSec()));
		progressBarPresenter.setBandwidthText(bandwidthMbit);

		progressBarPresenter.setMax(progress.getMaxProgress());
		progressBarPresenter.setProgress(progress.getCurrentProgress());

		// Each event replaces the countdown: the old timer is cancelled and a new daemon timer
		// starts at once, ticking every PERIOD ms from the event's fresh estimate.
		stopTimer();
		timer = new Timer("GUI Refresh Timer Akamai", true);
		timer.scheduleAtFixedRate(new EstimatedTimeCountdownTimer(progress.getEstimatedTime()
				.getEstimatedTimeInSeconds()), DELAY, PERIOD);
	}

	/**
	 * Cancels without clearing the field; cancelling an already cancelled Timer has no effect, so
	 * repeated calls do nothing.
	 */
	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public void showProgressView() {
		progressBarPresenter.present();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Removes the progress panel view from the view manager and stops the timer.
	 */
	@Override
	public void removeProgressView() {
		if (progressBarPresenter != null) {
			progressBarPresenter.removeView();
		}
		stopTimer();
	}

	/**
	 * Cancels the RDS progress bar. No more input from the event is taken. Shows a text that cancellation is requested.
	 */
	@Override
	public void cancel() {
		stopProcessingEvents = true;
		progressBarPresenter.setIndeterminate(true);
		progressBarPresenter.setText(textBlockMapper.getText(TBIDs.ABORTING_REQUEST, "Anfrage wird abgebrochen ..."));
		progressBarPresenter.setShowPercent(false);
		stopTimer();
	}

	/**
	 * Counts down one timer's estimate; Long.MAX_VALUE or a value at or below zero counts as
	 * unknown and is never decremented.
	 */
	private class EstimatedTimeCountdownTimer extends TimerTask {

		private long timeToCompletionInSeconds;

		EstimatedTimeCountdownTimer(final long estimatedTimeToCompletionInSeconds) {
			this.timeToCompletionInSeconds = estimatedTimeToCompletionInSeconds;
		}

		@Override
		public void run() {
			if (stopProcessingEvents) {
				return;
			}

			final String progressbarText = String.format("%s %s %s", textBlockMapper.getText(TBIDs_CopyModule.AKAMAI_TO_RDS),
					getRestzeitString(), getEstimatedTimeString(timeToCompletionInSeconds));

			progressBarPresenter.setText(progressbarText);
			progressBarPresenter.setFileXofYText(getStringFileXofY());

			// Example: an estimate of 3 shows 3, 2 and 1 on successive ticks; at 0 the decrement
			// stops and the waiting-for-data text is shown.
			if ((timeToCompletionInSeconds != Long.MAX_VALUE) && (timeToCompletionInSeconds > 0)) {
				timeToCompletionInSeconds--;
			}
		}

		private String getEstimatedTimeString(final long timeToCompletionInSeconds) {
			if ((timeToCompletionInSeconds == Long.MAX_VALUE) || (timeToCompletionInSeconds <= 0)) {
				return textBlockMapper.getText(TBIDs_CopyModule.WAITING_FOR_DATA);
			}
			else {
				return timeConverter.convertToString(timeToCompletionInSeconds);
			}
		}

		private String getRestzeitString() {
			return textBlockMapper.getText(TBIDs_CopyModule.REMAINING_TIME) + ":";
		}

		/**
		 * Shows one past the count of files with a URL, capped at the total. Example: 2 of 5 gives
		 * 3 of 5, 5 of 5 stays 5, and 7 of 5 is clamped to 5.
		 */
		private String getStringFileXofY() {
			final int numberOfAllRequestedFiles = progress.getNumberOfAllRequestedFiles();
			int numberOfFilesWithUrl = progress.getNumberOfFilesWithUrl();
			if (numberOfFilesWithUrl < numberOfAllRequestedFiles) {
				numberOfFilesWithUrl++;
			}
			numberOfFilesWithUrl = getNumberOfFilesWithUrlWithinValidRange(numberOfAllRequestedFiles,
					numberOfFilesWithUrl);

			return textBlockMapper.getText(TBIDs_CopyModule.FILE_X_FROM_Y, String.valueOf(numberOfFilesWithUrl), String.valueOf(numberOfAllRequestedFiles));
		}

		private int getNumberOfFilesWithUrlWithinValidRange(final int numberOfAllRequestedFiles,
															final int numberOfFilesWithUrl) {
			return Math.min(numberOfFilesWithUrl, numberOfAllRequestedFiles);
		}

	}

}
