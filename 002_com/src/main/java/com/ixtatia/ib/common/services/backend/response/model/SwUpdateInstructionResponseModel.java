/*
 * Bundles one target-state backend response with its flash, coding and vehicle instruction views
 * and a per-ECU detail map, and exposes them through the ISwUpdateInstructionResponse getters. ECU
 * names and single ECU entries are read from the target-state response on each call. The three
 * instruction views and the detail map come back exactly as they were passed to the constructor.
 * Nothing is computed or cached here.
 */
package com.ixtatia.ib.common.services.backend.response.model;

import com.ixtatia.ib.common.services.backend.response.ICodingInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.IFlashInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.IVehicleInstructionResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Api model hides use case related details from response
 *
 */
public class SwUpdateInstructionResponseModel implements ISwUpdateInstructionResponse {

	private final BackendResponseData.GetTargetStateResponse targetStateResponse;
	private final IFlashInstructionResponse flashInstructionResponse;
	private final ICodingInstructionResponse codingInstructionResponse;
	private final IVehicleInstructionResponse vehicleInstructionResponse;
	/**
	 * Keyed by the same name that getDtl is called with. The values are Optional, so a name can be
	 * present with no detail.
	 */
	private final Map<String, Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl>> dtlMap;

	/**
	 * Stores all five arguments as given, with no null checks. The map is held by reference, so
	 * later changes by the caller show through getDtls and getDtl.
	 */
	public SwUpdateInstructionResponseModel(final BackendResponseData.GetTargetStateResponse targetStateResponse,
			IFlashInstructionResponse flashInstructionResponse, ICodingInstructionResponse codingInstructionResponse,
			IVehicleInstructionResponse vehicleInstructionResponse,
			Map<String, Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl>> dtlMap) {
		this.targetStateResponse = targetStateResponse;
		this.flashInstructionResponse = flashInstructionResponse;
		this.codingInstructionResponse = codingInstructionResponse;
		this.vehicleInstructionResponse = vehicleInstructionResponse;
		this.dtlMap = dtlMap;
	}

	@Override
	public List<String> getEcuNames(){
		// Delegates to the target-state response on every call, so the list comes from that object
		// and not from the keys of dtlMap.
		return targetStateResponse.getEcusWithUpdateCalculationResponse();
	}

	@Override
	public BackendResponseData.GetTargetStateResponse.TargetStateEcu getEcuResponse(String diogenesName){
		return targetStateResponse.getEcuResponse(diogenesName);
	}

	@Override
	public IFlashInstructionResponse getFlashInstResp() {
		return flashInstructionResponse;
	}

	@Override
	public ICodingInstructionResponse getCodingInstResp() {
		return codingInstructionResponse;
	}

	@Override
	public IVehicleInstructionResponse getVehicleInstResp() {
		return vehicleInstructionResponse;
	}

	/**
	 * A name with no key gives an empty Optional. An empty Optional also comes back when the map
	 * stores one for that name.
	 */
	@Override
	public Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl> getDtl(String diogenesName) {
		// Goes through getDtls rather than the field, so an override of getDtls also changes what
		// this returns.
		return getDtls().getOrDefault(diogenesName, Optional.empty());
	}

    @Override
    public Map<String, Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl>> getDtls(){
        return dtlMap;
    }

	@Override
	public String toString() {
		// Leaves out targetStateResponse and dtlMap, so the text shows only the three instruction
		// views.
		return "SwUpdateInstructionResponseModel [flashInstructionResponse=" + flashInstructionResponse
				+ ", codingInstructionResponse=" + codingInstructionResponse + ", vehicleInstructionResponse="
				+ vehicleInstructionResponse + "]";
	}

}
