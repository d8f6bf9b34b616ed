/*
 * Prepares for flashing by running the PRE_MUTE_CAN global callbacks, but only when the mute
 * parameter asks for CAN-bus muting. After that it always turns CAN-DTC handling off. The disable
 * step is wrapped as a retriable ASAM task and run in MMI mode by the global pub-comm error check
 * executor from CanMuteData. The resulting CanStatus goes back to the caller.
 */
package com.ixtatia.ib.flash.util.can;

import com.ixtatia.ib.asam.RetriableAsamTask;
import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.IPubCommErrorCheckExecutorSync;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.PubCommErrorCheckException;
import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.flash.util.can.builder.CanMuteData;
import com.ixtatia.ib.flash.util.can.builder.CanMuteParameter;
import com.ixtatia.ib.india.controltree.global.GlobalCallBackContext;
import com.ixtatia.ib.india.controltree.global.GlobalCallback;
import com.ixtatia.ib.india.controltree.global.GlobalCallbackExecutor;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class CanDtcDeacticvationSync {

    private static final IBProtocol logger = IBProtocol.getLogger(CanDtcDeacticvationSync.class);

    private final CanMuteData canMuteData;
    private final CanMuteParameter canMuteParameter;

     /**
      * The mute parameter is read once here, so later changes inside canMuteData do not affect the
      * callback decision.
      */
     CanDtcDeacticvationSync(final CanMuteData canMuteData) {
        this.canMuteData = canMuteData;
        this.canMuteParameter = canMuteData.getCanMuteParameter();
    }

     /**
      * Executes the PRE_MUTE_CAN global callbacks if the can bus shall be muted and disables CAN-DTC.
      * 
      * @throws ControlFlowException
      * @throws IbCoreException
      */
    public CanStatus execute() throws ControlFlowException, IbCoreException {
        // The callbacks come first so that PRE_MUTE_CAN listeners run before any DTC change
        // reaches the ECUs.
        boolean shallExecutePreMuteCanGlobalCallbacks = canMuteParameter.useMuteCanBusHandling();
        if (shallExecutePreMuteCanGlobalCallbacks) {
            logger.info("Execute PRE_MUTE_CAN global callbacks - canbus shall be muted");
            GlobalCallBackContext globalCallBackContext = canMuteData.getGlobalCallBackContext();
            GlobalCallbackExecutor gce = new GlobalCallbackExecutor(globalCallBackContext);
            gce.execute(GlobalCallback.PRE_MUTE_CAN);
        } else {
            logger.info("Skip PRE_MUTE_CAN global callbacks - canbus shall NOT be muted");
        }
        // DTC disabling runs whether or not muting was asked for; only the callbacks depend on the
        // flag.
        return disableCanDtc();
    }

    /**
     * Disables CAN-DTC before flashing.
     * 
     * @return {@link CanStatus} status after disable is finished successfully.
     * @throws ControlFlowException
     */
    private CanStatus disableCanDtc() throws ControlFlowException, PubCommErrorCheckException {
        IPubCommErrorCheckExecutorSync globalPubCommErrorCheckExecutorSync = canMuteData
                        .getGlobalPubCommErrorCheckExecutorSync();
        RetriableAsamTask<CanStatus> pubCommErrorCheckTask = createRetriableDisableCanDtcTask();
        // MMI mode matches the mode the activation side uses, so both directions go through the
        // same error-check handling.
        CanStatus canStatus = globalPubCommErrorCheckExecutorSync.executeSync(PubCommErrorCheckMode.MMI,
                pubCommErrorCheckTask);
        return canStatus;
    }

    private RetriableAsamTask<CanStatus> createRetriableDisableCanDtcTask() {
        // The provider is built from the same canMuteData that the enable side uses, and the task
        // captures it for every call.
        final FlashCanDtcProvider flashCanDtcProvider = FlashCanDtcProvider.createFlashCanDtcProvider(canMuteData);
        return new RetriableAsamTask<CanStatus>() {

            @Override
            public CanStatus call() throws ControlFlowException {
                return flashCanDtcProvider.disableCanDtcHandlingBeforeFlashing();
            }
        };
    }

}
