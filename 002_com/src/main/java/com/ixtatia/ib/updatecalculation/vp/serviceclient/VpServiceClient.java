/*
 * Acts as the VP side of the software-update calculation service client. Nearly every method looks
 * up the BusinessLayerService or GlobalBusinessLayerService in the ServiceRegistry at call time
 * and forwards to it or to its VpManager. The class keeps no fields, so all VP state, such as
 * search paths, SD flash paths, the ETNE run counter, the FinLog provider and the result
 * container, lives in VpManager and is shared by every caller. GUI presenters are created by
 * building a UI context from the given models and handing it to the GUI business layer service.
 * Error checks pass sets of VpTask values to the superclass task-error logic.
 */
package com.ixtatia.ib.updatecalculation.vp.serviceclient;

import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.VpPaths;
import com.ixtatia.ib.common.session.data.processModel.dataModel.LocalMachineData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.VpSpecialHandlingProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.swBlackCombinationList.SwCombinationBlacklistProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.IVpFallbackPresenter;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.VpFallbackViewUiContext;
import com.ixtatia.ib.updatecalculation.vp.gui.fallback.VpFallbackViewUiContextBuilder;
import com.ixtatia.ib.updatecalculation.vp.gui.flashreason.FlashReasonMvpBundle;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.IUpdateSwCalculationResultPresenter;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.UpdateSwCalcResultViewCommonModel;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.UpdateSwCalcResultViewEcuInfoModel;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.UpdateSwCalcResultViewInstructionInfoModel;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VpResultViewUiContext;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VpResultViewUiContextBuilder;
import com.ixtatia.ib.updatecalculation.vp.manager.VpManager;
import com.ixtatia.ib.updatecalculation.vp.modules.VpFallbackContext;
import com.ixtatia.ib.updatecalculation.vp.modules.VpMethod;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Complaint;
import com.ixtatia.ib.updatecalculation.vp.types.SdFlashPath;
import com.ixtatia.ib.updatecalculation.vp.util.FlashwareFilter;
import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpStatusResult;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinLogProvider;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

//CHECKSTYLE:OFF
public class VpServiceClient extends UpdateSwCalculationServiceClient<VpTask> implements IVpServiceClient {

    // *********************************************************
    // METHODES
    // *********************************************************

    @Override
    public IUpdateSwCalculationEcuServiceClient<VpTask> getUpdateSwCalculationEcuServiceClient(IEcuBl ecu) {
        // Routes the generic ECU client request to the VP-specific factory, so both methods
        // produce the same kind of client.
        return getVpEcuServiceClientFor(ecu);
    }

    @Override
    public IVpEcuServiceClient getVpEcuServiceClientFor(IEcuBl ecuBl) {
        // Each call creates a new VpEcuServiceClient, so two calls for the same ECU return
        // distinct instances.
        return new VpEcuServiceClient(ecuBl);
    }

