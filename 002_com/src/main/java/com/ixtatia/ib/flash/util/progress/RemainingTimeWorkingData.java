package com.ixtatia.ib.flash.util.progress;

/**
 * Provides working data for the interface {@link RemainingTimeProvider}.
 */
public class RemainingTimeWorkingData {

	/**
	 * The flash-job provider multiplies this by 60 and rounds to seconds. Zero or less means no
	 * authored time.
	 */
	private final double totalTime;
	private final String diogenesName;

	/**
	 * @param totalTime
	 * @param diogenesName
	 */
	public RemainingTimeWorkingData(final double totalTime, final String diogenesName) {
		this.totalTime = totalTime;
		this.diogenesName = diogenesName;
	}

	/**
	 * @return the totalTime
	 */
	public double getTotalTime() {
		return totalTime;
	}

	/**
	 * @return the diogenesName
	 */
	public String getDiogenesName() {
		return diogenesName;
	}

	@Override
	public String toString() {
		return "DiogenesName" + diogenesName + "TotalTime = " + totalTime;
	}

}
