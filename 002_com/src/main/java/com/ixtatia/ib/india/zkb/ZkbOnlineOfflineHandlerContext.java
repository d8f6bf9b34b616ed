/*
 * Gives ZkbOnlineOfflineHandler access to the session and online checks, unlock data creation, the
 * ECU unlock step, the offline presenter and the ways to end the tactic. It holds the tactic, its
 * context and its listener, and passes them on to each helper it creates, so every outcome is
 * reported to the same listener.
 */
package com.ixtatia.ib.india.zkb;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.request.impl.BackendRequestDataFactory;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

class ZkbOnlineOfflineHandlerContext {

    private static final IBProtocol logger = IBProtocol.getLogger(ZkbOnlineOfflineHandlerContext.class);
    private static final String title = "ZKB_TACTIC";
    private static final String ZKB_TACTIC_END = "ZKB_TACTIC - End";
    /**
     * Package-visible so the handler can log the same start marker that this class pairs with its
     * end marker.
     */
    static final String ZKB_TACTIC_START = "ZKB_TACTIC - Start";

    private final ZkbTactic zkbTactic;
    private final TacticContext tacticContext;
    private final TacticListener tacticListener;

    ZkbOnlineOfflineHandlerContext(ZkbTactic zkbTactic, TacticContext tacticContext, TacticListener tacticListener) {
        this.zkbTactic = zkbTactic;
        this.tacticContext = tacticContext;
        this.tacticListener = tacticListener;
    }

    boolean isIbSessionAvailable() {
        return ZkbTacticUtil.isIbSessionAvailable();
    }

    boolean isZkbOnline() {
        return ZkbTacticUtil.isZkbOnline();
    }

    void finishTacticWithOtherError(RuntimeException e) {
        ZkbTacticUtil.handleStatisticsErrorAndExitTacticWithError(zkbTactic, tacticListener, AquaErrorStatisticsProcessStep.PRE_FLASH_CB_ZKB_TACTIC);
    }

    /**
     * Called from the handler's catch block; records the failure under the general tactic step
     * after logging it.
     */
    public void finishTacticWithRuntimeEx(RuntimeException e) {
        ZkbTacticUtil.logError("RuntimeException error", e);
        ZkbTacticUtil.handleStatisticsErrorAndExitTacticWithError(zkbTactic, tacticListener, AquaErrorStatisticsProcessStep.PRE_FLASH_CB_ZKB_TACTIC);
    }

    /**
     * Logs the end marker and exits with an error; unlike the other finishing methods, it does not
     * call the statistics helper.
     */
    void exitZkbTacticWithError() {
        logger.info(ZKB_TACTIC_END);
        ZkbTacticUtil.exitZkbTacticWithError(tacticListener);
    }

    /**
     * Delegates to a new ZkbUnlockDataProvider built from the same tactic, context and listener.
     */
    ZkbUnlockData createUnlockModelAndHandleExceptions() {
        return new ZkbUnlockDataProvider(zkbTactic, tacticContext, tacticListener).createData();
    }

    /**
     * A new unlocker and context are built on each call, so no state carries over between unlock
     * attempts.
     */
    void unlockEcuComm(ZkbUnlockData zkbUnlockData) {
        ZkbEcuUnlockerContext context = new ZkbEcuUnlockerContext(zkbTactic, tacticListener);
        new ZkbEcuUnlocker(context).unlock(zkbUnlockData);
    }

    /**
     * Registers the tactic as a presenter model with a SimplePresenterListener tied to the same
     * tactic and listener; this method itself does not end the tactic.
     */
    void showZkbOfflinePresenterForUnlockEcu() {
        logger.info("ZKB offline.");
        final Presentation presentation = tacticContext.getPresentation();
        final SimplePresenterListener listener = new SimplePresenterListener(presentation, zkbTactic, tacticListener);
        presentation.addPresenterModel(zkbTactic, listener);
        logger.info("ZkbTactic present offline GUI");
    }

    void notifyOnlineError(IbBackendException error) {
        finishTacticWithAsccError(tacticListener, error);
    }

    /**
     * Backend key failures are recorded in the statistics under the backend-call step; the
     * listener passed in is the same one held in the field.
     */
    private void finishTacticWithAsccError(TacticListener tacticListener, IbBackendException e) {
        ZkbTacticUtil.logError("Error using ASCC Service. No key was calculated, error", e);
        ZkbTacticUtil.handleStatisticsErrorAndExitTacticWithError(zkbTactic, tacticListener, AquaErrorStatisticsProcessStep.PRE_FLASH_CB_ZKB_TACTIC_BACKEND_CALL_FOR_KEY);
    }

    private static BackendRequestDataFactory getRequestDataFactory() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getBackendBlService().getRequestDataFactory();
    }

}
