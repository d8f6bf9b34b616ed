/*
 * The UDS variant adds control of fail-safe reactions and pre-flash and post-flash sequences to
 * the shared CAN and DTC operations.
 */
package com.ixtatia.ib.asam.functional;

import asam.d.MCDResponses;

import com.ixtatia.ib.asam.AsamAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IAsamAccessFunctionalBusMutingUds extends IAsamAccessFunctionalBusMutingBase {

    void activateControlFailSafeReactions() throws ControlFlowException, AsamAccessException;

    void deactivateControlFailSafeReactions() throws ControlFlowException, AsamAccessException;

    /**
     * Unlike executeAsam3dDiagComPrimitiveService, these two sequences return MCDResponses
     * directly and not wrapped in Optional.
     */
    MCDResponses preFlashSequence() throws AsamAccessException, ControlFlowException;

    MCDResponses postFlashSequence() throws AsamAccessException, ControlFlowException;
}
