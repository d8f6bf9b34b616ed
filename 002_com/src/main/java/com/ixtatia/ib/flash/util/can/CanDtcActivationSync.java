/*
 * Turns CAN-DTC handling back on after flashing and then, if needed, runs the follow-up callbacks.
 * It first checks the initial CAN status stored in CanMuteData to see whether the bus began muted.
 * Enabling is wrapped as a retriable ASAM task and run in MMI mode by the global pub-comm error
 * check executor. Only when the bus began muted does it then run the POST_UNMUTE_CAN global
 * callbacks. The status from the enable step is returned.
 */
package com.ixtatia.ib.flash.util.can;

import com.ixtatia.ib.asam.RetriableAsamTask;
import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.IPubCommErrorCheckExecutorSync;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.PubCommErrorCheckException;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.util.can.builder.CanMuteData;
import com.ixtatia.ib.india.controltree.global.GlobalCallBackContext;
import com.ixtatia.ib.india.controltree.global.GlobalCallback;
import com.ixtatia.ib.india.controltree.global.GlobalCallbackExecutor;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Synchronized helper to enable CAN-DTC handling
 * 
 */
class CanDtcActivationSync {

    private static final IBProtocol logger = IBProtocol.getLogger(CanDtcActivationSync.class);

    private final CanMuteData canMuteData;

    public CanDtcActivationSync(final CanMuteData canMuteData) {
        this.canMuteData = canMuteData;
    }

    public CanStatus execute() throws IbCoreException, ControlFlowException {
        // The decision rests on the initial status kept in canMuteData, not on the status that
        // enabling returns.
        boolean shallExecutePostUnmuteCanGlobalCallbacks = canBusWasIntialMuted();
        // If enabling throws, the exception propagates and the POST_UNMUTE_CAN callbacks are not
        // run.
        CanStatus currentCanStatus = enableCanDtc();
        if (shallExecutePostUnmuteCanGlobalCallbacks) {
            GlobalCallBackContext globalCallBackContext = canMuteData.getGlobalCallBackContext();
            GlobalCallbackExecutor gce = new GlobalCallbackExecutor(globalCallBackContext);
            gce.execute(GlobalCallback.POST_UNMUTE_CAN);
        } else {
            logger.info("Skip POST_UNMUTE_CAN global callbacks - canbus was initial not in state muted before");
        }
        return currentCanStatus;
    }

    /**
     * Enables CAN-DTC in Ecus.
     * 
     * @return {@link CanStatus} status after enable is finished successfully.
     * @throws ControlFlowException
     */
    private CanStatus enableCanDtc() throws ControlFlowException, PubCommErrorCheckException {
        IPubCommErrorCheckExecutorSync globalPubCommErrorCheckExecutorSync = canMuteData
                        .getGlobalPubCommErrorCheckExecutorSync();
        RetriableAsamTask<CanStatus> retriablePubCommErrorCheckTask = createRetriableEnableCanDtcTask();
        // The executor runs the task in MMI mode, and its CanStatus result is returned as it is.
        CanStatus canStatus = globalPubCommErrorCheckExecutorSync.executeSync(PubCommErrorCheckMode.MMI,
                retriablePubCommErrorCheckTask);
        return canStatus;
    }

    private RetriableAsamTask<CanStatus> createRetriableEnableCanDtcTask() {
        // The provider is made once for each task created, and the anonymous task captures it so
        // every call on that task uses the same provider.
        final FlashCanDtcProvider flashCanDtcProvider = FlashCanDtcProvider.createFlashCanDtcProvider(canMuteData);
        return new RetriableAsamTask<CanStatus>() {

            @Override
            public CanStatus call() throws ControlFlowException {
                return flashCanDtcProvider.checkAndEnableCanDtcHandlingAfterFlashing();
            }
        };
    }

    /**
     * True if the default path muted anything or the alternative status is exactly MUTED; for
     * example, nothing muted by default but alternative MUTED gives true, while MUTED_FAILED or
     * UNDEFINED count as not muted.
     */
    private boolean canBusWasIntialMuted() {
        CanStatus intialCanStatus = canMuteData.getInitialCanStatus();
        boolean isDefaultAnythingMuted = intialCanStatus.isDefaultAnythingMuted();
        boolean isMutedByAlternative = intialCanStatus.getCanBusStatusMutedAlternative() == CanBusStatus.MUTED;
        if (isDefaultAnythingMuted || isMutedByAlternative) {
            return true;
        } else {
            return false;
        }
    }

}
