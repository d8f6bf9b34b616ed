/*
 * Flash-job states, each carrying a string equal to its constant name, returned by getAsamValue.
 */
package com.ixtatia.ib.asam;

public enum JobStateFlashJob {
    CLASSIC("CLASSIC"),
    PREPARE("PREPARE"),
    TRANSFER("TRANSFER"),
    FINAL("FINAL"),
    PREPTRANSFIN("PREPTRANSFIN");
	
	private final String asamValue;

	private JobStateFlashJob(final String asamValue) {
		this.asamValue = asamValue;
	}
	
	public String getAsamValue() {
		return this.asamValue;
	}

}
