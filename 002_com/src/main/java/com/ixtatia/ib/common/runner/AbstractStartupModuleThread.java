/*
 * Runs a startup runner on a thread of its own and blocks the caller until that runner reports a
 * ModuleResult through a settable future. A call to run prepares the shared context, calls the
 * subclass init, then asks the subclass for a runner. The runner thread completes the future, the
 * caller waits on it, and calculateRunnerSpecificResult turns the result into the subclass's type.
 * Once a runner exists it is shut down after the wait, whether the wait returned or threw.
 */
package com.ixtatia.ib.common.runner;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.abort.AbortUtil;
import com.ixtatia.ib.common.util.thread.AbortSupportSettableFuture;
import com.ixtatia.ib.common.util.thread.IAbortSupportSettableFuture;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public abstract class AbstractStartupModuleThread<T> implements IModule<T> {

    private static final IBProtocol logger        = IBProtocol.getLogger(AbstractStartupModuleThread.class);
    private final String            title         = this.getClass().getSimpleName();
    private final StartupModulThreadContext context;
    /**
     * Set by the first run call and never reset, so each instance can run only once; a second call
     * throws IllegalStateException before any work.
     */
    private boolean                 executedState = false;

    protected abstract void init() throws ControlFlowException;

    protected abstract T calculateRunnerSpecificResult(ModuleResult runnerResult) throws ControlFlowException;

    protected abstract Optional<IAbstractStartupRunner> createRunner();

    public AbstractStartupModuleThread(StartupModulThreadContext context) {
        this.context = context;
    }

    @Override
    public T run() throws ControlFlowException {
        if (executedState) {
            throw new IllegalStateException("can not call module " + getRunnerThreadName() + " twice within same instance");
        } else {
            executedState = true;
            // The context is prepared and init runs before createRunner is called, so runner
            // creation comes after both.
            context.initEcusToUpdate();
            init();
            return startRunnerInOwnThread();
        }
    }

    private T startRunnerInOwnThread() throws ControlFlowException {
        IAbortSupportSettableFuture<ModuleResult> exitRunnerFuture = new AbortSupportSettableFuture<>();
        Optional<IAbstractStartupRunner> optStartupRunner = createRunner();

        // An empty runner is logged as an init failure and ends the module with
        // IllegalStateException; no thread is started and no shutdown is called.
        if (optStartupRunner.isEmpty()) {
            String threadName = getRunnerThreadName();
            String message = "Failure during process-init runner name= " + threadName;
            logger.logSeparationLong();
            logger.error(title, message);
            logger.logSeparationLong();
            logger.info(title, "Ending " + threadName + "Process.");
            throw new IllegalStateException(message);
        }

        IAbstractStartupRunner startupRunner = optStartupRunner.get();
        try {
            Thread startedThread = startRunnerInOwnThread(startupRunner, exitRunnerFuture);
            return waitForRunnerFinished(exitRunnerFuture, startedThread);
        } finally {
            startupRunner.shutDownRunner();
        }
    }

    private Thread startRunnerInOwnThread(IAbstractStartupRunner startupRunner, IAbortSupportSettableFuture<ModuleResult> exitRunnerFuture) {
        Runnable startupRunnable = new StartupRunnerRunnable(startupRunner, exitRunnerFuture);
        Thread ibStartupThread = context.createIbThread(startupRunnable);
        ibStartupThread.start();
        return ibStartupThread;
    }

    private T waitForRunnerFinished(IAbortSupportSettableFuture<ModuleResult> exitRunnerFuture, Thread startedThread) throws ControlFlowException {
        try {
            logger.info(title, "wait for runner=" + getContext().getRunnerThreadInfo().getName() + " finished ");
            // Blocks until the runner thread completes the future with either a result or an
            // exception.
            ModuleResult runnerResult = exitRunnerFuture.get();
            if (runnerResult.isSuccess()) {
                logger.info(title, "runner succeeded");
            } else {
                logger.error(title, "runner failed");
            }
            return calculateRunnerSpecificResult(runnerResult);
        } catch (ControlFlowException e) {
            List<String> diogenesNames = context.getDiogenesNames();
            new AbortUtil(diogenesNames).blockForwardControlFlowExUntilThreadIsBusy(startedThread, context.getProgressPresenter());
            throw e;
        }
    }

    /**
     * Body of the runner thread: it completes the shared future with the result, or with any
     * ControlFlowException or RuntimeException it caught; other throwables are not caught here.
     */
    private class StartupRunnerRunnable implements Runnable {

        private final IAbstractStartupRunner  startupRunner;
        private final IAbortSupportSettableFuture<ModuleResult> exitRunner;

        public StartupRunnerRunnable(IAbstractStartupRunner startupRunner, IAbortSupportSettableFuture<ModuleResult> exitRunnerFuture) {
            this.startupRunner = startupRunner;
            exitRunner = exitRunnerFuture;
        }

        @Override
        public void run() {
            logger.info(title, "start runner=" + getRunnerThreadName());
            try {
                ModuleResult runnerResult = startupRunner.runProcess();
                exitRunner.set(runnerResult);
            } catch (ControlFlowException | RuntimeException e) {
                exitRunner.setException(e);
            }
            logger.info(title, "runner=" + getRunnerThreadName() + " finished - exit Thread");
        }

    }

    private String getRunnerThreadName() {
        return getContext().getRunnerThreadInfo().getName();
    }

    private StartupModulThreadContext getContext() {
        return context;
    }
}
