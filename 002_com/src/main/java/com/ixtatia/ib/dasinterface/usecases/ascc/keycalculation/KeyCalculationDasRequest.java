/*
 * Holds the key-calculation inputs that KeyCalculationDasProcessor reads to build the backend
 * call: vin, diogenes name, ECU variant, access type and seed. Vehicle data comes from the
 * inherited part of the request. The setters do no validation, so any field may be null when it
 * reaches the processor.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.keycalculation;

import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasRequest;

public class KeyCalculationDasRequest extends AsccCommonDasRequest {

	// ServiceRequest (request for backend) 
	private String vin;	
	private String diogenesName;
	private String ecuVariant;
	private String accessType;
	private String seed;

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getDiogenesName() {
		return diogenesName;
	}

	public void setDiogenesName(String diogenesName) {
		this.diogenesName = diogenesName;
	}

	public String getEcuVariant() {
		return ecuVariant;
	}

	public void setEcuVariant(String ecuVariant) {
		this.ecuVariant = ecuVariant;
	}

	public String getAccessType() {
		return accessType;
	}

	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}

	public String getSeed() {
		return seed;
	}

	public void setSeed(String seed) {
		this.seed = seed;
	}
	
	
}
