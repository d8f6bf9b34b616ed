package com.ixtatia.ib.statemachine;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

/**
 * Plain holder for the current title, the current ECU and the main ECU; all start null, and the
 * setters accept null.
 */
public class StatemachineManager {
	
	private String currentTitle;
	private IEcuBl currentEcu;
	private IEcuBl mainEcu;
	
	/**
	 * @return the currentTitle
	 */
	public String getCurrentTitle() {
		return currentTitle;
	}
	/**
	 * @param val the currentTitle to set
	 */
	public void setCurrentTitle(String val) {
		this.currentTitle = val;
	}
	/**
	 * @return the currentEcu
	 */
	public IEcuBl getCurrentEcu() {
		return currentEcu;
	}
	/**
	 * @param val the currentEcu to set
	 */
	public void setCurrentEcu(IEcuBl val) {
		this.currentEcu = val;
	}
	/**
	 * @return the mainEcu
	 */
	public IEcuBl getMainEcu() {
		return mainEcu;
	}
	/**
	 * @param val the mainEcu to set
	 */
	public void setMainEcu(IEcuBl val) {
		this.mainEcu = val;
	}
	
}
