/*
 * Holds the vin, baureihe and baumuster strings of a vehicle being prepared, and keeps validity
 * flags for vin and baumuster that PreparationVehicleDataValidator computes at construction and
 * again in each setter. Setters fire the inherited property-change event after they update the
 * flag. baureihe is fixed once built and is never validated here.
 */
package com.ixtatia.ib.main.indiapreparation;

import com.ixtatia.ib.common.data.AbstractDataModel;

public class PreparationVehicleData extends AbstractDataModel {

	public static final String PROP_VIN = "propVin";
	public static final String PROP_BAUMUSTER = "propBaumuster";

	private String vin;
	private final String baureihe;
	private String baumuster;
	
	private boolean isVinValid = false;
	private boolean isBaumusterValid = false;

	private final PreparationVehicleDataValidator validator;

	public PreparationVehicleData(String vin, String baureihe, String baumuster) {
		super();
		this.vin = vin;
		this.baureihe = baureihe;
		this.baumuster = baumuster;

		validator = new PreparationVehicleDataValidator();
		isVinValid = validator.validateVin(vin);
		isBaumusterValid = validator.validateBaumuster(baumuster);
	}

	public void setVin(String newVin) {
		String oldVin = this.vin;
		this.vin = newVin;
		// The flag is updated before the event fires, so a listener that reads isVinValid during
		// the event sees the result for the new value.
		this.isVinValid = validator.validateVin(newVin);
		firePropertyChange(PROP_VIN, oldVin, newVin);
	}

	public void setBaumuster(String newBaumuster) {
		String oldBaumuster = this.baumuster;
		this.baumuster = newBaumuster;
		this.isBaumusterValid = validator.validateBaumuster(newBaumuster);
		firePropertyChange(PROP_BAUMUSTER, oldBaumuster, newBaumuster);
	}

	public String getVin() {
		return vin;
	}

	public String getBaureihe() {
		return baureihe;
	}

	public String getBaumuster() {
		return baumuster;
	}

	public boolean isVinInvalid() {
		return !isVinValid;
	}

	public boolean isBaumusterInvalid() {
		return !isBaumusterValid;
	}

	public boolean isVinValid() {
		return isVinValid;
	}

	public boolean isBaumusterValid() {
		return isBaumusterValid;
	}
}
