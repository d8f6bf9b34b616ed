/*
 * Names the parameters of the diagnostic services. Each constant holds the exact parameter string
 * in its id, which getId returns. The constants carry no behaviour beyond that, and no lookup from
 * string back to constant exists here.
 */
package com.ixtatia.ib.asam.cebas.models;

public enum CebasServiceParameters {
	Undefined("Undefined"), Nonce("Nonce"), ECU_Certificate("ECU_Certificate"),
	Target_ECU_Certificate("Target_ECU_Certificate"),
	Data_Signature("Data_Signature"), Ephemeral_ECU_Public_Key("Ephemeral_ECU_Public_Key"),
	/**
	 * For some constants the id differs from name(). For example, Trust_Model_ECU_Certificate
	 * holds "Trust_model_ECU_Certificate" and Trust_Model_CSR_SupplierPublicKey holds
	 * "SupplierPublicKey", so build strings with getId.
	 */
	Trust_Model_ECU_Certificate("Trust_model_ECU_Certificate"),
	Certificates("Certificates"), Trust_Certificates("Trust_Certificates"), Date_And_Time("Date_and_Time"),
	Tick_Count("Tick_Count"), Tick_Count_Offset("Tick_Count_Offset"),
	RoutineInfo("routineInfo"), Verification_Result("Verification_Result"),
	Encrypted_Nonce_And_Shared_Secret("Encrypted_Nonce_and_Shared_Secret"),
	Ephemeral_VSM_Public_Key("Ephemeral_VSM_Public_Key"), DiagCertSerialNo("DiagCertSerialNo"),
	Status("Status"), PkiCodeInfo("PkiCodeInfo"), SSATrustModelChainOfTrustInjected("SSATrustModelChainOfTrustInjected"),
	SSA_Major_Version("SSA_Major_Version"), SSA_Minor_Version("SSA_Minor_Version"), SSA_Patch_Level("SSA_Patch_Level"),
	Trust_Model_ECU_CSR ("Trust_model_ECU_CSR"), Trust_Model_CSR_SupplierPublicKey ("SupplierPublicKey"),
	Trust_Model_CSR_SupplierSignature ("SupplierSignature"), Etm_Root_Target_Ski ("EtmRootTargetSki");

	private final String id;

	CebasServiceParameters(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
