/*
 * Names the certificate kinds: plain, Trust model and PQC. Each carries a display id with spaces
 * and an index from 0 for Undefined up to 10.
 */
package com.ixtatia.ib.asam.cebas.models;

public enum CertificateIdentification {
	Undefined("Undefined", 0), Root_CA_Certificate("Root CA Certificate", 1),
	Backend_CA_Certificate("Backend CA Certificate", 2),
	Ecu_Certificate("ECU Certificate", 3),

	Trust_Model_Root_CA_Certificate("Trust model Root CA Certificate", 4),
	Trust_Model_Backend_CA_Certificate("Trust model Backend CA Certificate", 5),
	Trust_Model_Intermediate_CA_Certificate("Trust model Intermediate CA Certificate", 6),
	Trust_Model_ECU_Certificate("Trust model ECU Certificate", 7),

	PQC_Root_CA_Certificate("PQC Root CA Certificate", 8),
	PQC_Backend_CA_Certificate("PQC Backend CA Certificate", 9),
	PQC_ECU_Certificate("PQC ECU Certificate", 10);

	private final String id;
	private final int index;

	CertificateIdentification(String id, int index) {
		this.id = id;
		this.index = index;
	}

	public String getId() {
		return id;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * Matches the spaced id, not the constant name. "ECU Certificate" gives Ecu_Certificate, while
	 * "Ecu_Certificate" or null gives Undefined.
	 */
	public static CertificateIdentification getFor(final String result) {
		for (CertificateIdentification certificateIdent : CertificateIdentification.values()) {
			if (certificateIdent.getId().equals(result))
				return certificateIdent;
		}
		return Undefined;
	}
}
