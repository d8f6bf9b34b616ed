/*
 * Gives the sequence controller one place to reach what it needs for a single action step: the
 * step itself, the common service client and the performance-logging client. Most methods delegate
 * through commonServiceClient to the session, its IbManager and IbActionStepsManager, the per-ECU
 * service clients or the log book. These are looked up again on every call rather than cached. The
 * create methods build fresh module and runner objects wired to the same step and common client.
 * The redocumentation helpers wrap module runs so that service failures are logged instead of
 * thrown.
 */
package com.ixtatia.ib.main.modules.sequenceRunner;

import com.ixtatia.ib.cebas.PersonalizationException;
import com.ixtatia.ib.cebas.certrepl.CertificateUpdateException;
import com.ixtatia.ib.cebas.secoc.SecOcIbException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.ModuleResultContainer;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.extensions.PerformanceModuleType;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.manager.task.IIbTaskDefinition;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.redoc.CommonDoRedocAsyncModule;
import com.ixtatia.ib.common.redoc.CommonDoRedocAsyncModuleContext;
import com.ixtatia.ib.common.serviceclient.ICebasServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IPerformanceLoggingServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FBSPersonalizationDataLoader;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.ITreeIdent;
import com.ixtatia.ib.flash.modules.redoc.FlashDoRedocAsyncModuleContextBuilder;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.ping.PingException;
import com.ixtatia.ib.india.ping.PingResult;
import com.ixtatia.ib.main.modules.cebasmethodsifrequired.CebasMethodsModuleContext;
import com.ixtatia.ib.main.modules.cebasmethodsifrequired.CebasMethodsModuleContextBuilder;
import com.ixtatia.ib.main.modules.cebasmethodsifrequired.DoCebasMethodsIfRequiredModule;
import com.ixtatia.ib.main.modules.enablevehicleaccess.EnableVehicleAccessModule;
import com.ixtatia.ib.main.modules.enablevehicleaccess.EnableVehicleAccessModuleContext;
import com.ixtatia.ib.main.modules.enablevehicleaccess.EnableVehicleAccessModuleContextBuilder;
import com.ixtatia.ib.main.modules.fbs4.Fbs4Module;
import com.ixtatia.ib.main.modules.fbs4.Fbs4ModuleContext;
import com.ixtatia.ib.main.modules.necessity.INecessityModule;
import com.ixtatia.ib.main.modules.necessity.NecessityModuleBuilder;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.ixtatia.ib.main.types.IbActionType;
import com.ixtatia.ib.main.types.IbExecutionStatus;
import com.ixtatia.ib.ping.PingExecutionPurpose;
import com.ixtatia.ib.scn.CodingStartupModule;
import com.ixtatia.ib.scn.CodingStartupModuleContext;
import com.ixtatia.ib.scn.modules.redoc.ScnDoRedocAsyncModuleContextBuilder;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;
import com.ixtatia.ib.vum.VumStartupModule;
import com.ixtatia.ib.vum.VumStartupModuleContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * Only the three fields below are held; session, managers and log book are read through
 * commonServiceClient at call time, so they reflect whatever that client supplies at that moment.
 */
class IbActionStepsControllerContext {

    private static final IBProtocol logger = IBProtocol.getLogger(IbActionStepsControllerContext.class);

    private final IIbActionStep ibActionStep;

    private final ICommonServiceClient commonServiceClient;

    private final IPerformanceLoggingServiceClient pServiceClient;

    IbActionStepsControllerContext(IIbActionStep ibActionStep, ICommonServiceClient commonServiceClient, IPerformanceLoggingServiceClient pServiceClient) {
        this.commonServiceClient = commonServiceClient;
        this.pServiceClient = pServiceClient;
        this.ibActionStep = ibActionStep;

    }

    /**
     * Resolves the ECU service client for the given ECU on each call and reads the name from it;
     * isMasterEcu below takes the same route.
     */
    String getDiogenesName(IEcuBl ecu) {
        return getCommonEcuServiceClient(ecu).getDiogenesName();
    }

    boolean isMasterEcu(IEcuBl ecu) {
        return getCommonEcuServiceClient(ecu).isMasterEcu();
    }

    IIbActionStep getActionStep() {
        return ibActionStep;
    }

    IbActionType getActionType() {
        return ibActionStep.getActionType();
    }

    String getDiogenesNames() {
        return ibActionStep.getDiogenesNames();
    }

    /**
     * Changes the active process on the session's IbManager, which is session state, not state of
     * this step.
     */
    void setActiveProcess(ProcessModel.ProcessNames processName) {
        getIbManager().setActiveProcess(processName);
    }

    void setExecutionState(IbExecutionStatus executionStatus) {
        ibActionStep.setExecutionState(executionStatus);
    }

