/*
 * Mutable request value that extends ZblRequest and holds car package release id, name and version
 * plus an MBOS release string. Each value is set separately through its setter after no-argument
 * construction. The getters return null for any field that was never set, unlike the Optional
 * getters on other types in this package.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.ZblRequest;

@SuppressWarnings("PMD.DataClass")
public class MBOSRedocData extends ZblRequest {
	
	/**
	 * The fields are not final so the setters can fill them later, in any order.
	 */
	private String carPackageReleaseId;

	private String carPackageReleaseName;

	private String carPackageReleaseVersion;

	private String mbosRelease;

	public String getCarPackageReleaseId() {
		return carPackageReleaseId;
	}

	public void setCarPackageReleaseId(String carPackageReleaseId) {
		this.carPackageReleaseId = carPackageReleaseId;
	}

	public String getCarPackageReleaseName() {
		return carPackageReleaseName;
	}

	public void setCarPackageReleaseName(String carPackageReleaseName) {
		this.carPackageReleaseName = carPackageReleaseName;
	}

	public String getCarPackageReleaseVersion() {
		return carPackageReleaseVersion;
	}

	public void setCarPackageReleaseVersion(String carPackageReleaseVersion) {
		this.carPackageReleaseVersion = carPackageReleaseVersion;
	}

	public String getMbosRelease() {
		return mbosRelease;
	}

	public void setMbosRelease(String mbosRelease) {
		this.mbosRelease = mbosRelease;
	}

	/**
	 * Reads the last field through getMbosRelease, so a subclass overriding that getter would
	 * change this output; the other three fields print directly.
	 */
	@Override
	public String toString() {
		return "MBOSRedocData [carPackageReleaseId=" + carPackageReleaseId + ", carPackageReleaseName="
				+ carPackageReleaseName + ", carPackageReleaseVersion=" + carPackageReleaseVersion + ", mbosRelease="
				+ getMbosRelease() + "]";
	}

}
