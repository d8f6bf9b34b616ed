/*
 * Thin facade that answers VP-related queries by forwarding each call to shared business-layer
 * objects rather than holding state of its own. Every call looks up BusinessLayerService or
 * GlobalBusinessLayerService from the ServiceRegistry singleton, and most VP data comes from the
 * VpManager reached through BusinessLayerService, so calls made at different times can reach
 * different objects if the registered services change. Per-ECU work goes to a fresh
 * VpEcuServiceClient, and GUI presenters are built by the GUI business-layer service. Error checks
 * reuse the task-failure logic inherited from UpdateSwCalculationServiceClient, typed by VpTask.
 */
package com.ixtatia.ib.vp.serviceclient;

import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IGuiBlService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.VpPaths;
import com.ixtatia.ib.common.session.data.processModel.dataModel.LocalMachineData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.VpSpecialHandlingProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.swBlackCombinationList.SwCombinationBlacklistProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.vp.gui.fallback.IVpFallbackPresenter;
import com.ixtatia.ib.vp.gui.fallback.VpFallbackViewUiContext;
import com.ixtatia.ib.vp.gui.fallback.VpFallbackViewUiContextBuilder;
import com.ixtatia.ib.vp.gui.flashreason.FlashReasonMvpBundle;
import com.ixtatia.ib.vp.manager.VpManager;
import com.ixtatia.ib.vp.modules.VpFallbackContext;
import com.ixtatia.ib.vp.modules.VpMethod;
import com.ixtatia.ib.vp.sympflash.model.Complaint;
import com.ixtatia.ib.vp.types.SdFlashPath;
import com.ixtatia.ib.vp.util.FlashwareFilter;
import com.ixtatia.ib.vp.util.copy.resultcodes.VpStatusResult;
import com.ixtatia.ib.vp.util.finlog.FinLogProvider;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Binds the generic update-calculation client to VpTask, so the inherited error checks work on VP
 * task sets.
 */
public class VpServiceClient extends UpdateSwCalculationServiceClient<VpTask> implements IVpServiceClient {

	@Override
	public IUpdateSwCalculationEcuServiceClient<VpTask> getUpdateSwCalculationEcuServiceClient(IEcuBl ecu) {
		// The generic per-ECU accessor simply reuses the VP-specific one, so both give the same
		// kind of client.
		return getVpEcuServiceClientFor(ecu);
	}

	@Override
	public IVpEcuServiceClient getVpEcuServiceClientFor(IEcuBl ecuBl) {
		// A new client object is created on every call, so two calls for the same ECU return
		// distinct instances.
		return new VpEcuServiceClient(ecuBl);
	}

	@Override
	public ErrorSessionInfo getErrorSessionInfo() {
		return getBlService().getSessionInfo();
	}

	@Override
	public EcuUtilityContext getEcuUtilityContext() {
		return getBlService().getEcuUtilityContext();
	}

	@Override
	public boolean isPkw() {
		return getBlService().isPkw();
	}

	@Override
	public VpResultContainer getVpResultContainer() {
		return getVpManager().getVpResultContainer();
	}

	@Override
	public SwCombinationBlacklistProperties getSwCombinationBlacklistProperties() {
		return getBlService().getSwCombinationBlacklistProperties();
	}

	@Override
	public List<IEcuBl> getEcusWithUpdateCalculationResponse() {
		return getVpManager().getEcusWithVpResponse();
	}

	@Override
	public List<Complaint> getCustomerComplaints() {
		return getGlobalBlService().getCustomerComplaints();
	}

	@Override
	public FinLogProvider getFinLogProvider() {
		return getVpManager().getFinLogProvider();
	}

	@Override
	public Optional<File> getHighestPrioritySearchPath() {
		return getVpManager().getHighestPrioritySearchPath();
	}

	@Override
	public void setHighestPrioritySearchPath(File highestPrioritySearchPath) {
		getVpManager().setHighestPrioritySearchPath(highestPrioritySearchPath);
	}

	@Override
	public EcuManager getEcuManager() {
		return getBlService().getEcuManager();
	}

