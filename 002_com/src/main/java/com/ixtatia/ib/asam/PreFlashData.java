/*
 * Holds the pre-flash option for checking ECU state and renders it as "Yes" or "No".
 */
package com.ixtatia.ib.asam;

public class PreFlashData {
	
	private final boolean checkEcuState;

	public PreFlashData(boolean checkEcuState) {
		this.checkEcuState = checkEcuState;
	}
	
	String getCheckEcuStateAsString() {
		if (this.checkEcuState) {
			return "Yes";
		}
		return "No";
	}

}