    /**
     * True only when the common client supplies a CEBAS service client;
     * runCebasMethodsIfRequiredFor checks the same Optional.
     */
    boolean isCebasUseCase() {
        return getCebasServiceClient().isPresent();
    }

    List<IEcuBl> getEcus() {
        return ibActionStep.getEcus();
    }

    /**
     * Wraps each ECU's ModuleResult from the container in a TaskResult and files it with the task
     * result manager under the given task definition and that ECU; an empty container adds
     * nothing.
     */
    void addTaskResults(ModuleResultContainer resultContainer, IIbTaskDefinition taskDefinition) {
        for (IEcuBl ecuBl : resultContainer.getEcus()) {
            ModuleResult moduleResult = resultContainer.get(ecuBl);
            TaskResult taskResult = new TaskResult(moduleResult);
            getIbManager().getTaskResultManager().addResult(taskDefinition, ecuBl, taskResult);
        }
    }

    INecessityModule createNecessityModule() {
        return new NecessityModuleBuilder().build();
    }

    /**
     * Takes index 0 of the step's ECU list, so a step without ECUs makes this throw
     * IndexOutOfBoundsException; callControlTree relies on it to pick its ECU.
     */
    IEcuBl getFirstIbActionEcu() {
        return ibActionStep.getEcus().get(0);
    }

    FlashSequenceRunner createFlashSequenceRunner() {
        // A new FlashServiceClient is made on every call, while the step and common client are
        // shared with this context.
        FlashSequenceRunnerContext context = new FlashSequenceRunnerContext(ibActionStep, new FlashServiceClient(), commonServiceClient);
        return new FlashSequenceRunner(context);
    }

    CodingStartupModule createCodingStartupModule() {
        // Like the flash runner, the coding module gets its own new ScnServiceClient on each call.
        CodingStartupModuleContext context = new CodingStartupModuleContext(commonServiceClient, new ScnServiceClient(), ibActionStep);
        return new CodingStartupModule(context);
    }

    Fbs4Module createFbs4Module() {
        Fbs4ModuleContext context = new Fbs4ModuleContext(commonServiceClient, ibActionStep);
        return new Fbs4Module(context);
    }

    VumStartupModule createVumStartupModule() {
        VumStartupModuleContext context = new VumStartupModuleContext(commonServiceClient, ibActionStep);
        return new VumStartupModule(context);
    }

    ControlTreeResult callControlTree(ITreeIdent treeIdent) throws ControlFlowException {
        // The control tree is called only through the first ECU of the step, whatever other ECUs
        // the step has.
        return getCommonEcuServiceClient(getFirstIbActionEcu()).callControlTree(treeIdent);
    }

    void addStateEntry2LogBook(String canonicalName, String simpleName) {
        getLogBookProvider().addStateEntry2LogBook(canonicalName, simpleName);
    }

    /**
     * Root-entry writes go to the log book provider fetched from the common client, so they land
     * in whichever log book that client provides at call time.
     */
    void addEcuInfos2RootEntry(boolean isMasterEcu, String diogenesName) {
        getLogBookProvider().addEcuInfos2RootEntry(isMasterEcu, diogenesName);
    }

    void finalizeRootEntry(ModuleResultType moduleResultType) {
        getLogBookProvider().finalizeRootEntry(moduleResultType);
    }

    void addPerformanceModuleInfos(PerformanceModuleType performanceModuleType) {
        // Unlike the log book methods, performance data goes to the separately passed
        // pServiceClient.
        pServiceClient.addPerformanceModuleInfos(performanceModuleType);
    }

    void setIbFailed() {
        // Marks the whole process model of the session as failed, not just this step.
        getIbSession().getProcessModel().setIbFailed();
    }

    void setPersonalized(IEcuBl ecu, boolean value) {
        // Walks from the ECU manager to the FBS4 part of the ECU's data handler and stores the
        // personalized flag there.
        commonServiceClient.getEcuManager().getEcuDataHandler(ecu).getEcuDataHandlerFbs4().setPersonalized(value);
    }

    FBSPersonalizationDataLoader createFBSPersonalizationDataLoader() {
        return new FBSPersonalizationDataLoader(commonServiceClient.getIndiaBlService().getCentralToolAccess());
    }

    EnableVehicleAccessModule createEnableVehicleAccessModule() {

        // The sub-context is built from the common client alone; the action step and its ECUs are
        // not passed in.
        EnableVehicleAccessModuleContext subContext = new EnableVehicleAccessModuleContextBuilder(commonServiceClient).build();
        return new EnableVehicleAccessModule(subContext);
    }

    PingResult executePingFor(PingExecutionPurpose purpose) throws ControlFlowException, PingException {
        // Delegates to the session's ping manager; ControlFlowException or PingException reach the
        // caller unchanged.
        return getIbManager().getPingManager().startPingFor(purpose);
    }

