/*
 * Callback that receives the WorkflowBehavior a user picked for an error.
 */
package com.ixtatia.ib.common.errorhandling.util.errormessagemapper;

import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;

public interface IUserActionOnErrorListener {
	void selectedAction(WorkflowBehavior selectedBehavior);
}
