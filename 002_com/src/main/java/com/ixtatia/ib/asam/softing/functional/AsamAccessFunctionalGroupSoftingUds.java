/*
 * Implements the UDS core's abstract fail-safe switching with the "Control_Fail_Safe_Reactions"
 * Start/Stop functional services. Each method runs one service, logs success and then waits the
 * step delay. It differs from the 3D-link detached variant only in the service short names it
 * sends.
 */
package com.ixtatia.ib.asam.softing.functional;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.functional.IFunctionalServiceProvider;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class AsamAccessFunctionalGroupSoftingUds extends AsamAccessFunctionalSoftingUdsCore {
    private static final IBProtocol logger = IBProtocol.getLogger(AsamAccessFunctionalGroupSoftingUds.class);
    private static final String SERVICE_CONTROL_FAIL_SAFE_REACTIONS_START_INACTIVATE_SOFTING_FGL =
            "Control_Fail_Safe_Reactions_Start_Func";
    private static final String SERVICE_CONTROL_FAIL_SAFE_REACTIONS_STOP_INACTIVATE_SOFTING_FGL =
            "Control_Fail_Safe_Reactions_Stop_Func";

    public AsamAccessFunctionalGroupSoftingUds(IFunctionalServiceProvider serviceProvider) {
        super(serviceProvider);
    }

    @Override
    public void activateControlFailSafeReactions() throws ControlFlowException, AsamAccessException {
        // Re-activation sends the Stop service, which ends the inactivation started by the Start
        // service.
        executeFunctionalAsam3dDiagComPrimitiveService(SERVICE_CONTROL_FAIL_SAFE_REACTIONS_STOP_INACTIVATE_SOFTING_FGL);
        logger.info("Re-activate fail-safe reactions succeeded");
        // The delay is reached only when the service call did not throw.
        ThreadUtil.doDelay(getStepDelay());
    }

    @Override
    public void deactivateControlFailSafeReactions() throws ControlFlowException, AsamAccessException {
        // Inactivation sends the Start service and is undone by activateControlFailSafeReactions.
        executeFunctionalAsam3dDiagComPrimitiveService(SERVICE_CONTROL_FAIL_SAFE_REACTIONS_START_INACTIVATE_SOFTING_FGL);
        logger.info("Inactivate fail-safe reactions succeeded");
        ThreadUtil.doDelay(getStepDelay());
    }
}
