/*
 * Builds the response passed on for the VUI request. ECUs with a calculation response are split
 * into an IB list and a VUM list, both lists are stored through the context, and the original
 * response is wrapped. The IB list holds ECUs whose VUM support is deactivated plus the VSM ECU,
 * and the VUM list holds the rest. The wrappers drop IB ECUs, matched by Diogenes name, only from
 * the list-returning flash and coding methods; lookups by name, vehicle data and details pass
 * through to the original. The IB list must be built first because the VUM list is derived as what
 * is left over.
 */
package com.ixtatia.ib.vui.modules.getvui;

import com.ixtatia.ib.common.services.backend.response.ICodingInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.IFlashInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.IVehicleInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

class VuiSwUpdateInstructionResponseBuilder {
	
	private final VuiSwUpdateInstructionResponseBuilderContext context;

	VuiSwUpdateInstructionResponseBuilder(VuiSwUpdateInstructionResponseBuilderContext builderContext) {
		this.context = builderContext;
	}

	ISwUpdateInstructionResponse build() throws ControlFlowException {
		final ISwUpdateInstructionResponse originalSwUpdateInstructionResponse = context.getSwUpdateInstructionResponse();
		final List<IEcuBl> ecusUpdatedViaIb = buildEcusUpdatedViaIb();
		// The IB list is stored before the VUM list is derived from it, and both are stored before
		// filtering starts.
		this.context.setEcusToUpdateViaIb(ecusUpdatedViaIb);
		final List<IEcuBl> ecusUpdatedViaVum = buildEcusUpdatedViaVum(ecusUpdatedViaIb);
		this.context.setEcusToUpdateViaVum(ecusUpdatedViaVum);
		// ECUs updated via IB are filtered out of the response passed on for the VUI request
		final List<String> diogenesNamesToFilterOut = buildFilterOutDiogenesNames(ecusUpdatedViaIb);
		// Both wrappers hold the same name list, so flash and coding data drop exactly the same
		// ECUs.
		final FilteredFlashInstructionResponse filteredFlashInstResp =buildFilteredFlashInstResp(originalSwUpdateInstructionResponse, diogenesNamesToFilterOut);
		final FilteredCodingInstructionResponse filteredCodInstResp = buildFilteredCodInstResp(originalSwUpdateInstructionResponse,diogenesNamesToFilterOut);
		// The details map is taken from the original unfiltered, so getDtl still answers for
		// IB-updated ECUs.
		return new FilteredSwUpdateInstructionResponse(originalSwUpdateInstructionResponse,filteredFlashInstResp,filteredCodInstResp,originalSwUpdateInstructionResponse.getDtls());
	}

	//**** PRIVATES

	private FilteredFlashInstructionResponse buildFilteredFlashInstResp(ISwUpdateInstructionResponse response, List<String> diogenesNamesToFilterOut) {
		final IFlashInstructionResponse originalFlashInstRep = response.getFlashInstResp();
		return new FilteredFlashInstructionResponse(originalFlashInstRep,diogenesNamesToFilterOut);
	}
	private FilteredCodingInstructionResponse buildFilteredCodInstResp(ISwUpdateInstructionResponse response, List<String> diogenesNamesToFilterOut) {
		final ICodingInstructionResponse originalCodInstRep = response.getCodingInstResp();
		return new FilteredCodingInstructionResponse(originalCodInstRep,diogenesNamesToFilterOut);
	}

	/**
	 * Example: calculation ECUs [A, B, C], VUM support deactivated only for B, VSM is C, gives [B,
	 * C]; if the VSM were B instead, the duplicate check keeps the result [B].
	 */
	private List<IEcuBl> buildEcusUpdatedViaIb() throws ControlFlowException {
		List<IEcuBl> retList = Lists.newArrayList();

		final List<IEcuBl> vumUpdateEcus = this.context.getEcusWithUpdateCalculationResponse();
		for (IEcuBl ecu : vumUpdateEcus) {
			// An IllegalStateException from the context propagates out of build(), and no ECU list
			// is stored in that case.
			if ( this.context.isVumSupportDeactivatedFor(ecu)) {
				addEcuToUpdateViaStandardIbMode(retList, ecu);
			}
		}
		// the vehicle master ECU is always updated via IB when it has a calculation response
		final Optional<IEcuBl> optVsm = context.getOptVsm();
		// The VSM is added only when it is itself in the calculation list, matched by the ECU's
		// equals.
		if(optVsm.isPresent() && vumUpdateEcus.contains(optVsm.get())) {
			addEcuToUpdateViaStandardIbMode(retList, optVsm.get());
		}
		return retList;
	}

	private void addEcuToUpdateViaStandardIbMode(List<IEcuBl> ecusUpdatedViaIb, IEcuBl ecu) {
		// The linear contains check keeps the list free of duplicates, because the VSM may already
		// have been added by the loop.
		if (!ecusUpdatedViaIb.contains(ecu)) {
			ecusUpdatedViaIb.add(ecu);
		}
	}

