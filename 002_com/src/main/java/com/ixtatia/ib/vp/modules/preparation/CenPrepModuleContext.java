/*
 * Gathers, behind package-private methods, everything the central preparation module reads or
 * triggers, so the module never touches the two service clients directly. Nearly every method
 * forwards to either the VP service client or the common service client. The exceptions are the
 * stored title, the reachability check that looks its checker up in the ServiceRegistry, and two
 * factory methods that assemble a JavaCopyModule or a PreVpPreparationEcuContext from several
 * lookups.
 */
package com.ixtatia.ib.vp.modules.preparation;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.progress.extended.IProgressExtendedPresenter;
import com.ixtatia.ib.common.gui.views.progress.search.IProgressSearchPresenter;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.vp.util.copy.JavaCopyModule;
import com.ixtatia.ib.vp.util.finlog.FinLogProvider;
import com.ixtatia.ib.vp.xus.reachability.RdsUnreachableHandler;
import com.ixtatia.ib.vp.xus.reachability.Reachability;
import com.ixtatia.ib.vp.xus.reachability.XusRdsReachabilityCheckerService;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;

public class CenPrepModuleContext {

    /**
     * Title of the current state machine step, fixed at construction; the module passes it as the
     * first argument to its log calls.
     */
    private final String title;

    /**
     * VP-side client: source of FDOK data, the FinLog provider, the FBV path and the EcuManager,
     * and sink for task results.
     */
    private final IVpServiceClient vpServiceClient;
    /**
     * Common client: vehicle data, startup properties, views, the Aqua logger and per-ECU service
     * clients.
     */
    private final ICommonServiceClient commonServiceClient;

    /**
     * Package-private, so instances come from CenPrepModuleContextBuilder or other same-package
     * code; no argument is checked, so a null client only fails when a method first uses it.
     */
    CenPrepModuleContext(String title, IVpServiceClient vpServiceClient, ICommonServiceClient commonServiceClient) {

        this.title = title;
        this.vpServiceClient = vpServiceClient;
        this.commonServiceClient = commonServiceClient;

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

    /**
     * CentralPreparationModule calls this with PASSED or FAILED under its single task key.
     */
    void addResult(VpTask vpTask, ModuleResult moduleResult) {
        vpServiceClient.addTaskResult(vpTask, moduleResult);
    }

    /**
     * Answers the full-vehicle question with the common client's seamless update flag; the names
     * differ but the value is the same.
     */
    boolean isFlashFullVehicle() throws ControlFlowException {
        return commonServiceClient.isUpdateSeamless();
    }

    /**
     * Builds a new JavaCopyModule on every call, rooted at the FBV path from the VP client and
     * wired to the view manager and to newly requested extended and search progress presenters.
     */
    JavaCopyModule createJavaCopyModule() {

        String ibFbvPath = getIbFbvPath();

        IViewManager viewManager = getViewManager();
        IProgressExtendedPresenter progressExtendedPresenter = getProgressExtendedPresenter();
        IProgressSearchPresenter progressSearchPresenter = getProgressSearchPresenter();

        return new JavaCopyModule(new File(ibFbvPath), viewManager, progressExtendedPresenter, progressSearchPresenter);
    }

    AquaLoggerInterface getAquaLogger() {
        return commonServiceClient.getAquaLogger();
    }

    /**
     * Configured count that the module hands to cleanFbv as the number of days of data to keep.
     */
    int getMbfkcaDeltaCleanHd() {
        return commonServiceClient.getConfiguredConstantsService().getMbfkcaDeltaCleanHd();
    }
    
    /**
     * Fetches the checker from the ServiceRegistry on each call rather than through the clients;
     * both handlers are passed through unchanged and in this order.
     */
    Reachability checkReachability(RdsUnreachableHandler errorViewHandler, RdsUnreachableHandler aquaLoggingHandler) throws ControlFlowException {
        
        final XusRdsReachabilityCheckerService service = ServiceRegistry.INSTANCE.getService(XusRdsReachabilityCheckerService.class);
        
        return service.checkReachability(errorViewHandler, aquaLoggingHandler);
    }

    private IInitialStartupProperties getInitialStartupProperties() {
        return commonServiceClient.getInitialStartupProperties();
    }

    private IProgressSearchPresenter getProgressSearchPresenter() {
        return commonServiceClient.createProgressSearchPresenter();
    }

    private IProgressExtendedPresenter getProgressExtendedPresenter() {
        return commonServiceClient.createProgressExtendedPresenter();
    }

    private IViewManager getViewManager() {
        return commonServiceClient.getViewManager();
    }

    private String getIbFbvPath() {
        return vpServiceClient.getIbFbvPath();
    }

    /**
     * Resolves the master ECU's Diogenes name eagerly, so a vehicle without a master ECU surfaces
     * here as MissingMasterEcuException.
     */
    PreVpPreparationEcuContext buildPreVpPreparationEcuContext() throws MissingMasterEcuException {

        return new PreVpPreparationEcuContext(getDiogenesNameFromMasterEcu());
    }

    /**
     * Two-step lookup: the EcuManager supplies the master ECU, then the common client's per-ECU
     * service client supplies its Diogenes name.
     */
    private String getDiogenesNameFromMasterEcu() throws MissingMasterEcuException {

        IEcuBl masterEcu = getEcuManager().getMasterEcu();

        return commonServiceClient.getCommonEcuServiceClientFor(masterEcu).getDiogenesName();
    }

    private EcuManager getEcuManager() {
        return vpServiceClient.getEcuManager();
    }

}
