/*
 * Wraps a main and a common service client so the online/offline module reaches process model,
 * central tool, vehicle data, master ECU authoring data, user settings, task list and view manager
 * through one package-private object. Read methods draw on the common client's process model,
 * central tool access and data store; write methods push into vehicle data, authoring data and the
 * task list. Error handling differs per method: some log and fall back to a default value, others
 * rewrap lower-level exceptions as EcuBlServiceException.
 */
package com.ixtatia.ib.main.modules.onlineoffline;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.common.session.data.processModel.Fbs4ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.ImmobilizerProcessModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokData;
import com.ixtatia.ib.datastore.DataStoreException;
import com.ixtatia.ib.datastore.OnlineOfflineAutoPrintDocuAccess;
import com.ixtatia.ib.domain.backend.maintenance.MaintenanceDataService;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.onlineoffline.modul.IOnlineOfflineModuleSync;
import com.ixtatia.ib.main.onlineoffline.modul.OnlineOfflineModuleFactory;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineDataAccess;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineDataAccessContext;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineDataAccessContextBuilder;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineSessionDataAccess;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.google.common.base.Strings;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class OnlineOfflineModuleContext {

    private static final IBProtocol logger = IBProtocol.getLogger(OnlineOfflineModuleContext.class);
    private final IMainServiceClient mainServiceClient;
    private final ICommonServiceClient commonServiceClient;

    /**
     * Package-private constructor, called by OnlineOfflineModuleContextBuilder with newly created
     * clients.
     */
    OnlineOfflineModuleContext(final IMainServiceClient mainServiceClient,
        final ICommonServiceClient commonServiceClient) {
        this.mainServiceClient = mainServiceClient;
        this.commonServiceClient = commonServiceClient;
    }

    /**
     * A null central tool access counts as offline. A read failure is logged and rethrown as
     * EcuBlServiceException, which propagates out of the module's run.
     */
    boolean isOnline() throws ControlFlowException, EcuBlServiceException {
        try {
            final IIbCentralToolAccess centralToolAccess = commonServiceClient.getCentralToolAccess();
            final boolean isOnline = (centralToolAccess != null) && centralToolAccess.getIsOnline();
            return isOnline;
        } catch (final DataAccessException e) {
            logger.error(e.getMessage(), e);
            throw new EcuBlServiceException(e.getMessage(), e);
        }
    }

    boolean isRedocumentationDisabled() {
        return commonServiceClient.getProcessModel().isRedocumentationDisabled();
    }

    /**
     * Builds a new session data access on each call; run calls this once and shares the result.
     */
    OnlineOfflineDataAccess createOnlineOfflineSessionDataAccess() {
        final OnlineOfflineDataAccessContext onlineOfflineDataAccessContext =
            new OnlineOfflineDataAccessContextBuilder().build();
        return new OnlineOfflineSessionDataAccess(onlineOfflineDataAccessContext);
    }

    /**
     * A missing central tool access or a failed fetch yields a new empty FdokData with a warning,
     * and the caller's validity check then decides its status.
     */
    FdokData retrieveFDokData() throws ControlFlowException {
        final IIbCentralToolAccess centralToolAccess = commonServiceClient.getCentralToolAccess();
        if (centralToolAccess == null) {
            return new FdokData();
        }
        try {
            return centralToolAccess.fetchFdokData();
        } catch (final DataAccessException e) {
            logger.warn("Failed to read FdokData from India.", e);
            return new FdokData();
        }
    }

    void setFdokData(final FdokData fdData) {
        commonServiceClient.getVehicleData().setFdokData(fdData);
    }

    /**
     * MissingMasterEcuException is logged and rewrapped. A DataAccessException from the authoring
     * write passes through to the module, which catches and logs it.
     */
    void setImmobilizerOffline(final boolean isImmobilizerOffline)
        throws EcuBlServiceException, ControlFlowException, DataAccessException {
        try {
            final IIbIndiaAuthoringDataAccess access = getAuthoringAccess();
            access.setImmobilizerOffline(isImmobilizerOffline);
        } catch (final MissingMasterEcuException e) {
            logger.error(e.getMessage(), e);
            throw new EcuBlServiceException(e.getMessage(), e);
        }
    }

    /**
     * Taken from the session process model, not from the central tool; the module inverts it
     * before calling setImmobilizerOffline.
     */
    boolean isImmobilizerOnline() {
        final ProcessModel processModel = getProcessModel();
        final ImmobilizerProcessModel immobilizerProcessModel = processModel.getImmobilizerProcessModel();
        return immobilizerProcessModel.isImmobilizerOnline();
    }

    /**
     * Same error handling as setImmobilizerOffline, for the FBS4 flag.
     */
    void setFbs4Offline(final boolean isFbs4Offline)
        throws EcuBlServiceException, ControlFlowException, DataAccessException {
        try {
            final IIbIndiaAuthoringDataAccess access = getAuthoringAccess();
            access.setFbs4Offline(isFbs4Offline);
        } catch (final MissingMasterEcuException e) {
            logger.error(e.getMessage(), e);
            throw new EcuBlServiceException(e.getMessage(), e);
        }
    }

    /**
     * Taken from the process model's FBS4 part; the module inverts it before calling
     * setFbs4Offline.
     */
    boolean isFbs4Online() {
        final ProcessModel processModel = getProcessModel();
        final Fbs4ProcessModel fbs4ProcessModel = processModel.getFbs4ProcessModel();
        return fbs4ProcessModel.isFbs4Online();
    }

    /**
     * Both authoring setters go through here, and its MissingMasterEcuException becomes
     * EcuBlServiceException in those setters.
     */
    private IIbIndiaAuthoringDataAccess getAuthoringAccess() throws MissingMasterEcuException {
        return mainServiceClient.getAuthoringAccessOfMasterEcu();
    }

    private ProcessModel getProcessModel() {
        final ProcessModel processModel = commonServiceClient.getProcessModel();
        return processModel;
    }

    void addTaskResult(final MainTask task, final TaskResult taskResult) {
        mainServiceClient.addTaskResult(task, taskResult);
    }

    AquaLoggerInterface getAquaLogger() {
        return commonServiceClient.getAquaLogger();
    }

    private OnlineOfflineAutoPrintDocuAccess getOnlineOfflineAutoPrintDocuAccess() {
        return commonServiceClient.getDataStoreAccess().getOnlineOfflineAutoPrintDocuAccess();
    }

    private UserData getUserData() {
        return commonServiceClient.getUserInformationServiceClient().getUserData();
    }

    /**
     * Looked up by user id. A data store failure is logged and the setting reads as false, so the
     * Aqua settings string comes out empty.
     */
    boolean isOnlineOfflineAutoPrintDocu() {
        final UserData userData = getUserData();
        final OnlineOfflineAutoPrintDocuAccess onlineOfflineAutoPrintDocuAccess = getOnlineOfflineAutoPrintDocuAccess();
        boolean isOnlineOfflineAutoPrintDocu = false;
        try {
            isOnlineOfflineAutoPrintDocu = onlineOfflineAutoPrintDocuAccess.isOnlineOfflineAutoPrintDocu(userData.getUserId());
        } catch (final DataStoreException e) {
            logger.warn("readAutoPrintDocuUserSetting failed", e);
        }

        return isOnlineOfflineAutoPrintDocu;
    }

    /**
     * Skips the data store call when the user id is null or empty. A failure only logs a warning,
     * so the dialog still opens.
     */
    void initAutoPrintDocu() {
        final UserData userData = getUserData();
        final String userId = userData.getUserId();
        final OnlineOfflineAutoPrintDocuAccess onlineOfflineAutoPrintDocuAccess = getOnlineOfflineAutoPrintDocuAccess();
        if (!Strings.isNullOrEmpty(userId)) {
            try {
                onlineOfflineAutoPrintDocuAccess.initAutoPrintDocuFor(userId);
            } catch (final DataStoreException e) {
                logger.warn("initAutoPrintDocu failed", e);
            }
        }
    }

    /**
     * Creates a new MaintenanceDataService on each call and passes it to the factory along with
     * the view manager and the shared session data access.
     */
    IOnlineOfflineModuleSync createOnlineOfflineModule(final OnlineOfflineDataAccess sessionDataAccess)
        throws ControlFlowException {
        final MaintenanceDataService maintenanceDataService = new MaintenanceDataService();

        return OnlineOfflineModuleFactory.createOnlineOfflineModule(commonServiceClient.getViewManager(),
            sessionDataAccess, maintenanceDataService);
    }

    /**
     * The module calls this last, after the task result has been added.
     */
    void setCurrentSessionInitialized() {
        commonServiceClient.setCurrentSessionInitialized();
    }
}
