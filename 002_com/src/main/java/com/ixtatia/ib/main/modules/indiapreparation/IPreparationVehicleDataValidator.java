/*
 * Checks prepared vehicle data as a whole, or its Baumuster or VIN alone.
 */
package com.ixtatia.ib.main.modules.indiapreparation;

public interface IPreparationVehicleDataValidator {

	boolean validate(PreparationVehicleData vehicleData);

	boolean validateBaumuster(String baumuster);

	boolean validateVin(String vin);
}
