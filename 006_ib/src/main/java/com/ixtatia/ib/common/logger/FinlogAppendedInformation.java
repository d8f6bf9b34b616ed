/*
 * Carries the data of one appended entry in final fields: when it was appended, the log data, fin,
 * anchor href, a counter and a reason. It is filled once by the constructor and read through
 * package-private getters.
 */
package com.ixtatia.ib.common.logger;

import java.util.Calendar;

/**
 * Holds the information which will be appended to the HTML-Table.
 */
class FinlogAppendedInformation {

	private final Calendar appendedAt;
	private final String finLogdata;
	private final String fin;
	private final String anchorHref;
	private final int finlogCounter;
	private final String reason;

	FinlogAppendedInformation(Calendar appendedAt, String finLogdata, String fin, String anchorHref, int finlogCounter, String reason) {
		this.appendedAt = appendedAt;
		this.finLogdata = finLogdata;
		this.fin = fin;
		this.anchorHref = anchorHref;
		this.finlogCounter = finlogCounter;
		this.reason = reason;
	}

	String getAnchorHref() {
		return this.anchorHref;
	}

	int getFinlogCounter() {
		return this.finlogCounter;
	}

	String getFinLogData() {
		return this.finLogdata;
	}

	String getFin() {
		return this.fin;
	}

	/**
	 * Returns the same Calendar instance that was passed to the constructor.
	 */
	Calendar getAppendedAt() {
		return this.appendedAt;
	}
	
	String getReason() {
		return this.reason;
	}
}
