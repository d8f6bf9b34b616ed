package com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models;

/**
 * The cebasEtm redocumentation data of an ecu in the users vehicle.
 * The basic idea is that every ecu has a diogenesName by which it is identified,
 * and a subject key identifier, which may be null if the ecu has no such key.
 *
 */
public class CebasEtmRedocData extends CommonRedocData {

	private final String subjectKeyIdentifier;

	public CebasEtmRedocData(final String diogenesName,
			final String subjectKeyIdentifier) {
		super(diogenesName);
		
		// Both branches store the argument unchanged, so a null identifier stays null and
		// getSubjectKeyIdentifier returns it as is. toString then prints the text "null".
		if ( null != subjectKeyIdentifier ) {
			this.subjectKeyIdentifier = subjectKeyIdentifier;
		} else {
			this.subjectKeyIdentifier = null;
		}
	}
	
	/**
	 * Returns the subject key identifier of the ecu.
	 * @return the subject key identifier, may be null
	 */
	public String getSubjectKeyIdentifier() {
		return subjectKeyIdentifier;
	}

	@Override
	public String toString() {
		return "CebasEtmRedocData [diogenesName="+getDiogenesName()+", subjectKeyIdentifier=" + subjectKeyIdentifier + "]";
	}
}
