/*
 * Mutable vehicle record with an id, a VIN and a list of coding signatures. The list is stored and
 * returned by reference without copying, and it is null until it is set.
 */
package com.ixtatia.ib.scn.datacontainer.sgde.datamodels;

import java.util.List;

public class VehicleModel {

	private String id;
	private String vin;
	private List<CodingSignatureModel> codingSignature;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getVin() {
		return vin;
	}

	public List<CodingSignatureModel> getCodingSignatureList() {
		return codingSignature;
	}

	public void setCodingSignatureList(List<CodingSignatureModel> codingSignature) {
		this.codingSignature = codingSignature;
	}
}
