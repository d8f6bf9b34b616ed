/*
 * Two mismatch kinds, each bound to a fixed InvalidEcuState constant, so callers can map a kind
 * straight to that state with getInvalidEcuState.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData;

import com.ixtatia.ib.updatecalculation.vp.util.InvalidEcuStateAquaLogger.InvalidEcuState;

public enum FingerprintMismatch {
	
	HWSW(InvalidEcuState.NOTHINGNEW_HWSWMISMATCH), SWSW(InvalidEcuState.NOTHINGNEW_SWSWMISMATCH);
	private final InvalidEcuState invalidEcuState;
	
	private FingerprintMismatch(InvalidEcuState vpResult ) {
		this.invalidEcuState = vpResult;
	}
	
	public InvalidEcuState getInvalidEcuState() {
		return invalidEcuState;
	}

	
}
