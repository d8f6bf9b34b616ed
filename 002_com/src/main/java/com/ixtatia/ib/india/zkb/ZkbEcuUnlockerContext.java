/*
 * Callbacks that ZkbEcuUnlocker uses to end the tactic; each one delegates to ZkbTacticUtil with
 * the tactic and listener captured at construction.
 */
package com.ixtatia.ib.india.zkb;

import com.ixtatia.ib.india.aqualogger.constants.AquaErrorStatisticsProcessStep;
import com.ixtatia.ib.zkb.EcuCommException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.tactic.TacticListener;

class ZkbEcuUnlockerContext {

    private final ZkbTactic zkbTactic;
    private final TacticListener tacticListener;

    ZkbEcuUnlockerContext(ZkbTactic zkbTactic, TacticListener tacticListener) {
        this.zkbTactic = zkbTactic;
        this.tacticListener = tacticListener;
    }

    void exitZkbTacticWithSuccess() {
        ZkbTacticUtil.exitZkbTacticWithSuccess(tacticListener);
    }

    /**
     * A failed key write is logged and recorded in the error statistics under the write-key step,
     * so it can be told apart from backend or general failures.
     */
    void finishTacticWithErrorOnKeyWrite(EcuCommException e) {
        ZkbTacticUtil.logError("Error on key write", e);
        ZkbTacticUtil.handleStatisticsErrorAndExitTacticWithError(zkbTactic, tacticListener, AquaErrorStatisticsProcessStep.PRE_FLASH_CB_ZKB_TACTIC_WRITE_KEY);
    }

    void finishZkbTacticWithControlFlowException(ControlFlowException e) {
        ZkbTacticUtil.finishZkbTacticWithControlFlowException(zkbTactic, tacticListener, e);
    }

}
