/* Replacement for the ASCC client library (served by no registry): JSON data class VehicleInfo, with the members its callers use. */
package com.ixtatia.ascc.json.ssus.v1xx;

public class VehicleInfo {

	private String codes;
	private Long model;
	private String plant;
	private String tiz;

	public void setCodes(String codes) {
		this.codes = codes;
	}

	public void setModel(Long model) {
		this.model = model;
	}

	public void setPlant(String plant) {
		this.plant = plant;
	}

	public void setTiz(String tiz) {
		this.tiz = tiz;
	}
}
