package com.ixtatia.ib.main.sessioninit;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Interface of TaskExecutor for executing {@link SessionInitTask} tasks.
 *
 */
interface SessionInitExecutor {

    void planForExecution(SessionInitTask task);

    /**
     * Executes the tasks previously passed to planForExecution.
     */
    void executeAllPlanned() throws ControlFlowException, InitException;
}
