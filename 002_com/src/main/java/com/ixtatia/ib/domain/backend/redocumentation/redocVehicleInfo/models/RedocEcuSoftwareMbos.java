/*
 * Contract for MBOS software entries, implemented by MBOSEcuFlashRedocData and listed in
 * MBOSEcuSoftwareData.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

public interface RedocEcuSoftwareMbos extends RedocSoftware {

	String getFlashwareApplicationId();

	String getFlashwareVersion();

	String getSoftwareId();

	String getSoftwareVersionYWP();

}
