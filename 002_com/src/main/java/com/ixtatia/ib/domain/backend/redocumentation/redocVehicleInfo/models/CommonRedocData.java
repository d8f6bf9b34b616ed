/*
 * Package-private abstract base that holds the diogenes name shared by several redoc records;
 * subclasses set it once through the protected constructor.
 */
package com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models;

abstract class CommonRedocData {

	private final String diogenesName;

	protected CommonRedocData(String diogenesName) {
		this.diogenesName = diogenesName;
	}

	public String getDiogenesName() {
		return diogenesName;
	}

}
