/*
 * Wraps one ECU together with the common and flash service clients and the state data, and offers
 * the post-flash DoIP deactivation steps for that ECU. A DoIP deactivation run is built from these
 * four values and executed on demand. Flash results, task results and CAN monitoring go to the
 * ECU's flash service client. Errors can be shown through a flash error presenter that the common
 * service client creates, and the reaction it holds is handed back to the caller.
 */
package com.ixtatia.ib.flash.modules.doipethernetdeactivation;

import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.flash.guis.flasherror.FlashErrorGuiReaction;
import com.ixtatia.ib.flash.guis.flasherror.FlashErrorUiContext;
import com.ixtatia.ib.flash.guis.flasherror.IFlashErrorPresenter;
import com.ixtatia.ib.flash.modules.context.DoipDeactivationContext;
import com.ixtatia.ib.flash.modules.context.DoipDeactivationContextBuilder;
import com.ixtatia.ib.flash.modules.doip.DoipDeactivation;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.statemachine.StateData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PostFlashDoipEthernetDeactivationModuleContext {

    private final IEcuBl ecuBl;
    private final ICommonServiceClient commonServiceClient;
    private final IFlashServiceClient flashServiceClient;
    private final StateData stateData;

    PostFlashDoipEthernetDeactivationModuleContext(IEcuBl ecu, 
            ICommonServiceClient commonServiceClient,
            IFlashServiceClient flashServiceClient,
            StateData stateData) {
        this.ecuBl = ecu;
        this.flashServiceClient = flashServiceClient;
        this.commonServiceClient= commonServiceClient;
        this.stateData = stateData;
    }
    
    /**
     * Builds a new deactivation context and executor on every call, so no state from an earlier
     * attempt is reused; ControlFlowException and EcuBlServiceException from building or executing
     * pass straight to the caller.
     */
    DoipDeactivation.DoipDeactivationModuleResult doipDeactivation() throws ControlFlowException, EcuBlServiceException {
        DoipDeactivationContext doipDeactivationContext = new DoipDeactivationContextBuilder(ecuBl, stateData,commonServiceClient, flashServiceClient)
        .build();
        DoipDeactivation doipDeactivation = new DoipDeactivation(doipDeactivationContext);
        DoipDeactivation.DoipDeactivationModuleResult doipDeactivationModuleResult = doipDeactivation.execute();
        return doipDeactivationModuleResult;
    }

    void addFlashResult(FlashResult resultValue) {
        getFlashEcuServiceClient().addFlashResult(resultValue);
    }
    
    /**
     * Builds the UI context from the ECU and both clients, presents it, then returns whatever
     * reaction the presenter holds once present() has returned.
     */
    FlashErrorGuiReaction showErrorViewAndWait() throws ControlFlowException {
        FlashErrorUiContext uiContext = new FlashErrorUiContextBuilder(ecuBl, flashServiceClient,
                commonServiceClient).build();
        IFlashErrorPresenter presenter = commonServiceClient.createFlashErrorPresenter(uiContext);
        presenter.present();
        return presenter.getReaction();
    }

    void startCanMonitoringIfEnabled() throws ControlFlowException, EcuBlServiceException {
        getFlashEcuServiceClient().getCanMonitoring().startIfEnabled();
    }

    /**
     * Looked up from the flash service client on each call rather than kept in a field.
     */
    private IFlashEcuServiceClient getFlashEcuServiceClient() {
        return flashServiceClient.getFlashEcuServiceClientFor(ecuBl);
    }

    void addTaskResult(FlashTask task, TaskResult taskResult) {
        getFlashEcuServiceClient().addTaskResult(task, taskResult);
    }

}
