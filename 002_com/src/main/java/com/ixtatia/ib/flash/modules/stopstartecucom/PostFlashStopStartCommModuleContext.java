/*
 * Bundles the per-ECU services that the stop/start communication module needs and exposes them as
 * narrow operations. The ECU, the state data and the service clients are fixed at construction.
 * The ECU-specific flash and common clients are looked up from the injected clients on every call
 * rather than stored. The module first calls stopStartCommunication. On a communication-check
 * failure it uses createErrorAuthorCallBackData, the error-statistics method and
 * runErrorAuthorCallbackCaller. Depending on the callback's answer it then calls
 * startCanMonitorIfEnabled, doAquaLogging or addFlashResult, and addTaskResult records the
 * outcome.
 */
package com.ixtatia.ib.flash.modules.stopstartecucom;

import com.ixtatia.ib.asam.pubcommerrorcheck.sync.PubCommErrorCheckException;
import com.ixtatia.ib.common.errorhandling.IbErrorHandlingAction;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.CommunicationEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IErrorStatisticsServiceClient;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackData;
import com.ixtatia.ib.india.controltree.sync.ErrorAuthorCallbackCallerSync;
import com.ixtatia.ib.india.controltree.sync.ErrorAuthorCallbackCallerSyncContext;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.statemachine.StateData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Module context for module {@link StopStartEcuCommunicationModule}.
 *
 */
public class PostFlashStopStartCommModuleContext {

    private static final IBProtocol logger = IBProtocol.getLogger(PostFlashStopStartCommModuleContext.class);
    /**
     * ECU whose communication is restarted; every service lookup, error-statistics entry and
     * recorded result is keyed to it.
     */
    private final IEcuBl ecuBl;
    private final IFlashServiceClient flashServiceClient;
    private final ICommonServiceClient commonServiceClient;
    private final StateData stateData;
    private final IErrorStatisticsServiceClient errorStatisticsServiceClient;
    /**
     * Performs the delayed stop/start with the public-communication error check; the builder
     * creates it bound to the same ECU as ecuBl.
     */
    private final CommunicationEcuServiceClient communicationSC;

    /**
     * Package-private so that contexts come from PostFlashStopStartCommModuleContextBuilder, which
     * supplies all six collaborators.
     */
    PostFlashStopStartCommModuleContext(final IEcuBl ecuBl, final IFlashServiceClient flashServiceClient,
            final ICommonServiceClient commonServiceClient, final StateData stateData,
            final IErrorStatisticsServiceClient errorStatisticsServiceClient,
            final CommunicationEcuServiceClient commSC) {
        super();
        this.ecuBl = ecuBl;
        this.flashServiceClient = flashServiceClient;
        this.commonServiceClient = commonServiceClient;
        this.stateData = stateData;
        this.errorStatisticsServiceClient = errorStatisticsServiceClient;
        this.communicationSC = commSC;
    }

    /**
     * Delegates to the ECU's CAN monitoring startIfEnabled; the module calls this before it
     * repeats the stop/start on a RETRY_STEP answer.
     */
    void startCanMonitorIfEnabled() throws ControlFlowException, EcuBlServiceException {
        getFlashEcuServiceClient().getCanMonitoring().startIfEnabled();
    }

    /**
     * Reads the delay from the ECU's INDIA data on every call, so each attempt uses the current
     * value, and passes it with withMMI to the communication client. The module turns
     * PubCommErrorCheckException and DataAccessException from here into its own results.
     */
    void stopStartCommunication(final boolean withMMI) throws ControlFlowException, PubCommErrorCheckException,
            EcuBlServiceException, DataAccessException {
        final long delayStopStartCommMillis = getCommonEcuServiceClient().getIbIndiaData().getAccess()
                .getDelayStopStartCommMillis();
        logger.info("delayStopStartCommMillis=" + delayStopStartCommMillis);
        this.communicationSC.stopStartCommWithDelayAndPubCommErrorCheck(delayStopStartCommMillis, withMMI);
    }

    /**
     * Captures the current state's id and simple name with the exception and the fixed tag
     * IB.Flash.CommAfterProgramming. The same object later goes to both error statistics and the
     * callback.
     */
    ErrorAuthorCallbackData createErrorAuthorCallBackData(final Exception exception) {
        final int stateId = this.stateData.getStateId();
        final String stateSimpleName = this.stateData.getStateSimpleName();
        return new ErrorAuthorCallbackData(stateId, stateSimpleName, exception, "IB.Flash.CommAfterProgramming");
    }

    /**
     * Records the failure synchronously against this context's ECU; the module does this before
     * the error callback runs.
     */
    void addErrorStatisticsPostFlashErrorCommRestartAfterProgramming(final Exception exception,
            final ErrorAuthorCallbackData data) throws ControlFlowException {

        this.errorStatisticsServiceClient.addPostFlashErrorCommRestartAfterProgrammingSync(this.ecuBl, exception, data);

    }

    /**
     * Builds a new callback caller on each call from the common service client, the ECU and the
     * data, and returns the action the callback answers with.
     */
    IbErrorHandlingAction runErrorAuthorCallbackCaller(final ErrorAuthorCallbackData data) throws ControlFlowException {
        final ErrorAuthorCallbackCallerSyncContext context = new ErrorAuthorCallbackCallerSyncContext(
                this.commonServiceClient);
        final ErrorAuthorCallbackCallerSync errorAuthorCallbackCaller = new ErrorAuthorCallbackCallerSync(context,
                this.ecuBl, data);
        return errorAuthorCallbackCaller.runCallbackSync();
    }

    /**
     * Stores the result on the ECU's flash service client; the module uses it to mark
     * CB_RESET_FAILED after the MMI attempt also fails.
     */
    void addFlashResult(final FlashResult flashResult) {
        getFlashEcuServiceClient().addFlashResult(flashResult);
    }

    /**
     * Writes an abnormality entry under flash error handling that names the full state name,
     * marking that the callback returned an action the module has no case for.
     */
    void doAquaLogging() {
        final String stateFullName = this.stateData.getStateFullName();
        ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(AquaDiagFunction.FLASH,
                AquaProcessStep.ERROR_HANDLING, AquaItems.ABNORMALITIES, "UnsupportedReturnActionIn=" + stateFullName);
    }

    /**
     * Used only to identify the ECU in error log messages.
     */
    public String getDiogenesName() {
        return getCommonEcuServiceClient().getDiogenesName();
    }

    /**
     * Resolved on each call from the shared flash service client; no per-ECU client is cached
     * here.
     */
    private IFlashEcuServiceClient getFlashEcuServiceClient() {
        return this.flashServiceClient.getFlashEcuServiceClientFor(this.ecuBl);
    }

    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return this.commonServiceClient.getCommonEcuServiceClientFor(this.ecuBl);
    }

    /**
     * Records the task outcome on the ECU's flash service client; the module calls this once at
     * the end of each run.
     */
    void addTaskResult(FlashTask task, TaskResult taskResult) {
        getFlashEcuServiceClient().addTaskResult(task, taskResult);
    }
}
