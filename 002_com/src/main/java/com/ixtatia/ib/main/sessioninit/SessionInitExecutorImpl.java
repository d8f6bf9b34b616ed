/*
 * Adapts the package's Executor to the SessionInitExecutor interface. The constructor wraps the
 * session context in an ExecutorContext, and planning and execution calls are forwarded unchanged,
 * so ordering and failure behaviour are whatever Executor implements.
 */
package com.ixtatia.ib.main.sessioninit;

import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Implementation of TaskExecutor for executing {@link SessionInitTask} tasks.
 *
 */
final class SessionInitExecutorImpl implements SessionInitExecutor {

    private final Executor executor;

    SessionInitExecutorImpl(SessionInitContext sessionInitContext) {
	ExecutorContext executorContext = new ExecutorContext(sessionInitContext);
	executor = new Executor(executorContext);
    }

    @Override
    public void planForExecution(SessionInitTask task) {
	executor.planForExecution(task);
    }

    @Override
    public void executeAllPlanned() throws ControlFlowException,
	    InitException {
	executor.executeAllPlanned();
    }

}
