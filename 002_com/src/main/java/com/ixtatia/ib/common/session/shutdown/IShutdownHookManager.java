package com.ixtatia.ib.common.session.shutdown;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Keeps shutdown hooks by key and runs them in reverse order of insertion.
 */
public interface IShutdownHookManager {

    /**
     * IShutdownHook are executed in the reverse order of their insertion.
     * @param shutdownHook the IShutdownHook to be added
     */
    void addShutdownHook(String key, IShutdownHook shutdownHook);

    /**
     * This removes the ShutdownHook from collected IShutdownHooks. If the
     * hook is not present no error happens.
     *
     * @param key the key to the IShutdownHook that should be removed
     */
    public void removeShutdownHook(String key);

    /**
     * Runs all collected hooks and forwards the exceptions they throw.
     */
    void executeShutdownHooks() throws ControlFlowException;

}
