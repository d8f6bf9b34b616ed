package com.ixtatia.ib.asam.cebas.models;

/**
 * Wrapper class to hold replace ECU certificate status elements.<br> 
 */
public class TrustModelEcuCertificatesStatusResult {
		
	/**
	 * Immutable pair stored as given; either part may be null. Each part reports success on its
	 * own, through RoutineInfo.isRoutineSuccessfullyCompleted and the result's isSucceeded.
	 */
	private final RoutineInfo routineInfo;
	
	private final TrustModelReplaceEcuCertificatesVerificationResult verificationResult;
	
	/**
	 * Constructor.<br> 
	 * To hold ECU replace certificates routine information elements.<br>
	 * @param routineInfo routine information type
	 * @param verificationResult ECU certificates verification info type
	 */
	public TrustModelEcuCertificatesStatusResult(RoutineInfo routineInfo, TrustModelReplaceEcuCertificatesVerificationResult verificationResult) {
		this.routineInfo = routineInfo;
		this.verificationResult = verificationResult;
	}	
	
	/**
	 * Holds and returns routine information type
	 * @return the routineInfo
	 */
	public RoutineInfo getRoutineInfo() {
		return this.routineInfo;
	}

	/**
	 * Holds and returns ECU certificates verification info type
	 * @return the verificationResult
	 */
	public TrustModelReplaceEcuCertificatesVerificationResult getVerificationResult() {
		return this.verificationResult;
	}
}
