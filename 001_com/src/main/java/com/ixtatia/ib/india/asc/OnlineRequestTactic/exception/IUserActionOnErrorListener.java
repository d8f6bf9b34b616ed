/*
 * Callback that receives the WorkflowBehavior a user selected in response to an error.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.exception;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.WorkflowBehavior;

public interface IUserActionOnErrorListener {

	void selectedAction(WorkflowBehavior selectedOption);

}
