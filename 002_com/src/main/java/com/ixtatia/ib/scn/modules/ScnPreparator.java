/*
 * Runs the hardware part-number check for one ECU and returns only once it has finished. execute
 * creates a settable future, wraps it in a listener, hands that listener to a new
 * ScnHwPartnumberValidator, and then blocks on the future. Success completes the future normally,
 * while an error or an abort completes it with an exception.
 */
package com.ixtatia.ib.scn.modules;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.abortutil.IIbAbortCause;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.FunctionListener;
import com.ixtatia.ib.common.util.thread.AbortSupportSettableFuture;
import com.ixtatia.ib.common.util.thread.IAbortSupportSettableFuture;
import com.ixtatia.ib.scn.modules.preScnCleanup.PreScnCleanupModuleContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ScnPreparator {
    private final PreScnCleanupModuleContext context;

    /**
     * Adapts the FunctionListener callbacks to the future: each callback completes exitFuture.
     */
    private static class ScnHwPartnumberValidationListener implements FunctionListener<Void, Exception> {

        private final IAbortSupportSettableFuture<Void> exitFuture;

        public ScnHwPartnumberValidationListener(IAbortSupportSettableFuture<Void> waitForHwPartnumberValidationFinished) {
            this.exitFuture = waitForHwPartnumberValidationFinished;
        }

        @Override
        public void functionSuccessful(Void result) {
            exitFuture.set(null);
        }

        @Override
        public void functionError(Exception exception) {
            exitFuture.setException(exception);
        }

        @Override
        public void functionAborted(IIbAbortCause abortCause) {
            // Completes the future with the abort cause's throwable.
            exitFuture.setException(abortCause.getThrowable().get());
        }
    }


    public ScnPreparator(PreScnCleanupModuleContext context) {
        this.context = context;
    }

    ModuleResult execute() throws ControlFlowException, EcuContextException {

        IAbortSupportSettableFuture<Void> waitForHwPartnumberValidationFinished;
        waitForHwPartnumberValidationFinished = new AbortSupportSettableFuture<>();
        FunctionListener<Void, Exception> functionListener = new ScnHwPartnumberValidationListener(waitForHwPartnumberValidationFinished);

        // getEcuContextPreScn may throw EcuContextException, which propagates to
        // ScnPreparationModule before any screen is shown.
        EcuContext ecuContextPreScn = context.getEcuContextPreScn();
        String ecuNameLong = context.getEcuNameLong();
        new ScnHwPartnumberValidator(context, functionListener).processEcu(ecuNameLong, ecuContextPreScn);

        // Waits for the listener to complete the future. In the shown validator, every normal path
        // completes it before processEcu returns.
        waitForHwPartnumberValidationFinished.get();
        // PASSED whenever the future completed normally, including when the user chose a reaction
        // other than continue.
        return new ModuleResult(ModuleResultType.PASSED);
    }
}
