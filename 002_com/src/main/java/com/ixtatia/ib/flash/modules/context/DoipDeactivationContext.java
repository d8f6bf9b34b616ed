/*
 * Gathers what a DoIP deactivation step needs for one ECU and one state-machine state: the state
 * name and id, the deactivation call through the ECU's flash client, post-flash error statistics,
 * the session's FullDoip mode check, Aqua log entries, an error author callback caller and a CAN
 * connection probe. Each method delegates straight to the service clients given to the
 * constructor. The only state is these final references, so calls can be made in any order.
 */
package com.ixtatia.ib.flash.modules.context;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.mcd.MCDUtil;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IErrorStatisticsServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackData;
import com.ixtatia.ib.india.controltree.sync.ErrorAuthorCallbackCallerSync;
import com.ixtatia.ib.india.controltree.sync.ErrorAuthorCallbackCallerSyncContext;
import com.ixtatia.ib.statemachine.StateData;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

public class DoipDeactivationContext {

    private final IEcuBl ecu;
    private final StateData stateData;

    private final ICommonServiceClient commonServiceClient;
    private final IFlashServiceClient flashServiceClient;
    private final IErrorStatisticsServiceClient errorStatisticsServiceClient;
    private static final IBProtocol logger = IBProtocol.getLogger(DoipDeactivationContext.class);

    /**
     * Package-private, so code outside this package obtains instances through
     * DoipDeactivationContextBuilder, which also supplies the error statistics client.
     */
    DoipDeactivationContext(IEcuBl ecuBl, StateData stateData, ICommonServiceClient commonServiceClient,
                            IFlashServiceClient flashServiceClient, IErrorStatisticsServiceClient errorStatisticsServiceClient) {
        this.ecu = ecuBl;
        this.stateData = stateData;
        this.commonServiceClient = commonServiceClient;
        this.flashServiceClient = flashServiceClient;
        this.errorStatisticsServiceClient = errorStatisticsServiceClient;
    }

    public String getStateSimpleName() {
        return stateData.getStateSimpleName();
    }

    public int getStateId() {
        return stateData.getStateId();
    }

    public void addPostFlashErrorDoipDeactivationSync() throws ControlFlowException {
        // Records the error against the ecu held by this context; a ControlFlowException from the
        // statistics client reaches the caller.
        errorStatisticsServiceClient.addPostFlashErrorDoipDeactivationSync(ecu);
    }

    public void doipDeactivation() throws AsamAccessException, ControlFlowException, EcuBlServiceException {
        // Resolves the flash ECU client for this ecu on each call; exceptions from the
        // deactivation pass through to the caller unchanged.
        this.flashServiceClient.getFlashEcuServiceClientFor(ecu).doipDeactivation();
    }

    public boolean isFullDoipMode() {
        // True only if the session's mode set supports FullDoip.
        return this.commonServiceClient.getIbSession().getIbModes().supports(IbMode.FullDoip);
    }

    public void aquaLog(AquaDiagFunction diagFunction, AquaProcessStep processStep, AquaItems items, String value) {
        this.commonServiceClient.getAquaLogger().log(
                diagFunction,
                processStep,
                items,
                value);
    }

    public ErrorAuthorCallbackCallerSync createErrorAuthorCallbackCallerSync(ErrorAuthorCallbackData data) {
        // Each call builds a new caller context and caller, both bound to this ecu and the shared
        // common service client.
        ErrorAuthorCallbackCallerSyncContext context = new ErrorAuthorCallbackCallerSyncContext(commonServiceClient);
        return new ErrorAuthorCallbackCallerSync(context, ecu, data);
    }

    public boolean isCanConnected() throws ControlFlowException {
        try {
            ICAsam3dLink asam3dLink = commonServiceClient.getCommonEcuServiceClientFor(ecu).getAsamAccess().getAsam3dLink();
            return MCDUtil.isCanInterfaceConnected(asam3dLink);
        } catch (AsamAccessException | EcuBlServiceException e) {
            logger.error("Failed to determine CAN connection status.", e);
            return false;
        }
    }
}
