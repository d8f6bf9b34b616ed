/*
 * Fixed display titles, one per constant, returned by both getTitle and toString, so a constant
 * prints as its title in string concatenation.
 */
package com.ixtatia.ib.common.logger;

/**
 * Titles that mark the log entries and state machines of one process part.
 */
public enum IbProtocolTitle {
	TS("TS"),
	VP("VP"),
	VPONLINE("VP ONLINE"),
	VPONLINE_FALLBACK("VP ONLINE FALLBACK"),
	SCNONLINE("SCN ONLINE"),
	SCNOFFLINE_FALLBACK("SCN OFFLINE FALLBACK"),
	VUI("VUI"),
	VUM("VUM");

	private final String title;

	IbProtocolTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Same as getTitle().
	 */
	@Override
	public String toString() {
		return title;
	}
}
