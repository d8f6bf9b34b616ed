/*
 * Turns each bandwidth sample into warning state in the GUI. The checker decides whether the
 * sample is acceptable, and the presenter shows or recolors a warning text. A failing sample
 * creates and shows the warning in red when its text is empty, and otherwise turns an existing
 * warning red. A passing sample turns an existing warning black but does not hide it. The first
 * failure seen by a handler is reported once to AquaReport, and warn logs are written only when
 * the warning color actually switches.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.updatecalculation.vp.xus.AquaReport;

import java.awt.Color;
import java.util.Objects;

/**
 * Checks if a bandwidth check fails
 * 
 *
 */
public class BandwidthGuiWarningsHandler {

	private static final IBProtocol logger = IBProtocol.getLogger(BandwidthGuiWarningsHandler.class);

	/**
	 * The checker's minimum drives the pass/fail decision and also appears, converted to Mbit/s,
	 * in the warning text and the logs.
	 */
	private final MinimumAverageBandwidthChecker bandwidthChecker;
	private final ITextBlockMapper textBlockMapper;
	private final IBandwidthWarningPresenter bandWidthPresenter;
	/**
	 * Set on the first failing sample and never reset, so AquaReport is called at most once per
	 * handler instance.
	 */
	private boolean warningLoggedToAqua;

	public BandwidthGuiWarningsHandler(IBandwidthWarningPresenter bandWidthPresenter,
			MinimumAverageBandwidthChecker bandwidthChecker) {
		this.bandWidthPresenter = bandWidthPresenter;
		this.bandwidthChecker = bandwidthChecker;
		this.textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class)
				.getTextBlockMapper();
	}

	/**
	 * Check if the given bandwidth is ok.
	 */
	public void checkBandwidthCheckInBytesPerSecond(double bytesSec) {
		boolean isBandwidthOk = bandwidthChecker.isBandwidthOkInBytesPerSecond(bytesSec);
		// A passing sample with no warning shown changes nothing; with a warning shown it only
		// recolors it black.
		if (isBandwidthOk) {
			if (!bandWidthPresenter.isBandwidthWarningEmpty()) {
				updateWarningColors(Color.BLACK);
			}
		} else {
			if (!warningLoggedToAqua) {
				AquaReport.logXusBandwidthWarning();
				warningLoggedToAqua = true;
			}
			// An empty warning text means no warning was built yet, so the text is built once and
			// later failures only recolor it.
			if (bandWidthPresenter.isBandwidthWarningEmpty()) {
				initializeWarning();
			} else {
				updateWarningColors(Color.RED);
			}
		}
	}

	private void initializeWarning() {
		setWarningColors(Color.RED);
		String info = textBlockMapper.getText(TBIDs.HINT);
		// The minimum is printed in Mbit/s without decimals, e.g. 2,500,000 B/s becomes 20 Mbit/s
		// and is inserted as "20".
		String minBand = textBlockMapper.getText(TBIDs.OPTI_BANDWIDTH, new String[] { String.format("%.0f",
				BandwidthConverter.bytesSecToMbitSec(bandwidthChecker.getMinimumBandwidthInBytesPerSec())) });
		String doSomething = textBlockMapper.getText(TBIDs.IMPROVE_NETWORK_PERFORMANCE);
		bandWidthPresenter
				.setBandwidthWarningText(info + System.lineSeparator() + minBand + System.lineSeparator() + doSomething);
		bandWidthPresenter.setBandwidthWarningVisible(true);
	}

	private void updateWarningColors(Color color) {
		// Skips the update when the presenter already shows this color, so the logs and presenter
		// calls happen only on a change.
		if (!Objects.equals(bandWidthPresenter.getBandwidthWarningColor(), color)) {
			setWarningColors(color);
		}
	}

	private void setWarningColors(Color color) {
		// Logging must run before the presenter is updated, because the change checks compare
		// against the presenter's current color.
		logBandwidthWarningIfColorChanges(color);
		bandWidthPresenter.setWarningColors(color);
	}

	private void logBandwidthWarningIfColorChanges(Color color) {
		if (colorWillChangeToRed(color)) {
			logger.warn(String.format("Insufficient bandwidth identified. Bandwidth is lower than the recommended bandwidth of %.0f Mbit/s",
					BandwidthConverter.bytesSecToMbitSec(bandwidthChecker.getMinimumBandwidthInBytesPerSec())));
			// This line logs the raw bytes per second, whereas the return-to-normal branch below
			// logs Mbit/s.
			logger.warn("Current bandwidth in bytes/s: " + bandwidthChecker.getCurrentBandwidthInBytesPerSec());
		} else if (colorWillChangeToBlack(color)) {
			logger.warn(String.format("Bandwidth is back to recommended bandwidth of %.0f Mbit/s",
					BandwidthConverter.bytesSecToMbitSec(bandwidthChecker.getMinimumBandwidthInBytesPerSec())));
			logger.warn("Current bandwidth in MBit/s: " + BandwidthConverter
					.bytesSecToMbitSec(bandwidthChecker.getCurrentBandwidthInBytesPerSec()));
		}
	}

	private boolean colorWillChangeToRed(Color color) {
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
