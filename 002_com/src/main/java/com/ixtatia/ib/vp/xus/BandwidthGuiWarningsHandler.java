/*
 * Turns each bandwidth sample into warning state on a presenter. The sample goes to
 * MinimumAverageBandwidthChecker, and its verdict decides whether the warning is created, turned
 * red or turned back to black. The first failing check builds the warning text from text blocks
 * and makes it visible; later checks only change its color. Color changes to red or to black are
 * logged before they are applied to the presenter.
 */
package com.ixtatia.ib.vp.xus;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;

import java.awt.Color;
import java.util.Objects;

class BandwidthGuiWarningsHandler {

	private static final IBProtocol logger = IBProtocol.getLogger(BandwidthGuiWarningsHandler.class);

	private final MinimumAverageBandwidthChecker bandwidthChecker;
	private final ITextBlockMapper textBlockMapper;
	private final IBandwidthWarningPresenter bandWidthPresenter;

	BandwidthGuiWarningsHandler(final IBandwidthWarningPresenter bandWidthPresenter, final MinimumAverageBandwidthChecker bandwidthChecker) {
		this.bandWidthPresenter = bandWidthPresenter;
		this.bandwidthChecker = bandwidthChecker;
		// The text block mapper is looked up once here, so the service must already be registered
		// when this handler is constructed.
		this.textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
	}

	public void checkBandwidthCheck(final double bytesSec) {
		final boolean isBandwidthOk = bandwidthChecker.isBandwidthOk(bytesSec);
		if (isBandwidthOk) {
			// Once a warning exists it is not hidden here; recovered bandwidth only recolors the
			// existing text black.
			if (!bandWidthPresenter.isBandwidthWarningEmpty()) {
				updateWarningColors(Color.BLACK);
			}
		} else {
			// An empty warning means no warning has been built yet, so the first failure builds
			// the full text instead of just recoloring.
			if (bandWidthPresenter.isBandwidthWarningEmpty()) {
				initializeWarning();
			} else {
				updateWarningColors(Color.RED);
			}
		}
	}
	
	private void initializeWarning() {
		setWarningColors(Color.RED);
		final String info = textBlockMapper.getText(TBIDs.HINT);
		// The minimum is shown as whole Mbit/s; the default 3,407,872 bytes/s becomes 3328 KB/s,
		// 26624 kbit/s, then 26 Mbit/s, formatted as "26".
		final String minBand = textBlockMapper.getText(TBIDs.OPTI_BANDWIDTH, new String[] { String.format("%.0f", BandwidthConverter.bytesSecToMbitSec(bandwidthChecker.getMinimumBandwidthInBytesPerSec())) });
		final String doSomething = textBlockMapper.getText(TBIDs.IMPROVE_NETWORK_PERFORMANCE);
		bandWidthPresenter.setBandwidthWarningText(new StringBuilder(String.valueOf(info)).append(System.lineSeparator()).append(minBand).append(System.lineSeparator()).append(doSomething).toString());
		bandWidthPresenter.setBandwidthWarningVisible(true);
	}

	private void updateWarningColors(final Color color) {
		// Objects.equals compares by value, so a color that is already set is not set again and
		// produces no log entry.
		if (!Objects.equals(bandWidthPresenter.getBandwidthWarningColor(), color)) {
			setWarningColors(color);
		}
	}
	
	private void setWarningColors(final Color color) {
		// Logging must run before the presenter is updated, because the change tests read the
		// presenter's current color.
		logBandwidthWarningIfColorChanges(color);
		bandWidthPresenter.setWarningColors(color);
	}

	private void logBandwidthWarningIfColorChanges(final Color color) {
		if (colorWillChangeToRed(color)) {
			logger.warn(String.format("Insufficient bandwidth identified. Bandwidth is lower than the recommended bandwidth of %.0f Mbit/s", 
						BandwidthConverter.bytesSecToMbitSec(bandwidthChecker.getMinimumBandwidthInBytesPerSec())));
			// The red log reports the current average in bytes/s, while the black log below
			// converts it to Mbit/s.
			logger.warn(new StringBuilder("Current bandwidth in bytes/s: ").append(bandwidthChecker.getCurrentBandwidthInBytesPerSec()).toString());
		} else if (colorWillChangeToBlack(color)) {
			logger.warn(String.format("Bandwidth is back to recommended bandwidth of %.0f Mbit/s", 
					BandwidthConverter.bytesSecToMbitSec(bandwidthChecker.getMinimumBandwidthInBytesPerSec())));
			logger.warn(new StringBuilder("Current bandwidth in MBit/s: ").append(BandwidthConverter.bytesSecToMbitSec(bandwidthChecker.getCurrentBandwidthInBytesPerSec())).toString());
		}
	}

	private boolean colorWillChangeToRed(final Color color) {
		// True only when moving to red from any other color, including no color yet.
		if(bandWidthPresenter.getBandwidthWarningColor() != Color.RED && color == Color.RED) {
			return true;
		}
		return false;
	}

	private boolean colorWillChangeToBlack(final Color color) {
		if(bandWidthPresenter.getBandwidthWarningColor() != Color.BLACK && color == Color.BLACK) {
			return true;
		}
		return false;
	}
}