    @Override
    public ErrorSessionInfo getErrorSessionInfo() {
        // Session info is read from the business layer service found at call time, not from a
        // stored reference.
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

    /**
     * @return VP Result Container
     */
    @Override
    public VpResultContainer getVpResultContainer() {
        // VpManager owns the result container, so getVpResult and isSwCalculationResultAvailable
        // read the same object.
        return getVpManager().getVpResultContainer();
    }

    /**
     * @return Blacklist-Properties
     */
    @Override
    public SwCombinationBlacklistProperties getSwCombinationBlacklistProperties() {
        return getBlService().getSwCombinationBlacklistProperties();
    }

    /**
     * @return list of ECUs with a VP response
     */
    @Override
    public List<IEcuBl> getEcusWithUpdateCalculationResponse() {
        // The generic update-calculation name maps onto the VP-specific manager method.
        return getVpManager().getEcusWithVpResponse();
    }

    @Override
    public List<Complaint> getCustomerComplaints() {
        // Complaints come from the global business layer service rather than the session-level one
        // used by most other methods.
        return getGlobalBlService().getCustomerComplaints();
    }

    /**
     * @return the finLogProvider
     */
    @Override
    public FinLogProvider getFinLogProvider() {
        return getVpManager().getFinLogProvider();
    }

    /**
     * @return the highestPrioritySearchPath
     */
    @Override
    public Optional<File> getHighestPrioritySearchPath() {
        return getVpManager().getHighestPrioritySearchPath();
    }

    /**
     * @param highestPrioritySearchPath the highestPrioritySearchPath to set
     */
    @Override
    public void setHighestPrioritySearchPath(File highestPrioritySearchPath) {
        // Getter and setter both go to VpManager, so the search path is held there and shared with
        // any other user of that manager.
        getVpManager().setHighestPrioritySearchPath(highestPrioritySearchPath);
    }

    /**
     * @return EcuManager
     */
    @Override
    public EcuManager getEcuManager() {
        return getBlService().getEcuManager();
    }

    /**
     * @return Local Machine Data
     */
    @Override
    public LocalMachineData getLocalMachineData() {
        return getBlService().getLocalMachineData();
    }

    /**
     * @return {@link FdokData}
     */
    @Override
    public FdokData getFdokData() {
        return getBlService().getFdokData();
    }

    /**
     * @return The VP Special Handling Properties
     */
    @Override
    public VpSpecialHandlingProperties getVpSpecialHandlingProperties() {
        return getVpManager().getVpSpecialHandlingProperties();
    }

    /**
     * @return the VpMethod depending on the connection status (ONLINE) or (FALLBACK)
     */
    @Override
    public VpMethod getVpMethod() {
        // The online state is read again from the flash manager on each call. If it changes
        // between calls, the method changes too. For example, isFlashenOnline true gives ONLINE
        // and false gives FALLBACK.
        return this.isFlashenOnline() ? VpMethod.ONLINE : VpMethod.FALLBACK;
    }

    /**
     * @return FinLog Data
     */
    @Override
    public IFinLogData getFinLogData() {
        // Uses whichever FinLogProvider VpManager holds at call time, which is also the one
        // setFinLogProvider replaces.
        return getVpManager().getFinLogProvider().getFinLogData();
    }

    /**
     * @param complaints
     *            List of all {@link Complaint}s to display
     * @return the {@link FlashReasonMvpBundle} to use
     */
    @Override
    public FlashReasonMvpBundle createFlashReasonMvpBundle(List<Complaint> complaints) {
        return getBlService().createFlashReasonMvpBundle(complaints);
    }

    /**
     * @param shouldBeCopiedPredicate
     *            Filter logic to check if the FW should be added to the list
     * @return List of {@link FwInfo} depending on the check in the predicate
     */
    @Override
    public List<FwInfo> buildFlashwareInfos(Predicate<String> shouldBeCopiedPredicate) {
        // A new FlashwareFilter is built from the current FinLog data on every call, and the
        // caller's predicate is passed through to decide which flashware ends up in the list.
        return new FlashwareFilter(getFinLogData()).filterFlashwares(shouldBeCopiedPredicate);
    }

    /**
     * @return true if flashware for VP were found, otherwise false
     */
    @Override
    public boolean flashWareForProgrammingFound() {
        return getVpManager().flashWareForProgrammingFound();
    }

    /**
     * @return {@link VpPaths}
     */
    @Override
    public VpPaths getVpPaths() {
        return getVpManager().getVpPaths();
    }

    /**
     * @return the Selected {@link SdFlashPath}
     */
    @Override
    public Optional<SdFlashPath> getSdSelectedPath() {
        return getVpManager().getSdSelectedPath();
    }

    /**
     * Set the {@link SdFlashPath}s
     *
     * @param sdFlashPaths
     *            List of {@link SdFlashPath}s
     */
    @Override
    public void setSdFlashPaths(List<SdFlashPath> sdFlashPaths) {
        // The list is stored in VpManager and is what getSdFlashPaths later returns.
        getVpManager().setSdFlashPaths(sdFlashPaths);
    }

    /**
     * Set the {@link SdFlashPath}
     *
     * @param path
     *            {@link SdFlashPath}
     */
    @Override
    public void setSdSelectedPath(SdFlashPath path) {
        getVpManager().setSdSelectedPath(path);
    }

    @Override
    public List<IEcuBl> getRelevantEcus() {
        // Alias for the authored programming relevant ECU list. The generic relevant-ECU request
        // uses that list.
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
        // The includeDisabled flag is passed unchanged to VpManager, which decides how disabled
        // ECUs are treated.
        return getVpManager().getProgrammingRecommendedEcus(includeDisabled);
    }

    @Override
    public List<IEcuBl> getLoggingRelevantEcus(List<IEcuBl> programmingRecommendedEcus) throws ControlFlowException {
        // A ControlFlowException raised by the business layer propagates to the caller unchanged.
        return getBlService().getLoggingRelevantEcus(programmingRecommendedEcus);
    }

    @Override
    public void setVpStatus(VpStatusResult vpStatusResult) {
        getVpManager().setVpStatus(vpStatusResult);
    }

    @Override
    public void increaseEtneRunCounter() {
        // The counter lives in VpManager, so getEtneRunCounter reflects each increase made through
        // any client.
        getVpManager().increaseEtneRunCounter();
    }

    /**
     * Returns the list with previously set sd flash paths
     *
     * @return list with sd flash paths
     */
    @Override
    public List<SdFlashPath> getSdFlashPaths() {
        return getVpManager().getSdFlashPaths();
    }

    @Override
    public List<IEcuBl> getExecutedUpdateCalculationErrorEcus() {
        // The generic name maps to the VP error ECU list kept by VpManager.
        return getVpManager().getExecutedVpErrorEcus();
    }

    /**
     * Sets the ecus for the initial vp request
     */
    @Override
    public void setEcusForInitialVpRequest(List<IEcuBl> ecusForInitialVpRequest) {
        getVpManager().setEcusForInitialVpRequest(ecusForInitialVpRequest);
    }

    @Override
    public boolean isUpdateSwCalculationManagerActive() {
        // Reads the same VpManager flag as isVpManagerActive, so both methods always return the
        // same value.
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
        // Clears the ETNE list held by VpManager. It does not reset the ETNE run counter, which is
        // a separate VpManager call.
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
        // Sets the flag to true only. No method in this class sets it back to false.
        getVpManager().setVpManagerActive(true);
    }

    @Override
    public VpResultContainer.VpProcessResult getVpResult() {
        // Returns the raw process result, whereas isSwCalculationResultAvailable reduces it to a
        // yes or no for VP_RESULT_AVAILABLE.
        return getVpManager().getVpResultContainer().getVpResult();
    }

    @Override
    public IVpFallbackPresenter createVpFallbackPresenter(final VpFallbackContext vpFallbackContext) {
        // Unpacks the fallback context into the builder: panel mode, fallback ECU info list and
        // the listener notified when VP finishes.
        final VpFallbackViewUiContext uiContext = new VpFallbackViewUiContextBuilder(vpFallbackContext.getPanelMode(),
                vpFallbackContext.getVpFallbackEcuInfoList(), vpFallbackContext.getVpFinishedListener()).build();

        // The GUI business layer service creates the presenter from the built UI context.
        return getGuiBlService().createVpFallbackPresenter(uiContext);
    }

    @Override
    public boolean isSwCalculationResultAvailable() {
        // Only VP_RESULT_AVAILABLE yields true. Any other state, including a null result, yields
        // false, because the enum is compared with == and not with equals.
        if (getVpResultContainer().getVpResult() == VpResultContainer.VpProcessResult.VP_RESULT_AVAILABLE) {
            return true;
        }
        return false;
    }

    private boolean isFlashenOnline() {
        // The flash manager's online flag is the only input deciding between ONLINE and FALLBACK
        // in getVpMethod.
        return getBlService().getFlashManager().isFlashenOnline();
    }

    @Override
    public Optional<String> getTotalTelCdsAsString() {
        VpResultContainer vpResultContainer = getVpResultContainer();
        String totalTelCdsAsString = vpResultContainer.getTotalTelCdsAsString();
        // A null string from the container becomes an empty Optional, so callers never receive
        // null here.
        return Optional.ofNullable(totalTelCdsAsString);
    }

    @Override
    public boolean hasUpdateSwCalculationTaskError() {
        // Only VP_DO_VP is inspected here, so errors in other VP tasks do not make this method
        // return true.
        Set<VpTask> tasks = getVpTasksForInspectionAbnormality();
        return super.checkHasFailedTaskErrors(tasks);
    }

    @Override
    public boolean hasUpdateSwCalculationErrors() {
        // EnumSet.allOf covers every VpTask constant, so an error in any task counts here, unlike
        // hasUpdateSwCalculationTaskError.
        return this.hasUpdateSwCalculationErrors(EnumSet.allOf(VpTask.class));
    }

    @Override
    public IUpdateSwCalculationResultPresenter createUpdateSwCalculationResultPresenter(
            UpdateSwCalcResultViewCommonModel commonModel,
            UpdateSwCalcResultViewInstructionInfoModel instructionInfoModel,
            UpdateSwCalcResultViewEcuInfoModel ecuInfoModel) {
        // The three view models are combined into one UI context before the GUI service creates
        // the VP result presenter.
        final VpResultViewUiContext updateSwCalculationResultUiContext = new VpResultViewUiContextBuilder(commonModel,
                instructionInfoModel, ecuInfoModel).build();

        return getGuiBlService().createUpdateSwCalculationResultPresenterVp(updateSwCalculationResultUiContext);
    }

    private VpManager getVpManager() {
        // The manager is fetched from the business layer service on every call rather than cached,
        // so each delegation reaches the manager registered at that moment.
        return getBlService().getVpManager();
    }

    private static BusinessLayerService getBlService() {
        // Static lookup in the ServiceRegistry singleton. It needs no instance state, so every
        // method can call it freely.
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }

    private static GlobalBusinessLayerService getGlobalBlService() {
        // Same lookup pattern as getBlService, but for the global business layer service that
        // supplies customer complaints.
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }

    private Set<VpTask> getVpTasksForInspectionAbnormality() {
        // Set.of returns an immutable one-element set, so the superclass check cannot add tasks to
        // it.
        return Set.of(VpTask.VP_DO_VP);
    }
}
// CHECKSTYLE:ON
