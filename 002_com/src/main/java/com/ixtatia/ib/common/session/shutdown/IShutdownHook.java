package com.ixtatia.ib.common.session.shutdown;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Interface to enable shutdown functionality.
 * Every Object or utility class can implement this interface
 * if it needs afterwards cleanup of itself.
 *
 */
public interface IShutdownHook {

    /**
     * The method called on shutdown.
     * 
     * @throws ControlFlowException
     */
    void onShutdown() throws ControlFlowException;
}
