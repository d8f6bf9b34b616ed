/* Replacement for the ASCC client library (served by no registry): JSON data class Snapshot, with the members its callers use. */
package com.ixtatia.ascc.json.ssus.v1xx;

import java.util.List;

public class Snapshot {

	private List<Ecu> ecus;
	private String vehicleid;

	public void setEcus(List<Ecu> ecus) {
		this.ecus = ecus;
	}

	public void setVehicleid(String vehicleid) {
		this.vehicleid = vehicleid;
	}

	public static class SnaphotEcu {
	}

	public static class SnaphotEcuDetail {
	}
}
