/*
 * Mutable holder for two progress values, the overall flash progress and a single job's progress,
 * which are set and read through plain accessors with no range check.
 */
package com.ixtatia.ib.flash.util;

public class FlashProgressData {

	private int flashProgress;

	private int jobProgress;

	public void setTotalFlashProgress(int flashProgress) {
		this.flashProgress = flashProgress;
	}

	public int getTotalFlashProgress() {
		return flashProgress;
	}

	public void setSingleJobProgress(int jobProgress) {
		this.jobProgress = jobProgress;
	}

	public int getSingleJobProgress() {
		return jobProgress;
	}

}
