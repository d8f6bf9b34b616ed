/*
 * Gives the central preparation module one narrow access point to the values and services it
 * needs, passing each call on to a VP service client, a common service client or the global
 * service registry. The title is captured once at construction. Every other getter queries its
 * client again on each call, so nothing is cached here. The master ECU lookup feeds the pre-VP ECU
 * context, while the shutdown-hook registration resolves the state machine's current ECU instead,
 * so the two can refer to different ECUs.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.preparation;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.shutdown.IShutdownHookManager;
import com.ixtatia.ib.common.util.errorstatistics.ErrorStatisticsLogbookHandler;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.updatecalculation.vp.util.PostVpErrorStatisticShutdownHook;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.FinLogProvider;
import com.ixtatia.ib.updatecalculation.vp.xus.reachability.Reachability;
import com.ixtatia.ib.updatecalculation.vp.xus.reachability.XusRdsReachabilityCheckerService;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CenPrepModuleContext {

    private final String title;
    private final IVpServiceClient vpServiceClient;
    private final ICommonServiceClient commonServiceClient;

    /**
     * Package-private, so instances come from the builder in this package, which passes in the
     * title read from the state machine at build time.
     */
    CenPrepModuleContext(String title, IVpServiceClient vpServiceClient, ICommonServiceClient commonServiceClient) {
        this.title = title;
        this.vpServiceClient = vpServiceClient;
        this.commonServiceClient = commonServiceClient;
    }

    /**
     * Resolves the master ECU through the VP client's ECU manager and wraps that ECU's diogenes
     * name. A MissingMasterEcuException from the ECU manager propagates to the caller.
     */
    PreVpPreparationEcuContext buildPreVpPreparationEcuContext() throws MissingMasterEcuException {
        return new PreVpPreparationEcuContext(getDiogenesNameFromMasterEcu());
    }

    IVehicleData getVehicleData() {
        return commonServiceClient.getVehicleData();
    }

    FdokData getFdokData() {
        return vpServiceClient.getFdokData();
    }

    String getVpVpoLoglevel() {
        return getInitialStartupProperties().getVpVpoLoglevel();
    }

    boolean isSofting() {
        return commonServiceClient.isSofting();
    }

    FinLogProvider getFinLogProvider() {
        return vpServiceClient.getFinLogProvider();
    }

    String getTitle() {
        return title;
    }

    void addResult(VpTask vpTask, ModuleResult moduleResult) {
        vpServiceClient.addTaskResult(vpTask, moduleResult);
    }

    /**
     * Returns the common client's seamless-update flag unchanged, and a ControlFlowException from
     * that call propagates.
     */
    boolean isFlashFullVehicle() throws ControlFlowException {
        boolean updateSeamless = commonServiceClient.isUpdateSeamless();
        return updateSeamless;
    }

    AquaLoggerInterface getAquaLogger() {
        return commonServiceClient.getAquaLogger();
    }

    /**
     * Read through the configured constants service on each call. The preparation module uses it
     * as the number of days of data to keep when trimming the directory from getIbFbvPath.
     */
    int getMbfkcaDeltaCleanHd() {
        return commonServiceClient.getConfiguredConstantsService()
                .getMbfkcaDeltaCleanHd();
    }

    /**
     * Looks the checker up in the global ServiceRegistry on every call instead of holding a
     * reference to it.
     */
    Reachability checkReachability() {
        XusRdsReachabilityCheckerService service = ServiceRegistry.INSTANCE
                .getService(XusRdsReachabilityCheckerService.class);
        return service.checkReachability();
    }

    String getIbFbvPath() {
        return vpServiceClient.getIbFbvPath();
    }

    private IInitialStartupProperties getInitialStartupProperties() {
        return commonServiceClient.getInitialStartupProperties();
    }

    /**
     * Two hops are needed: the ECU manager supplies the master ECU, and the common client's
     * per-ECU service client supplies its name.
     */
    private String getDiogenesNameFromMasterEcu() throws MissingMasterEcuException {
        IEcuBl masterEcu = getEcuManager().getMasterEcu();
        return commonServiceClient.getCommonEcuServiceClientFor(masterEcu)
                .getDiogenesName();
    }

    private EcuManager getEcuManager() {
        return vpServiceClient.getEcuManager();
    }

    /**
     * Gathers the current ECU's diogenes name, the VP result container and the shutdown hook
     * manager. It then registers a PostVpErrorStatisticShutdownHook under a fixed key, with an
     * error statistics logbook handler from the shared logbook provider.
     */
    public void registerPostVpShutdownhook() {

        IEcuBl ecu = commonServiceClient
                .getIbManager()
                .getStatemachineManager()
                .getCurrentEcu();

        VpResultContainer vpResultContainer = vpServiceClient
                .getVpResultContainer();

        IShutdownHookManager shutdownHookManager = commonServiceClient
                .getShutdownHookManager();

        String diogenesName = commonServiceClient
                .getCommonEcuServiceClientFor(ecu).getDiogenesName();

        shutdownHookManager
                .addShutdownHook(
                        "POST_VP_ERROR_STATISTIC_SHUTDOWN_HOOK",
                        new PostVpErrorStatisticShutdownHook(diogenesName,
                                vpResultContainer,
                                new ErrorStatisticsLogbookHandler(
                                LogBookProvider.getLogBookProvider())));
    }

}
