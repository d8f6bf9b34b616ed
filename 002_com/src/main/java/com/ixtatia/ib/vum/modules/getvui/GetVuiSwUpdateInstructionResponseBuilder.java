/*
 * Narrows a software update instruction response to the ECUs that are updated via VUM. build()
 * reads the original response and the VUM ECU list from the context, maps each ECU to its Diogenes
 * name, and wraps the original in three views. Only the list-returning members of the flash and
 * coding views filter by those names, on each call and against the original. Per-name lookups, ECU
 * names, vehicle instructions and the DTL map pass through unchanged. The views hold the original
 * and the name list by reference and copy nothing.
 */
package com.ixtatia.ib.vum.modules.getvui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.response.ICodingInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.IFlashInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.IVehicleInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.scn.datacontainer.IScnData;

import java.util.List;
import java.util.Map;
import java.util.Optional;

class GetVuiSwUpdateInstructionResponseBuilder {
	private static final IBProtocol logger = IBProtocol.getLogger(GetVuiModule.class);
	private final GetVuiModuleContext context;

	GetVuiSwUpdateInstructionResponseBuilder(GetVuiModuleContext context) {
		this.context = context;
	}

	ISwUpdateInstructionResponse build() {
		ISwUpdateInstructionResponse originalSwUpdateInstructionResponse = context.getSwUpdateInstructionResponse();
		List<IEcuBl> ecusToUpdateViaVum = context.getEcusToUpdateViaVum();
		// Names are computed once here and shared by both views; an empty ECU list yields empty
		// filtered lists, e.g. getEcusWithUpdateCalculationResponse returns [] even when the
		// original lists A and B.
		List<String> vumDiogenesnames = ecusToUpdateViaVum.stream().map(e -> context.getDiogenesName(e)).toList();

		logger.debug("Now we filter the complete swUpdateInstructionResponse for the current update from the ECUs: "
				+ vumDiogenesnames);
		FilteredFlashInstructionResponse filteredFlashInstResp = buildFilteredFlashInstResp(
				originalSwUpdateInstructionResponse,
				vumDiogenesnames);

		FilteredCodingInstructionResponse filteredCodInstResp = buildFilteredCodInstResp(
				originalSwUpdateInstructionResponse,
				vumDiogenesnames);

		// The original's DTL map is passed as is, so DTL lookups are not narrowed to the VUM ECUs.
		return new FilteredSwUpdateInstructionResponse(originalSwUpdateInstructionResponse, filteredFlashInstResp,
				filteredCodInstResp, originalSwUpdateInstructionResponse.getDtls());
	}

	private FilteredFlashInstructionResponse buildFilteredFlashInstResp(ISwUpdateInstructionResponse response,
			List<String> vumDiogenesNames) {
		IFlashInstructionResponse originalFlashInstRep = response.getFlashInstResp();
		return new FilteredFlashInstructionResponse(originalFlashInstRep, vumDiogenesNames);
	}

	private FilteredCodingInstructionResponse buildFilteredCodInstResp(ISwUpdateInstructionResponse response,
			List<String> vumDiogenesNames) {
		ICodingInstructionResponse originalCodInstRep = response.getCodingInstResp();
		return new FilteredCodingInstructionResponse(originalCodInstRep, vumDiogenesNames);
	}

	/**
	 * Mixes filtered and unfiltered parts: only the flash and coding responses are replaced, every
	 * other member answers from the original.
	 */
	private static final class FilteredSwUpdateInstructionResponse implements ISwUpdateInstructionResponse {
		private final ISwUpdateInstructionResponse originalSwUpdateInstructionResponse;
		private final FilteredFlashInstructionResponse filteredFlashInstResp;
		private final FilteredCodingInstructionResponse filteredCodInstResp;
		private final Map<String, Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl>> dtlMap;

		private FilteredSwUpdateInstructionResponse(ISwUpdateInstructionResponse originalSwUpdateInstructionResponse,
				FilteredFlashInstructionResponse filteredFlashInstResp,
				FilteredCodingInstructionResponse filteredCodInstResp,
				Map<String, Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl>> map) {
			this.originalSwUpdateInstructionResponse = originalSwUpdateInstructionResponse;
			this.filteredFlashInstResp = filteredFlashInstResp;
			this.filteredCodInstResp = filteredCodInstResp;
			this.dtlMap = map;

		}

		@Override
		public List<String> getEcuNames() {
			// Returns the original's names, not narrowed to the VUM ECUs.
			return originalSwUpdateInstructionResponse.getEcuNames();
		}

		@Override
		public BackendResponseData.GetTargetStateResponse.TargetStateEcu getEcuResponse(String diogenesName) {
			return originalSwUpdateInstructionResponse.getEcuResponse(diogenesName);
		}

