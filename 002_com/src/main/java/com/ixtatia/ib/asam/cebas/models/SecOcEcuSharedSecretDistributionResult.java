/*
 * Mutable holder that pairs a RoutineInfo with a shared secret distribution verification result.
 * Both fields start null and stay null until their setters are called.
 */
package com.ixtatia.ib.asam.cebas.models;

public class SecOcEcuSharedSecretDistributionResult {
	private RoutineInfo routineInfo;
	private SecOcEcuSharedSecretDistribution_VerificationResult verificationResult;

	public RoutineInfo getRoutineInfo() {
		return routineInfo;
	}

	public void setRoutineInfo(RoutineInfo routineInfo) {
		this.routineInfo = routineInfo;
	}

	public SecOcEcuSharedSecretDistribution_VerificationResult getVerificationResult() {
		return verificationResult;
	}

	public void setVerificatioResult(SecOcEcuSharedSecretDistribution_VerificationResult verificationResult) {
		this.verificationResult = verificationResult;
	}

}
