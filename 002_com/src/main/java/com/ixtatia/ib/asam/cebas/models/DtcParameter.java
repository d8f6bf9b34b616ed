package com.ixtatia.ib.asam.cebas.models;

/**
 * Parameter to get DTC info
 */
public enum DtcParameter {
	Undefined("Undefined"),
	RoutineInfo("routineInfo"),
	VerificationResult("Verification_Result"),
	DataSignature("Data_Signature"),
	DateAndTime("Date_and_Time"),
	EncryptedNonceAndShareSecret("Encrypted_Nonce_and_Shared_Secret"),
	EphemeralVSMPublicKey("Ephemeral_VSM_Public_Key"),
	TickCount("Tick_Count"),
	TickCountOffset("Tick_Count_Offset"),
	/**
	 * This id and the one below differ only in the underscore after VSM, and both are matched
	 * separately.
	 */
	VsmECUCertificate("VSM_s_ECU_Certificate"),
	VsmsECUCertificate("VSMs_ECU_Certificate");

	private final String id;

	/**
	 * Constructor
	 * 
	 * @param desc
	 *        String representation of parameter
	 */
	DtcParameter(final String desc) {
		this.id = desc;
	}

	/**
	 * Getter
	 * 
	 * @return String representation of parameter
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * Get DtcParameter for String Id
	 * 
	 * @param id
	 *        String representation of parameter
	 * @return DtcParameter
	 */
	public static DtcParameter getFor(final String id) {
		for (final DtcParameter checkId : DtcParameter.values()) {
			if (checkId.getId().equals(id)) {
				return checkId;
			}
		}
		return Undefined;
	}
}
