/*
 * Drives the start of the ZKB tactic: it checks for a session, then branches on the online
 * setting. When online, it builds the unlock data and asks the backend for a key through
 * ZkbTacticOnlineKeyCalculation with a result listener. When the key arrives, the listener hands
 * the data to ZkbEcuUnlocker through the context. When offline, it shows a presenter instead.
 * Every outcome is routed through ZkbOnlineOfflineHandlerContext.
 */
package com.ixtatia.ib.india.zkb;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.zkb.KeyCalculationModel;

class ZkbOnlineOfflineHandler {

    private static final IBProtocol logger = IBProtocol.getLogger(ZkbOnlineOfflineHandler.class);
    private final ZkbOnlineOfflineHandlerContext context;

    ZkbOnlineOfflineHandler(ZkbOnlineOfflineHandlerContext context) {
        this.context = context;
    }

    /**
     * Without a session the tactic exits with an error before any ECU work begins. A
     * RuntimeException thrown during this call ends the tactic under the general error step. That
     * includes one thrown from the result listener if the listener runs within this call.
     */
    void execute() {
        try {
            logger.info(ZkbOnlineOfflineHandlerContext.ZKB_TACTIC_START);
            if (!context.isIbSessionAvailable()) {
                logger.error("No IbSession available! Zkb Tactic may not run without IbSession.");
                context.exitZkbTacticWithError();
                return;
            }
            handleZkbOnlineOffline();
        } catch (RuntimeException e) {
            logger.error("Uncaught Exception! Could not unlock ECU.", e);
            context.finishTacticWithRuntimeEx(e);
        }
    }

    private void handleZkbOnlineOffline() {
        final boolean isOnline = context.isZkbOnline();
        if (isOnline) {
            logger.info("User selected state: Zkb Online");
            final ZkbUnlockData zkbUnlockData = context.createUnlockModelAndHandleExceptions();
            logger.info(String.format("Model for key calculation: %s", zkbUnlockData.getKeyCalculationModel()));
            unlockEcuOnline(zkbUnlockData);
        } else {
            logger.info("User selected state: Zkb Offline");
            context.showZkbOfflinePresenterForUnlockEcu();
        }
    }

    private void unlockEcuOnline(final ZkbUnlockData zkbUnlockData) {
        logger.info("ZKB online");
        final ZkbTacticOnlineKeyCalculation.ResultListener resultListener = createResultListener(zkbUnlockData);
        final ZkbTacticOnlineKeyCalculation onlineKeyCalculation = new ZkbTacticOnlineKeyCalculation(zkbUnlockData.getKeyCalculationModel(), resultListener);
        onlineKeyCalculation.dispatchRequest();
    }

    /**
     * The listener stores the returned key in the shared KeyCalculationModel before unlocking,
     * because ZkbEcuUnlocker reads the key from that same model. A backend error skips the unlock
     * entirely and ends the tactic through the context.
     */
    private ZkbTacticOnlineKeyCalculation.ResultListener createResultListener(final ZkbUnlockData zkbUnlockModel) {
        final ZkbTacticOnlineKeyCalculation.ResultListener resultListener = new ZkbTacticOnlineKeyCalculation.ResultListener() {
            @Override
            public void notifyOnlineResponse(final BackendResponseData.KeyCalculationResponse response) {
                final String key = response.getKey();
                final KeyCalculationModel keyCalcModel = zkbUnlockModel.getKeyCalculationModel();
                keyCalcModel.setKey(key);
                logger.info(String.format("Model for unlocking the ECU: %s", keyCalcModel));
                context.unlockEcuComm(zkbUnlockModel);
            }

            @Override
            public void notifyOnlineError(final IbBackendException error) {
                context.notifyOnlineError(error);
            }
        };
        return resultListener;
    }

}