	@Override
	public LocalMachineData getLocalMachineData() {
		return getBlService().getLocalMachineData();
	}

	@Override
	public FdokData getFdokData() {
		return getBlService().getFdokData();
	}

	@Override
	public VpSpecialHandlingProperties getVpSpecialHandlingProperties() {
		return getVpManager().getVpSpecialHandlingProperties();
	}

	@Override
	public VpMethod getVpMethod() {
		// The mode follows the flash manager's online flag at call time: online gives ONLINE,
		// anything else FALLBACK, so the answer can change during a session.
		return isFlashenOnline() ? VpMethod.ONLINE : VpMethod.FALLBACK;
	}

	@Override
	public IFinLogData getFinLogData() {
		// Goes through the current FinLogProvider each time, so a provider replaced via
		// setFinLogProvider is used on the next call.
		return getVpManager().getFinLogProvider().getFinLogData();
	}

	@Override
	public FlashReasonMvpBundle createFlashReasonMvpBundle(List<Complaint> complaints) {
		return getBlService().createFlashReasonMvpBundle(complaints);
	}

	@Override
	public List<FwInfo> filterFlashwares(Predicate<String> shouldBeCopiedPredicate) {
		// Builds a new filter over the FinLog data current at call time and hands the predicate to
		// it unchanged.
		return new FlashwareFilter(getFinLogData()).filterFlashwares(shouldBeCopiedPredicate);
	}

	@Override
	public boolean flashWareForProgrammingFound() {
		return getVpManager().flashWareForProgrammingFound();
	}

	@Override
	public VpPaths getVpPaths() {
		return getVpManager().getVpPaths();
	}

	@Override
	public Optional<SdFlashPath> getSdSelectedPath() {
		return getVpManager().getSdSelectedPath();
	}

	@Override
	public void setSdFlashPaths(List<SdFlashPath> sdFlashPaths) {
		getVpManager().setSdFlashPaths(sdFlashPaths);
	}

	@Override
	public void setSdSelectedPath(SdFlashPath path) {
		getVpManager().setSdSelectedPath(path);
	}

	@Override
	public List<IEcuBl> getRelevantEcus() {
		// Relevant ECUs here are exactly the authored programming-relevant ECUs from VpManager.
		return getAuthoredProgrammingRelevantEcus();
	}

	@Override
	public List<IEcuBl> getAuthoredProgrammingRelevantEcus() {
		return getVpManager().getAuthoredProgrammingRelevantEcus();
	}

	@Override
	public List<IEcuBl> getEtneCurrentRunList() {
		return getVpManager().getEtneCurrentRunList();
	}

	@Override
	public List<IEcuBl> getProgrammingRecommendedEcus(boolean includeDisabled) {
		return getVpManager().getProgrammingRecommendedEcus(includeDisabled);
	}

	@Override
	public List<IEcuBl> getLoggingRelevantEcus(List<IEcuBl> programmingRecommendedEcus) throws ControlFlowException {
		// The business-layer service does the resolution; a ControlFlowException it raises reaches
		// the caller unchanged.
		return getBlService().getLoggingRelevantEcus(programmingRecommendedEcus);
	}

	@Override
	public void setVpStatus(VpStatusResult vpStatusResult) {
		getVpManager().setVpStatus(vpStatusResult);
	}

	@Override
	public void increaseEtneRunCounter() {
		getVpManager().increaseEtneRunCounter();
	}

	@Override
	public List<SdFlashPath> getSdFlashPaths() {
		return getVpManager().getSdFlashPaths();
	}

	@Override
	public List<IEcuBl> getExecutedUpdateCalculationErrorEcus() {
		return getVpManager().getExecutedVpErrorEcus();
	}

	@Override
	public void setEcusForInitialVpRequest(List<IEcuBl> ecusForInitialVpRequest) {
		getVpManager().setEcusForInitialVpRequest(ecusForInitialVpRequest);
	}

	@Override
	public boolean isUpdateSwCalculationManagerActive() {
		// Reads the same VpManager flag as isVpManagerActive, so both methods always agree.
		return getVpManager().isVpManagerActive();
	}

