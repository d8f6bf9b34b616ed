/*
 * Declares the error presenter contract: one show method reports the user's choice to a listener,
 * another returns the chosen WorkflowBehavior and may throw ControlFlowException, plus retry and
 * continue actions.
 */
package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.util.errormessagemapper.IUserActionOnErrorListener;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IErrorPresenter {

    void showError(IUserActionOnErrorListener actionListener, boolean isInterruptAvailable, boolean isRetryAvailable);

    WorkflowBehavior showErrorAndWait(boolean isInterruptAvailable) throws ControlFlowException;

    void doRetry();

    void doContinue();

}
