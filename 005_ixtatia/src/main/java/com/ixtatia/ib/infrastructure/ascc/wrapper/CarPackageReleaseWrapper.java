/*
 * Adapts the nested VehicleRequestType.CarPackageRelease for the backend interface, which offers
 * only getters. Values are set once through the public four-argument constructor. Other classes in
 * the package use getCarPackageRelease to obtain the built object.
 */
package com.ixtatia.ib.infrastructure.ascc.wrapper;

import com.ixtatia.ascc.xmlBind.zbl_199.VehicleRequestType;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

public class CarPackageReleaseWrapper implements BackendRequestData.ICarPackageRelease {

	private final VehicleRequestType.CarPackageRelease objectToWrap;

	CarPackageReleaseWrapper(
			VehicleRequestType.CarPackageRelease objectToWrap) {
		this.objectToWrap = objectToWrap;
	}

	/**
	 * The fourth argument is stored as the customer version, so getCustomerVersion returns
	 * whatever was passed as mbosRelease.
	 */
	public CarPackageReleaseWrapper(String carPackageReleaseId, String carPackageReleaseName,
			String carPackageReleaseVersion, String mbosRelease) {
		this(new VehicleRequestType.CarPackageRelease());
		this.objectToWrap.setId(carPackageReleaseId);
		this.objectToWrap.setName(carPackageReleaseName);
		this.objectToWrap.setVersion(carPackageReleaseVersion);
		this.objectToWrap.setCustomerVersion(mbosRelease);
	}

	VehicleRequestType.CarPackageRelease getCarPackageRelease() {
		return objectToWrap;
	}

	@Override
	public String getId() {
		return objectToWrap.getId();
	}

	@Override
	public String getName() {
		return objectToWrap.getName();
	}

	@Override
	public String getVersion() {
		return objectToWrap.getVersion();
	}

	@Override
	public String getCustomerVersion() {
		return objectToWrap.getCustomerVersion();
	}
}
