/*
 * Package-private set of operations to mute and unmute CAN and to enable and disable DTCs, shared
 * by the KWP and UDS variants. Each one may throw ControlFlowException or AsamAccessException.
 */
package com.ixtatia.ib.asam.functional;

import com.ixtatia.ib.asam.AsamAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

interface IAsamAccessFunctionalBusMutingBase {

    void muteCan() throws ControlFlowException, AsamAccessException;

    void unmuteCan() throws ControlFlowException, AsamAccessException;

    void enableDtc() throws ControlFlowException, AsamAccessException;

    void disableDtc() throws ControlFlowException, AsamAccessException;

}
