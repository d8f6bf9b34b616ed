/* Replacement for the ASCC client library (served by no registry): JSON data class Ecu, with the members its callers use. */
package com.ixtatia.ascc.json.ssus.v1xx;

import java.util.List;

public class Ecu {

	private List<EcuDetail> details;
	private String name;

	public void setDetails(List<EcuDetail> details) {
		this.details = details;
	}

	public void setName(String name) {
		this.name = name;
	}

	public static class BusinessLayerService {
	}
}
