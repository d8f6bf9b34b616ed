package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.ui.views.flashprogramming.AwtToolkitAccess;

import java.util.TimerTask;

/**
 * Timer task for visualizing a battery warning message.<br>
 * On each run() the warning text is alternately shown and hidden; a beep sounds whenever it is shown.<br>
 */
class WarningBatteryToLowTimer extends TimerTask {
	
	private final IBatteryStatusPresenter batteryStatusPresenter;
	
	private final AwtToolkitAccess awtToolkitAccess;
	
	/**
	 * The flag starts as false, so the first run shows the warning and beeps.
	 */
	private boolean toggleJCompsVisible;
	
	/**
	 * Constructor.
	 * 
	 * @param batteryStatusPresenter
	 *            The presenter showing the battery warning text.
	 */
	public WarningBatteryToLowTimer(final IBatteryStatusPresenter batteryStatusPresenter) { 
		this.batteryStatusPresenter = batteryStatusPresenter;
		// The toolkit access is looked up once, when the task is created, not on every run.
		this.awtToolkitAccess = ServiceRegistry.INSTANCE.getService(AwtToolkitAccess.class);
	}
	
	/**
	 * Shows or hides the battery warning text, alternating on each run.
	 */
	@Override
	public void run() {
		// set the toggle Value
		final boolean doToggle = toggleBatteryWarning();
		// When scheduled on a java.util.Timer, run() executes on the timer's thread, so the
		// presenter is called off the Swing event thread.
		if (doToggle) {
			batteryStatusPresenter.showBatteryWarningText();
		} else {
			batteryStatusPresenter.hideBatteryWarningText();
		}
		// A beep sounds only on runs that show the text, i.e. on every second run, starting with
		// the first.
		if (doToggle) {
			beep();
		}
	}

	/**
	 * Toggle the visibility flag of the battery warning.
	 * 
	 * @return The value of the toggle
	 */
	private boolean toggleBatteryWarning() {
		toggleJCompsVisible = !toggleJCompsVisible;
		return toggleJCompsVisible;
	}
	
	/**
	 * Make a beep sound.
	 */
	private void beep() {
		awtToolkitAccess.beep();
	}
}
