/*
 * Provides vehicle-wide access to the VUI software update calculation. It delegates session state
 * to VuiManager and backend requests to the global backend service. getSwUpdateInstruction fetches
 * the instruction response and stores it in VuiManager, where the per-unit VuiEcuServiceClient
 * instances later read it by Diogenes name. Most list queries start from the units that have a
 * flashware calculation response. They then inspect each unit's stored result container, and a
 * unit without one counts as not matching. Setters and getters for comparison maps, redoc data,
 * the VUI string, process result and IB/VUM unit lists hold no state here. They write to and read
 * from VuiManager, so values persist across client instances.
 */
package com.ixtatia.ib.vui.serviceclient;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IbProtocolTitle;
import com.ixtatia.ib.common.manager.task.VuiTask;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.BackendBusinessLayerService;
import com.ixtatia.ib.common.services.backend.response.IRedocDataFromSwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.IVehicleInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate.CompareType;
import com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate.CompareValueData;
import com.ixtatia.ib.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.vui.manager.VuiManager;
import com.ixtatia.ib.vui.modules.datacontainer.UpdateSwCalculationResultContainerEcu;
import com.ixtatia.ib.vui.modules.datacontainer.VuiProcessResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class VuiServiceClient extends UpdateSwCalculationServiceClient<VuiTask>
	implements IVuiServiceClient {

	private static final IBProtocol logger = IBProtocol.getLogger(VuiServiceClient.class);

	@Override
	public IUpdateSwCalculationEcuServiceClient<VuiTask> getUpdateSwCalculationEcuServiceClient(IEcuBl ecu) {
		return getVuiEcuServiceClientFor(ecu);
	}

	@Override
	public IVuiEcuServiceClient getVuiEcuServiceClientFor(IEcuBl ecuBl) {
		return new VuiEcuServiceClient(ecuBl);
	}

	@Override
	public List<IEcuBl> getEcusWithUpdateCalculationResponse() {
		return getVuiManager().getEcusWithUpdateCalculationResponse();
	}

	@Override
	public List<IEcuBl> getEcusWithFlashwareUpdateCalculationResponse() {
		return getVuiManager().getEcusWithFlashwareUpdateCalculationResponse();
	}

	@Override
	public Optional<File> getHighestPrioritySearchPath() {
		return getVuiManager().getHighestPrioritySearchPath();
	}

	@Override
	public void setHighestPrioritySearchPath(File highestPrioritySearchPath) {
		getVuiManager().setHighestPrioritySearchPath(highestPrioritySearchPath);
	}

	@Override
    public List<FwInfo> filterFlashwares(Predicate<String> shouldBeCopiedPredicate) {
		// Builds a fresh filter context from this client and a new CommonServiceClient, then lets
		// FlashwareFilter apply the predicate.
		FlashwareFilterContext context = new FlashwareFilterContext(this, new CommonServiceClient());
        return new FlashwareFilter(context).filterFlashwares(shouldBeCopiedPredicate);
    }

	@Override
	public boolean flashWareForProgrammingFound() {
		return getVuiManager().hasFlashWareForProgrammingFound();
	}

	@Override
	public List<IEcuBl> getExecutedUpdateCalculationErrorEcus() {
		// A unit is included only when its stored result container lists at least one incompatible
		// flashkey; units with no container are dropped.
		return getEcusWithFlashwareUpdateCalculationResponse().stream()
				.filter(this::hasIncomaptibleFlashKeys)
				.collect(Collectors.toList());
	}

	@Override
	public boolean isUpdateSwCalculationManagerActive() {
		return getVuiManager().isVuiManagerActive();
	}

	@Override
	public List<IEcuBl> getProgrammingRecommendedEcus(boolean includeDisabled) {
		// Keeps units whose stored container reports programming as recommended; units with no
		// container are excluded by isProgRecommended.
		return getEcusWithFlashwareUpdateCalculationResponse().stream()
				.filter(this::isProgRecommended)
				.collect(Collectors.toList());
	}

	@Override
	public List<IEcuBl> getRelevantEcus() {
		return getEcusWithUpdateCalculationResponse();
	}

	@Override
	public String getLoggingTitle() {
		return IbProtocolTitle.VUI.toString();
	}

	@Override
	public void setVuiManagerActive() {
		getVuiManager().setVuiManagerActive(true);
	}

	@Override
	public boolean isSwCalculationResultAvailable() {
		// True as soon as one unit has an update calculation response; an empty list means no
		// result.
		return !getEcusWithUpdateCalculationResponse().isEmpty();
	}

	@Override
	public boolean hasUpdateSwCalculationTaskError() {
	    // Only the software update instruction request task is checked here, unlike
	    // hasUpdateSwCalculationErrors, which passes every VuiTask value.
	    Set<VuiTask> tasks = getVuiTasksForInspectionAbnormality();
	    return super.checkHasFailedTaskErrors(tasks);
	}

	@Override
	public Optional<String> getTotalTelCdsAsString() {
		// This client has no total of TEL codes to report, so the result is always empty.
		return Optional.empty();
	}

	@Override
	public List<IEcuBl> getBackendRequestEcus() {
		return getVuiManager().getBackendRequestEcus();
	}

	@Override
	public void storeBackendRequestEcus(List<IEcuBl> requestEcus) {
		getVuiManager().setBackendRequestEcus(requestEcus);
	}

	@Override
	public void getSwUpdateInstruction(List<IEcuBl> requestEcus) throws ControlFlowException, IbBackendException {
		// The response replaces whatever VuiManager held before; per-unit lookups of fitting
		// software, DTL and similar data read this stored value.
		ISwUpdateInstructionResponse response = getAsccBlService().getSwUpdateInstruction(requestEcus);
		getVuiManager().setSwUpdateInstructionResponse(response);
	}

	@Override
	public ISwUpdateInstructionResponse getSwUpdateInstructionResponse() {
		return getVuiManager().getSwUpdateInstructionResponse();
	}

	@Override
	public void setVui(String vui) {
		getVuiManager().setVui(vui);
	}

	@Override
	public String getVui() {
		return getVuiManager().getVui();
	}

    @Override
    public void storeSwInstructionResponseRedocData(IRedocDataFromSwUpdateInstructionResponse swInstructionResponseRedocData) {
    	getVuiManager().setSwInstructionResponseRedocData(swInstructionResponseRedocData);
    }

	@Override
	public IVehicleInstructionResponse getVehicleRedocDataFromSwUpdateInstructionResponse() {
		// Reads the redoc data last stored through storeSwInstructionResponseRedocData and
		// extracts its vehicle-level part.
		IRedocDataFromSwUpdateInstructionResponse swInstructionResponseRedocData = getVuiManager().getSwInstructionResponseRedocData();
		return swInstructionResponseRedocData.getVehicleRedocDataFromSwUpdateInstructionResponse();
	}

	@Override
	public void storeComparisonResultMaps(Map<String, Map<CompareType, List<CompareValueData>>> mapNOK,
			Map<String, Map<CompareType, List<CompareValueData>>> mapOK) {
		getVuiManager().setComparisonResultMaps(mapNOK, mapOK);
	}

	@Override
	public Optional<Map<CompareType, List<CompareValueData>>> getComparisonResultNOKFor(String diogenesName) {
		return getVuiManager().getComparisonResultNOKFor(diogenesName);
	}

	@Override
	public Optional<Map<CompareType, List<CompareValueData>>> getComparisonResultOKFor(String diogenesName) {
		return getVuiManager().getComparisonResultOKFor(diogenesName);
	}

	@Override
	public boolean hasComparisonDifferences() {
		return getVuiManager().hasComparisonDifferences();
	}

	@Override
	public BackendResponseData.GetPUCResponse getPUCForEcus(List<IEcuBl> requestEcus) throws IbBackendException {
		return getAsccBlService().getPUCForEcus(requestEcus);
	}

	@Override
	public void setEcusToUpdateViaIb(List<IEcuBl> ecusUpdatedViaIb) {
		getVuiManager().setEcusToUpdateViaIb(ecusUpdatedViaIb);
	}

	@Override
	public List<IEcuBl> getEcusToUpdateViaIb() {
		return getVuiManager().getEcusToUpdateViaIb();
	}

	@Override
	public void setEcusToUpdateViaVum(List<IEcuBl> vumEcus) {
		getVuiManager().setEcusToUpdatedViaVum(vumEcus);
	}

	@Override
	public List<IEcuBl> getEcusToUpdateViaVum() {
		return getVuiManager().getEcusToUpdateViaVum();
	}

	@Override
	public VuiProcessResult getVuiResult() {
		return getVuiManager().getCommonVuiProcessResult();
	}

	@Override
	public void setVuiResult(VuiProcessResult commonVuiProcessResult) {
		getVuiManager().setCommonVuiProcessResult(commonVuiProcessResult);
	}

	@Override
	public boolean hasUpdateSwCalculationErrors() {
		// EnumSet.allOf includes every VuiTask constant, so tasks added to the enum later are
		// checked automatically.
		return hasUpdateSwCalculationErrors(EnumSet.allOf(VuiTask.class));
	}

	public boolean isVumSupportDeactivatedFor(IEcuBl ecu) throws ControlFlowException {
		logger.debug("check isVumSupportDeactivated");
		// Only in the softing case is the authored flag read from India data. A
		// DataAccessException there is logged and rethrown as IllegalStateException, so the caller
		// never gets a default value.
		if (getBlService().isSofting()) {
			try {
				logger.debug("check 'isVumSupportDeactivated' authored==true and therefore vum is NOT supported");
				return getBlService().getIndiaBlService().getIbIndiaData(ecu).isVumSupportDeactivated();
			} catch (DataAccessException e) {
				logger.error(e.getMessage(), e);
				throw new IllegalStateException ("isVumSupportDeactivated relevant data was no available!", e);
			}
		}
		// For non-softing units the method returns true without reading any data, reporting VUM
		// support as deactivated.
		logger.debug("VUM is not available/supported for caesar ecus => isVumSupportDeactivated we fake the value=true");
		return true;
	}

	/**
	 * Absent result container means false, so units never calculated are not treated as
	 * recommended.
	 */
	private boolean isProgRecommended(IEcuBl ecu) {
		Optional<UpdateSwCalculationResultContainerEcu> optFlashDataContainer = getVuiManager()
				.getVuiResultContainer(ecu);
		if (optFlashDataContainer.isPresent()) {
			return optFlashDataContainer.get().isProgrammingRecommended();
		}
		return false;
	}

	/**
	 * Absent result container means false; only an explicit non-empty incompatible flashkey list
	 * counts.
	 */
	private boolean hasIncomaptibleFlashKeys(IEcuBl ecu) {
		Optional<UpdateSwCalculationResultContainerEcu> optFlashDataContainer = getVuiManager()
				.getVuiResultContainer(ecu);
		if (optFlashDataContainer.isPresent()) {
			return !optFlashDataContainer.get().getIncompatibleFlashkeys().isEmpty();
		}
		return false;
	}

	private VuiManager getVuiManager() {
		return getBlService().getIbManager().getVuiManager();
	}

	/**
	 * Backend calls go through the global business layer service, while session state goes through
	 * the per-session BusinessLayerService.
	 */
	private BackendBusinessLayerService getAsccBlService() {
		return getGlobalBlService().getBackendBlService();
	}

	private static BusinessLayerService getBlService() {
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}

	private static GlobalBusinessLayerService getGlobalBlService() {
		return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
	}

  /**
   * Returns an immutable one-element set; adding to it would throw UnsupportedOperationException.
   */
  private Set<VuiTask> getVuiTasksForInspectionAbnormality() {
    Set<VuiTask> checkSet = Set.of(VuiTask.VUI_DO_SWUPDATEINSTRUCTION_REQUEST);
    return checkSet;
  }
}
