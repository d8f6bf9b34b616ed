/*
 * Coordinates the target-state update calculation across ECUs. It keeps the shared data in the
 * TsManager of the registered BusinessLayerService: backend request ECUs, instruction and redoc
 * responses, per-ECU result containers, the IB and VUM ECU lists, and the overall process result.
 * Backend calls go through the GlobalBusinessLayerService. getSwUpdateInstruction fetches the
 * instruction response and stores it in TsManager, where the per-ECU clients from
 * getTsEcuServiceClientFor and isEcuResponseAvailableFor later read it. The error and
 * programming-recommended ECU queries both start from the ECUs that have a flashware calculation
 * response and filter them by their stored result container.
 */
package com.ixtatia.ib.updatecalculation.targetstate.serviceclient;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.PipeSeparatedValuesData;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IbProtocolTitle;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.BackendBusinessLayerService;
import com.ixtatia.ib.common.services.backend.GetPUCRequestDataBuilderContext;
import com.ixtatia.ib.common.services.backend.request.puc.GetPUCRequestDataBuilder;
import com.ixtatia.ib.common.services.backend.response.IRedocDataFromSwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.IVehicleInstructionResponse;
import com.ixtatia.ib.common.services.backend.usecases.GetPUCOnline;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.updatecalculation.targetstate.manager.TsManager;
import com.ixtatia.ib.updatecalculation.targetstate.modules.datacontainer.TsProcessResult;
import com.ixtatia.ib.updatecalculation.targetstate.modules.datacontainer.UpdateSwCalculationResultContainerEcu;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.IUpdateSwCalculationResultPresenter;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.UpdateSwCalcResultViewCommonModel;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.UpdateSwCalcResultViewEcuInfoModel;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.UpdateSwCalcResultViewInstructionInfoModel;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VpResultViewUiContext;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VpResultViewUiContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class TsServiceClient extends UpdateSwCalculationServiceClient<TargetStateTask> implements ITsServiceClient {

	private static final IBProtocol logger = IBProtocol.getLogger(TsServiceClient.class);

	@Override
	public IUpdateSwCalculationEcuServiceClient<TargetStateTask> getUpdateSwCalculationEcuServiceClient(
			final IEcuBl ecu) {
		return getTsEcuServiceClientFor(ecu);
	}

	@Override
	public ITsEcuServiceClient getTsEcuServiceClientFor(final IEcuBl ecuBl) {
		// A new TsEcuServiceClient is built on each call; getUpdateSwCalculationEcuServiceClient
		// goes through here as well.
		return new TsEcuServiceClient(ecuBl);
	}

	@Override
	public List<IEcuBl> getEcusWithUpdateCalculationResponse() {
		return getTsManager().getEcusWithUpdateCalculationResponse();
	}

	@Override
	public List<IEcuBl> getEcusWithFlashwareUpdateCalculationResponse() {
		return getTsManager().getEcusWithFlashwareUpdateCalculationResponse();
	}

	@Override
	public Optional<File> getHighestPrioritySearchPath() {
		return getTsManager().getHighestPrioritySearchPath();
	}

	@Override
	public void setHighestPrioritySearchPath(final File highestPrioritySearchPath) {
		getTsManager().setHighestPrioritySearchPath(highestPrioritySearchPath);
	}

	@Override
	public List<FwInfo> buildFlashwareInfos(final Predicate<String> shouldBeCopiedPredicate) {
		// The filter context gets this client plus a new CommonServiceClient, and the predicate is
		// passed unchanged to FlashwareFilter.filterFlashwares, whose FwInfo list is returned as
		// is.
		final FlashwareFilterContext context = new FlashwareFilterContext(this, new CommonServiceClient());
		return new FlashwareFilter(context).filterFlashwares(shouldBeCopiedPredicate);
	}

	@Override
	public boolean flashWareForProgrammingFound() {
		return getTsManager().hasFlashWareForProgrammingFound();
	}

	@Override
	public List<IEcuBl> getExecutedUpdateCalculationErrorEcus() {
		// Keeps ECUs whose stored result container lists at least one incompatible flash key. ECUs
		// that have a calculation response but no container are left out.
		return getEcusWithFlashwareUpdateCalculationResponse().stream().filter(this::hasIncomaptibleFlashKeys)
				.collect(Collectors.toList());
	}

	@Override
	public boolean isUpdateSwCalculationManagerActive() {
		return getTsManager().isTsManagerActive();
	}

	@Override
	public List<IEcuBl> getProgrammingRecommendedEcus(final boolean includeDisabled) {
		// Keeps ECUs with a flashware calculation response whose stored container recommends
		// programming. An ECU without a container counts as not recommended.
		return getEcusWithFlashwareUpdateCalculationResponse().stream().filter(this::isProgRecommended)
				.collect(Collectors.toList());
	}

	@Override
	public List<IEcuBl> getRelevantEcus() {
		return getEcusWithUpdateCalculationResponse();
	}

	@Override
	public String getLoggingTitle() {
		return IbProtocolTitle.TS.toString();
	}

	@Override
	public void setTsManagerActive() {
		getTsManager().setTsManagerActive(true);
	}

	@Override
	public boolean isSwCalculationResultAvailable() {
		// True as soon as a single ECU has an update calculation response; for example, one ECU
		// out of ten is enough.
		return !getEcusWithUpdateCalculationResponse().isEmpty();
	}

	@Override
	public boolean hasUpdateSwCalculationTaskError() {
		// Only the instruction request task is inspected here (see
		// getTsTasksForInspectionAbnormality), whereas hasUpdateSwCalculationErrors checks all
		// TargetStateTask values.
		final Set<TargetStateTask> tasks = getTsTasksForInspectionAbnormality();
		return super.checkHasFailedTaskErrors(tasks);
	}

	@Override
	public Optional<String> getTotalTelCdsAsString() {
		return Optional.empty();
	}

	@Override
	public List<IEcuBl> getBackendRequestEcus() {
		return getTsManager().getBackendRequestEcus();
	}

	@Override
	public void storeBackendRequestEcus(final List<IEcuBl> requestEcus) {
		getTsManager().setBackendRequestEcus(requestEcus);
	}

	@Override
	public ISwUpdateInstructionResponse getSwUpdateInstruction(final List<IEcuBl> requestEcus)
			throws ControlFlowException, IbBackendException {
		// The response is stored in TsManager before being returned, so per-ECU lookups and
		// isEcuResponseAvailableFor can read it later. If the backend call throws, the previously
		// stored response stays in place.
		final ISwUpdateInstructionResponse response = getBackendBlService().getSwUpdateInstruction(requestEcus);
		getTsManager().setSwUpdateInstructionResponse(response);
		return response;
	}

	@Override
	public ISwUpdateInstructionResponse getSwUpdateInstructionResponse() {
		return getTsManager().getSwUpdateInstructionResponse();
	}

	@Override
	public void storeSwInstructionResponseRedocData(
			final IRedocDataFromSwUpdateInstructionResponse swInstructionResponseRedocData) {
		getTsManager().setSwInstructionResponseRedocData(swInstructionResponseRedocData);
	}

	@Override
	public IVehicleInstructionResponse getVehicleRedocDataFromSwUpdateInstructionResponse() {
		// Reads the redoc data put in TsManager by storeSwInstructionResponseRedocData, so that
		// store has to run before this lookup.
		final IRedocDataFromSwUpdateInstructionResponse swInstructionResponseRedocData = getTsManager()
				.getSwInstructionResponseRedocData();
		return swInstructionResponseRedocData.getVehicleRedocDataFromSwUpdateInstructionResponse();
	}

	@Override
	public BackendResponseData.GetPUCResponse getPUCForEcus(final List<IEcuBl> requestEcus)
			throws IbBackendException, BuilderException {
		// Builds the PUC request for the given ECUs with a fresh builder context and runs the
		// online use case directly. Unlike getSwUpdateInstruction, the response is only returned
		// and not stored in TsManager. Builder and backend exceptions reach the caller unchanged.
		final GetPUCRequestDataBuilderContext pucRequestBuilderContext = new GetPUCRequestDataBuilderContext();
		final BackendRequestData.GetPUCRequestData getPUCRequestData = new GetPUCRequestDataBuilder(requestEcus,
				pucRequestBuilderContext).build();
		BackendResponseData.GetPUCResponse pucResponse;
		pucResponse = new GetPUCOnline(getPUCRequestData).execute();
		return pucResponse;
	}

	@Override
	public void setEcusToUpdateViaIb(final List<IEcuBl> ecusUpdatedViaIb) {
		getTsManager().setEcusToUpdateViaIb(ecusUpdatedViaIb);
	}

	@Override
	public List<IEcuBl> getEcusToUpdateViaIb() {
		return getTsManager().getEcusToUpdateViaIb();
	}

	@Override
	public void setEcusToUpdateViaVum(final List<IEcuBl> vumEcus) {
		getTsManager().setEcusToUpdatedViaVum(vumEcus);
	}

	@Override
	public List<IEcuBl> getEcusToUpdateViaVum() {
		return getTsManager().getEcusToUpdateViaVum();
	}

	@Override
	public TsProcessResult getTsResult() {
		return getTsManager().getCommonTsProcessResult();
	}

	@Override
	public void setTsResult(final TsProcessResult commonTsProcessResult) {
		getTsManager().setCommonTsProcessResult(commonTsProcessResult);
	}

	@Override
	public boolean hasUpdateSwCalculationErrors() {
		return hasUpdateSwCalculationErrors(EnumSet.allOf(TargetStateTask.class));
	}

	@Override
	public IUpdateSwCalculationResultPresenter createUpdateSwCalculationResultPresenter(
			final UpdateSwCalcResultViewCommonModel commonModel,
			final UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel,
			final UpdateSwCalcResultViewEcuInfoModel ecuInfoModel) {
		final VpResultViewUiContext updateSwCalculationResultUiContext = new VpResultViewUiContextBuilder(commonModel,
				instructionInfoModel, ecuInfoModel).build();
		return getGuiBlService().createUpdateSwCalculationResultPresenterTs(updateSwCalculationResultUiContext);
	}

	public boolean isVumSupportDeactivatedFor(final IEcuBl ecu) throws ControlFlowException {
		logger.debug("check isVumSupportDeactivated");
		// On the softing path, the authored flag is read from the ECU's India data, and a
		// DataAccessException is logged and rethrown as an unchecked IllegalStateException. On the
		// other path the method reports VUM support as deactivated by returning true without
		// reading any data.
		if (getBlService().isSofting()) {
			try {
				logger.debug("check 'isVumSupportDeactivated' authored==true and therefore vum is NOT supported");
				return getBlService().getIndiaBlService().getIbIndiaData(ecu).isVumSupportDeactivated();
			} catch (final DataAccessException e) {

				logger.error(e.getMessage(), e);
				throw new IllegalStateException("isVumSupportDeactivated relevant data was no available!", e);
			}
		} else {
			logger.debug("VUM is not available/supported for caesar ecus => isVumSupportDeactivated we fake the value=true");
			return true;
		}
	}

	@Override
	public List<String> getRelevantRequestEcus() {
		// With a Debug.ini that defines mbos diogenes names, the last pinged ECUs are reduced to
		// those names. Without a Debug.ini, or without that entry, the pinged list is returned as
		// is.
		final Optional<DebugIni> optDebugIni = getGlobalBlService().getDebugIni();
		final List<String> lastPingedEcus = getBlService().getLastPingedEcus();

		if (optDebugIni.isPresent()) {
			if (optDebugIni.get().getMbosDiogenesnames().isPresent()) {

				logger.warn("TestMode: use Debug.ini defined mbos diogenesnames instead of complete Ping ecus");
				return filterPingedEcusWithDebugIni(lastPingedEcus, optDebugIni.get().getMbosDiogenesnames().get());
			}
		}

		return lastPingedEcus;
	}

	@Override
	public boolean isEcuResponseAvailableFor(final String diogenesName) {
		final ISwUpdateInstructionResponse swUpdateInstructionResponse = getTsManager()
				.getSwUpdateInstructionResponse();
		// A null instruction response means none has been stored yet and gives false, just as a
		// response without an entry for the given name does.
		if (swUpdateInstructionResponse != null) {
			final BackendResponseData.GetTargetStateResponse.TargetStateEcu ecuResponse = swUpdateInstructionResponse
					.getEcuResponse(diogenesName);
			if (ecuResponse == null) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	private static List<String> filterPingedEcusWithDebugIni(final List<String> lastPingedEcus,
			final PipeSeparatedValuesData debugIniDiogenesnames) {

		// Keeps the pinged order and only the names the Debug.ini value contains. For example,
		// pinged [A, B, C] with a value containing A and C gives [A, C] and an info log, while no
		// matches give an empty list and a warning.
		final List<String> filteredEcus = lastPingedEcus.stream().filter(x -> debugIniDiogenesnames.contains(x))
				.collect(Collectors.toList());

		// The three branches only choose the log level and message; the same filtered list is
		// returned in every case.
		if (filteredEcus.size() == 0) {
			// return empty list
			logger.warn("TestMode: ECU-list empty after being filtered with Debug.ini. (was: " + lastPingedEcus + ")");
		} else if (filteredEcus.size() < lastPingedEcus.size()) {
			// return filteredEcus
			logger.info("TestMode: ECU-list reduced to " + filteredEcus + ". (was: " + lastPingedEcus + ")");
		} else {
			// no filtering needed
			logger.debug("TestMode: ECU-list unchanged after being filtered with Debug.ini");
		}

		return filteredEcus;
	}

	private boolean isProgRecommended(final IEcuBl ecu) {
		final Optional<UpdateSwCalculationResultContainerEcu> optFlashDataContainer = getTsManager()
				.getTsResultContainer(ecu);
		if (optFlashDataContainer.isPresent()) {
			return optFlashDataContainer.get().isProgrammingRecommended();
		} else {
			return false;
		}
	}

	private boolean hasIncomaptibleFlashKeys(final IEcuBl ecu) {
		final Optional<UpdateSwCalculationResultContainerEcu> optFlashDataContainer = getTsManager()
				.getTsResultContainer(ecu);
		if (optFlashDataContainer.isPresent()) {
			return !optFlashDataContainer.get().getIncompatibleFlashkeys().isEmpty();
		} else {
			return false;
		}
	}

	private TsManager getTsManager() {
		return getBlService().getTsManager();
	}

	private BackendBusinessLayerService getBackendBlService() {
		return getGlobalBlService().getBackendBlService();
	}

	/**
	 * Static lookups in the ServiceRegistry singleton on every call, so
	 * isVumSupportDeactivatedFor, the filters and the static helpers use the services registered
	 * at that moment.
	 */
	private static BusinessLayerService getBlService() {
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}

	private static GlobalBusinessLayerService getGlobalBlService() {
		return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
	}

	private Set<TargetStateTask> getTsTasksForInspectionAbnormality() {
		// Set.of gives an immutable one-element set naming only TS_DO_SWUPDATEINSTRUCTION_REQUEST;
		// checking more tasks in hasUpdateSwCalculationTaskError means extending this set.
		final Set<TargetStateTask> checkSet = Set.of(TargetStateTask.TS_DO_SWUPDATEINSTRUCTION_REQUEST);
		return checkSet;
	}

}
