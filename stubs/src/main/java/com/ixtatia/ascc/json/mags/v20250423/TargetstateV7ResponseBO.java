/* Replacement for the ASCC client library (served by no registry): JSON data class TargetstateV7ResponseBO, with the members its callers use. */
package com.ixtatia.ascc.json.mags.v20250423;

import com.ixtatia.ascc.service.catalog.IServiceResponse;

import java.util.ArrayList;
import java.util.List;

public class TargetstateV7ResponseBO implements IServiceResponse {

	private List<String> codes;
	private boolean codeupdate;
	private List<TargetstateV7.TargetstateV7Response.EcusArray> ecus;
	private boolean flashupdate;
	private String mbosRelease;
	private String releaseId;
	private String releaseName;
	private String releaseVersion;
	private String totalUpdateDuration;
	private List<TargetstateV7.TargetstateV7Response.VehicleEventMessagesArray> vehicleEventMessages;
	private String vin;

	public List<String> getCodes() {
		if (codes == null) {
			codes = new ArrayList<>();
		}
		return codes;
	}

	public boolean getCodeupdate() {
		return codeupdate;
	}

	public List<TargetstateV7.TargetstateV7Response.EcusArray> getEcus() {
		if (ecus == null) {
			ecus = new ArrayList<>();
		}
		return ecus;
	}

	public boolean getFlashupdate() {
		return flashupdate;
	}

	public String getMbosRelease() {
		return mbosRelease;
	}

	public String getReleaseId() {
		return releaseId;
	}

	public String getReleaseName() {
		return releaseName;
	}

	public String getReleaseVersion() {
		return releaseVersion;
	}

	public String getTotalUpdateDuration() {
		return totalUpdateDuration;
	}

	public List<TargetstateV7.TargetstateV7Response.VehicleEventMessagesArray> getVehicleEventMessages() {
		if (vehicleEventMessages == null) {
			vehicleEventMessages = new ArrayList<>();
		}
		return vehicleEventMessages;
	}

	public String getVin() {
		return vin;
	}
}
