/*
 * Bundles one ECU, its state data and the common, flash and error-statistics service clients, and
 * exposes the narrow operations the pre-flash DoIP activation module needs. Most operations fetch
 * the ECU's flash service client anew on each call and delegate to it. The error callback,
 * connection check, shutdown hook and Diogenes name go through the common or flash service clients
 * with this ECU. No state is kept beyond the constructor arguments.
 */
package com.ixtatia.ib.flash.modules.doipethernetactivation;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.mcd.MCDUtil;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorHandlingAction;
import com.ixtatia.ib.common.errorhandling.model.CallbackErrorDefinition;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IErrorStatisticsServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.flash.util.DoipEcuHelperContext;
import com.ixtatia.ib.flash.util.DoipEcuHelperContextBuilder;
import com.ixtatia.ib.flash.util.DoipEthernetHelper;
import com.ixtatia.ib.flash.util.can.CanMonitoringManagerForFlashing;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackData;
import com.ixtatia.ib.india.controltree.sync.ErrorAuthorCallbackCallerSync;
import com.ixtatia.ib.india.controltree.sync.ErrorAuthorCallbackCallerSyncContext;
import com.ixtatia.ib.statemachine.StateData;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import java.util.Optional;

public class PreFlashDoipEthernetActivationModuleContext {
    private static final IBProtocol logger = IBProtocol.getLogger(PreFlashDoipEthernetActivationModuleContext.class);
    private final IEcuBl ecu;
    private final StateData stateData;
    private final ICommonServiceClient commonServiceClient;
    private final IFlashServiceClient flashServiceClient;
    private final IErrorStatisticsServiceClient errorStatisticsServiceClient;

    /**
     * Package-private; in this code only the builder in the same package creates it.
     */
    PreFlashDoipEthernetActivationModuleContext(IEcuBl ecu,
                                                IFlashServiceClient flashServiceClient,
                                                ICommonServiceClient commonServiceClient,
                                                StateData stateData,
                                                IErrorStatisticsServiceClient errorStatisticsServiceClient) {
        this.ecu = ecu;
        this.stateData = stateData;
        this.commonServiceClient = commonServiceClient;
        this.flashServiceClient = flashServiceClient;
        this.errorStatisticsServiceClient = errorStatisticsServiceClient;
    }

    CanMonitoringManagerForFlashing getCanMonitoringForEcu() {
        return this.getFlashEcuServiceClient().getCanMonitoring();
    }

    void addFlashResult(FlashResult value) {
        this.getFlashEcuServiceClient().addFlashResult(value);
    }

    IbErrorHandlingAction runErrorAuthorCallbackCaller(AsamAccessException e) throws ControlFlowException {
        int stateId = stateData.getStateId();
        String stateSimpleName = stateData.getStateSimpleName();
        // The process name comes from the exception's callback error definition when the exception
        // carries an error that has one; in every other case the fixed name
        // IB.Flash.DoIP.Activation is used.
        Optional<CallbackErrorDefinition> callbackErrorDefinition = e.getError().isPresent()
                ? e.getError().get().getCallbackErrorDefinition() : Optional.empty();
        String processName = callbackErrorDefinition.isPresent()
                ? callbackErrorDefinition.get().getProcessName() : "IB.Flash.DoIP.Activation";
        ErrorAuthorCallbackData data = new ErrorAuthorCallbackData(stateId, stateSimpleName, e, processName);
        // A new caller and caller context are built for every failure, and runCallbackSync blocks
        // until an action is returned.
        ErrorAuthorCallbackCallerSyncContext context = new ErrorAuthorCallbackCallerSyncContext(this.commonServiceClient);
        ErrorAuthorCallbackCallerSync errorAuthorCallbackCaller = new ErrorAuthorCallbackCallerSync(context, this.ecu, data);
        return errorAuthorCallbackCaller.runCallbackSync();
    }

    void addPreFlashDoipActivationErrorToErrorStatistic() throws ControlFlowException {
        this.errorStatisticsServiceClient.addPreFlashErrorDoipActivationSync(this.ecu);
    }

    boolean isFullDoipMode() {
        // The mode is read from the common service client on each call, so it follows the
        // session's current IB modes.
        return this.commonServiceClient.getIbModes().supports(IbMode.FullDoip);
    }

    void doipActivation() throws AsamAccessException, ControlFlowException, EcuBlServiceException {
        this.getFlashEcuServiceClient().doipActivation();
    }

    void doAquaLoggingError() throws ControlFlowException {
        // A helper context is built from the same ECU and clients on every call, and the
        // activation status is then logged as failed.
        DoipEcuHelperContext context = new DoipEcuHelperContextBuilder(ecu, commonServiceClient, flashServiceClient).build();
        new DoipEthernetHelper(context).logFlashDoipActivationStatus(false);
    }

    int getTryActivateDoipIndex() {
        return this.getFlashEcuServiceClient().getTryActivateDoipIndex();
    }

    public String getDiogenesName() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu).getDiogenesName();
    }

    /**
     * Looked up per call rather than cached, so every delegate uses the client the flash service
     * returns for this ECU at that moment.
     */
    private IFlashEcuServiceClient getFlashEcuServiceClient() {
        return this.flashServiceClient.getFlashEcuServiceClientFor(this.ecu);
    }

    /**
     * Any AsamAccessException or EcuBlServiceException while reaching the link is logged and
     * turned into false, so callers see a failed check the same way as a disconnected interface.
     */
    public boolean isEthernetConnected() throws ControlFlowException {
        try {
            ICAsam3dLink asam3dLink = commonServiceClient.getCommonEcuServiceClientFor(this.ecu).getAsamAccess().getAsam3dLink();
            return MCDUtil.isEthernetInterfaceConnected(asam3dLink);
        } catch (AsamAccessException | EcuBlServiceException e) {
            logger.error("Failed to determine DoIP connection status.", e);
        }
        return false;
    }

    void registerEthernetShutdownHook() {
        // Uses the ECU's Diogenes name, looked up through the common service client at the time of
        // registration.
        flashServiceClient.registerEthernetShutdownHook(getDiogenesName(), ecu);
    }

    void addTaskResult(FlashTask task, TaskResult taskResult) {
        this.getFlashEcuServiceClient().addTaskResult(task, taskResult);
    }

    void showErrorAndWait(IbError ibError, boolean supportRetry) throws ControlFlowException {
        // A fresh presenter is created for each error, and the call waits until that presenter
        // returns.
        commonServiceClient.createErrorPresenter(ibError).showErrorAndWait(supportRetry);
    }
}
