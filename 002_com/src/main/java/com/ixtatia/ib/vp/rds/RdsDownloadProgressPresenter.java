package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.format.TimeFormatter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.views.progress.vp.IRdsXusDownloadProgressView;
import com.ixtatia.ib.updatecalculation.vp.common.TBIDs_CopyModule;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.SISizes;

import java.awt.Color;

/**
 * This is the presenter for updating states of the progress views during a
 * download process.
 */
public class RdsDownloadProgressPresenter implements IRdsDownloadProgressPresenter {

	private static final IBProtocol logger = IBProtocol.getLogger(RdsDownloadProgressPresenter.class);
	private final IViewManager viewManager;
	private final IRdsXusDownloadProgressView progressView;
	private final ITextBlockMapper textBlockMapper;
	private final TimeFormatter timeFormatter;

	/**
	 * Constructor for a rds download progress presenter.
	 *
	 * @param viewManager
	 *            the view manager
	 * @param textBlockMapper
	 *            the text block mapper
	 * @param progressView
	 *            the progress view
	 */
	public RdsDownloadProgressPresenter(final IViewManager viewManager, final ITextBlockMapper textBlockMapper,
			final IRdsXusDownloadProgressView progressView) {
		this.viewManager = viewManager;
		this.progressView = progressView;
		this.textBlockMapper = textBlockMapper;

		// Without a text block mapper the formatter falls back to fixed unit labels.
		if (textBlockMapper != null) {
			timeFormatter = new TimeFormatter(textBlockMapper);
		} else {
			timeFormatter = new TimeFormatter("days", "hr", "min", "sec");
		}
	}

	@Override
	public void showView() {
		// The bar stays indeterminate from here until the first non-null update() sets a real
		// value.
		progressView.setMax(100);
		progressView.setIndeterminate(true);
		// Without a text block mapper, as the constructor allows, the view is shown without text.
		if (textBlockMapper != null) {
			progressView.setText(String.format("%s %s", getUsecaseDescription(), textBlockMapper.getText(TBIDs_CopyModule.WAITING_FOR_DATA)));
		}
		viewManager.pushView(progressView);
	}

	@Override
	public void removeView() {
		viewManager.removeView(progressView);
	}

	private String getUsecaseDescription() {
		return textBlockMapper.getText(TBIDs_CopyModule.RDS_TO_XENTRY);
	}

	@Override
	public boolean isBandwidthWarningEmpty() {
		return progressView.isBandwidthWarningEmpty();
	}

	@Override
	public void setBandwidthWarningText(final String text) {
		progressView.setBandwidthWarningText(text);
	}

	@Override
	public void setBandwidthWarningVisible(final boolean visible) {
		progressView.setBandwidthWarningVisible(visible);
	}

	@Override
	public Color getBandwidthWarningColor() {
		return progressView.getBandwidthWarningColor();
	}

	@Override
	public void setWarningColors(final Color color) {
		progressView.setWarningColors(color);
	}

	/**
	 * Getter for the isIndeterminate state of the progress view.
	 *
	 * @return true - if isIndeterminate is set on the progress view
	 */
	@Override
	public boolean isIndeterminate() {
		return progressView.isIndeterminate();
	}

	/**
	 * Setter for the isIndeterminate state of the progress view.
	 *
	 * @param isIndeterminate
	 *            - the state of the isIndeterminate of the progress view
	 */
	private void setIndeterminate(final boolean isIndeterminate) {
		progressView.setIndeterminate(isIndeterminate);
	}

	/**
	 * Sets the text notification.
	 *
	 * @param text
	 *            text notification
	 */
	private void setText(final String text) {
		progressView.setText(text);
	}

	/**
	 * Sets the progress regarding x megabyte of y.
	 *
	 * @param xMegabyteOfY
	 *            progress regarding x mbyte of y
	 */
	private void setXMegabyteOfY(final String xMegabyteOfY) {
		progressView.setXMegabyteOfY(xMegabyteOfY);
	}

	private void setBandwidthText(final String bandwidthText) {
		progressView.setBandwidthText(bandwidthText);
	}

	/**
	 * Sets the progress bars progress value.
	 *
	 * @param progress
	 *            the progress value
	 */
	private void setProgress(final long progress) {
		// Negative values are ignored and the bar keeps its last value.
		if (progress < 0) {
			return;
		}

		// Values above the int range are capped, e.g. 3000000000 shows as 2147483647.
		if (progress <= Integer.MAX_VALUE) {
			progressView.setProgress((int) progress);
		} else {
			progressView.setProgress(Integer.MAX_VALUE);
		}
	}

	@Override
	public void update(final OverallState progress) {
		if (progress == null) {
			logger.warn(
					"Progress update called with null progress object. Skipping the GUI update with this object.");
			return;
		}

		// The first update switches the bar from indeterminate to a real value; later calls leave
		// it as it is.
		if (isIndeterminate()) {
			setIndeterminate(false);
		}

		// Without a text block mapper only the progress value is set.
		if (textBlockMapper != null) {
			setProgressViewState(formatRemainingTime(progress), formatFileXofY(progress), formatXofYMbytes(progress),
					formatBandwith(progress), progress.getCurrentProgress());
		} else {
			setProgress(progress.getCurrentProgress());
		}
	}

	private void setProgressViewState(final String remainingTime, final String fileXofY, final String xMbyteOfY, final String bandwidthText,
			final long progress) {
		// The use case text comes first, the same prefix showView() puts before the waiting text.
		setText(String.format("%s %s", getUsecaseDescription(), remainingTime));
		setXMegabyteOfY(xMbyteOfY);
		setBandwidthText(bandwidthText);
		setProgress(progress);
	}

	private String formatBandwith(final OverallState progress) {
		// Two decimals in the default locale, e.g. 12.345 becomes " 12.35 MBit/s", possibly with a
		// comma as separator.
		return textBlockMapper.getText(TBIDs.BANDWIDTH_WORKSHOP) + String.format(" %.2f MBit/s", progress.getBandwidth());
	}

	private String formatXofYMbytes(final OverallState progress) {
		return String.format("%s %s / %s", textBlockMapper.getText(TBIDs.FILESIZE), SISizes.format(progress.getSizeOfProcessedFiles()),
				SISizes.format(progress.getSizeOfAllFiles()));
	}

	private String formatRemainingTime(final OverallState progress) {
		// The mapper receives a fixed one-element argument array along with the id.
		return textBlockMapper.getText(TBIDs_CopyModule.REMAINING_TIME, new String[] { "Restlaufzeit" }) + ": "
				+ getRemainingTimeAsString(progress.getRemainingTimeInSeconds());
	}

	private String formatFileXofY(final OverallState progress) {
		// The counts are passed as strings to fill the text block's placeholders.
		return textBlockMapper.getText(TBIDs_CopyModule.FILE_X_FROM_Y,
				new String[] { String.valueOf(progress.getNumberOfProcessedFiles()), String.valueOf(progress.getNumberOfAllFiles()) });
	}

	private String getRemainingTimeAsString(final long remainingTimeInSeconds) {
		return timeFormatter.formatDurationFromSeconds(remainingTimeInSeconds);
	}
}
