/*
 * Gathers everything the job-documentation view builder reads: session objects, central tool
 * access, business case, user data, ECU names and the recorded process results, all reached
 * through the injected service clients. Most getters walk from the common service client to the
 * session, data model or managers on every call, so they reflect the current session state rather
 * than a snapshot. Derived values are computed here as well: whether the initial master ECU may be
 * a gateway, the sorted list of processed ECU names, and the flash reason. Several lookup failures
 * are logged and turned into null, false or an empty string instead of being thrown.
 */
package com.ixtatia.ib.main.modules.jobdocu.view;

import com.ixtatia.ib.common.collection.Collections;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.EcuExchangeProvider;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.SystemData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.SystemDataHelper;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.gui.viewmanager.IIndiaViewManager;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.main.jobDocumentation.process.IbEcuSingleProcessResult;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResultContainer;
import com.ixtatia.ib.main.jobDocumentation.process.IbProcessResults;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.main.userinformation.UserInformationServiceConvenience;
import com.ixtatia.ib.ping.IPingManager;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.google.common.base.Strings;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class JobDocuBuilderContext {

    private static final IBProtocol logger = IBProtocol.getLogger(JobDocuBuilderContext.class);

    private final ICommonServiceClient commonServiceClient;
    private final IMainServiceClient mainServiceClient;
    private final IScnServiceClient scnServiceClient;
    private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;
    /**
     * Results of this process run, split into common results and per-ECU results; the getters
     * below only forward to it.
     */
    private final IbProcessResultContainer processResults;

    /**
     * Package-private, so instances come from code in this package; all five dependencies are
     * stored as given.
     */
    JobDocuBuilderContext(ICommonServiceClient commonServiceClient,
        IMainServiceClient mainServiceClient,
        IScnServiceClient scnServiceClient,
        IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
        IbProcessResultContainer processResults) {
        this.commonServiceClient = commonServiceClient;
        this.mainServiceClient = mainServiceClient;
        this.scnServiceClient = scnServiceClient;
        this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
        this.processResults = processResults;
    }

    public IIndiaViewManager getViewManager() {
        return commonServiceClient.getIbSession().getViewManager();
    }

    public IIbCentralToolAccess getCentralToolAccess() {
        return commonServiceClient.getCentralToolAccess();
    }

    /**
     * Read from the session's process model on each call.
     */
    IbBusinessCase getProcessBusinessCase() {
        return commonServiceClient.getIbSession().getProcessModel().getProcessBusinessCase();
    }

    EcuExchangeProvider getEcuExchangeProvider() {
        return getDataModel().getEcuExchangeProvider();
    }

    IPingManager getPingManager() {
        return getIbManager().getPingManager();
    }

    boolean isShowJobDocumentation() {
        return getIbSession().isShowJobDocumentation();
    }

    EcuUtilityContext getEcuUtilityContext() {
        return commonServiceClient.getEcuUtilityContext();
    }

    /**
     * True whenever the common service client reports a debug ini, whatever its contents.
     */
    boolean isDebugIniFound() {
        return commonServiceClient.getDebugIni().isPresent();
    }

    /**
     * Returns null when the data model cannot supply the system data; the error is logged, and
     * callers must check for null.
     */
    SystemData loadSystemData() {
        try {
            return SystemDataHelper.loadSystemData(getDataModel());
        } catch (DataAccessException e) {
            logger.error(e.getMessage(), e);
            return null;
        }
    }

    String getFinLoadedFromVehicle() {
        return getVehicleData().getFinLoadedFromVehicle();
    }

    public String getRepairOrderNumber() {
        return commonServiceClient.getRepairOrderNumber();
    }

    /**
     * A master ECU counts as a potential gateway only if it was in boot mode at start and reports
     * other ECUs as unavailable; e.g. boot mode true with unavailable list [X] gives true, while
     * an empty list or a missing init context gives false. No initial master ECU also gives false.
     */
    boolean calculateMasterEcuIsPotentiallyAGateway() {
        IEcuBl initialMasterEcu = getInitialMasterEcu();
        if (initialMasterEcu != null) {
            boolean wasEcuInitialInBootMode = wasEcuInitialInBootMode(initialMasterEcu);
            // Both checks run even when the first is false, so the unavailable-ECU lookup happens
            // for every master ECU.
            boolean hasUnavailableEcus = hasUnavailableEcus(initialMasterEcu);
            if (wasEcuInitialInBootMode && hasUnavailableEcus) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * A new convenience object is created per call and given the user-information service from the
     * global service registry.
     */
    UserData getUserData() {
        return new UserInformationServiceConvenience()
            .getUserData(ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class));
    }

    IbProcessResults getIbCommonProcessResults() {
        return processResults.getIbCommonProcessResults();
    }

    Map<IEcuBl, IbEcuSingleProcessResult> getIbEcuProcessResults() {
        return processResults.getIbEcuProcessResults();
    }

    public IbSession getIbSession() {
        return commonServiceClient.getIbSession();
    }

    /**
     * Each call creates a new section context that shares this context's service clients.
     */
    JobDocuEcuSectionContext buildJobDocuEcuSectionContext() {
        return new JobDocuEcuSectionContext(commonServiceClient,
            updateSwCalculationServiceClient,
            scnServiceClient);
    }

    /**
     * A missing initial context throws EcuContextException, which is logged as a warning and
     * reported as not in boot mode.
     */
    private boolean wasEcuInitialInBootMode(IEcuBl ecu) {
        boolean isEcuInBootMode = false;
        try {
            isEcuInBootMode = getCommonEcuServiceClient(ecu).getContextInit().isInBootmode();
        } catch (EcuContextException e) {
            String diogenesName = getCommonEcuServiceClient(ecu).getDiogenesName();
            String message = "Evaluation if Ecu [" + diogenesName
                + "] was initially in Boot Mode Evaluation is not possible- No EcuContextInit Context available";
            logger.warn(message, e);
        }
        return isEcuInBootMode;
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient(IEcuBl ecu) {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    /**
     * A null list and an empty list both mean there are no unavailable ECUs.
     */
    private boolean hasUnavailableEcus(IEcuBl initialMasterEcu) {
        IEcuDataCommon ecuData = getCommonEcuServiceClient(initialMasterEcu).getEcuDataCommon();
        List<String> unavailableEcus = ecuData.getUnavailableEcus();
        if (unavailableEcus != null && !unavailableEcus.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    private IbManager getIbManager() {
        return getIbSession().getIbManager();
    }

    private DataModel getDataModel() {
        return getIbSession().getDataModel();
    }

    private IVehicleData getVehicleData() {
        return getDataModel().getVehicleData();
    }

    private IEcuBl getInitialMasterEcu() {
        return getIbManager().getEcuManager().getInitialMasterEcu();
    }

    /**
     * The set drops an ECU listed twice, the names are sorted in natural order and joined with a
     * comma and a space; e.g. ECUs named B and A give "A, B". No ECUs yield an empty string.
     */
    public String getProcessedEcus() {
        Set<IEcuBl> ecus = Collections.emptySet();
        List<IEcuBl> allProcessedEcus = getAllProcessedEcus();
        ecus.addAll(allProcessedEcus);
        logger.debug("Amount of in scope ecus (incl disabled): " + ecus.size());
        List<String> ecuNames = extractEcuNames(ecus);
        String concatenatedEcuNames = Strings.nullToEmpty(String.join(", ", ecuNames));
        logger.debug("Concatenated ECU names: " + concatenatedEcuNames);
        return concatenatedEcuNames;
    }

    /**
     * When isMbos is true, only ECUs that received an update-calculation response count; otherwise
     * all ECUs in IB scope count, disabled ones included.
     */
    private List<IEcuBl> getAllProcessedEcus() {
        if (commonServiceClient.isMbos()) {
            return updateSwCalculationServiceClient.getEcusWithUpdateCalculationResponse();
        }
        return mainServiceClient.getAllIbScopeEcusBlIncludingDisabled();
    }

    public boolean isAnyEcuInterrupted() {
        return commonServiceClient.isAnyEcuInterrupted();
    }

    private List<String> extractEcuNames(Set<IEcuBl> ecus) {
        List<String> ecuNames = Collections.emptyList();
        for (IEcuBl ecu : ecus) {
            ecuNames.add(getDiogenesName(ecu));
        }
        ecuNames.sort(null);
        return ecuNames;
    }

    String getDiogenesName(IEcuBl ecu) {
        return getCommonEcuServiceClient(ecu).getDiogenesName();
    }

    /**
     * A DataAccessException is logged and turned into an empty reason, while a
     * ControlFlowException still propagates to the caller.
     */
    public String getFlashReason() throws ControlFlowException {
        try {
            return commonServiceClient.getCentralToolAccess().getGlobalCallbackFlashReasonValueForJobDocumentation();
        } catch (DataAccessException e) {
            logger.warn("Failed to get ValueForJobDocumentation.", e);
            return "";
        }
    }

    /**
     * Per-ECU data, read through that ECU's own service client.
     */
    public IbIndiaData getIndiaData(IEcuBl ecu) {
        return getCommonEcuServiceClient(ecu).getIbIndiaData();
    }

}