	@Override
	public List<IEcuBl> getEcusForInitialVpRequest() {
		return getVpManager().getEcusForInitialVpRequest();
	}

	@Override
	public int getEtneRunCounter() {
		return getVpManager().getEtneRunCounter();
	}

	@Override
	public List<IEcuBl> getEtneDependentEcus() {
		return getVpManager().getEtneDependentEcus();
	}

	@Override
	public VpStatusResult extractVpStatusResultFromFinLog() {
		return getVpManager().extractVpStatusResultFromFinLog();
	}

	@Override
	public void clearEtneList() {
		getVpManager().clearEtneList();
	}

	@Override
	public void setFinLogProvider(FinLogProvider finlogProvider) {
		getVpManager().setFinLogProvider(finlogProvider);
	}

	@Override
	public boolean isVpManagerActive() {
		return getVpManager().isVpManagerActive();
	}

	@Override
	public void setVpManagerActive() {
		// Only switches the flag on; nothing in this class switches it off again.
		getVpManager().setVpManagerActive(true);
	}

	@Override
	public com.ixtatia.ib.vp.datacontainer.VpResultContainer.VpProcessResult getVpResult() {
		// Reads the same container value that isSwCalculationResultAvailable compares against.
		return getVpManager().getVpResultContainer().getVpResult();
	}

	@Override
	public IVpFallbackPresenter createVpFallbackPresenter(VpFallbackContext vpFallbackContext) {
		// Only the panel mode, the ECU info list and the finished listener are carried from the
		// fallback context into the UI context; the GUI business-layer service then creates the
		// presenter.
		VpFallbackViewUiContext uiContext = new VpFallbackViewUiContextBuilder(vpFallbackContext.getPanelMode(),
				vpFallbackContext.getVpFallbackEcuInfoList(), vpFallbackContext.getVpFinishedListener()).build();
		return getGuiBlService().createVpFallbackPresenter(uiContext);
	}

	@Override
	public boolean isSwCalculationResultAvailable() {
		// True only for VP_RESULT_AVAILABLE; every other VpProcessResult value gives false.
		if (getVpResultContainer().getVpResult() == VpResultContainer.VpProcessResult.VP_RESULT_AVAILABLE) {
			return true;
		}
		return false;
	}

	private boolean isFlashenOnline() {
		// Online state is owned by the flash manager and re-read on every getVpMethod call.
		return getBlService().getFlashManager().isFlashenOnline();
	}

	@Override
	public Optional<String> getTotalTelCdsAsString() {
		VpResultContainer vpResultContainer = getVpResultContainer();
		String totalTelCdsAsString = vpResultContainer.getTotalTelCdsAsString();
		// A null total from the container becomes an empty Optional instead of being passed on.
		return Optional.ofNullable(totalTelCdsAsString);
	}

	@Override
	public boolean hasUpdateSwCalculationTaskError() {
		// Only the VP_DO_VP task is inspected, so failures of other VP tasks do not make this
		// true.
		Set<VpTask> tasks = getVpTasksForInspectionAbnormality();
		return super.checkHasFailedTaskErrors(tasks);
	}

	@Override
	public boolean hasUpdateSwCalculationErrors() {
		// Unlike the task-error check above, this covers every VpTask constant through
		// EnumSet.allOf.
		return hasUpdateSwCalculationErrors(EnumSet.allOf(VpTask.class));
	}

	private VpManager getVpManager() {
		// VpManager is fetched from the business-layer service on each call rather than cached in
		// a field.
		return getBlService().getVpManager();
	}

	private static BusinessLayerService getBlService() {
		// Static registry lookup on each call; the result is whatever service is registered at
		// that moment.
		return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
	}

	private static GlobalBusinessLayerService getGlobalBlService() {
		return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
	}

	private IGuiBlService getGuiBlService() {
		return getGlobalBlService().getGuiBlService();
	}

	private Set<VpTask> getVpTasksForInspectionAbnormality() {
		// Set.of gives an unmodifiable single-element set, so the inspected task set cannot grow
		// at runtime.
		return Set.of(VpTask.VP_DO_VP);
	}

}