		@Override
		public IVehicleInstructionResponse getVehicleInstResp() {
			return originalSwUpdateInstructionResponse.getVehicleInstResp();
		}

		@Override
		public IFlashInstructionResponse getFlashInstResp() {
			return filteredFlashInstResp;
		}

		@Override
		public ICodingInstructionResponse getCodingInstResp() {
			return filteredCodInstResp;
		}

		@Override
		public Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl> getDtl(String diogenesName) {
			// A name missing from the map yields an empty Optional.
			return dtlMap.getOrDefault(diogenesName, Optional.empty());
		}

		@Override
		public Map<String, Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl>> getDtls() {
			// Returns the same map instance the original response gave, not a copy.
			return dtlMap;
		}

	}

	/**
	 * Only the two list methods filter; per-name queries answer for any name, so callers must go
	 * through the filtered lists to stay within the VUM ECUs.
	 */
	private static final class FilteredFlashInstructionResponse implements IFlashInstructionResponse {
		private final IFlashInstructionResponse originalFlashInstResp;
		private final List<String> diogenesNamesToUse;

		private FilteredFlashInstructionResponse(IFlashInstructionResponse originalFlashInstRep,
				List<String> diogenesNamesToUse) {
			this.originalFlashInstResp = originalFlashInstRep;
			this.diogenesNamesToUse = diogenesNamesToUse;
		}

		@Override
		public List<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication> getUpdateApplicationFor(String diogenesName) {
			// Not filtered: asking for an ECU outside the VUM list still returns its applications
			// from the original.
			return originalFlashInstResp.getUpdateApplicationFor(diogenesName);
		}

		@Override
		public List<String> getEcusWithUpdateCalculationResponse() {
			// Example: original [A, B, C] and VUM names [C, A] give [A, C]; the original order is
			// kept, not the order of the name list.
			return originalFlashInstResp.getEcusWithUpdateCalculationResponse().stream().filter(
					diogenesName -> doFilter(diogenesNamesToUse, diogenesName)).toList();
		}

		@Override
		public List<BackendResponseData.GetTargetStateResponse.TargetStateEcu> getTargetStateEcus() {
			// Matches on each ECU's Diogenes name; Stream.toList returns an unmodifiable list.
			return originalFlashInstResp.getTargetStateEcus().stream()
					.filter((ecu) -> doFilter(diogenesNamesToUse, ecu.getDiogenesname())).toList();
		}

		@Override
		public Optional<Boolean> isFlashable(String diogenesName) {
			return originalFlashInstResp.isFlashable(diogenesName);
		}

		@Override
		public Optional<Boolean> hasFlashDemand(String diogenesName) {
			return originalFlashInstResp.hasFlashDemand(diogenesName);
		}

	}

	/**
	 * Follows the flash view's pattern: getScnDataList filters, while the per-name methods
	 * delegate unchanged.
	 */
	private static final class FilteredCodingInstructionResponse implements ICodingInstructionResponse {
		private final ICodingInstructionResponse originalCodInstResp;
		private final List<String> diogenesNamesToUse;

		private FilteredCodingInstructionResponse(ICodingInstructionResponse originalCodInstRep,
				List<String> diogenesNamesToUse) {
			this.originalCodInstResp = originalCodInstRep;
			this.diogenesNamesToUse = diogenesNamesToUse;
		}

		@Override
		public Optional<IScnData> getScnData(String diogenesName) {
			return originalCodInstResp.getScnData(diogenesName);
		}

		@Override
		public List<IScnData> getScnDataList() {
			// Each SCN entry is matched by the Diogenes name in its ECU data; entries of other
			// ECUs are dropped and the original order is kept.
			List<IScnData> originalScnDataList = originalCodInstResp.getScnDataList();
			List<IScnData> filteredScnDataList = originalScnDataList.stream()
					.filter((scnData) -> doFilter(diogenesNamesToUse, getDiogenesName(scnData))).toList();
			return filteredScnDataList;
		}

		private String getDiogenesName(IScnData scnData) {
			return scnData.getMScnData().getEcuData().getDiogenesName();
		}

		@Override
		public Optional<Boolean> isCodeable(String diogenesName) {
			return originalCodInstResp.isCodeable(diogenesName);
		}

		@Override
		public Optional<Boolean> hasCodingDemand(String diogenesName) {
			return originalCodInstResp.hasCodingDemand(diogenesName);
		}

	}

	/**
	 * Exact, case-sensitive List.contains match; duplicate names in the list change nothing, and
	 * each check scans the list once.
	 */
	private static boolean doFilter(List<String> diogenesNamesToUse, String diogenesName) {
		return diogenesNamesToUse.contains(diogenesName);
	}

}
