package com.ixtatia.flashtactic.asam;

/**
 * Enumeration represents the states of an odx flash job
 *
 */
public enum JobStateOdxFlashJob {
	;

	private final String asamValue;

	/**
	 * Each constant is bound to the ASAM text for its state.
	 */
	JobStateOdxFlashJob(String asamValue) {
		this.asamValue = asamValue;
	}

	/**
	 * @return the string as it is returned by asam
	 */
	public String getAsamValue() {
		return asamValue;
	}

}
