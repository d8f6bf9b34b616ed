/*
 * Runs the login check through the inherited run(task) and turns its failures into exceptions for
 * the caller. A new CheckLoginStateTask is built from the condition given to the constructor and
 * handed to the base class. If a CebasTaskException comes out, a UserNotLoggedInException cause is
 * unwrapped and rethrown as is. Any other cause becomes an IllegalStateException.
 */
package com.ixtatia.ib.cebas.taskhandling.conditions.tasks;

import com.ixtatia.ib.cebas.taskhandling.RetriableCebasTask;
import com.ixtatia.ib.cebas.taskhandling.conditions.ICebasCondition;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.UserNotLoggedInException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.provider.ICebasTaskErrorProvider;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class LoginStateCheckAndRetry extends AbstractCheckAndRetryBaseTask {

    private static final IBProtocol logger = IBProtocol.getLogger(LoginStateCheckAndRetry.class);

    public LoginStateCheckAndRetry(final ICebasTaskErrorProvider errorProvider, final IEcuBl workingEcu,
            final CebasIbUseCase useCase, final ICebasCondition condition) {
        super(errorProvider, workingEcu, useCase, condition);
    }

    @Override
    public void run() throws ControlFlowException, UserNotLoggedInException {
        try {
            final RetriableCebasTask<Void> checkLoginStateTask = new CheckLoginStateTask(getCondition());
            // Only CebasTaskException is caught here; ControlFlowException thrown by the base run
            // leaves this method unchanged.
            super.run(checkLoginStateTask);
        } catch (final CebasTaskException e) {
            logger.warn(title, e.getMessage(), e);
            final Throwable cause = e.getCause();
            // When the user is not logged in, the exception is logged a second time and the
            // original checked cause is rethrown, so callers can catch it by its own type.
            if (cause instanceof UserNotLoggedInException) {
                logger.warn(title, e.getMessage(), e);
                throw (UserNotLoggedInException) cause;
            }
            // all other causes are fatal
            throw new IllegalStateException("Application Error - Misssing errorHandling for exception=", e);
        }
    }
}
