/*
 * Exposes release information from a target-state backend response through
 * IVehicleInstructionResponse. Release ID, version, name and total update duration are read from
 * the response on each call. releaseId and mbosRelease are captured once in the constructor, and
 * mbosRelease can later be replaced through setMbosRelease.
 */
package com.ixtatia.ib.common.services.backend.response.model;

import com.ixtatia.ib.common.services.backend.response.IVehicleInstructionResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.Optional;

public class VehicleInstructionResponseModel implements IVehicleInstructionResponse {

	private final BackendResponseData.GetTargetStateResponse targetStateResponse;
	private String mbosRelease;
	private final String releaseId;

	public VehicleInstructionResponseModel(final BackendResponseData.GetTargetStateResponse targetStateResponse) {
		this.targetStateResponse = targetStateResponse;
		// An empty Optional is stored as null here. getMbosRelease wraps it again, so callers
		// still see an empty Optional until a value is set.
		this.mbosRelease = targetStateResponse.getMbosRelease().orElse(null);
		this.releaseId = targetStateResponse.getReleaseId();
	}

	@Override
	public String getCarPackageReleaseID() {
		// Reads the response each time, unlike getReleaseId, which returns the value captured in
		// the constructor.
		return targetStateResponse.getReleaseId();
	}

	@Override
	public String getCarPackageReleaseVersion() {
		return targetStateResponse.getReleaseVersion();
	}

	@Override
	public String getCarPackageReleaseName() {
		return targetStateResponse.getReleaseName();
	}

	@Override
	public Optional<String> getMbosRelease() {
		return Optional.ofNullable(mbosRelease);
	}

	@Override
	public void setMbosRelease(String val) {
		mbosRelease = val;
	}

	@Override
	public String getReleaseId() {
		return releaseId;
	}

	@Override
	public Optional<String> getTotalUpdateDuration() {
		return targetStateResponse.getTotalUpdateDuration();
	}

	@Override
	public String toString() {
		return "VehicleInstructionResponseModel [targetStateResponse=" + targetStateResponse + ", mbosRelease="
				+ mbosRelease + ", releaseId=" + releaseId + "]";
	}

}
