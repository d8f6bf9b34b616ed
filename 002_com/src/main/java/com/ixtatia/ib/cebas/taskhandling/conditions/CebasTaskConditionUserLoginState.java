/*
 * Condition that asks the user-information service whether a user is logged in, identified by the
 * USERLOGIN key.
 */
package com.ixtatia.ib.cebas.taskhandling.conditions;

import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.common.services.IUserInformationBlService;
import com.ixtatia.ib.main.userinformation.IbUserInformationException;

public class CebasTaskConditionUserLoginState implements ICebasCondition {

    private final IUserInformationBlService service;

    public CebasTaskConditionUserLoginState(IUserInformationBlService service) {
	this.service = service;
    }

    @Override
    public boolean checkCondition() throws CebasTaskException {
	try {
	    return service.isUserLoggedIn();
	} catch (IbUserInformationException e) {
	    // The service exception is wrapped in the task exception type callers expect, and its user
	    // error is passed along with it.
	    throw new CebasTaskException("Failed to read user login state.", e, e.getUserError());
	}
    }

    @Override
    public CebasTaskConditionKey getKey() {
	return CebasTaskConditionKey.USERLOGIN;
    }
}
