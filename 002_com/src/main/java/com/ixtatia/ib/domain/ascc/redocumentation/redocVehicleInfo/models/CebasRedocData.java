package com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models;

/**
 * The cebas redocumentation data of an ecu in the users vehicle.
 * The basic idea is that every ecu has a diogenesName by which it is identified,
 * and a backendSubjectKeyIdentifier, which may be null if the ecu has no such key.
 *
 */
public class CebasRedocData extends CommonRedocData {

	private final String backendSubjectKeyIdentifier;

	public CebasRedocData(final String diogenesName,
			final String backendSubjectKeyIdentifier) {
		super(diogenesName);
		
		// Both branches store the argument unchanged, so a missing backend identifier stays null.
		// getBackendSubjectKeyIdentifier returns it as is, and toString prints the text "null" for
		// it.
		if ( null != backendSubjectKeyIdentifier ) {
			this.backendSubjectKeyIdentifier = backendSubjectKeyIdentifier;
		} else {
			this.backendSubjectKeyIdentifier = null;
		}
	}
	
	/**
	 * Returns the backend subject key identifier of the ecu.
	 * @return the backend subject key identifier, may be null
	 */
	public String getBackendSubjectKeyIdentifier() {
		return backendSubjectKeyIdentifier;
	}

	@Override
	public String toString() {
		return "CebasRedocData [diogenesName="+getDiogenesName()+", backendSubjectKeyIdentifier=" + backendSubjectKeyIdentifier + "]";
	}
}
