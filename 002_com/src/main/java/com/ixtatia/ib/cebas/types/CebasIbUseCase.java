/*
 * Use cases, each carrying a fixed text value that getValue returns.
 */
package com.ixtatia.ib.cebas.types;

public enum CebasIbUseCase {
	
	INIT("EcuInit"),
	POST_FLASH("PostFlash"),
	POST_FBS("PostFBS");
	
	private final String value;
	
	private CebasIbUseCase(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
	
}
