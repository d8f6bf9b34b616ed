/*
 * Bridges the listener callback to a waiting thread: the WorkflowBehavior the user selects is set
 * on the shared future passed in, so code waiting on that future continues with the choice.
 */
package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.util.errormessagemapper.IUserActionOnErrorListener;
import com.ixtatia.ib.common.util.thread.IAbortSupportSettableFuture;

class ErrorViewUserActionHandlerSync implements IUserActionOnErrorListener {

    private final IAbortSupportSettableFuture<WorkflowBehavior> waitForResultFuture;
    

    ErrorViewUserActionHandlerSync(IAbortSupportSettableFuture<WorkflowBehavior> waitForResultFuture) {
        this.waitForResultFuture = waitForResultFuture;
    }

    @Override
    public void selectedAction(WorkflowBehavior selected) {
        waitForResultFuture.set(selected);
    }

}
