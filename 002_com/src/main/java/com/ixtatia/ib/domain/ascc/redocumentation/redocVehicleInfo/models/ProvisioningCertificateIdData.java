package com.ixtatia.ib.domain.ascc.redocumentation.redocVehicleInfo.models;

/**
 * Pairs an ECU's diogenesName with its provisioning certificate id. Both are stored as given,
 * without null checks, and cannot change after construction.
 */
public class ProvisioningCertificateIdData extends CommonRedocData {
	
	private final String provisioningCertificateId;

	/**
	 * Constructor for the ProvisioningCertificateIdData.
	 * @param diogenesName This is the ECU's diogenesName
	 * @param provisioningCertificateId This is the ECU's provisioningCertificateId
	 */
	public ProvisioningCertificateIdData(final String diogenesName, final String provisioningCertificateId) {
		super(diogenesName);
		this.provisioningCertificateId = provisioningCertificateId;
		
	}

	/**
	 * Returns the provisioning certificate id of the ECU.
	 * @return The provisioning certificate id.
	 */
	public String getProvisioningCertificateId() {
		return provisioningCertificateId;
	}

	@Override
	public String toString() {
		return "ProvisioningCertificateIdData [diogenesName=" + getDiogenesName() + ", provisioningCertificateId=" + provisioningCertificateId + "]";
	}
}
