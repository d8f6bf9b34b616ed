/*
 * Final step of the ZKB tactic: writes the already calculated key to the ECU and reports the
 * outcome through its context.
 */
package com.ixtatia.ib.india.zkb;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.zkb.EcuCommException;
import com.ixtatia.ib.zkb.IEcuComm;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class ZkbEcuUnlocker {

    private static final IBProtocol logger = IBProtocol.getLogger(ZkbEcuUnlocker.class);

    private final ZkbEcuUnlockerContext context;

    ZkbEcuUnlocker(ZkbEcuUnlockerContext context) {
        this.context = context;
    }

    /**
     * Expects the key calculation model to already hold the key. A successful write exits the
     * tactic with success, while ECU communication errors and control-flow exceptions each end the
     * tactic through their own context method. Any other exception propagates to the caller.
     */
    void unlock(final ZkbUnlockData zkbUnlockData) {
        try {

            final String key = zkbUnlockData.getKeyCalculationModel().getKey();
            final IEcuComm ecu = zkbUnlockData.getEcu();
            ecu.unlockEcu(key);
            logger.info("(ZKB): ECU should be unlocked now. No critical errors happened.");
            context.exitZkbTacticWithSuccess();
        } catch (final EcuCommException e) {
            context.finishTacticWithErrorOnKeyWrite(e);
        } catch( final ControlFlowException e) {
            context.finishZkbTacticWithControlFlowException(e);
        }
    }

}
