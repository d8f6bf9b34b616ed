/*
 * Adapts the Akamai progress view for the handler and for the bandwidth warnings: nearly every
 * method forwards one call to the view, while present and removeView push the view onto, or remove
 * it from, the view manager. The constructor builds a BandwidthGuiWarningsHandler with this
 * presenter as its warning target, so checkBandwidthCheck goes to that handler, and the warning
 * setters and getters here write to and read from the same view. The view starts indeterminate,
 * showing the waiting-for-data text, with its cancel button bound to an action over the RDS status
 * request handler.
 */
package com.ixtatia.ib.vp.rds;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;
import com.ixtatia.ib.ui.views.progress.vp.IAkamaiProgressView;
import com.ixtatia.ib.vp.common.TBIDs_CopyModule;
import com.ixtatia.ib.vp.common.copymodule.AverageBandwidthCalculator;
import com.ixtatia.ib.vp.common.copymodule.BandwidthGuiWarningsHandler;
import com.ixtatia.ib.vp.common.copymodule.IBandwidthWarningPresenter;
import com.ixtatia.ib.vp.common.copymodule.MinimumAverageBandwidthChecker;
import com.ixtatia.ib.vp.common.copymodule.ui.AkamaiProgressUiContext;

import java.awt.Color;

public class AkamaiProgressPresenter implements IAkamaiProgressPresenter, IBandwidthWarningPresenter {

	private final IViewManager viewManager;
	private final BandwidthGuiWarningsHandler bandwidthGuiWarningsHandler;
	private final IAkamaiProgressView progressBarView;

	public AkamaiProgressPresenter(final AkamaiProgressUiContext uiContext, final IAkamaiProgressView progressBarView) {
		this.progressBarView = progressBarView;
		this.viewManager = uiContext.getViewManager();

		final AverageBandwidthCalculator averageBandwidthCalculator = uiContext.getAverageBandwidthCalculator();
		// XUS_LIGHT uses the checker's single-argument constructor; any other mode passes an
		// explicit threshold of 3.25E06 with warmup. Both read the average bandwidth calculator
		// from the UI context.
		final MinimumAverageBandwidthChecker minimumAverageBandwidthChecker = XusInfo.getXusMode() == XusMode.XUS_LIGHT
				? new MinimumAverageBandwidthChecker(averageBandwidthCalculator)
				: new MinimumAverageBandwidthChecker(3.25E06, MinimumAverageBandwidthChecker.Warmup.WITH_WARMUP, averageBandwidthCalculator);

		this.bandwidthGuiWarningsHandler = new BandwidthGuiWarningsHandler(this, minimumAverageBandwidthChecker);

		// This is the state until the first progress event, when the handler switches the bar to
		// determinate.
		progressBarView.setIndeterminate(true);
		progressBarView.setText(uiContext.getTextBlockMapper().getText(TBIDs_CopyModule.WAITING_FOR_DATA));
		progressBarView.bindAction(ButtonPanelElement.CANCEL, new CancelRdsQueriesAction(uiContext.getRdsStatusRequestHandler()));
	}

	@Override
	public void present() {
		viewManager.pushView(progressBarView);
	}

	@Override
	public void removeView() {
		viewManager.removeView(progressBarView);
	}

	@Override
	public void setWarningColors(final Color color) {
		progressBarView.setWarningColors(color);
	}

	@Override
	public boolean isBandwidthWarningEmpty() {
		return progressBarView.isBandwidthWarningEmpty();
	}

	@Override
	public void setBandwidthWarningText(final String bandwidthWarningText) {
		progressBarView.setBandwidthWarningText(bandwidthWarningText);
	}

	@Override
	public void setBandwidthWarningVisible(final boolean visible) {
		progressBarView.setBandwidthWarningVisible(visible);
	}

	@Override
	public Color getBandwidthWarningColor() {
		return progressBarView.getBandwidthWarningColor();
	}

	@Override
	public void setIndeterminate(final boolean indeterminate) {
		progressBarView.setIndeterminate(indeterminate);
	}

	@Override
	public void setText(final String text) {
		progressBarView.setText(text);
	}

	@Override
	public boolean isIndeterminate() {
		return progressBarView.isIndeterminate();
	}

	@Override
	public void setBandwidthText(final String bandwidthText) {
		progressBarView.setBandwidthText(bandwidthText);
	}

	@Override
	public void setMax(final int maxProgress) {
		progressBarView.setMax(maxProgress);
	}

	@Override
	public void setProgress(final int currentProgress) {
		progressBarView.setProgress(currentProgress);
	}

	@Override
	public void setShowPercent(final boolean showPercent) {
		progressBarView.setShowPercent(showPercent);
	}

	@Override
	public void setFileXofYText(final String fileXofY) {
		progressBarView.setFileXofYText(fileXofY);
	}

	/**
	 * Passes the raw event bandwidth to the warnings handler, which was given this presenter as
	 * the target for warning updates.
	 */
	@Override
	public void checkBandwidthCheck(final long bandwidthInBytesPerSecond) {
		bandwidthGuiWarningsHandler.checkBandwidthCheckInBytesPerSecond(bandwidthInBytesPerSecond);
	}
}
