package com.ixtatia.ib.vp.xus.reachability;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * One variant takes two unreachable handlers and may throw ControlFlowException. The other takes
 * no handlers and declares no checked exception.
 */
public interface XusReachabilityCheckerService {

    /**
     * Checks the Xus reachability.
     */
    Reachability checkReachability(RdsUnreachableHandler rdsHandler,
            RdsUnreachableHandler akamaiHandler)
                    throws ControlFlowException;

    /**
     * Checks if rds is reachable.
     */
    Reachability checkReachability();
}
