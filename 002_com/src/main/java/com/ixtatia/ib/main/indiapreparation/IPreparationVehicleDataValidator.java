package com.ixtatia.ib.main.indiapreparation;

/**
 * The module calls validateVin and validateBaumuster separately; if either returns false, the
 * manual-entry screen is shown.
 */
public interface IPreparationVehicleDataValidator {

	/**
	 * Validate vehicle data
	 * 
	 * @param prepVehData VehicleData to be validated
	 * @return true, if vehicle data are valid. False otherwise.
	 */
	public abstract boolean validate(PreparationVehicleData prepVehData);
	
	/**
	 * Validates Vin
	 * @param vin
	 * @return true, if Vin is valid, false otherwise
	 */
	public abstract boolean validateVin(String vin);
	
	/**
	 * Validate Baumuster
	 * @param baumuster
	 * @return true, if Baumuster is valid, false otherwise
	 */
	public abstract boolean validateBaumuster(String baumuster);

}
