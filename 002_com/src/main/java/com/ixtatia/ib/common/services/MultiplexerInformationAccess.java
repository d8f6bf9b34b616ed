/*
 * Supplies the access medium type, which may fail with a gradex ControlFlowException.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.asam.AccessMediumType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface MultiplexerInformationAccess {

    public abstract AccessMediumType getAccessMediumType() throws ControlFlowException;
}
