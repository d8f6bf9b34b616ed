/*
 * Turns parts of the backend vehicle-info response into data objects and validates them with one
 * VehicleDataValidator created per provider. Callers build a data object first, then pass it to
 * the matching validate overload, which returns a container of per-key results.
 */
package com.ixtatia.ib.domain.ascc.vehicleInformation.utils;

import com.ixtatia.ib.domain.ascc.vehicleInformation.models.VehicleDataEquipmentCodesData;
import com.ixtatia.ib.domain.ascc.vehicleInformation.models.VehicleDataTTZData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class VehicleDataProvider {

	private final VehicleDataValidator vehicleDataValidator;

	public VehicleDataProvider() {
		vehicleDataValidator = new VehicleDataValidator();
	}


	/**
	 * Copies each code string in list order; entries with codes A and B give [A, B]. The list must
	 * not be null, since it is iterated directly; an empty list gives empty data.
	 */
	public VehicleDataEquipmentCodesData buildVehicleDataEquipmentCodesData(List<BackendResponseData.IGetVehicleInfoResponse.IEquipmentCode> equipmentCodes) {
		List<String> codes = Lists.newArrayList();
		for (Iterator<BackendResponseData.IGetVehicleInfoResponse.IEquipmentCode> iter = equipmentCodes.iterator(); iter.hasNext();) {
			BackendResponseData.IGetVehicleInfoResponse.IEquipmentCode equipmentCode = iter.next();
			codes.add(equipmentCode.getCode());
		}
		return VehicleDataDataCreator.createVehicleDataEquipmentCodesData(codes);
	}

	/**
	 * No conversion: the string, even null, is wrapped as is.
	 */
	public VehicleDataTTZData buildVehicleDataTTZData(String ttz) {
		return VehicleDataDataCreator.createVehicleDataTTZData(ttz);
	}

	public VehicleDataValidationDataContainer validate(VehicleDataEquipmentCodesData vehicleDataEquipmentCodesData) {
		return vehicleDataValidator.validate(vehicleDataEquipmentCodesData);
	}

	public VehicleDataValidationDataContainer validate(VehicleDataTTZData vehicleDataTTZData) {
		return vehicleDataValidator.validate(vehicleDataTTZData);
	}
}
