/*
 * Runs the online/offline selection step of a session. It prepares the user's automatic-printout
 * setting, shows the selection dialog built by the context and waits for the user's reaction. For
 * online or offline it stores the repair order number, writes the immobilizer and FBS4 offline
 * flags to the master ECU's authoring data, and logs process data to the event log and the Aqua
 * logger. Offline also marks the FDOK data as not found. Every service call goes through
 * OnlineOfflineModuleContext, and once a reaction is handled the task is recorded as successful
 * and the session is flagged as fully initialized.
 */
package com.ixtatia.ib.main.modules.onlineoffline;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FdokDataHelper;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineEvent;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.modul.IOnlineOfflineModuleSync;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineDataAccess;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.List;

public class OnlineOfflineModule implements IModule<OnlineOfflineModuleResult> {

    /**
     * The only state the module holds: every service, session and UI call in the steps below goes
     * through it.
     */
    private final OnlineOfflineModuleContext moduleContext;
    private static final IBProtocol logger = IBProtocol.getLogger(OnlineOfflineModule.class);

    public OnlineOfflineModule(final OnlineOfflineModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public OnlineOfflineModuleResult run() throws ControlFlowException, EcuBlServiceException {
        // Prepares the auto-print setting before the dialog opens; the later read in
        // logProcessSettingsToAqua falls back to false if the data store fails.
        moduleContext.initAutoPrintDocu();
        // One instance is handed to both the dialog and processReaction, so the data the dialog
        // works on and the data written back afterwards go through the same access object.
        final OnlineOfflineDataAccess sessionDataAccess = moduleContext.createOnlineOfflineSessionDataAccess();

        final IOnlineOfflineModuleSync onlineOfflineModule = moduleContext.createOnlineOfflineModule(sessionDataAccess);
        // present() shows the dialog, and getReaction() then yields the event that carries both
        // the data model and the chosen result.
        onlineOfflineModule.present();
        final OnlineOfflineEvent evt = onlineOfflineModule.getReaction();

        final OnlineOfflineModuleResult processReaction = processReaction(evt, sessionDataAccess);
        // Recorded as successful for every handled result, ABORT and the unhandled-result fallback
        // included; an exception from processReaction skips this and the session-initialized step.
        moduleContext.addTaskResult(MainTask.OnlineOfflineModule, new TaskResult(true));

        logger.debug("Set IbSession fully initialized");
        moduleContext.setCurrentSessionInitialized();

        return processReaction;
    }

    /**
     * Writes the dialog's online/offline data whatever the choice, then dispatches on the result.
     * Example: ABORT writes the data, logs the back button and returns ABORT, leaving the repair
     * order and the authoring flags untouched.
     */
    private OnlineOfflineModuleResult processReaction(final OnlineOfflineEvent evt,
        final OnlineOfflineDataAccess sessionDataAccess) throws ControlFlowException, EcuBlServiceException {
        final OnlineOfflineDataModel dataModel = evt.getModel();
        final OnlineOfflineData onlineOfflineData = dataModel.getOnlineOfflineData();
        sessionDataAccess.writeOnlineOfflineData(onlineOfflineData);

        logger.info("<b>User chose: " + evt.getResult().name() + "</b>");

        final OnlineOfflineModuleResult moduleResult;
        switch (evt.getResult()) {
            case ONLINE:
                handleOnlineMode(dataModel, sessionDataAccess);
                moduleResult = OnlineOfflineModuleResult.ONLINE;
                break;
            case OFFLINE:
                handleOfflineMode(dataModel, sessionDataAccess);
                moduleResult = OnlineOfflineModuleResult.OFFLINE;
                break;
            case ABORT:
                handleAbort();
                moduleResult = OnlineOfflineModuleResult.ABORT;
                break;
            default:
                // An unlisted result is logged and mapped to UNLOCK instead of throwing, so run
                // still completes normally.
                logger.error(
                    "Error at Online/Offline presenter: unhandled OnlineOfflineProcessEventResult: " + evt.getResult());
                moduleResult = OnlineOfflineModuleResult.UNLOCK;
                break;
        }

        return moduleResult;
    }

    /**
     * Matches the online path except for the FDOK step, which runs after the repair order number
     * is stored and before the authoring flags and logs.
     */
    private void handleOfflineMode(final OnlineOfflineDataModel dataModel,
        final OnlineOfflineDataAccess sessionDataAccess) throws ControlFlowException, EcuBlServiceException {
        final String newRepairOrderNumber = dataModel.getRepairOrderData().getRepairOrderNumber();
        sessionDataAccess.setRepairOrderNumber(newRepairOrderNumber);
        sessionDataAccess.saveNewRepairOrderNumber(newRepairOrderNumber);

        // getFdokData has already set the validity status and passed this object to the vehicle
        // data; the two fields are overwritten on that same object afterwards.
        final FdokData fdokData = getFdokData();
        fdokData.setFinInternal("NotFound");
        fdokData.setVcodes("NotFound");

        transferOnlineOfflineParameters();
        logProcessDataToEventLog();
        logProcessSettingsToAqua();
    }

    private void handleOnlineMode(final OnlineOfflineDataModel dataModel,
        final OnlineOfflineDataAccess sessionDataAccess) throws ControlFlowException, EcuBlServiceException {
        // The repair order number is both set on the session and saved as new, before any flags or
        // logs are written.
        final String newRepairOrderNumber = dataModel.getRepairOrderData().getRepairOrderNumber();
        sessionDataAccess.setRepairOrderNumber(newRepairOrderNumber);
        sessionDataAccess.saveNewRepairOrderNumber(newRepairOrderNumber);
        transferOnlineOfflineParameters();
        logProcessDataToEventLog();
        logProcessSettingsToAqua();
    }

    private void handleAbort() {
        logger.info("Online/Offline presenter: Back Button was pressed.");
    }

    /**
     * The status is decided before the object is handed to the vehicle data, so an empty FdokData
     * from an unavailable or failed read also gets a status.
     */
    private FdokData getFdokData() throws ControlFlowException {
        final FdokData fdData = moduleContext.retrieveFDokData();
        checkAndSetFdokStatus(fdData);

        moduleContext.setFdokData(fdData);
        return fdData;
    }

    /**
     * FDOK_ONLINE only when FdokDataHelper.isValid accepts the data, otherwise FDOK_NOT_VALID.
     */
    private void checkAndSetFdokStatus(final FdokData fdData) {
        final boolean bFdValid = FdokDataHelper.isValid(fdData);
        if(bFdValid) {
            fdData.setFdokStatus(FdokData.FdokStatus.FDOK_ONLINE);
        } else {
            fdData.setFdokStatus(FdokData.FdokStatus.FDOK_NOT_VALID);
        }
    }

    /**
     * Builds a two-row table. Example: the central tool reports online and re-documentation is
     * enabled, giving Process/Online and Re-documentation/Activated.
     */
    private void logProcessDataToEventLog() throws ControlFlowException, EcuBlServiceException {
        final String strProcess = getOnlineOffline();
        String strReDocu = "Activated";
        final boolean redocumentationDisabled = moduleContext.isRedocumentationDisabled();
        if (redocumentationDisabled) {
            strReDocu = "Deactivated";
        }
        final List<String[]> tableContent = new ArrayList<>();
        tableContent.add(new String[] { "Process", strProcess });
        tableContent.add(new String[] { "Re-documentation", strReDocu });

        logger.logInfoTable("Process data", tableContent);

    }

    /**
     * The Aqua entry is written only when at least one setting is enabled; an empty settings
     * string logs nothing.
     */
    private void logProcessSettingsToAqua() {
        final boolean onlineOfflineAutoPrintDocu = moduleContext.isOnlineOfflineAutoPrintDocu();
        final String specificProcessSettingsAsString = buildProcessSettingsString(onlineOfflineAutoPrintDocu);
        if (!specificProcessSettingsAsString.isEmpty()) {
            final AquaLoggerInterface aquaLogger = moduleContext.getAquaLogger();
            aquaLogger.log(AquaDiagFunction.START_BUSINESSCASE, AquaProcessStep.START_IS,
                AquaItems.SPECIFIC_CONFIGURATION_FOR_PROCESS, specificProcessSettingsAsString);
        }
    }

    /**
     * Joins the names of the enabled settings with "|". With auto-print on the result is
     * "automaticPrintout"; with it off the result is "".
     */
    private String buildProcessSettingsString(final boolean onlineOfflineAutoPrintDocu) {
        final List<String> processSettingStrings = Lists.newArrayList();
        if (onlineOfflineAutoPrintDocu) {
            processSettingStrings.add("automaticPrintout");
        }

        return Joiner.on("|").join(processSettingStrings);
    }

    /**
     * Follows the central tool's online state rather than the dialog choice, so a missing central
     * tool access gives "Offline".
     */
    private String getOnlineOffline() throws ControlFlowException, EcuBlServiceException {
        String strProcess = "Online";
        boolean isOnline = moduleContext.isOnline();
        if (!isOnline) {
            strProcess = "Offline";
        }

        return strProcess;
    }

    /**
     * Each flag is the inverse of the process model's online state and is written in its own try.
     * A DataAccessException on the immobilizer flag is logged and FBS4 is still written. An
     * EcuBlServiceException from a missing master ECU propagates and skips everything after it.
     */
    private void transferOnlineOfflineParameters() throws ControlFlowException, EcuBlServiceException {
        try {
            final boolean immobilizerOnline = moduleContext.isImmobilizerOnline();
            // Example: immobilizer online true gives immobilizerOffline false.
            final boolean isImmobilizerOffline = !immobilizerOnline;
            moduleContext.setImmobilizerOffline(isImmobilizerOffline);
            logger.debug("Set authoring variable 'immobilizerOffline' to: " + isImmobilizerOffline);
        } catch (final DataAccessException e) {
            logger.error(e.getLocalizedMessage());
        }

        try {
            final boolean fbs4Online = moduleContext.isFbs4Online();
            final boolean isFbs4Offline = !fbs4Online;
            moduleContext.setFbs4Offline(isFbs4Offline);
            logger.debug("Set authoring variable 'fbs4Offline' to: " + isFbs4Offline);
        } catch (final DataAccessException e) {
            logger.error(e.getLocalizedMessage());
        }
    }
}
