/*
 * Mutable holder of the values for one request, filled only through setters; every field starts
 * null, and the three lists are stored and returned as the very objects the caller passed, so
 * later changes to those lists show through here.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.mscn;

import java.util.List;

/**
 * Holds the informations that is sent via request to DAS in order
 * to retrieve MScn data for System change. 
 * 
 *
 */
class DasEcuDataRequest {
	
	private String diogenesName;
	private String hwPartNumber;
	private List<String> scnPlants;
	private List<String> newSWPartNumbers;
	private List<String> currentSWPartNumbers;
		
	public void setDiogenesName(String diogenesName) {
		this.diogenesName = diogenesName;
	}
	public String getDiogenesName() {
		return diogenesName;
	}
	public String getHwPartNumber() {
		return hwPartNumber;
	}
	public void setHwPartNumber(String hwPartNumber) {
		this.hwPartNumber = hwPartNumber;
	}
	
	/**
	 * Keeps the caller's list reference rather than a copy, and accepts null.
	 */
	public void setScnPlants(List<String> scnPlants) {
		this.scnPlants = scnPlants;
	}
	public List<String> getScnPlants() {
		return scnPlants;
	}
	public List<String> getNewSWPartNumbers() {
		return newSWPartNumbers;
	}
	public void setNewSWPartNumbers(List<String> newSWPartNumbers) {
		this.newSWPartNumbers = newSWPartNumbers;
	}
	public void setCurrentSWPartNumbers(List<String> currentSWPartNumbers) {
		this.currentSWPartNumbers = currentSWPartNumbers;
	}
	public List<String> getCurrentSWPartNumbers() {
		return currentSWPartNumbers;
	}
	@Override
	public String toString() {
		// The label reads EcuDataRequest rather than the class name; any unset field appears as
		// the text null through string concatenation.
		return "EcuDataRequest [diogenesName=" + diogenesName + ", hwPartNumber=" + hwPartNumber + ", scnPlants="
				+ scnPlants + ", newSWPartNumbers=" + newSWPartNumbers + ", currentSWPartNumbers=" + currentSWPartNumbers
				+ "]";
	}
	
	

	
}
