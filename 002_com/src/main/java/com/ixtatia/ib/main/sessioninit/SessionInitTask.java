/*
 * Base for session init tasks: the final apply override always calls checkPreconditions before
 * run, and subclasses cannot reorder or skip that check.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.util.MissingConfigurationDataException;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Base class for tasks.
 *
 */
abstract class SessionInitTask extends Task {

    public SessionInitTask(String description) {
	super(description);
    }

    @Override
    final void apply() throws ControlFlowException, BuilderException,
            DataAccessException, EcuUtilityException, InitException, MissingConfigurationDataException {
	checkPreconditions();
	run();
    }

    /**
     * An exception thrown here propagates out of apply, so run is never reached.
     */
    protected abstract void checkPreconditions();

    protected abstract void run() throws InitException, ControlFlowException, BuilderException, DataAccessException, EcuUtilityException, MissingConfigurationDataException;
}
