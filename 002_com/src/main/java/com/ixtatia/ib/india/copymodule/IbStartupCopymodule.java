/*
 * Runs the copy worker once on its own IB thread and reports the outcome to a FunctionListener.
 * run() rejects reuse of the instance. The runnable is registered with the abort service before
 * its thread starts and removes itself when the work ends. On success the copied paths and missing
 * serial numbers go through the ResultSetter before PASSED is reported. Failures are reported as
 * aborts or errors. Abort or cancel calls from the service also report an abort, so the listener
 * can receive more than one callback.
 */
package com.ixtatia.ib.india.copymodule;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.abortutil.IIbAbortCause;
import com.ixtatia.ib.common.abortutil.IbAbortCauseAbort;
import com.ixtatia.ib.common.abortutil.IbAbortException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.abort.IAbortListener;
import com.ixtatia.ib.common.services.abort.IAbortService;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.FunctionListener;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.common.util.thread.IbThreadInfo;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleException;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.CopyModuleResult;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.FwInfo;
import com.ixtatia.ib.vp.common.copymodule.InvalidChecksumException;
import com.ixtatia.ib.updatecalculation.vp.util.copy.IbCoreCopyModuleException;
import com.google.common.base.Joiner;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.Set;
import java.util.stream.Collectors;

class IbStartupCopymodule {

    private static final IBProtocol logger = IBProtocol.getLogger(IbStartupCopymodule.class);

    private final String title = getClass().getSimpleName();

    private final IbThreadInfo threadInfo;

    /**
     * Set on the first run() call; any later call throws IllegalStateException instead of starting
     * a second thread.
     */
    private boolean executedState;

    private final IbStartupCopymoduleContext context;

    IbStartupCopymodule(IbStartupCopymoduleContext context) {
        this.context = context;
        this.threadInfo = context.getRunnerThreadInfo();
    }

    void run(FunctionListener<ModuleResult, Exception> modulListener) {
        if (!executedState) {
            executedState = true;
            startRunnerInOwnThread((modulListener));
        } else {
            throw new IllegalStateException("can not call module " + this.context.getRunnerThreadInfo() + " twice within same instance");
        }
    }

    private void startRunnerInOwnThread(FunctionListener<ModuleResult, Exception> outerModulListener) {
        StartupRunnerRunnable startupRunnable = new StartupRunnerRunnable(outerModulListener);
        // Registered before the thread starts, so an abort during start-up already reaches the
        // runnable.
        addAbortListener(startupRunnable);
        Thread ibStartupThread = ThreadUtil.createIbThread(startupRunnable, this.threadInfo);
        ibStartupThread.start();
    }

    private final class StartupRunnerRunnable implements Runnable, IAbortListener {

        private final FunctionListener<ModuleResult, Exception> outerModulListener;

        private StartupRunnerRunnable(FunctionListener<ModuleResult, Exception> outerModulListener) {
            this.outerModulListener = outerModulListener;
        }

        @Override
        public void run() {
            logger.info("start runner=" + threadInfo);
            try {
                CopyModuleResult copyModuleResult = context.getCopymoduleWorker().doWork();
                CopymoduleTacticSwingPresenter.ResultSetter resultSetter = context.getResultSetter();
                // Both values are joined with "|". Paths "a/x.bin" and "b/y.bin" become
                // "a/x.bin|b/y.bin". Duplicate serial numbers collapse through the set, for
                // example S1, S1, S2 becomes S1 and S2 in set order.
                resultSetter.setResult(Joiner.on("|").join(copyModuleResult.getRelativeExistingFilePaths()), extractSnrs(copyModuleResult.getMissingFwInfos()));

                // PASSED is reported only after the result setter has returned.
                notifyfunctionSuccessful(new ModuleResult(ModuleResultType.PASSED));

            } catch (IbAbortException e) {
                logAborted();
                notifyFunctionAborted(e.getAbortCause());
            } catch (ControlFlowException e) {
                logAborted();
                notifyFunctionAborted(new IbAbortCauseAbort(e));
            } catch (IbCoreCopyModuleException | RuntimeException | CopyModuleException | InvalidChecksumException | MissingConfigurationDataException e) {
                logger.error(title, e);
                String reason = "Failure during process runner name= " + threadInfo;
                logErrorReason(reason);
                notifyFunctionError(e);
            } finally {
                // From here on, aborts from the service no longer reach this runnable.
                removeAbortListener(this);
            }
            logger.info(title, "Ending " + threadInfo + "Process.");
        }

        private String extractSnrs(Collection<FwInfo> missingFwInfos) {
            Set<String> snrs = missingFwInfos.stream().map(FwInfo::getSnr).collect(Collectors.toSet());
            return Joiner.on("|").join(snrs);
        }

        @Override
        public void abort(ControlFlowException e) {
            notifyFunctionAborted(new IbAbortCauseAbort(e));
        }

        @Override
        public void cancel(ControlFlowException e) {
            notifyFunctionAborted(new IbAbortCauseAbort(e));
        }

        private void notifyFunctionAborted(IIbAbortCause e) {
            this.outerModulListener.functionAborted(e);
        }

        private void notifyFunctionError(Exception e) {
            this.outerModulListener.functionError(e);
        }

        private void notifyfunctionSuccessful(ModuleResult result) {
            this.outerModulListener.functionSuccessful(result);
        }
    }


    private void logErrorReason(String reason) {
        logger.logSeparationLong();
        logger.error(title, reason);
        logger.logSeparationLong();
        logger.debug(title, "Ending " + threadInfo + "Process.");
    }

    private void logAborted() {
        logger.logSeparationLong();
        logger.warn(title, "Aborted process runner name= " + threadInfo);
        logger.logSeparationLong();
    }


    private void addAbortListener(IAbortListener listener) {
        ServiceRegistry.INSTANCE.getService(IAbortService.class).addAbortListener(listener,
                                                                                  false // not on EDT
        );
    }

    private void removeAbortListener(IAbortListener listener) {
        ServiceRegistry.INSTANCE.getService(IAbortService.class).removeAbortListener(listener);
    }
}
