/*
 * Binds each constant to a fixed name text returned by getId. VsmECUCertificate and
 * VsmsECUCertificate hold two different texts, "VSM_s_ECU_Certificate" and "VSMs_ECU_Certificate",
 * so both spellings can be named.
 */
package com.ixtatia.ib.asam.cebas.models;

public enum SecOcParameter {

	RoutineInfo("routineInfo"),
	VerificationResult("Verification_Result"),
	DataSignature("Data_Signature"),
	DateAndTime("Date_and_Time"),
	EncryptedNonceAndShareSecret("Encrypted_Nonce_and_Shared_Secret"),
	EphemeralVSMPublicKey("Ephemeral_VSM_Public_Key"),
	TickCount("Tick_Count"),
	TickCountOffset("Tick_Count_Offset"),
	VsmECUCertificate("VSM_s_ECU_Certificate"),
	VsmsECUCertificate("VSMs_ECU_Certificate");

	private final String id;

	private SecOcParameter (String desc) {
		this.id = desc;
	}

	public String getId() {
		return this.id;
	}	


}
