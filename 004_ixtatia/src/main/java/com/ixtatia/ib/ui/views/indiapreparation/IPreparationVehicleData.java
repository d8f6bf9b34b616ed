/*
 * Vehicle data that acts as both observers and stores the VIN and Baumuster for its getters.
 */
package com.ixtatia.ib.ui.views.indiapreparation;

public interface IPreparationVehicleData extends IBaumusterObserver, IVinObserver {

	@Override
	void setVin(String vin);

	@Override
	void setBaumuster(String baumuster);

	String getVin();

	String getBaumuster();
}
