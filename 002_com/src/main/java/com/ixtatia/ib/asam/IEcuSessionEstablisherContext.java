/*
 * Package-private interface listing the ECU calls a diagnostic-session establisher needs. They
 * check variant validity, read the current session, stop and restart or start communication, and
 * fetch the identified variant's access keys.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDAccessKeys;
import asam.d.MCDException;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * 
 * Access to ECU and interface required to establish diagnostic session.<br>
 * Applies to MCD3V (ASAM).
 *
 */
interface IEcuSessionEstablisherContext {
    
    void checkCurrentVariantValid() throws AsamAccessException, ControlFlowException;
    
    /**
     * The timeout is passed as a String, and the parameter name puts it in seconds.
     */
    Optional<FuSoKoComm.CURRENT_SESSION> getCurrentDiagnosticSession(String isVariantValidTaskTimeOutInSeconds)
            throws AsamAccessException, ControlFlowException;
    
    /**
     * Unlike startCommunication, this takes a timeout in milliseconds.
     */
    void stopStartCommunication(long communicationTimeoutInMs)
            throws ControlFlowException, AsamAccessException;
    
    void startCommunication() throws AsamAccessException, ControlFlowException;
    
    MCDAccessKeys getIdentifiedVariantAccessKeys() throws AsamAccessException, MCDException, ControlFlowException;
    
}
