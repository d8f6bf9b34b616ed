/*
 * Maps certificate entry names to constants, each with a numeric index. The indices run 0 to 10
 * with none at 6.
 */
package com.ixtatia.ib.asam.cebas.models;

public enum CertificateEntry {
	Undefined("Undefined", 0), 
	SerialNumber("SerialNumber", 1), 
	Subject("Subject", 2),
	SpecialECU("SpecialECU", 3), 
	SubjectPublicKey("SubjectPublicKey", 4), 
	Issuer("Issuer", 5),
	SubjectKeyIdentifier("SubjectKeyIdentifier", 7), 
	AuthorityKeyIdentifier("AuthorityKeyIdentifier", 8), 
	PKIRole("PKIRole", 9), 
	ProdQualifier("ProdQualifier", 10);

	private final String id;
	private final int index;

	CertificateEntry(String id, int index) {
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
	 * Matches the id case-sensitively, so unknown or null input gives Undefined.
	 */
	public static CertificateEntry getFor(final String result) {
		for (CertificateEntry certificateEntry : CertificateEntry.values()) {
			if (certificateEntry.getId().equals(result))
				return certificateEntry;
		}
		return CertificateEntry.Undefined;
	}
}
