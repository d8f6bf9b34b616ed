/*
 * Session init task that sets the session's tab-change flag to true; it checks nothing beforehand,
 * so a null session fails only when run uses it.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.session.IbSession;

/**
 * Allows the change between tabs.
 *
 */
class SetTabChangeAllowed extends SessionInitTask {

    private final IbSession ibSession;

    SetTabChangeAllowed(IbSession ibSession) {
	super("Set tab change allowed to 'true'");
	this.ibSession = ibSession;
    }

    @Override
    protected void checkPreconditions() {
    }

    @Override
    protected void run() {
	ibSession.setTabChangeAllowed(true);
    }
}