    ModuleResultContainer getModuleResultContainer(ModuleResult moduleResult) {
        ModuleResultContainer res = new ModuleResultContainer();
        // Every ECU of the step receives the same result object; for a step with ECUs A and B, the
        // new container maps both A and B to moduleResult.
        res.addResult(getEcus(), moduleResult);
        return res;
    }

    void runCebasMethodsIfRequiredFor(IEcuBl ecu, CebasIbUseCase cebasUseCase)
            throws ControlFlowException, PersonalizationException, SecOcIbException, CertificateUpdateException {
        // Without a CEBAS client only a warning is logged and the method returns normally, so the
        // caller cannot tell from the return that nothing ran.
        Optional<ICebasServiceClient> optCebasServiceClient = getCebasServiceClient();
        if (optCebasServiceClient.isPresent()) {
            ICebasServiceClient cebasServiceClient = optCebasServiceClient.get();
            // CEBAS methods for the use case run through the ECU-level client of this one ECU;
            // exceptions from that call propagate as declared.
            cebasServiceClient.getCebasEcuServiceClientFor(ecu).performCebasMethodsForSingleEcuIfRequired(cebasUseCase);
        } else {
            logger.warn("CebasServiceClient not present, runCebasMethodsIfRequired can not be executed");
        }
    }

    Optional<IIbActionStep> getProcessedProgrammingIbActionStepFor(IEcuBl ecu) {
        // Empty when the steps manager has no processed PROGRAMMING step for the ECU.
        return getIbActionStepsManager().getProcessedIbActionStepForResultFor(ecu, IbActionType.PROGRAMMING);
    }

    void processDisableFurtherEcuActionsFor(IIbActionStep actionStep, List<IEcuBl> unreachableEcus) {
        // Unlike the runner context's variant, this passes the list of unreachable ECUs along with
        // the step.
        getIbActionStepsManager().processDisableFurtherEcuActionsFor(actionStep, unreachableEcus);
    }

    void doFlashRedocumentationIfRequired(List<IEcuBl> processedEcus) throws ControlFlowException {
        // Only EcuBlServiceException is caught and logged, so a failed flash redocumentation does
        // not stop the caller, while ControlFlowException still propagates; the run's success flag
        // is logged but not returned.
        try {
            FlashDoRedocAsyncModuleContextBuilder builder = new FlashDoRedocAsyncModuleContextBuilder(processedEcus);
            CommonDoRedocAsyncModuleContext moduleContext = builder.build();
            ModuleResult moduleResult = new CommonDoRedocAsyncModule(moduleContext).run();
            logger.info("Redocumentation for Flash executed result=" + moduleResult.isSuccess());
        } catch (EcuBlServiceException e) {
            logger.warn("Redocumentation for Flash failed", e);
        }
    }

    void doScnRedocumentationIfRequired(List<IEcuBl> processedEcus) throws ControlFlowException {
        // Same pattern as the flash variant, only with the SCN context builder, and with the same
        // handling of both exception types.
        try {
            ScnDoRedocAsyncModuleContextBuilder builder = new ScnDoRedocAsyncModuleContextBuilder(processedEcus);
            CommonDoRedocAsyncModuleContext moduleContext = builder.build();
            ModuleResult moduleResult = new CommonDoRedocAsyncModule(moduleContext).run();
            logger.info("Redocumentation for SCN executed result=" + moduleResult.isSuccess());
        } catch (EcuBlServiceException e) {
            logger.warn("Redocumentation for SCN failed", e);
        }
    }

    ModuleResult runPostFBSCebasMethodsIfRequiredFor() throws ControlFlowException {
        // Uses the POST_FBS use case; the context builder receives only that use case, not this
        // step's ECUs, and the module result is returned to the caller.
        CebasMethodsModuleContext cebasMethodsModuleContext = new CebasMethodsModuleContextBuilder(CebasIbUseCase.POST_FBS).build();
        return new DoCebasMethodsIfRequiredModule(cebasMethodsModuleContext).run();
    }

    /**
     * The private getters below chain from commonServiceClient to session, IbManager and
     * IbActionStepsManager; nothing along the chain is stored.
     */
    private IbActionStepsManager getIbActionStepsManager() {
        return getIbManager().getIbActionStepsManager();
    }

    private IbManager getIbManager() {
        return getIbSession().getIbManager();
    }

    private Optional<ICebasServiceClient> getCebasServiceClient() {
        return commonServiceClient.getCebasServiceClient();
    }

    private IbSession getIbSession() {
        return commonServiceClient.getIbSession();
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    private LogBookProvider getLogBookProvider() {
        return commonServiceClient.getLogBookProvider();
    }

}
