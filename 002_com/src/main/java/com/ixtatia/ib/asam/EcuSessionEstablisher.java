package com.ixtatia.ib.asam;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Contract for getting an ECU into the extended diagnostic session. lDelay is handed on to
 * stopping and restarting communication, and variantCheckRequired decides whether the variant is
 * checked after starting.
 */
interface EcuSessionEstablisher {

    /**
     * {@code ensureExtendedSessionIfPossible} ensures the extendedSession, if possible
     * 
     * @return true if the extended session has been established
     * @throws ControlFlowException
     *             if a controlFlowException occurs
     * @throws AsamAccessException
     *             if the access to the ecu fails
     */
    boolean ensureExtendedSessionIfPossible(long lDelay) throws AsamAccessException, ControlFlowException;

    /**
     * ensures the extended Session - if possible and necessary
     * 
     * @param initAsamLink
     *            if true: try initAsamLink when no current session can be detected.<br>
     *            if false: no init in that case
     * @param stopStartCommunication
     *            if true: stop and start the asamLink.<br>
     *            if false: only start the communication.
     * @throws ControlFlowException
     *             if a controlFlowException occurs
     * @throws AsamAccessException
     *             if the access to the ecu fails or the extended session could not be established
     */
    boolean establishExtendedSessionIfPossibleAndNecessary(boolean initAsamLink, boolean stopStartCommunication,
            boolean variantCheckRequired, long lDelay) throws AsamAccessException, ControlFlowException;

}
