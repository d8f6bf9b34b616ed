/*
 * Holds a built target-state reply as a BackendResponseData.GetTargetStateResponse. Vehicle-level
 * data and event messages are fixed at construction. ECU data and error data are attached later
 * through setters: TargetStateResponseBuilder fills the ECU map after construction. Per-ECU
 * lookups go through the ECU-name map, and an unknown name gives an empty result instead of an
 * exception.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ascc.json.mags.v20250423.TargetstateV7ResponseBO;
import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class TargetStateResponseImpl extends Response 
		implements BackendResponseData.GetTargetStateResponse {

	// codeupdate
	private final boolean hasCodeUpdate;

	// flashupdate
	private final boolean hasFlashUpdate;

	private final List<String> codes;

	private final String releaseId;

	private final String releaseName;

	private final String releaseVersion;

	// The vehicle identification number.
	private final String vin;

	private final String mbosRelease;

	private final String totalUpdateDuration;

	/**
	 * This is not final because the builder replaces it after construction. It starts as an empty
	 * map, so lookups work before it is set.
	 */
	private Map<String, TargetStateEcu> ecuData;

	private final List<VehicleEventMessage> vehicleEventMessages;

	/**
	 * Stays null until setErrorData is called. getErrorData returns it as is.
	 */
	private ErrorData errorData;

	public TargetStateResponseImpl(boolean hasCodeUpdate, boolean hasFlashUpdate, List<String> codes, String releaseId,
			String releaseName, String releaseVersion, String vin, String mbosRelease, String totalUpdateDuration,
			List<VehicleEventMessage> vehicleEventMessages) {

		this.hasCodeUpdate = hasCodeUpdate;
		this.hasFlashUpdate = hasFlashUpdate;
		this.codes = codes;
		this.releaseId = releaseId;
		this.releaseName = releaseName;
		this.releaseVersion = releaseVersion;
		this.vin = vin;
		this.mbosRelease = mbosRelease;
		this.totalUpdateDuration = totalUpdateDuration;

		this.ecuData = new HashMap<>();
		this.vehicleEventMessages = Collections.nullToEmpty(vehicleEventMessages);
	}

	/**
	 * The argument order matters: codeupdate comes before flashupdate. Both are booleans, so
	 * swapping them would still compile.
	 */
	TargetStateResponseImpl(TargetstateV7ResponseBO response, List<VehicleEventMessage> vehicleEventMessages) {
		this(response.getCodeupdate(), response.getFlashupdate(), response.getCodes(), response.getReleaseId(),
				response.getReleaseName(), response.getReleaseVersion(), response.getVin(), response.getMbosRelease(),
				response.getTotalUpdateDuration(), vehicleEventMessages);
	}

	@Override
	public boolean hasCodeUpdate() {
		return hasCodeUpdate;
	}

	@Override
	public boolean hasFlashUpdate() {
		return hasFlashUpdate;
	}

	@Override
	public List<String> getCodes() {
		return codes;
	}

	@Override
	public String getReleaseId() {
		return releaseId;
	}

	@Override
	public String getReleaseName() {
		return releaseName;
	}

	@Override
	public String getReleaseVersion() {
		return releaseVersion;
	}

	@Override
	public String getVin() {
		return vin;
	}

	/**
	 * The release and total update duration are optional in the reply, so null is exposed as an
	 * empty Optional.
	 */
	@Override
	public Optional<String> getMbosRelease() {
		return Optional.ofNullable(mbosRelease);
	}

	@Override
	public Optional<String> getTotalUpdateDuration() {
		return Optional.ofNullable(totalUpdateDuration);
	}

	/**
	 * The map must not be null, because every ECU getter dereferences it. It should be keyed by
	 * ECU name, as TargetStateResponseBuilder does.
	 */
	public void setEcuData(Map<String, TargetStateEcu> ecuData) {
		this.ecuData = ecuData;
	}

	/**
	 * The list order follows the iteration order of the current map, not the reply's order.
	 */
	@Override
	public List<TargetStateEcu> getEcuTargetStates() {
		return Collections.asArrayList(ecuData.values());
	}

	/**
	 * Returns null for a name that is not in the map. The two methods below turn that null into an
	 * empty list or an empty Optional.
	 */
	@Override
	public TargetStateEcu getEcuResponse(String diogenesName) {
		return ecuData.get(diogenesName);
	}

	@Override
	public List<String> getEcusWithUpdateCalculationResponse() {
		return Collections.asArrayList(ecuData.keySet());
	}

	@Override
	public List<TargetStateEcu.TargetStateEcuApplication> getFlashInstructions(String diogenesName) {
		TargetStateEcu targetStateEcu = getEcuResponse(diogenesName);
		if(targetStateEcu == null) {
			return Collections.emptyList();
		}
		
		return targetStateEcu.getFlashInstructions();
	}
	
	@Override
	public Optional<TargetStateEcu.TargetStateEcuCoding> getCodingInstructions(String diogenesName) {
		TargetStateEcu targetStateEcu = getEcuResponse(diogenesName);
		if(targetStateEcu == null) {
			return Optional.empty();
		}
		
		return targetStateEcu.getCodingInstructions();		
	}

	@Override
	public List<VehicleEventMessage> getVehicleEventMessages() {
		return vehicleEventMessages;
	}

	@Override
	public ErrorData getErrorData() {
		return errorData;
	}

	public void setErrorData(ErrorData val) {
		this.errorData = val;
	}

	/**
	 * The ECU map and error data are printed, but the vehicle event messages and total update
	 * duration are not.
	 */
	@Override
	public String toString() {
		return "TargetStateResponseImpl [hasCodeUpdate=" + hasCodeUpdate + ", hasFlashUpdate=" + hasFlashUpdate
				+ ", codes=" + codes + ", releaseId=" + releaseId + ", releaseName=" + releaseName + ", releaseVersion="
				+ releaseVersion + ", vin=" + vin + ", mbosRelease=" + mbosRelease + ", ecuData=" + ecuData
				+ ", errorData=" + errorData + "]";
	}
}