	private List<String> buildFilterOutDiogenesNames(List<IEcuBl> ecusUpdatedViaIb) {
		List<String> filterOutDiogenesNames=Lists.newArrayList(); 
		
		for (IEcuBl ecu : ecusUpdatedViaIb) {
			// One name per IB ECU, in list order; the names are later matched against the response
			// entries.
			filterOutDiogenesNames.add(context.getDiogensName(ecu));
		}
		return filterOutDiogenesNames;
	}
	private List<IEcuBl> buildEcusUpdatedViaVum(List<IEcuBl> standardUpdateEcus) {
		// The calculation list is copied first so that removeAll changes only the copy. Example:
		// [A, B, C] minus [B, C] gives [A].
		List<IEcuBl> vumUpdateEcus = Lists.newCopyOnWriteArrayList(context.getEcusWithUpdateCalculationResponse());
		vumUpdateEcus.removeAll(standardUpdateEcus);
		return vumUpdateEcus;
	}

/**
 * Only the flash and coding parts are replaced by filtered wrappers; the vehicle response, ECU
 * responses and details come from the original.
 */
private static final 
class FilteredSwUpdateInstructionResponse implements ISwUpdateInstructionResponse {
		
		@Override
		public com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetTargetStateResponse.TargetStateEcu getEcuResponse(String diogenesName) {
			return originalSwUpdateInstructionResponse.getEcuResponse(diogenesName);
		}

		private final ISwUpdateInstructionResponse originalSwUpdateInstructionResponse;
		private final FilteredFlashInstructionResponse filteredFlashInstResp;
		private final FilteredCodingInstructionResponse filteredCodInstResp;
		private final Map<String, Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl>> dtlMap;

		private FilteredSwUpdateInstructionResponse(ISwUpdateInstructionResponse originalSwUpdateInstructionResponse,
				FilteredFlashInstructionResponse filteredFlashInstResp,
				FilteredCodingInstructionResponse filteredCodInstResp,
				Map<String, Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl>> dtls) {
			super();
			this.originalSwUpdateInstructionResponse = originalSwUpdateInstructionResponse;
			this.filteredFlashInstResp = filteredFlashInstResp;
			this.filteredCodInstResp = filteredCodInstResp;
			this.dtlMap=dtls;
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
		public Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl> getDtl( String diogenesName) {
			// An unknown name yields Optional.empty() rather than null.
			return dtlMap.getOrDefault(diogenesName, Optional.empty());
		}
		
		@Override
		public Map<String, Optional<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuDtl>> getDtls() {
			return dtlMap;
		}
	}
	private static final
	class FilteredFlashInstructionResponse implements IFlashInstructionResponse {
		private final IFlashInstructionResponse originalFlashInstResp;
		private final List<String> diogenesNamesToFilter;

		private FilteredFlashInstructionResponse(IFlashInstructionResponse originalFlashInstRep, List<String> diogenesNamesToFilterOut) {
			super();
			this.originalFlashInstResp = originalFlashInstRep;
			this.diogenesNamesToFilter = diogenesNamesToFilterOut;
		}

		@Override
		public List<BackendResponseData.GetTargetStateResponse.TargetStateEcu.TargetStateEcuApplication> getUpdateApplicationFor( String diogenesName) {
			return originalFlashInstResp.getUpdateApplicationFor(diogenesName);
		}

		@Override
		public List<String> getEcusWithUpdateCalculationResponse() {
			// A new list is built on each call, keeping the original order. Example: ["A", "B",
			// "C"] with filter ["B"] gives ["A", "C"].
			return originalFlashInstResp.getEcusWithUpdateCalculationResponse().stream().filter(diogenesName->doFilter(diogenesNamesToFilter, diogenesName)).collect(Collectors.toList());
		}

		@Override
		public List<BackendResponseData.GetTargetStateResponse.TargetStateEcu> getTargetStateEcus() {
			// Target state ECUs are matched by their own Diogenes name, against the same list as
			// the name list above.
			return originalFlashInstResp.getTargetStateEcus().stream().filter(ecu->doFilter(diogenesNamesToFilter, ecu.getDiogenesname())).collect(Collectors.toList());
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

	private static final
	class FilteredCodingInstructionResponse implements ICodingInstructionResponse {
		private final ICodingInstructionResponse originalCodInstResp;
		private final List<String> diogenesNamesToFilter;

		private FilteredCodingInstructionResponse(ICodingInstructionResponse originalCodInstRep, List<String> diogenesNamesToFilterOut) {
			super();
			this.originalCodInstResp = originalCodInstRep;
			this.diogenesNamesToFilter = diogenesNamesToFilterOut;
		}
		@Override
		public Optional<IScnData> getScnData(String diogenesName) {
			return originalCodInstResp.getScnData(diogenesName);
		}

		@Override
		public List<IScnData> getScnDataList() {
			final List<IScnData> originalScnDataList = originalCodInstResp.getScnDataList();
			// Each entry's name is reached through its MScnData and EcuData, and entries whose
			// name is on the filter list are dropped; a new list is returned on each call.
			final List<IScnData> filteredScnDataList = originalScnDataList.stream().filter(scnData->doFilter(diogenesNamesToFilter, getDiogenesName(scnData))).collect(Collectors.toList());
			return filteredScnDataList;
		}
		

		@Override
		public Optional<Boolean> isCodeable(String diogenesName) {
			return originalCodInstResp.isCodeable(diogenesName);
		}

		@Override
		public Optional<Boolean> hasCodingDemand(String diogenesName) {
			return originalCodInstResp.hasCodingDemand(diogenesName);
		}

		private String getDiogenesName(IScnData scnData) {
			return scnData.getMScnData().getEcuData().getDiogenesName();
		}
	}

	/**
	 * True means keep: a name is kept only when it is not in the filter list, so an empty filter
	 * list keeps everything.
	 */
	private static boolean doFilter(final List<String> diogenesNamesToFilter, String diogenesName) {
		return !diogenesNamesToFilter.contains(diogenesName);
	}
}
