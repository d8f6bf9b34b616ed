/*
 * Immutable record that pairs the inherited diogenes name with a backend subject key identifier,
 * both set once in the constructor.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

public class CebasRedocData extends CommonRedocData {

	private final String backendSubjectKeyIdentifier;

	public CebasRedocData(String diogenesName, String backendSubjectKeyIdentifier) {
		super(diogenesName);
		this.backendSubjectKeyIdentifier = backendSubjectKeyIdentifier;
	}

	public String getBackendSubjectKeyIdentifier() {
		return backendSubjectKeyIdentifier;
	}

	/**
	 * Reads the name through getDiogenesName because the field is private in CommonRedocData.
	 */
	@Override
	public String toString() {
		return "CebasRedocData [diogenesName=" + getDiogenesName() + ", backendSubjectKeyIdentifier="
				+ backendSubjectKeyIdentifier + "]";
	}

}
