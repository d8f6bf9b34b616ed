/*
 * Static factory helpers that wrap raw backend values in vehicle-data model objects; the private
 * constructor keeps the class from being instantiated.
 */
package com.ixtatia.ib.domain.backend.vehicleInformation.utils;

import com.ixtatia.ib.domain.backend.vehicleInformation.models.VehicleDataEquipmentCodesData;
import com.ixtatia.ib.domain.backend.vehicleInformation.models.VehicleDataTTZData;

import java.util.List;

/**
 * Responsible for mapping between backend data from backend infrastructure to business data models.
 */
final class VehicleDataDataCreator {

	private VehicleDataDataCreator() {
	}

	/**
	 * Hands the list straight to the model constructor with no copy or null check here.
	 */
	public static VehicleDataEquipmentCodesData createVehicleDataEquipmentCodesData(final List<String> equipmentCodes)
			 {
		final VehicleDataEquipmentCodesData vehicleDataEquipmentCodesData = new VehicleDataEquipmentCodesData(
				 equipmentCodes);
		return vehicleDataEquipmentCodesData;
	}

	/**
	 * Passes the TTZ string into the model constructor unchanged, with no check on null or empty
	 * values.
	 */
	public static VehicleDataTTZData createVehicleDataTTZData(final String ttz) {
		final VehicleDataTTZData vehicleDataTTZData = new VehicleDataTTZData(ttz);
		return vehicleDataTTZData;
	}


}
