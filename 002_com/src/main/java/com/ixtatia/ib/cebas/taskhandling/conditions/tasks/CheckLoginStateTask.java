/*
 * Task that checks the login condition once and turns a negative answer into an exception, so
 * success simply means returning normally.
 */
package com.ixtatia.ib.cebas.taskhandling.conditions.tasks;

import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.taskhandling.RetriableCebasTask;
import com.ixtatia.ib.cebas.taskhandling.conditions.ICebasCondition;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.UserNotLoggedInException;
import com.ixtatia.ib.common.logger.IBProtocol;

class CheckLoginStateTask implements RetriableCebasTask<Void> {

    private static final IBProtocol logger = IBProtocol.getLogger(CheckLoginStateTask.class);

    private final ICebasCondition condition;

    CheckLoginStateTask(ICebasCondition condition) {
	this.condition = condition;
    }

    @Override
    public Void call() throws CebasTaskException {

	// A CebasTaskException thrown by the condition itself, for example when the login state cannot
	// be read, passes straight through to the caller.
	final boolean isLoggedIn = condition.checkCondition();
	logger.debug("CebasTask result; user is logged in: " + isLoggedIn);

	if (!isLoggedIn) {
	    // The UserNotLoggedInException is used as the cause of the thrown CebasTaskException.
	    // LoginStateCheckAndRetry checks for that cause type and rethrows it on its own.
	    final UserNotLoggedInException userNotLoggedInException = new UserNotLoggedInException(
		    "No user logged in");
	    throw new CebasTaskException(userNotLoggedInException.getMessage(), userNotLoggedInException);
	}
	// The result type is Void, so null is the only possible return value.
	return null;
    }

    @Override
    public CebasTaskKey getTaskId() {
	return CebasTaskKey.USERLOGINSTATE;
    }

}
