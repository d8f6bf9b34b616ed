/*
 * Connects the post-flash check step for one ECU to the services it needs around the comparison
 * itself. It chooses the comparison module, MBOS or legacy, from the common client. It records
 * flash and task results in the ECU's flash process data. It files post-flash errors in error
 * statistics, and it runs the authored error callback synchronously with the current state's ID
 * and name. It also decides whether a failed check should be obeyed, which is not the case when
 * the overall flash result was a failed reset callback. Per-ECU flash clients are looked up from
 * the shared flash client on each use.
 */
package com.ixtatia.ib.flash.modules.postflashcheck.checkallmodules;

import com.ixtatia.ib.common.errorhandling.IbErrorHandlingAction;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IErrorStatisticsServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.modules.FlashCheckException;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackData;
import com.ixtatia.ib.india.controltree.sync.ErrorAuthorCallbackCallerSync;
import com.ixtatia.ib.india.controltree.sync.ErrorAuthorCallbackCallerSyncContext;
import com.ixtatia.ib.statemachine.StateData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PostFlashCheckFlashingAllFwModulesContext {

    private static final IBProtocol logger =
            IBProtocol.getLogger(PostFlashCheckFlashingAllFwModulesContext.class);
    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final IErrorStatisticsServiceClient errorStatisticsServiceClient;
    private final IFlashServiceClient flashServiceClient;
    private final IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient;
    private final StateData stateData;

    PostFlashCheckFlashingAllFwModulesContext(IEcuBl singeEcuToFlash,
            IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient,
            ICommonServiceClient commonServiceClient,
            StateData stateData,
            IErrorStatisticsServiceClient errorStatisticsServiceClient,
            IFlashServiceClient flashServiceClient) {
        this.ecu = singeEcuToFlash;
        this.updateSwCalculationServiceClient = updateSwCalculationServiceClient;
        this.commonServiceClient = commonServiceClient;
        this.stateData = stateData;
        this.errorStatisticsServiceClient = errorStatisticsServiceClient;
        this.flashServiceClient = flashServiceClient;
    }

    public boolean isMinOneEcuToFlashAvailable() {
        return flashServiceClient.isMinOneEcuToFlashAvailable();
    }

    void addPostFlashErrorPostFlashCheckSync(FlashCheckException exception)
            throws ControlFlowException {
        errorStatisticsServiceClient.addPostFlashErrorPostFlashCheckSync(ecu, exception);
    }

    IbErrorHandlingAction runErrorAuthorCallbackCaller(Exception flashCheckException)
            throws ControlFlowException {
        // The callback data carries the current state's ID and simple name plus a fixed source
        // tag, so the authored handler can tell where the error came from.
        int stateId = stateData.getStateId();
        String stateSimpleName = stateData.getStateSimpleName();
        ErrorAuthorCallbackData data =
                new ErrorAuthorCallbackData(
                        stateId, stateSimpleName, flashCheckException, "IB.Flash.PostFlashCheck");
        ErrorAuthorCallbackCallerSyncContext context =
                new ErrorAuthorCallbackCallerSyncContext(commonServiceClient);
        ErrorAuthorCallbackCallerSync errorAuthorCallbackCaller =
                new ErrorAuthorCallbackCallerSync(context, ecu, data);
        // Blocks until the authored callback finishes and returns the handling action it chose.
        return errorAuthorCallbackCaller.runCallbackSync();
    }

    void doAquaLogging() {
        String stateFullName = stateData.getStateFullName();
        // Goes through the global service registry for the Aqua logger instead of the injected
        // common client, and records the state's full name as the place where an unsupported
        // return action appeared.
        ServiceRegistry.INSTANCE
                .getService(AquaLoggerAccess.class)
                .getAquaLogger()
                .log(
                        AquaDiagFunction.FLASH,
                        AquaProcessStep.ERROR_HANDLING,
                        AquaItems.ABNORMALITIES,
                        "UnsupportedReturnActionIn="+stateFullName);
    }

    boolean shouldObeyPostFlashCheck() {
        EcuFlashProcessData ecuFlashProcessData = getEcuFlashProcessData();
        FlashResult resultCheck = ecuFlashProcessData.getOverallFlashResult();
        // Only CB_RESET_FAILED switches the check off; every other overall result, failed ones
        // included, keeps the post-flash check in force.
        boolean hasCbResetFailed = resultCheck == FlashResult.CB_RESET_FAILED;
        boolean shouldObeyPostFlashCheck;
        if (hasCbResetFailed) {
            logger.info("Flash-Result was 'Reset callback failed', ignoring PostFlashCheck result.");
            shouldObeyPostFlashCheck = false;
        } else {
            shouldObeyPostFlashCheck = true;
        }
        return shouldObeyPostFlashCheck;
    }

    void addFlashResult(FlashResult resultValue) {
        EcuFlashProcessData ecuFlashProcessData = getEcuFlashProcessData();
        // Adds to the ECU's flash process data; the overall result read in
        // shouldObeyPostFlashCheck is derived there.
        ecuFlashProcessData.addFlashResult(resultValue);
    }

    PostFlashCheckAllModulesBase createPostFlashModule()
            throws ControlFlowException {
        PostFlashCheckAllModulesEcuContext context = new PostFlashCheckAllModulesEcuContext(
                ecu, commonServiceClient, updateSwCalculationServiceClient, flashServiceClient);
        PostFlashCheckAllModulesBase module;
        // One module per call; the module context is created fresh and shared with the module
        // instance.
        if (commonServiceClient.isMbos()) {
            module = new PostFlashCheckAllModulesMbos(context);
        } else {
            // The ZGS search flag is read only on the legacy path, and that read may throw
            // ControlFlowException; MBOS never consults it.
            boolean useZgsForSearch = context.isUseZgsForSearch();
            module = new PostFlashCheckAllModulesLegacy(context, useZgsForSearch);
        }
        return module;
    }

    private EcuFlashProcessData getEcuFlashProcessData() {
        return getFlashEcuServiceClient().getEcuFlashProcessData();
    }

    void addTaskResult(FlashTask task, TaskResult taskResult) {
        getFlashEcuServiceClient().addTaskResult(task, taskResult);
    }

    private IFlashEcuServiceClient getFlashEcuServiceClient() {
        // Resolved on every call, so results and process data always go to the flash client
        // currently registered for this ECU.
        return flashServiceClient.getFlashEcuServiceClientFor(ecu);
    }

}
