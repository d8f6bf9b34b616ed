/*
 * Holds the VIN, Baureihe and Baumuster that the preparation dialog checks. VIN and Baumuster can
 * be changed, and each change fires a property change event from AbstractDataModel under PROP_VIN
 * or PROP_BAUMUSTER.
 */
package com.ixtatia.ib.main.modules.indiapreparation;

import com.ixtatia.ib.common.data.AbstractDataModel;
import com.ixtatia.ib.ui.views.indiapreparation.IPreparationVehicleData;

public class PreparationVehicleData extends AbstractDataModel implements IPreparationVehicleData {

	public static final String PROP_VIN = "propVin";
	public static final String PROP_BAUMUSTER = "propBaumuster";

	private String vin;
	private final String baureihe;
	/**
	 * The Baureihe is final and has no setter, so the dialog can only change the VIN and the
	 * Baumuster.
	 */
	private String baumuster;

	public PreparationVehicleData(String vin, String baureihe, String baumuster) {
		this.vin = vin;
		this.baureihe = baureihe;
		this.baumuster = baumuster;
	}

	/**
	 * Fires with the previous and new value, so listeners can see what changed.
	 */
	@Override
	public void setVin(String v) {
		String t = vin;
		vin = v;

		firePropertyChange(PROP_VIN, t, v);
	}

	@Override
	public void setBaumuster(String b) {
		String t = baumuster;
		baumuster = b;

		firePropertyChange(PROP_BAUMUSTER, t, b);
	}

	@Override
	public String getVin() {
		return vin;
	}

	public String getBaureihe() {
		return baureihe;
	}

	@Override
	public String getBaumuster() {
		return baumuster;
	}
}
