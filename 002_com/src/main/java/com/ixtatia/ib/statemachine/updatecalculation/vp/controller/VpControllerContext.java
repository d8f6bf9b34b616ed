/*
 * Gathers behind one object everything VpController needs. It offers read-only views of the DoVp
 * module result and writes the status, VP result and task results into the VP service client. It
 * also sets the ib-failed flag of the process model and handles the ETNE fin-log data. All fields
 * are final, so every change lands in the service client or process model it was given, and later
 * calls see the effects of earlier ones. determineCurrentEtneList is the only caller of the ETNE
 * handler factory, and its answer comes from the current run list held by the service client.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.VpSpecialHandlingProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.IEcuCreatorAndInitializer;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.updatecalculation.vp.modules.VpControllerResult;
import com.ixtatia.ib.updatecalculation.vp.modules.VpModuleResult;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.util.VpResultEtneEcuHandler;
import com.ixtatia.ib.updatecalculation.vp.util.copy.resultcodes.VpStatusResult;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.DasEcuFilter;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinLogProvider;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class VpControllerContext {
    private final VpModuleResult vpModuleResult;
    private final IVpServiceClient vpServiceClient;
    /**
     * The master ECU the context was built with; getDiogenesName and every ETNE handler use it.
     */
    private final IEcuBl ecu;
    private final ProcessModel processModel;
    private final IEcuCreatorAndInitializer ecuCreatorAndInitializer;
    private final ICommonServiceClient commonServiceClient;

    /**
     * Package-private; VpControllerContextBuilder creates instances and supplies a new
     * CommonServiceClient for each one.
     */
    VpControllerContext(
            ICommonServiceClient csc, VpModuleResult vpModuleResult,
            IVpServiceClient vpServiceClient,
            IEcuBl initialMasterEcu, ProcessModel processModel,
            IEcuCreatorAndInitializer ecuCreatorAndInitializer) {
        this.commonServiceClient = csc;
        this.vpModuleResult = vpModuleResult;
        this.vpServiceClient = vpServiceClient;
        this.ecu = initialMasterEcu;
        this.processModel = processModel;
        this.ecuCreatorAndInitializer = ecuCreatorAndInitializer;
    }

    public VpControllerResult getVpControllerResult() {
        return this.vpModuleResult.getVpControllerResult();
    }

    public Optional<VpStatusResult> getOptVpStatusResult() {
        return this.vpModuleResult.getOptVpStatusResult();
    }

    public Optional<IbError> getOptIbError() {
        return this.vpModuleResult.getOptIbError();
    }

    public void setVpStatus(VpStatusResult vpStatusResult) {
        this.vpServiceClient.setVpStatus(vpStatusResult);
    }

    public void setVpResult(VpResultContainer.VpProcessResult vpResult) {
        this.vpServiceClient.getVpResultContainer().setVpResult(vpResult);
    }

    /**
     * Every task result is filed under VpTask.VP_DO_VP, whichever controller branch reports it.
     */
    public void addTaskResult(ModuleResultType moduleResultType) {
        this.vpServiceClient.addTaskResult(
                VpTask.VP_DO_VP,
                new ModuleResult(moduleResultType));
    }

    void setIbFailed() {
        this.processModel.setIbFailed();
    }

    /**
     * The controller's error branches use this exception as the cause they attach to the exit
     * result.
     */
    public Optional<Exception> getOptVpResultException() {
        return this.vpModuleResult.getOptException();
    }

    public FinLogProvider getFinLogProvider() {
        return this.vpServiceClient.getFinLogProvider();
    }

    public VpSpecialHandlingProperties getVpSpecialHandlingProperties() {
        return this.vpServiceClient.getVpSpecialHandlingProperties();
    }

    /**
     * Makes a new handler on each call, sharing the context's service clients, ECU factory and
     * master ECU, together with the given filter.
     */
    private VpResultEtneEcuHandler createVpResultEtneEcuHandler(DasEcuFilter dasEcuFilter) {
        return new VpResultEtneEcuHandler(this.commonServiceClient,
                this.vpServiceClient,
                this.ecuCreatorAndInitializer,
                this.ecu,
                dasEcuFilter);
    }

    private void increaseEtneRunCounter() {
        this.vpServiceClient.increaseEtneRunCounter();
    }

    public boolean isEtneCurrentRunListNotEmpty() {
        return !this.vpServiceClient.getEtneCurrentRunList().isEmpty();
    }

    /**
     * True only for a request string that is neither null nor empty. It reads the fin log again on
     * each call.
     */
    boolean hasEcuRequestEtneRequestEcusInFinlog() {
        String strEtneFromFinlog = getEtneRequestEcusFromFinlog();
        boolean foundDependantEcusToReload = !Strings.isNullOrEmpty(strEtneFromFinlog);
        return foundDependantEcusToReload;
    }

    /**
     * Follows the fin-log data to its ETN section and returns that section's ECU request string
     * unchanged. Callers treat a null or empty string as no request.
     */
    public String getEtneRequestEcusFromFinlog() {
        FinLogProvider finLogProvider = getFinLogProvider();
        String strEtneFromFinlog = finLogProvider.getFinLogData().getEtnSection().getEcuRequest();
        return strEtneFromFinlog;
    }

    /**
     * Because split takes a regular expression, "A|B" gives [A, B] and "A||B" gives [A, , B].
     * "A|B|" also gives [A, B], since split drops trailing empty strings. The names go through a
     * new ETNE handler with a DasEcuFilter built from the special-handling properties, and the
     * result is read from the service client's current run list afterwards.
     */
    boolean determineCurrentEtneList(String etneRequestEcusFromFinlog) throws ControlFlowException, EcuUtilityException {
        // Asuming List Elements are separated by a "|" character.
        // Split String by "|" character.
        // Two "\\" characters needed because of escaping.
        List<String> diogenesNames = Lists
                .newArrayList(
                        etneRequestEcusFromFinlog
                                .split("\\|"));

        DasEcuFilter dasEcuFilter = new DasEcuFilter(getVpSpecialHandlingProperties());
        createVpResultEtneEcuHandler(dasEcuFilter).treatEcuDiogenesNames(diogenesNames);

        // The counter is raised even when the resulting list is empty. It is not raised when
        // treatEcuDiogenesNames throws, because the exception leaves the method before this line.
        increaseEtneRunCounter();
        return isEtneCurrentRunListNotEmpty();
    }

    /**
     * Looked up through the common service client for the master ECU on every call, not cached.
     */
    public String getDiogenesName() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }
}
