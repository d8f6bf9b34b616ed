/*
 * Immutable pair of the routine info and the verification result read from one certificate
 * replacement response. Both are set once in the constructor and exposed only through getters,
 * with no null checks.
 */
package com.ixtatia.ib.asam.cebas.models;

public class TrustModelReplaceCertificatesStatusResult {

	private final RoutineInfo routineInfo;
	private final TrustModelReplaceCertificatesVerificationResult verificationResult;

	public TrustModelReplaceCertificatesStatusResult(final RoutineInfo routineInfo, final TrustModelReplaceCertificatesVerificationResult verificationResult) {
		super();
		this.routineInfo = routineInfo;
		this.verificationResult = verificationResult;
	}

	public RoutineInfo getRoutineInfo() {
		return routineInfo;
	}

	public TrustModelReplaceCertificatesVerificationResult getVerificationResult() {
		return verificationResult;
	}

}
