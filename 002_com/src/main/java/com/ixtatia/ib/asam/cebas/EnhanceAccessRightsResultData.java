/*
 * Immutable pair of the routine info and verification result decoded from an enhance access rights
 * response. Because the constructor is package-private, only code in this package, such as the
 * context's extractResult, can create it.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.cebas.models.EnhanceAccessRightsVerificationResult;
import com.ixtatia.ib.asam.cebas.models.RoutineInfo;

public class EnhanceAccessRightsResultData {
	private final RoutineInfo routineInfo;
	private final EnhanceAccessRightsVerificationResult verificationResult;
	
	EnhanceAccessRightsResultData(RoutineInfo routineInfo, EnhanceAccessRightsVerificationResult verificationResult) {
		this.routineInfo = routineInfo;
		this.verificationResult = verificationResult;
	}

	public RoutineInfo getRoutineInfo() {
		return routineInfo;
	}

	public EnhanceAccessRightsVerificationResult getVerificationResult() {
		return verificationResult;
	}

}
