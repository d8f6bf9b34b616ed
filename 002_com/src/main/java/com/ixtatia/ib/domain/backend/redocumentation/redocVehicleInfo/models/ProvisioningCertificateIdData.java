/*
 * Immutable record that links the inherited diogenes name to one provisioning certificate id, both
 * set once in the constructor and never changed.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

public class ProvisioningCertificateIdData extends CommonRedocData {

	private final String provisioningCertificateId;

	public ProvisioningCertificateIdData(String diogenesName, String provisioningCertificateId) {
		super(diogenesName);
		this.provisioningCertificateId = provisioningCertificateId;
	}

	public String getProvisioningCertificateId() {
		return provisioningCertificateId;
	}

	/**
	 * Reads the name through getDiogenesName because the base field is private.
	 */
	@Override
	public String toString() {
		return "ProvisioningCertificateIdData [diogenesName=" + getDiogenesName() + ", provisioningCertificateId="
				+ provisioningCertificateId + "]";
	}

}
