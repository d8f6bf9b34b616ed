/*
 * Flashware calculation response: the common ASCC fields plus the finlog as text, which the
 * store-fallback path leaves null.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.flashware;

import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasResponse;

public class FlashwareCalculationDasResponse extends AsccCommonDasResponse {
	private String finlog;

	public String getFinlog() {
		return finlog;
	}
	
	public void setFinlog(String value) {
		finlog = value;
	}
}
