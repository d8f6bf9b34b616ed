/*
 * Immutable pair of the routine info and the mapped verification result from a SecOC status query,
 * both fixed at construction and returned by reference.
 */
package com.ixtatia.ib.asam.cebas.models;

public class TrustModelSecOcStatusResult {

	private final RoutineInfo routineInfo;
	private final TrustModelSecOcVerificationResult verificationResult;

	public TrustModelSecOcStatusResult(final RoutineInfo routineInfo, final TrustModelSecOcVerificationResult verificationResult) {
		this.routineInfo = routineInfo;
		this.verificationResult = verificationResult;
	}

	public RoutineInfo getRoutineInfo() {
		return routineInfo;
	}

	public TrustModelSecOcVerificationResult getVerificationResult() {
		return verificationResult;
	}
}
